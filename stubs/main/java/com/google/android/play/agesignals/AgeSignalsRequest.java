// Stand-in for Google Play's age signals library: a request to check the age signals.
package com.google.android.play.agesignals;

public class AgeSignalsRequest
{
    public static Builder builder()
    {
        return new Builder();
    }

    public static class Builder
    {
        public AgeSignalsRequest build()
        {
            return new AgeSignalsRequest();
        }
    }
}
