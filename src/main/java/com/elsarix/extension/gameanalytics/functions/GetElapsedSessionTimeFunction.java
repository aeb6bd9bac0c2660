/*
 * Returns the controller's elapsed session time to ActionScript, wrapped with FREObject.newObject;
 * the call takes no arguments.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class GetElapsedSessionTimeFunction implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {
        // A failure anywhere leaves this null, so callers must handle a null result.
        FREObject result = null;
        try {
            GameAnalyticsContext ctx    = (GameAnalyticsContext) context;
            result = FREObject.newObject(ctx.controller().getElapsedSessionTime());
        } catch (Exception e) {
            Errors.handleException(e);
        }
        return result;
    }
}
