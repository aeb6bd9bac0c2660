/*
 * Switches info logging on or off from the first argument, read as a boolean, and returns the
 * controller's result wrapped as an FREObject.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class SetEnabledInfoLogFunction implements FREFunction
{

    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject result = null;
        try
        {
            GameAnalyticsContext ctx = (GameAnalyticsContext) context;
            // getAsBool rejects non-Boolean values by throwing; the catch below then leaves the
            // result null instead of guessing a flag.
            boolean enabled = args[0].getAsBool();
            result = FREObject.newObject(ctx.controller().setEnabledInfoLog(enabled));
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return result;
    }

}
