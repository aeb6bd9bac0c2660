/*
 * Reads the A/B testing ID from the controller and returns it to ActionScript wrapped with
 * FREObject.newObject; any arguments are ignored.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class GetABTestingIdFunction implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {
        // Returned as null when the cast, the controller call or the wrapping throws.
        FREObject result = null;
        try {
            GameAnalyticsContext ctx    = (GameAnalyticsContext) context;
            result = FREObject.newObject(ctx.controller().getABTestingId());
        } catch (Exception e) {
            Errors.handleException(e);
        }
        return result;
    }
}
