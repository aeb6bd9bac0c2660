/*
 * Asks the controller whether remote configs are ready and returns the answer wrapped as an
 * FREObject; it reads no arguments.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class IsRemoteConfigsReadyFunction implements FREFunction
{

    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject result = null;
        try
        {
            GameAnalyticsContext ctx = (GameAnalyticsContext) context;
            result = FREObject.newObject(ctx.controller().isRemoteConfigsReady());
        }
        catch (Exception e)
        {
            // On any exception the result stays null, so the caller gets null instead of a
            // readiness value.
            Errors.handleException(e);
        }
        return result;
    }

}
