/*
 * Returns the remote-config value for the caller's key as a string, with an optional default; any
 * exception goes to Errors.handleException and leaves the result null.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class GetRemoteConfigsValueAsStringFunction implements FREFunction
{

    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject result = null;
        try
        {
            GameAnalyticsContext ctx = (GameAnalyticsContext) context;
            String key = args[0].getAsString();
            // Two arguments with a non-null second select the overload that takes a default; one
            // argument, or a null second, falls back to the key-only call.
            if (args.length >= 2 && args[1] != null) {
                String defaultValue = args[1].getAsString();
                result = FREObject.newObject(ctx.controller().getRemoteConfigsValueAsString(key, defaultValue));
            } else {
                result = FREObject.newObject(ctx.controller().getRemoteConfigsValueAsString(key));
            }
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return result;
    }

}
