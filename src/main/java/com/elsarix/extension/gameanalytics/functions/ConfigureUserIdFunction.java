/*
 * Passes a user ID string from ActionScript to the controller's user ID configuration and returns
 * its result wrapped with FREObject.newObject.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class ConfigureUserIdFunction implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {
        // Starts as null so that a failure anywhere in the try returns null to ActionScript.
        FREObject result = null;
        try {
            GameAnalyticsContext ctx    = (GameAnalyticsContext) context;
            String userId               = args[0].getAsString();
            result = FREObject.newObject(ctx.controller().configureUserId(userId));
        } catch (Exception e) {
            Errors.handleException(e);
        }
        return result;
    }
}
