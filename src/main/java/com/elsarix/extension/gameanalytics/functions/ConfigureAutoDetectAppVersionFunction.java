/*
 * Passes an ActionScript boolean to the controller's app-version auto-detect setting and returns
 * the controller's result wrapped with FREObject.newObject.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class ConfigureAutoDetectAppVersionFunction implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {
        // Stays null when any step throws, so ActionScript then receives null instead of a result.
        FREObject result = null;
        try {
            GameAnalyticsContext ctx = (GameAnalyticsContext) context;
            boolean autoDetect       = args[0].getAsBool();
            result = FREObject.newObject(ctx.controller().configureAutoDetectAppVersion(autoDetect));
        } catch (Exception e) {
            Errors.handleException(e);
        }
        return result;
    }
}
