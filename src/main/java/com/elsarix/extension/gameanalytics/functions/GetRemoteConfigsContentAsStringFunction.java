/*
 * Fetches the remote-configs content from the controller as a string and returns it to
 * ActionScript wrapped with FREObject.newObject; no arguments are read.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class GetRemoteConfigsContentAsStringFunction implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {
        // Left null when anything throws, so ActionScript gets null instead of content.
        FREObject result = null;
        try {
            GameAnalyticsContext ctx    = (GameAnalyticsContext) context;
            result = FREObject.newObject(ctx.controller().getRemoteConfigsContentAsString());
        } catch (Exception e) {
            Errors.handleException(e);
        }
        return result;
    }
}
