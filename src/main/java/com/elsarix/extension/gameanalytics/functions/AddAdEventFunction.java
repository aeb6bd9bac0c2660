/*
 * Forwards an ActionScript ad-event call to the context's controller, picking the overload with or
 * without a duration. Exceptions from reading arguments or from the controller go to
 * Errors.handleException, and the method returns null.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class AddAdEventFunction implements FREFunction {
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            GameAnalyticsContext ctx = (GameAnalyticsContext) context;
            int adAction           = args[0].getAsInt();
            int adType             = args[1].getAsInt();
            String adSdkName       = args[2].getAsString();
            String adPlacement     = args[3].getAsString();
            // A missing or null fifth argument selects the overload without a duration.
            if (args.length >= 5 && args[4] != null)
            {
                // The cast truncates toward zero, so a duration of 2.9 becomes 2.
                long duration = (long) args[4].getAsDouble();
                ctx.controller().addAdEvent(adAction, adType, adSdkName, adPlacement, duration);
            }
            else
            {
                ctx.controller().addAdEvent(adAction, adType, adSdkName, adPlacement);
            }
        } catch (Exception e) {
            Errors.handleException(e);
        }
        return null;
    }
}
