// Stand-in for the GameAnalytics SDK's GAResourceFlowType: each value is known by its number.
package com.gameanalytics.sdk;

public enum GAResourceFlowType
{
    Undefined(0), Source(1), Sink(2);

    private final int value;

    GAResourceFlowType( int value )
    {
        this.value = value;
    }

    /** An unknown number throws. */
    public static GAResourceFlowType valueOf( int value )
    {
        for (GAResourceFlowType v : values())
        {
            if (v.value == value) return v;
        }
        throw new IllegalArgumentException( "No GAResourceFlowType with the value " + value );
    }
}
