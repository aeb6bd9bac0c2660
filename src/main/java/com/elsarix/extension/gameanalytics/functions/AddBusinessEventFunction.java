/*
 * Forwards an ActionScript business-event call to the controller, using either a five-argument
 * form or an eight-argument form that adds receipt, signature and store. Failures go to
 * Errors.handleException, and the method returns null.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class AddBusinessEventFunction implements FREFunction {
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            GameAnalyticsContext ctx = (GameAnalyticsContext) context;
            String currency = args[0].getAsString();
            // Read as an int, unlike the float amount of resource events.
            int amount = args[1].getAsInt();
            String itemType = args[2].getAsString();
            String itemID = args[3].getAsString();
            String cartType = args[4].getAsString();
            // Only eight or more arguments select the receipt form; with six or seven, the extra
            // values are ignored.
            if (args.length >= 8)
            {
                String receipt = args[5].getAsString();
                String signature = args[6].getAsString();
                String store = args[7].getAsString();
                ctx.controller().addBusinessEvent(currency, amount, itemType, itemID, cartType, receipt, signature, store);
            }
            else
            {
                ctx.controller().addBusinessEvent(currency, amount, itemType, itemID, cartType);
            }
        } catch (Exception e) {
            Errors.handleException(e);
        }
        return null;
    }
}
