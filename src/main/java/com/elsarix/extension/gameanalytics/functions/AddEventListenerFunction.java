/*
 * Registers a listener for the named event on the controller in response to an ActionScript call.
 * Failures, including a missing name argument, go to Errors.handleException, and nothing is
 * returned.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class AddEventListenerFunction implements FREFunction {
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            GameAnalyticsContext ctx = (GameAnalyticsContext) context;
            String eventName = args[0].getAsString();
            ctx.controller().addEventListener(eventName);
        } catch (Exception e) {
            Errors.handleException(e);
        }
        return null;
    }
}
