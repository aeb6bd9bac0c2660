package com.elsarix.core.utils;

import android.util.Log;

public class LogUtil
{
    public static void d( String tag, String method, String format, Object... args )
    {
        Log.d( tag, message( method, format, args ) );
    }


    public static void v( String tag, String method, String format, Object... args )
    {
        Log.v( tag, message( method, format, args ) );
    }


    // Without arguments the format is logged as it is, so a '%' in a message needs no escaping.
    private static String message( String method, String format, Object... args )
    {
        return method + "::" + ((args == null || args.length == 0) ? format : String.format( format, args ));
    }
}
