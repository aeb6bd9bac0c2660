/*
 * Removes the event listener named by the first string argument through the controller; nothing is
 * produced, so the caller always gets null.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class RemoveEventListenerFunction implements FREFunction
{

    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        try
        {
            GameAnalyticsContext ctx = (GameAnalyticsContext) context;
            String name = args[0].getAsString();
            ctx.controller().removeEventListener(name);
        }
        catch (Exception e)
        {
            // Errors, such as a missing name argument, are handed off rather than rethrown, and
            // the call still returns null just as on success.
            Errors.handleException(e);
        }
        return null;
    }

}
