/*
 * Forwards an ActionScript design-event call to the controller, with an optional numeric value as
 * the second argument. Errors from reading arguments or from the controller go to
 * Errors.handleException, and the method returns null.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class AddDesignEventFunction implements FREFunction {
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            GameAnalyticsContext ctx = (GameAnalyticsContext) context;
            String eventID      = args[0].getAsString();
            // An absent or null second argument selects the overload that takes only the event ID.
            if (args.length >= 2 && args[1] != null)
            {
                double value        = args[1].getAsDouble();
                ctx.controller().addDesignEvent(eventID, value);
            }
            else
            {
                ctx.controller().addDesignEvent(eventID);
            }
        } catch (Exception e) {
            Errors.handleException(e);
        }
        return null;
    }
}
