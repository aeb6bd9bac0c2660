/*
 * Converts an ActionScript array of currency names into a Java String array with FREUtils, passes
 * it to the controller, and returns the controller's result wrapped for ActionScript.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.FREUtils;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class ConfigureAvailableResourceCurrenciesFunction implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {
        FREObject result = null;
        try {
            GameAnalyticsContext ctx    = (GameAnalyticsContext) context;
            // The FREArray cast throws for a non-array argument; the catch hands that to
            // Errors.handleException and result stays null.
            String[] currencies         = FREUtils.GetObjectAsArrayOfStrings((FREArray)args[0]);
            result = FREObject.newObject(ctx.controller().configureAvailableResourceCurrencies(currencies));
        } catch (Exception e) {
            Errors.handleException(e);
        }
        return result;
    }
}
