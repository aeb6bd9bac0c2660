/*
 * Runs in Robolectric as one JUnit test that plays Unity's part. It sets the static current
 * activity, then prints each plugin's static isSupported answer and its singleton's version and
 * implementation. Finally it prints every message recorded as sent to a Unity object.
 */
package example;

import android.app.Activity;

import com.elsarix.extension.agerange.AgeRangeUnityPlugin;
import com.elsarix.extension.gameanalytics.GameAnalyticsUnityPlugin;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does what Unity does: sets the current activity and calls both plugins' static and instance
 * methods. Prints each answer and each message sent to a Unity object.
 */
@RunWith( RobolectricTestRunner.class )
public class UnityHostExample
{
    @Test
    public void run()
    {
        // Set before any plugin call, since the plugins reach the activity through this static
        // field.
        UnityPlayer.currentActivity = Robolectric.buildActivity( Activity.class ).setup().get();

        System.out.println( "AgeRangeUnityPlugin" );
        System.out.println( "  isSupported -> " + AgeRangeUnityPlugin.isSupported() );
        System.out.println( "  version -> " + AgeRangeUnityPlugin.instance().version() );
        System.out.println( "  implementation -> " + AgeRangeUnityPlugin.instance().implementation() );

        System.out.println( "GameAnalyticsUnityPlugin" );
        System.out.println( "  isSupported -> " + GameAnalyticsUnityPlugin.isSupported() );
        System.out.println( "  version -> " + GameAnalyticsUnityPlugin.instance().version() );
        System.out.println( "  implementation -> " + GameAnalyticsUnityPlugin.instance().implementation() );

        // Each recorded message is an array of object name, method name and message, printed as
        // object.method(message).
        System.out.println( "messages sent to Unity: " + UnityPlayer.sentMessages.size() );
        for (String[] message : UnityPlayer.sentMessages)
        {
            System.out.println( "  " + message[0] + "." + message[1] + "(" + message[2] + ")" );
        }
    }
}
