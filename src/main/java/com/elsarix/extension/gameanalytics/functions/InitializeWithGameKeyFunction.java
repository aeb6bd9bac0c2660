/*
 * Passes two string arguments, a game key then a secret key, to the controller's
 * initializeWithGameKey and returns its result wrapped as an FREObject.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class InitializeWithGameKeyFunction implements FREFunction
{

    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject result = null;
        try
        {
            GameAnalyticsContext ctx = (GameAnalyticsContext) context;
            String gameKey = args[0].getAsString();
            // Fewer than two arguments throws ArrayIndexOutOfBoundsException here, which the catch
            // below absorbs so the call returns null.
            String secretKey = args[1].getAsString();
            result = FREObject.newObject(ctx.controller().initializeWithGameKey(gameKey, secretKey));
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return result;
    }

}
