/*
 * Hands the first argument, read as a single string, to the controller's
 * setGlobalCustomEventFields and returns its result wrapped as an FREObject.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.gameanalytics.GameAnalyticsContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class SetGlobalCustomEventFieldsFunction implements FREFunction
{

    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject result = null;
        try
        {
            GameAnalyticsContext ctx = (GameAnalyticsContext) context;
            // The fields arrive as one string and are passed on unparsed, so any structure inside
            // it is interpreted by the controller, not here.
            String globalCustomEventFields = args[0].getAsString();
            result = FREObject.newObject(ctx.controller().setGlobalCustomEventFields( globalCustomEventFields ));
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return result;
    }

}
