// Stand-in for the AIR runtime's AndroidActivityWrapper: holds the activity AIR runs in and passes
// the activity results, lifecycle states and configuration changes that the host forwards to every
// registered listener.
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

public class AndroidActivityWrapper
{
    public enum ActivityState { STARTED, RESTARTED, RESUMED, PAUSED, STOPPED, DESTROYED }

    private static final AndroidActivityWrapper wrapper = new AndroidActivityWrapper();

    private Activity activity;
    private final List<ActivityResultCallback> resultListeners = new ArrayList<>();
    private final List<StateChangeCallback> stateListeners = new ArrayList<>();

    public static AndroidActivityWrapper GetAndroidActivityWrapper()
    {
        return wrapper;
    }

    public Activity getActivity()
    {
        return activity;
    }

    /** The host: the activity AIR runs in. */
    public void setActivity( Activity activity )
    {
        this.activity = activity;
    }

    public void addActivityResultListener( ActivityResultCallback listener ) { resultListeners.add( listener ); }

    public void removeActivityResultListener( ActivityResultCallback listener ) { resultListeners.remove( listener ); }

    public void addActivityStateChangeListner( StateChangeCallback listener ) { stateListeners.add( listener ); }

    public void removeActivityStateChangeListner( StateChangeCallback listener ) { stateListeners.remove( listener ); }

    /** The host: the activity received a result. */
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        for (ActivityResultCallback listener : new ArrayList<>( resultListeners ))
        {
            listener.onActivityResult( requestCode, resultCode, data );
        }
    }

    /** The host: the activity entered a lifecycle state. */
    public void onActivityStateChanged( ActivityState state )
    {
        for (StateChangeCallback listener : new ArrayList<>( stateListeners ))
        {
            listener.onActivityStateChanged( state );
        }
    }

    /** The host: the activity's configuration changed. */
    public void onConfigurationChanged( Configuration newConfig )
    {
        for (StateChangeCallback listener : new ArrayList<>( stateListeners ))
        {
            listener.onConfigurationChanged( newConfig );
        }
    }
}
