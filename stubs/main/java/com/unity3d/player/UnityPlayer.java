// Stand-in for the Unity engine's UnityPlayer: the current activity, and UnitySendMessage, which
// keeps each message sent to a Unity object so that the host can read them.
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer
{
    public static Activity currentActivity;

    /** Each message sent: the object name, the method and the message. */
    public static final List<String[]> sentMessages = new ArrayList<>();

    public static void UnitySendMessage( String gameObject, String methodName, String message )
    {
        sentMessages.add( new String[] { gameObject, methodName, message } );
    }
}
