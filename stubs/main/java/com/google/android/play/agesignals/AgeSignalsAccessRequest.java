// Stand-in for Google Play's age signals library: a request for access to the age signals, asked
// from an activity.
package com.google.android.play.agesignals;

import android.app.Activity;

public class AgeSignalsAccessRequest
{
    private final Activity activity;

    private AgeSignalsAccessRequest( Activity activity )
    {
        this.activity = activity;
    }

    public static Builder builder()
    {
        return new Builder();
    }

    public static class Builder
    {
        private Activity activity;

        public Builder setActivity( Activity activity )
        {
            this.activity = activity;
            return this;
        }

        public AgeSignalsAccessRequest build()
        {
            return new AgeSignalsAccessRequest( activity );
        }
    }
}
