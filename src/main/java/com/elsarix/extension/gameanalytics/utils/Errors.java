package com.elsarix.extension.gameanalytics.utils;

import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.gameanalytics.GameAnalytics;
import com.elsarix.extension.gameanalytics.events.ExtensionEvent;

public class Errors
{
    public static void handleException( Exception e )
    {
        handleException( GameAnalytics.context, e );
    }


    /**
     * Prints the stack trace and, where there is a context, dispatches ExtensionEvent.ERROR with
     * the message; never throws.
     */
    public static void handleException( IExtensionContext context, Exception e )
    {
        try
        {
            e.printStackTrace();
            if (context != null)
            {
                context.dispatchEvent( ExtensionEvent.ERROR, ExtensionEvent.formatErrorForEvent( 0, e.getMessage() ) );
            }
        }
        catch (Exception ignored)
        {
        }
    }
}
