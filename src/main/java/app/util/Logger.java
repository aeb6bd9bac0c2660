package app.util;

import com.elsarix.core.utils.LogUtil;

/**
 * Both levels log under the fixed "com.elsarix.AgeRange" tag, passing format and arguments
 * unchanged.
 */
public abstract class Logger
{

    public static void logDebug(String method, String messageFormat, Object... args)
    {
        LogUtil.d("com.elsarix.AgeRange", method, messageFormat, args);
    }


    public static void logVerbose(String method, String messageFormat, Object... args)
    {
        LogUtil.v("com.elsarix.AgeRange", method, messageFormat, args);
    }
}
