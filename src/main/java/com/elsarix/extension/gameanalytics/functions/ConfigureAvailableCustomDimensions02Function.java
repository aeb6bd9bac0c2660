/*
 * Turns an ActionScript array into a Java String array through FREUtils, passes it to the
 * controller's second custom-dimension configuration, and wraps the reply for ActionScript.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.FREUtils;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class ConfigureAvailableCustomDimensions02Function implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {
        FREObject result = null;
        try {
            GameAnalyticsContext ctx = (GameAnalyticsContext) context;
            // If the first argument is not an FREArray, the cast throws, Errors.handleException
            // runs, and null is returned.
            String[] customDimensions = FREUtils.GetObjectAsArrayOfStrings((FREArray)args[0]);
            result = FREObject.newObject(ctx.controller().configureAvailableCustomDimensions02(customDimensions));
        } catch (Exception e) {
            Errors.handleException(e);
        }
        return result;
    }
}
