/*
 * Runs in Robolectric as one JUnit test that plays the AIR runtime's part. It installs an
 * activity, loads two extensions by class name, calls their functions through each context's
 * function map and prints each answer. After each extension it idles the main looper and prints
 * the events its calls dispatched. It then drives the media output and buffer classes through
 * numeric handles and prints the notifications recorded under each handle.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.media.NativeMediaEngine;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.quavorio.services.AIRMediaAudioOutput;
import com.quavorio.services.AIRMediaBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Does what AIR does: gives the wrapper its activity, loads each extension by class name, calls
 * its functions as ActionScript would, and drives the media classes as its native media engine
 * would. Prints each answer and each event ActionScript receives.
 */
@RunWith( RobolectricTestRunner.class )
public class AirHostExample
{
    @Test
    public void run() throws Exception
    {
        // Done first, so the activity is in place before any extension is created or called.
        AndroidActivityWrapper.GetAndroidActivityWrapper().setActivity( Robolectric.buildActivity( Activity.class ).setup().get() );

        FREContext ageRange = load( "com.elsarix.extension.agerange.AgeRangeExtension" );
        call( ageRange, "isSupported" );
        call( ageRange, "version" );
        call( ageRange, "implementation" );
        // The single argument is the service name.
        call( ageRange, "initialise", FREObject.newObject( "google" ) );
        // The two ints fill the lower and upper age; SetFakeAgeRangeResultFunction passes the six
        // arguments not given as null.
        call( ageRange, "setFakeAgeRangeResult", FREObject.newObject( 13 ), FREObject.newObject( 15 ) );
        // call prints only the direct answer; events this request dispatches are printed by
        // printEvents once the looper has run.
        call( ageRange, "requestAgeRange" );
        printEvents( ageRange );

        FREContext gameAnalytics = load( "com.elsarix.extension.gameanalytics.GameAnalyticsExtension" );
        call( gameAnalytics, "isSupported" );
        call( gameAnalytics, "version" );
        call( gameAnalytics, "implementation" );
        printEvents( gameAnalytics );

        // The reserved .invalid domain never resolves; the shadow player serves this source from
        // the info registered on the next line.
        String url = "https://media.invalid/theme.mp3";
        // The shadow player needs registered info for a data source before it can be set. Here
        // that is a 1000 ms duration and a 100 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo( DataSource.toDataSource( url ), new ShadowMediaPlayer.MediaInfo( 1000, 100 ) );
        AIRMediaAudioOutput output = new AIRMediaAudioOutput( 1 );
        System.out.println( "media: prepareWithURL -> " + output.prepareWithURL( url ) + ", play -> " + output.play() );
        // Two seconds covers the 100 ms preparation and the 1000 ms duration, so callbacks the
        // shadow schedules in that span run before the notifications are read.
        shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofSeconds( 2 ) );
        // Notifications are read under the same handle, 1, that was given to the output's
        // constructor.
        System.out.println( "media: native handle 1 heard " + NativeMediaEngine.notifications( 1 ) );

        // The string is 15 ASCII bytes; offset 4 with length 5 spans "media" within it.
        NativeMediaEngine.fillBuffer( 2, "AIR media bytes".getBytes( StandardCharsets.US_ASCII ) );
        AIRMediaBuffer buffer = new AIRMediaBuffer( 2 );
        byte[] bytes = new byte[5];
        int read = buffer.readAt( 4, bytes, 0, bytes.length );
        System.out.println( "media: buffer size " + buffer.getSize() + ", readAt(4) -> " + read + " \"" + new String( bytes, StandardCharsets.US_ASCII ) + "\"" );
        buffer.dispose();
        System.out.println( "media: native handle 2 heard " + NativeMediaEngine.notifications( 2 ) );
    }

    private static FREContext load( String extensionClass ) throws Exception
    {
        // The extension class needs a public no-argument constructor. initialize runs before
        // createContext, and the context type passed is null.
        FREExtension extension = (FREExtension) Class.forName( extensionClass ).getDeclaredConstructor().newInstance();
        extension.initialize();
        System.out.println( extensionClass );
        return extension.createContext( null );
    }

    private static void call( FREContext context, String function, FREObject... args )
    {
        // A function name missing from the map gives null, and the call then throws
        // NullPointerException.
        FREObject answer = context.getFunctions().get( function ).call( context, args );
        String value;
        try
        {
            // The setFake* functions shown always answer null, as does any function that caught an
            // error.
            value = answer == null ? "null" : answer.getAsString();
        }
        catch (IllegalStateException notAString)
        {
            // A non-string answer is taken to be a Boolean here; getAsBool is tried when
            // getAsString throws IllegalStateException.
            value = String.valueOf( answer.getAsBool() );
        }
        System.out.println( "  " + function + " -> " + value );
    }

    private static void printEvents( FREContext context )
    {
        // Idling first lets dispatches posted to the main looper run, so their events are in the
        // list. Each event is a code followed by its data.
        shadowOf( Looper.getMainLooper() ).idle();
        for (String[] event : context.getEvents())
        {
            System.out.println( "  event " + event[0] + ": " + event[1] );
        }
    }
}
