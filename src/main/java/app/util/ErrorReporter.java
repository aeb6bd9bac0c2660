/*
 * Prints the throwable's stack trace and, when a context is given, sends an "extension:error"
 * event with its message; reportError supplies the context from ExtensionContextHolder.
 */
package app.util;

import valvolix.ExtensionContextHolder;
import com.elsarix.core.utils.IExtensionContext;

public abstract class ErrorReporter
{

    public ErrorReporter()
    {
    }


    public static void dispatchError(IExtensionContext context, Throwable e)
    {
        try
        {
            e.printStackTrace();
            if (context != null)
            {
                String message = "unknown";
                // The "unknown" fallback stays only if getMessage throws; a null message is sent
                // as null.
                try
                {
                    message = e.getMessage();
                }
                catch (Throwable ignored)
                {
                }
                context.dispatchEvent("extension:error", message);
            }
        }
        catch (Exception ignored)
        {
            // A dispatch failure prints the original throwable's trace again, not the dispatch
            // exception's.
            e.printStackTrace();
        }
    }


    public static void reportError(Throwable e)
    {
        dispatchError(ExtensionContextHolder.extensionContext, e);
    }

}
