/*
 * Returns the controller's elapsed time across all sessions to ActionScript, wrapped with
 * FREObject.newObject, and ignores the arguments array.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class GetElapsedTimeFromAllSessionsFunction implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {
        // Stays null if the context cast or the controller call throws; the exception goes to
        // Errors.handleException.
        FREObject result = null;
        try {
            GameAnalyticsContext ctx    = (GameAnalyticsContext) context;
            result = FREObject.newObject(ctx.controller().getElapsedTimeFromAllSessions());
        } catch (Exception e) {
            Errors.handleException(e);
        }
        return result;
    }
}
