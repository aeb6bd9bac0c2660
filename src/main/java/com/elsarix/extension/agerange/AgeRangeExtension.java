/*
 * Entry point for an Adobe AIR native extension: each createContext call builds a new
 * AgeRangeContext, stores it in the shared ExtensionContextHolder and returns it, and dispose
 * clears that holder.
 */
package com.elsarix.extension.agerange;

import valvolix.AgeRangeContext;
import valvolix.ExtensionContextHolder;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AgeRangeExtension implements FREExtension
{
    @Override
    public void initialize()
    {
        // nothing to do
    }

    @Override
    public FREContext createContext(String s)
    {
        return (FREContext) (ExtensionContextHolder.extensionContext = new AgeRangeContext());
    }

    @Override
    public void dispose()
    {
        ExtensionContextHolder.extensionContext = null;
    }

}
