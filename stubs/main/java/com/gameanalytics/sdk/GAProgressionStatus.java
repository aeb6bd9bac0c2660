// Stand-in for the GameAnalytics SDK's GAProgressionStatus: each value is known by its number.
package com.gameanalytics.sdk;

public enum GAProgressionStatus
{
    Undefined(0), Start(1), Complete(2), Fail(3);

    private final int value;

    GAProgressionStatus( int value )
    {
        this.value = value;
    }

    /** An unknown number throws. */
    public static GAProgressionStatus valueOf( int value )
    {
        for (GAProgressionStatus v : values())
        {
            if (v.value == value) return v;
        }
        throw new IllegalArgumentException( "No GAProgressionStatus with the value " + value );
    }
}
