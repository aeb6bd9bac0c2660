/*
 * Ends the controller's session in response to an ActionScript call with no arguments. Any
 * exception is passed to Errors.handleException, and the method returns null.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class EndSessionFunction implements FREFunction {
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            GameAnalyticsContext ctx = (GameAnalyticsContext) context;
            ctx.controller().endSession();
        } catch (Exception e) {
            Errors.handleException(e);
        }
        return null;
    }
}
