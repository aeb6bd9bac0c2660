/*
 * Calls both Unity plugins through their static entry points, with a Robolectric activity set as
 * UnityPlayer.currentActivity. It checks their support answers and how reported errors become
 * Dispatch messages to each plugin's game object. It also checks that startActivityForResult goes
 * through DispatchActivity and that the result comes back to registered listeners.
 */
package com.elsarix.extension;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elsarix.core.RecordingListener;
import com.elsarix.core.activities.DispatchActivity;
import com.elsarix.core.utils.IActivityResultExtensionContext;
import com.elsarix.extension.agerange.AgeRangeUnityPlugin;
import com.elsarix.extension.gameanalytics.GameAnalytics;
import com.elsarix.extension.gameanalytics.GameAnalyticsUnityPlugin;
import com.elsarix.extension.gameanalytics.utils.Errors;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import app.util.ErrorReporter;
import valvolix.ExtensionContextHolder;

/** Both Unity plugins, called as Unity calls them. */
@RunWith( RobolectricTestRunner.class )
public class UnityPluginTest
{
    private Activity unityActivity;

    @Before
    public void setUp()
    {
        unityActivity = Robolectric.buildActivity( Activity.class ).setup().get();
        // Clearing sentMessages makes indexes 0 and 1 below refer only to messages sent by this
        // test.
        UnityPlayer.currentActivity = unityActivity;
        UnityPlayer.sentMessages.clear();
    }

    @Test
    public void pluginsAnswerAndSendTheirEventsToUnity()
    {
        assertTrue( AgeRangeUnityPlugin.isSupported() );
        // The instance the age range plugin returns is also the one ExtensionContextHolder stores.
        // Errors reported through ErrorReporter therefore reach Unity through it, just as
        // GameAnalytics.context does for the other plugin.
        assertSame( AgeRangeUnityPlugin.instance(), ExtensionContextHolder.extensionContext );
        assertEquals( "1.0", AgeRangeUnityPlugin.instance().version() );
        assertEquals( "Android", AgeRangeUnityPlugin.instance().implementation() );

        assertTrue( GameAnalyticsUnityPlugin.isSupported() );
        assertSame( GameAnalyticsUnityPlugin.instance(), GameAnalytics.context );
        assertEquals( "1.0", GameAnalyticsUnityPlugin.instance().version() );
        assertEquals( "Android", GameAnalyticsUnityPlugin.instance().implementation() );

        // Each error goes to its own plugin's game object as a Dispatch message with code
        // extension:error. The exception message becomes data, and an exception with no message
        // gives an empty string.
        ErrorReporter.reportError( new IllegalStateException( "broken" ) );
        Errors.handleException( new IllegalStateException() );
        assertEquals( 2, UnityPlayer.sentMessages.size() );
        assertArrayEquals( new String[] { "com.elsarix.AgeRange", "Dispatch", "{\"code\":\"extension:error\",\"data\":\"broken\"}" },
                UnityPlayer.sentMessages.get( 0 ) );
        assertArrayEquals( new String[] { "com.elsarix.GameAnalytics", "Dispatch", "{\"code\":\"extension:error\",\"data\":\"\"}" },
                UnityPlayer.sentMessages.get( 1 ) );
    }

    private void resultComesBackThroughDispatchActivity( IActivityResultExtensionContext plugin )
    {
        RecordingListener listener = new RecordingListener();
        plugin.registerActivityStateListener( listener );
        // The second registration is ignored, so the result below is recorded once.
        plugin.registerActivityStateListener( listener );

        // The target intent is not started directly. The plugin starts DispatchActivity from the
        // Unity activity and carries the target with it.
        plugin.startActivityForResult( new Intent( "pick" ), 42 );
        Intent dispatch = shadowOf( unityActivity ).getNextStartedActivity();
        assertEquals( DispatchActivity.class.getName(), dispatch.getComponent().getClassName() );

        // Creating DispatchActivity makes it start the carried intent for result, keeping action
        // "pick" and request code 42.
        DispatchActivity activity = Robolectric.buildActivity( DispatchActivity.class, dispatch ).create().get();
        ShadowActivity.IntentForResult target = shadowOf( activity ).getNextStartedActivityForResult();
        assertEquals( "pick", target.intent.getAction() );
        assertEquals( 42, target.requestCode );

        // The returned result reaches the listener once as "result 42 -1 picked", and
        // DispatchActivity then finishes itself.
        shadowOf( activity ).receiveResult( target.intent, Activity.RESULT_OK, new Intent( "picked" ) );
        assertEquals( List.of( "result 42 -1 picked" ), listener.calls );
        assertTrue( activity.isFinishing() );

        // After unregistering, a full second round trip with code 43 must leave the listener's
        // single entry unchanged.
        plugin.unregisterActivityStateListener( listener );
        plugin.startActivityForResult( new Intent( "pick" ), 43 );
        activity = Robolectric.buildActivity( DispatchActivity.class, shadowOf( unityActivity ).getNextStartedActivity() ).create().get();
        shadowOf( activity ).receiveResult( new Intent( "pick" ), Activity.RESULT_OK, null );
        assertEquals( 1, listener.calls.size() );
    }

    @Test
    public void ageRangeResultsComeBackThroughDispatchActivity()
    {
        resultComesBackThroughDispatchActivity( AgeRangeUnityPlugin.instance() );
    }

    @Test
    public void gameAnalyticsResultsComeBackThroughDispatchActivity()
    {
        resultComesBackThroughDispatchActivity( GameAnalyticsUnityPlugin.instance() );
    }
}
