// Stand-in for the GameAnalytics SDK's GAAdError: each value is known by its number.
package com.gameanalytics.sdk;

public enum GAAdError
{
    Undefined(0), Unknown(1), Offline(2), NoFill(3), InternalError(4), InvalidRequest(5), UnableToPrecache(6);

    private final int value;

    GAAdError( int value )
    {
        this.value = value;
    }

    /** An unknown number throws. */
    public static GAAdError valueOf( int value )
    {
        for (GAAdError v : values())
        {
            if (v.value == value) return v;
        }
        throw new IllegalArgumentException( "No GAAdError with the value " + value );
    }
}
