package com.elsarix.core.utils;

import android.app.Activity;

/**
 * What the extension code needs of its host: an event channel and the current activity.
 */
public interface IExtensionContext
{
    void dispatchEvent( String code, String data );

    Activity getActivity();
}
