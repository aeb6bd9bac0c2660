// Stand-in for Google Play's age signals library: a failed call, with its error code.
package com.google.android.play.agesignals;

public class AgeSignalsException extends Exception
{
    private final int errorCode;

    public AgeSignalsException( int errorCode )
    {
        super( "Age signals error: " + errorCode );
        this.errorCode = errorCode;
    }

    public int getErrorCode()
    {
        return errorCode;
    }
}
