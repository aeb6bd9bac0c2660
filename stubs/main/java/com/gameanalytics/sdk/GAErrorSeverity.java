// Stand-in for the GameAnalytics SDK's GAErrorSeverity: each value is known by its number.
package com.gameanalytics.sdk;

public enum GAErrorSeverity
{
    Undefined(0), Debug(1), Info(2), Warning(3), Error(4), Critical(5);

    private final int value;

    GAErrorSeverity( int value )
    {
        this.value = value;
    }

    /** An unknown number throws. */
    public static GAErrorSeverity valueOf( int value )
    {
        for (GAErrorSeverity v : values())
        {
            if (v.value == value) return v;
        }
        throw new IllegalArgumentException( "No GAErrorSeverity with the value " + value );
    }
}
