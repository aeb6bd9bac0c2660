/*
 * Switches error reporting on or off from the first argument, read as a boolean, and returns the
 * controller's result wrapped as an FREObject.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class SetEnabledErrorReportingFunction implements FREFunction
{

    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject result = null;
        try
        {
            GameAnalyticsContext ctx = (GameAnalyticsContext) context;
            // getAsBool throws when the argument is not a Boolean, and a missing argument throws
            // too; both reach the catch and leave the result null.
            boolean enabled = args[0].getAsBool();
            result = FREObject.newObject(ctx.controller().setEnabledErrorReporting(enabled));
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return result;
    }

}
