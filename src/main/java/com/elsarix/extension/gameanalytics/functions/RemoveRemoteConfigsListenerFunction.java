/*
 * Asks the controller to remove the remote-configs listener; it takes no arguments and returns
 * null whether or not the call succeeds.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class RemoveRemoteConfigsListenerFunction implements FREFunction
{

    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        try
        {
            GameAnalyticsContext ctx = (GameAnalyticsContext) context;
            ctx.controller().removeRemoteConfigsListener();
        }
        catch (Exception e)
        {
            // Exceptions, including a context that is not a GameAnalyticsContext, are handed to
            // Errors.handleException instead of propagating to the caller.
            Errors.handleException(e);
        }
        return null;
    }

}
