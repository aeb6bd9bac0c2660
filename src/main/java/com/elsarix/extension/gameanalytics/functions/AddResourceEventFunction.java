/*
 * Forwards an ActionScript resource-event call to the controller with flow type, currency, amount,
 * item type and item ID. All five arguments are required, and failures go to
 * Errors.handleException.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class AddResourceEventFunction implements FREFunction {
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            GameAnalyticsContext ctx = (GameAnalyticsContext) context;
            int flowType             = args[0].getAsInt();
            String currency          = args[1].getAsString();
            // Narrowing to float rounds to the nearest float, so 0.1 arrives as about 0.100000001.
            float amount             = (float) args[2].getAsDouble();
            String itemType          = args[3].getAsString();
            String itemID            = args[4].getAsString();
            ctx.controller().addResourceEvent(flowType, currency, amount, itemType, itemID);
        } catch (Exception e) {
            Errors.handleException(e);
        }
        return null;
    }
}
