// Stand-in for Google Play's age signals library: a manager that answers from what was queued on
// it. A queued exception fails the next call made on it.
package com.google.android.play.agesignals.testing;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.agesignals.AgeSignalsAccessRequest;
import com.google.android.play.agesignals.AgeSignalsAccessResult;
import com.google.android.play.agesignals.AgeSignalsException;
import com.google.android.play.agesignals.AgeSignalsManager;
import com.google.android.play.agesignals.AgeSignalsRequest;
import com.google.android.play.agesignals.AgeSignalsResult;

public class FakeAgeSignalsManager implements AgeSignalsManager
{
    private AgeSignalsAccessResult nextAccessResult;
    private AgeSignalsResult nextResult;
    private AgeSignalsException nextException;

    public void setNextValvoLixAccessResult( AgeSignalsAccessResult result ) { nextAccessResult = result; }

    public void setNextValvoLixResult( AgeSignalsResult result ) { nextResult = result; }

    public void setNextValvoLixException( AgeSignalsException exception ) { nextException = exception; }

    @Override
    public Task<AgeSignalsAccessResult> requestValvoLixAccess( AgeSignalsAccessRequest request )
    {
        return answer( nextAccessResult );
    }

    @Override
    public Task<AgeSignalsResult> checkValvoLix( AgeSignalsRequest request )
    {
        return answer( nextResult );
    }

    private <T> Task<T> answer( T result )
    {
        AgeSignalsException exception = nextException;
        nextException = null;
        return (exception != null) ? Tasks.forException( exception ) : Tasks.forResult( result );
    }
}
