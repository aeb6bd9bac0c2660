/*
 * Adds to the extension context a way to start an activity for a result, and to add or remove
 * listeners that receive forwarded results and lifecycle states.
 */
package com.elsarix.core.utils;

import android.content.Intent;

import com.elsarix.core.ActivityStateListener;

public interface IActivityResultExtensionContext extends IExtensionContext
{
    void startActivityForResult( Intent intent, int requestCode );

    void registerActivityStateListener( ActivityStateListener listener );

    void unregisterActivityStateListener( ActivityStateListener listener );
}
