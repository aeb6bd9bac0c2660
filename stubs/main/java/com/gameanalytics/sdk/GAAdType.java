// Stand-in for the GameAnalytics SDK's GAAdType: each value is known by its number.
package com.gameanalytics.sdk;

public enum GAAdType
{
    Undefined(0), Video(1), RewardedVideo(2), Playable(3), Interstitial(4), OfferWall(5), Banner(6);

    private final int value;

    GAAdType( int value )
    {
        this.value = value;
    }

    /** An unknown number throws. */
    public static GAAdType valueOf( int value )
    {
        for (GAAdType v : values())
        {
            if (v.value == value) return v;
        }
        throw new IllegalArgumentException( "No GAAdType with the value " + value );
    }
}
