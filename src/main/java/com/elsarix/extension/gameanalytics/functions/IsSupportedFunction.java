/*
 * Returns a boolean true FREObject on every call, without consulting the controller or the
 * arguments.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class IsSupportedFunction implements FREFunction
{

    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject result = null;
        try
        {
            result = FREObject.newObject( true );
        }
        catch (Exception e)
        {
            // The context is cast to IExtensionContext here only for error reporting; no other
            // line uses it.
            Errors.handleException((IExtensionContext) context, e);
        }
        return result;
    }

}
