// Stand-in for the GameAnalytics SDK's GAAdAction: each value is known by its number.
package com.gameanalytics.sdk;

public enum GAAdAction
{
    Undefined(0), Clicked(1), Show(2), FailedShow(3), RewardReceived(4), Request(5), Loaded(6);

    private final int value;

    GAAdAction( int value )
    {
        this.value = value;
    }

    /** An unknown number throws. */
    public static GAAdAction valueOf( int value )
    {
        for (GAAdAction v : values())
        {
            if (v.value == value) return v;
        }
        throw new IllegalArgumentException( "No GAAdAction with the value " + value );
    }
}
