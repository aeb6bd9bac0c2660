/*
 * Logs debug output with GameAnalytics.ID as the log tag and the given tag as the method prefix
 * before "::".
 */
package com.elsarix.extension.gameanalytics.utils;

import com.elsarix.core.utils.LogUtil;
import com.elsarix.extension.gameanalytics.GameAnalytics;

public class Logger
{
    public static void d( String tag, String message, Object... args )
    {
        LogUtil.d( GameAnalytics.ID, tag, message, args );
    }
}
