/*
 * Forwards an ActionScript ad-event call that carries a no-ad reason to the controller. All five
 * arguments are required, and a shorter array throws inside the try and reaches
 * Errors.handleException.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class AddAdEventWithNoAdReasonFunction implements FREFunction {
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            GameAnalyticsContext ctx = (GameAnalyticsContext) context;
            int adAction           = args[0].getAsInt();
            int adType             = args[1].getAsInt();
            String adSdkName       = args[2].getAsString();
            String adPlacement     = args[3].getAsString();
            int noAdReason         = args[4].getAsInt();
            // The reason is passed as an int, while the duration path in the ad-event function
            // passes a long.
            ctx.controller().addAdEvent(adAction, adType, adSdkName, adPlacement, noAdReason);
        } catch (Exception e) {
            Errors.handleException(e);
        }
        return null;
    }
}
