/*
 * Passes a build string from ActionScript to the controller's build configuration and returns the
 * controller's result wrapped with FREObject.newObject.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class ConfigureBuildFunction implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {
        // Remains null if reading the argument or the controller call throws.
        FREObject result = null;
        try {
            GameAnalyticsContext ctx    = (GameAnalyticsContext) context;
            String build                = args[0].getAsString();
            result = FREObject.newObject(ctx.controller().configureBuild(build));
        } catch (Exception e) {
            Errors.handleException(e);
        }
        return result;
    }
}
