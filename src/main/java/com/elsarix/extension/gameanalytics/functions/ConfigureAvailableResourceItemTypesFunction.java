/*
 * Converts an ActionScript array of item type names with FREUtils, passes the strings to the
 * controller's resource item type configuration, and returns its result wrapped for ActionScript.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.FREUtils;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class ConfigureAvailableResourceItemTypesFunction implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {
        FREObject result = null;
        try {
            GameAnalyticsContext ctx    = (GameAnalyticsContext) context;
            // A first argument that is not an array makes this cast throw, so the method returns
            // null after Errors.handleException.
            String[] itemTypes          = FREUtils.GetObjectAsArrayOfStrings((FREArray)args[0]);
            result = FREObject.newObject(ctx.controller().configureAvailableResourceItemTypes(itemTypes));
        } catch (Exception e) {
            Errors.handleException(e);
        }
        return result;
    }
}
