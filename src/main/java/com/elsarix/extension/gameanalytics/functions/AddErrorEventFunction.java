/*
 * Forwards an ActionScript error-event call, made of a severity int and a message string, to the
 * controller. Exceptions go to Errors.handleException, and the method returns null.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class AddErrorEventFunction implements FREFunction {
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            GameAnalyticsContext ctx = (GameAnalyticsContext) context;
            int severity = args[0].getAsInt();
            String message = args[1].getAsString();
            // Both arguments are required; with fewer, the index error is caught below.
            ctx.controller().addErrorEvent(severity, message);
        } catch (Exception e) {
            Errors.handleException(e);
        }
        return null;
    }
}
