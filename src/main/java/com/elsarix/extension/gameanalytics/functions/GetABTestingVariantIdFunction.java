/*
 * Reads the A/B testing variant ID from the controller and returns it wrapped for ActionScript,
 * ignoring any arguments passed.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class GetABTestingVariantIdFunction implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {
        FREObject result = null;
        try {
            GameAnalyticsContext ctx    = (GameAnalyticsContext) context;
            // If the controller or FREObject.newObject throws, Errors.handleException runs and
            // null is returned.
            result = FREObject.newObject(ctx.controller().getABTestingVariantId());
        } catch (Exception e) {
            Errors.handleException(e);
        }
        return result;
    }
}
