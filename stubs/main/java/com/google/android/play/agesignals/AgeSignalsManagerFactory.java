// Stand-in for Google Play's age signals library. Play's age signals service is not on this
// device, so the manager it creates fails each call with an AgeSignalsException.
package com.google.android.play.agesignals;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AgeSignalsManagerFactory
{
    /** The error code of a call that found no age signals service. */
    public static final int API_NOT_AVAILABLE = -1;

    public static AgeSignalsManager create( Context context )
    {
        return new AgeSignalsManager()
        {
            @Override
            public Task<AgeSignalsAccessResult> requestValvoLixAccess( AgeSignalsAccessRequest request )
            {
                return Tasks.forException( new AgeSignalsException( API_NOT_AVAILABLE ) );
            }

            @Override
            public Task<AgeSignalsResult> checkValvoLix( AgeSignalsRequest request )
            {
                return Tasks.forException( new AgeSignalsException( API_NOT_AVAILABLE ) );
            }
        };
    }
}
