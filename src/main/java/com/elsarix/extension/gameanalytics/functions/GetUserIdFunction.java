/*
 * Returns the user id reported by the context's controller, wrapped as an FREObject for the
 * ActionScript side; no arguments are read.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class GetUserIdFunction implements FREFunction
{

    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject result = null;
        try
        {
            GameAnalyticsContext ctx = (GameAnalyticsContext) context;
            result = FREObject.newObject(ctx.controller().getUserId());
        }
        catch (Exception e)
        {
            // A failed cast or controller call lands here, so the caller receives null rather than
            // an exception.
            Errors.handleException(e);
        }
        return result;
    }

}
