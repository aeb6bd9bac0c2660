/*
 * Converts an ActionScript string array with FREUtils, hands it to the controller's first
 * custom-dimension configuration, and returns the controller's result wrapped for ActionScript.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.FREUtils;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class ConfigureAvailableCustomDimensions01Function implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {
        FREObject result = null;
        try {
            GameAnalyticsContext ctx = (GameAnalyticsContext) context;
            // A non-array first argument fails the cast; the exception goes to
            // Errors.handleException and result stays null.
            String[] customDimensions = FREUtils.GetObjectAsArrayOfStrings((FREArray)args[0]);
            result = FREObject.newObject(ctx.controller().configureAvailableCustomDimensions01(customDimensions));
        } catch (Exception e) {
            Errors.handleException(e);
        }
        return result;
    }
}
