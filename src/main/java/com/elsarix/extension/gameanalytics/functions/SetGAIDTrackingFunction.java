/*
 * Switches GAID tracking on or off from the first argument, read as a boolean, and returns the
 * controller's result wrapped as an FREObject.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class SetGAIDTrackingFunction implements FREFunction
{

    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject result = null;
        try
        {
            GameAnalyticsContext ctx = (GameAnalyticsContext) context;
            // If this read throws, setGAIDTracking is skipped entirely and the caller receives
            // null rather than a boolean.
            boolean enabled = args[0].getAsBool();
            result = FREObject.newObject(ctx.controller().setGAIDTracking(enabled));
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return result;
    }

}
