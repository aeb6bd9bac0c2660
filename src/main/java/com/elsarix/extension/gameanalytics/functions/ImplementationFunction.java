/*
 * Returns the fixed string "Android" naming this native implementation; it reads no arguments and
 * never touches the controller.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class ImplementationFunction implements FREFunction
{

    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject result = null;
        try
        {
            result = FREObject.newObject( "Android" );
        }
        catch (Exception e)
        {
            // Unlike the controller-backed handlers, the error path passes the context, cast to
            // IExtensionContext, along with the exception.
            Errors.handleException((IExtensionContext) context, e);
        }
        return result;
    }

}
