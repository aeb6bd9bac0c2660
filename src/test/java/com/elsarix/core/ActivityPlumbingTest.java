/*
 * Checks that both AIR extension contexts pass activity results, lifecycle states and
 * configuration changes from the AndroidActivityWrapper to each registered listener exactly once,
 * and stop after dispose. forwardsToEachListenerOnce runs the same sequence against whichever
 * extension it is given. A separate test checks that disposing the age range context resets its
 * controller.
 */
package com.elsarix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.AndroidActivityWrapper.ActivityState;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.elsarix.core.utils.IActivityResultExtensionContext;
import com.elsarix.extension.agerange.AgeRangeExtension;
import com.elsarix.extension.gameanalytics.GameAnalyticsExtension;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import valvolix.AgeRangeContext;
import wellazo.bridge.AgeRangeController;

/** What the AIR wrapper forwards reaches each listener of both AIR contexts, until dispose. */
@RunWith( RobolectricTestRunner.class )
public class ActivityPlumbingTest
{
    /**
     * The contexts register themselves with the wrapper that GetAndroidActivityWrapper returns, so
     * callbacks invoked on this instance reach the contexts under test.
     */
    private final AndroidActivityWrapper wrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();

    @Before
    public void setUp()
    {
        // Each test gives the wrapper a fully set-up activity before any context is created.
        wrapper.setActivity( Robolectric.buildActivity( Activity.class ).setup().get() );
    }

    /**
     * Sends one result, then every ActivityState value in declaration order, then a configuration
     * change. States the context has no case for add nothing, so the recorded order follows the
     * enum.
     */
    private void forwardEverything( int requestCode )
    {
        wrapper.onActivityResult( requestCode, Activity.RESULT_OK, new Intent( "picked" ) );
        for (ActivityState state : ActivityState.values())
        {
            wrapper.onActivityStateChanged( state );
        }
        wrapper.onConfigurationChanged( new Configuration() );
    }

    private void forwardsToEachListenerOnce( FREExtension extension )
    {
        FREContext context = extension.createContext( null );
        // Registration lives on IActivityResultExtensionContext, not on FREContext, hence the
        // cast.
        IActivityResultExtensionContext listeners = (IActivityResultExtensionContext) context;
        RecordingListener first = new RecordingListener();
        RecordingListener second = new RecordingListener();
        listeners.registerActivityStateListener( first );
        listeners.registerActivityStateListener( second );
        // This repeat registration is ignored, which is why first records the same eight entries
        // as second.
        listeners.registerActivityStateListener( first );

        forwardEverything( 7 );
        // RESULT_OK is -1 and the intent's action is "picked", giving "result 7 -1 picked". Six
        // lifecycle entries and one configuration entry follow.
        List<String> expected = List.of( "result 7 -1 picked", "start", "restart", "resume", "pause", "stop", "destroy", "configuration" );
        assertEquals( expected, first.calls );
        assertEquals( expected, second.calls );

        listeners.unregisterActivityStateListener( second );
        // RESULT_CANCELED is 0 and a null intent is recorded as "null". This becomes first's ninth
        // entry at index 8, while the unregistered second stays at eight.
        wrapper.onActivityResult( 8, Activity.RESULT_CANCELED, null );
        assertEquals( "result 8 0 null", first.calls.get( 8 ) );
        assertEquals( 8, second.calls.size() );

        context.dispose();
        // A second dispose must do nothing. Forwarding after dispose must leave first at nine
        // entries.
        context.dispose();
        forwardEverything( 9 );
        assertEquals( 9, first.calls.size() );
    }

    @Test
    public void ageRangeContextForwardsUntilDisposed()
    {
        forwardsToEachListenerOnce( new AgeRangeExtension() );
    }

    @Test
    public void gameAnalyticsContextForwardsUntilDisposed()
    {
        forwardsToEachListenerOnce( new GameAnalyticsExtension() );
    }

    @Test
    public void disposeResetsTheAgeRangeController()
    {
        FREContext context = new AgeRangeExtension().createContext( null );
        // Initialising with "amazon" builds the controller that getController caches. The
        // reference is kept because dispose nulls the field after calling reset.
        context.getFunctions().get( "initialise" ).call( context, new FREObject[] { FREObject.newObject( "amazon" ) } );
        AgeRangeController controller = ((AgeRangeContext) context).getController();
        assertTrue( controller.isInitialised() );
        context.dispose();
        assertFalse( controller.isInitialised() );
    }
}
