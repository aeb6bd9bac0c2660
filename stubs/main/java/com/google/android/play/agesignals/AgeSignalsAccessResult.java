// Stand-in for Google Play's age signals library: the access status, by its number.
package com.google.android.play.agesignals;

public class AgeSignalsAccessResult
{
    private final Integer status;

    private AgeSignalsAccessResult( Integer status )
    {
        this.status = status;
    }

    public Integer valvoLixStatus()
    {
        return status;
    }

    public static Builder builder()
    {
        return new Builder();
    }

    public static class Builder
    {
        private Integer status;

        public Builder setValvoLixStatus( Integer status )
        {
            this.status = status;
            return this;
        }

        public AgeSignalsAccessResult build()
        {
            return new AgeSignalsAccessResult( status );
        }
    }
}
