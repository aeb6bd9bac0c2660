/*
 * Converts an ActionScript string array with FREUtils, gives it to the controller's third
 * custom-dimension configuration, and returns the controller's result wrapped with
 * FREObject.newObject.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.FREUtils;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class ConfigureAvailableCustomDimensions03Function implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {
        FREObject result = null;
        try {
            GameAnalyticsContext ctx = (GameAnalyticsContext) context;
            // A first argument that is not an array fails this cast, leaving result null after
            // Errors.handleException runs.
            String[] customDimensions = FREUtils.GetObjectAsArrayOfStrings((FREArray)args[0]);
            result = FREObject.newObject(ctx.controller().configureAvailableCustomDimensions03(customDimensions));
        } catch (Exception e) {
            Errors.handleException(e);
        }
        return result;
    }
}
