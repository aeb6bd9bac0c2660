/*
 * Tells the controller to start a session; it reads no arguments and always returns null.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class StartSessionFunction implements FREFunction
{

    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        try
        {
            GameAnalyticsContext ctx = (GameAnalyticsContext) context;
            ctx.controller().startSession();
        }
        catch (Exception e)
        {
            // A failure is passed to Errors.handleException, so the caller cannot tell it apart
            // from success by the return value.
            Errors.handleException(e);
        }
        return null;
    }

}
