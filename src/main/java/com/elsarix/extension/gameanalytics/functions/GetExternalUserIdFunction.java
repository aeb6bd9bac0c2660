/*
 * Reads the external user ID back from the controller and returns it to ActionScript wrapped with
 * FREObject.newObject.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class GetExternalUserIdFunction implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {
        // Null is returned when any step throws, after Errors.handleException receives the
        // exception.
        FREObject result = null;
        try {
            GameAnalyticsContext ctx    = (GameAnalyticsContext) context;
            result = FREObject.newObject(ctx.controller().getExternalUserId());
        } catch (Exception e) {
            Errors.handleException(e);
        }
        return result;
    }
}
