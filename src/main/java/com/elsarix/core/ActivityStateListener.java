package com.elsarix.core;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Receives the activity results and lifecycle states that an extension context forwards; each
 * callback does nothing unless a subclass overrides it.
 */
public abstract class ActivityStateListener
{
    public void onStart() { }

    public void onRestart() { }

    public void onResume() { }

    public void onPause() { }

    public void onStop() { }

    public void onDestroy() { }

    public void onActivityResult( int requestCode, int resultCode, Intent data ) { }

    public void onConfigurationChanged( Configuration newConfig ) { }
}
