/*
 * A test ActivityStateListener that appends one string per callback to calls. Tests can then
 * compare the exact order and number of forwarded events.
 */
package com.elsarix.core;

import android.content.Intent;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

/** Records each callback it receives, in order. */
public class RecordingListener extends ActivityStateListener
{
    public final List<String> calls = new ArrayList<>();

    @Override public void onStart() { calls.add( "start" ); }

    @Override public void onRestart() { calls.add( "restart" ); }

    @Override public void onResume() { calls.add( "resume" ); }

    @Override public void onPause() { calls.add( "pause" ); }

    @Override public void onStop() { calls.add( "stop" ); }

    @Override public void onDestroy() { calls.add( "destroy" ); }

    @Override public void onConfigurationChanged( Configuration newConfig ) { calls.add( "configuration" ); }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        // Request code, result code and action are joined. A missing intent gives "null", so
        // request 8 with RESULT_CANCELED and no intent records "result 8 0 null".
        calls.add( "result " + requestCode + " " + resultCode + " " + (data == null ? null : data.getAction()) );
    }
}
