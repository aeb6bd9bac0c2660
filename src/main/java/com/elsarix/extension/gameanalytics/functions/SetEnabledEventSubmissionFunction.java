/*
 * Switches event submission on or off from the first argument, read as a boolean, and returns the
 * controller's result wrapped as an FREObject.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class SetEnabledEventSubmissionFunction implements FREFunction
{

    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject result = null;
        try
        {
            GameAnalyticsContext ctx = (GameAnalyticsContext) context;
            // A non-Boolean or missing first argument throws here, so the controller is never
            // called and the caller receives null.
            boolean enabled = args[0].getAsBool();
            result = FREObject.newObject(ctx.controller().setEnabledEventSubmission(enabled));
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return result;
    }

}
