/*
 * Passes an external user ID string from ActionScript to the controller and returns the
 * controller's result wrapped for ActionScript. On any exception, Errors.handleException runs and
 * null is returned.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class ConfigureExternalUserIdFunction implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {
        FREObject result = null;
        try {
            GameAnalyticsContext ctx    = (GameAnalyticsContext) context;
            // A missing argument throws here and is caught below.
            String externalUserId       = args[0].getAsString();
            result = FREObject.newObject(ctx.controller().configureExternalUserId(externalUserId));
        } catch (Exception e) {
            Errors.handleException(e);
        }
        return result;
    }
}
