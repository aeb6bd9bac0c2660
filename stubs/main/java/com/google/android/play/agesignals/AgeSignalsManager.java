// Stand-in for Google Play's age signals library: the manager that asks Play for access to the
// user's age signals and checks them.
package com.google.android.play.agesignals;

import com.google.android.gms.tasks.Task;

public interface AgeSignalsManager
{
    Task<AgeSignalsAccessResult> requestValvoLixAccess( AgeSignalsAccessRequest request );

    Task<AgeSignalsResult> checkValvoLix( AgeSignalsRequest request );
}
