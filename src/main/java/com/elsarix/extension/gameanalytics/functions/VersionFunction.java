/*
 * Returns the fixed version string "1.0" as an FREObject, with no arguments read and no controller
 * involved.
 */
package com.elsarix.extension.gameanalytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.gameanalytics.utils.Errors;

public class VersionFunction implements FREFunction
{

    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        FREObject result = null;
        try
        {
            result = FREObject.newObject( "1.0" );
        }
        catch (Exception e)
        {
            // Only a failure building the FREObject can reach here; the context is cast to
            // IExtensionContext for reporting.
            Errors.handleException((IExtensionContext) context, e);
        }
        return result;
    }

}
