/*
 * Passes the first string argument to the controller's setCustomDimension02 and returns whatever
 * that call yields, wrapped as an FREObject for the caller.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class SetCustomDimension02Function implements FREFunction
{

    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject result = null;
        try
        {
            GameAnalyticsContext ctx = (GameAnalyticsContext) context;
            // With no arguments this index throws, and a null entry throws on getAsString; either
            // way the result stays null.
            String customDimension = args[0].getAsString();
            result = FREObject.newObject(ctx.controller().setCustomDimension02( customDimension ));
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return result;
    }

}
