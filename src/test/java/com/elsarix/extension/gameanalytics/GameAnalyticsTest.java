/*
 * Drives each native function of the GameAnalytics extension by name through the context's
 * function map, with arguments wrapped as FREObjects the way ActionScript would pass them, and
 * checks the results against what the GameAnalytics SDK recorded. setUp builds a fresh extension
 * and context on a Robolectric activity and empties the SDK's configuration map and event list
 * before each test. Helpers convert arguments, initialise with keys that pass validation, read the
 * newest queued event, and collect the messages of extension:error status events. The tests cover
 * configuration, flags, sessions, the event kinds, bad input and remote configs.
 */
package com.elsarix.extension.gameanalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.gameanalytics.sdk.GameAnalytics;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Each GameAnalytics job, called through the AIR function map as ActionScript calls it. */
@RunWith( RobolectricTestRunner.class )
public class GameAnalyticsTest
{
    /**
     * Keys of 32 and 40 characters, which initializeWithGameKey accepts in the tests below, unlike
     * "short".
     */
    private static final String GAME_KEY = "0123456789abcdef0123456789abcdef";
    private static final String SECRET_KEY = "0123456789abcdef0123456789abcdef01234567";

    private Activity activity;
    /**
     * The context whose function map the tests call and whose dispatched status events the
     * assertions read.
     */
    private FREContext context;
    private Map<String, FREFunction> functions;

    @Before
    public void setUp()
    {
        // AIR's activity wrapper is one shared instance, so each test hands it a newly built
        // activity before the extension is created.
        activity = Robolectric.buildActivity( Activity.class ).setup().get();
        AndroidActivityWrapper.GetAndroidActivityWrapper().setActivity( activity );
        // Configuration and queued events are read back through the GameAnalytics class itself, so
        // they are emptied here; otherwise counts such as the 12 events or the exact six-key flag
        // map could include an earlier test's data.
        GameAnalytics.getConfiguration().clear();
        GameAnalytics.getEvents().clear();
        GameAnalyticsExtension extension = new GameAnalyticsExtension();
        extension.initialize();
        context = extension.createContext( null );
        functions = context.getFunctions();
    }

    /**
     * Wraps plain Java values as FREObjects and calls the named function; an unknown name fails
     * with a NullPointerException from the map lookup.
     */
    private FREObject call( String name, Object... args )
    {
        FREObject[] objects = new FREObject[args.length];
        for (int i = 0; i < args.length; i++)
        {
            Object a = args[i];
            // A null or an FREObject passes through unchanged, so a null argument reaches the
            // function as a null slot; Integer is checked before the general Number case so whole
            // numbers stay ints that getAsInt accepts, while 2.5 or 30.9 become doubles; any other
            // type fails the Number cast.
            objects[i] = (a == null || a instanceof FREObject) ? (FREObject) a
                    : (a instanceof String) ? FREObject.newObject( (String) a )
                    : (a instanceof Integer) ? FREObject.newObject( (Integer) a )
                    : (a instanceof Boolean) ? FREObject.newObject( (Boolean) a )
                    : FREObject.newObject( ((Number) a).doubleValue() );
        }
        return functions.get( name ).call( context, objects );
    }

    /**
     * Turns manual session handling on before initialising, then insists that initialisation
     * answered true, which the event tests depend on.
     */
    private void initialise()
    {
        call( "setEnabledManualSessionHandling", true );
        assertTrue( call( "initializeWithGameKey", GAME_KEY, SECRET_KEY ).getAsBool() );
    }

    /**
     * Throws IndexOutOfBoundsException when nothing was queued.
     */
    private JSONObject lastEvent()
    {
        List<JSONObject> events = GameAnalytics.getEvents();
        return events.get( events.size() - 1 );
    }

    private List<String> errors()
    {
        // Each status event is a code and level pair; for extension:error the level carries the
        // message, and those messages are collected.
        return context.getEvents().stream().filter( e -> e[0].equals( "extension:error" ) ).map( e -> e[1] ).toList();
    }

    @Test
    public void answersSupportVersionAndImplementation()
    {
        assertTrue( call( "isSupported" ).getAsBool() );
        assertEquals( "1.0", call( "version" ).getAsString() );
        assertEquals( "Android", call( "implementation" ).getAsString() );
    }

    @Test
    public void initialisesWithValidKeysOnly()
    {
        // A key that fails validation answers false, reports exactly one error and leaves the SDK
        // without this activity.
        assertFalse( call( "initializeWithGameKey", "short", SECRET_KEY ).getAsBool() );
        assertEquals( List.of( "Game Key and Secret Key are not valid" ), errors() );
        assertNotEquals( activity, GameAnalytics.getInitializedActivity() );

        assertTrue( call( "initializeWithGameKey", GAME_KEY, SECRET_KEY ).getAsBool() );
        assertSame( activity, GameAnalytics.getInitializedActivity() );
    }

    @Test
    public void configureCallsReachTheSdk()
    {
        FREArray dimensions = new FREArray( FREObject.newObject( "red" ), FREObject.newObject( "blue" ) );
        assertTrue( call( "configureBuild", "4.10.128" ).getAsBool() );
        assertTrue( call( "configureAvailableCustomDimensions01", dimensions ).getAsBool() );
        assertTrue( call( "configureAvailableCustomDimensions02", new FREArray( FREObject.newObject( "a" ) ) ).getAsBool() );
        assertTrue( call( "configureAvailableCustomDimensions03", new FREArray() ).getAsBool() );
        assertTrue( call( "configureAvailableResourceCurrencies", new FREArray( FREObject.newObject( "gems" ) ) ).getAsBool() );
        assertTrue( call( "configureAvailableResourceItemTypes", new FREArray( FREObject.newObject( "boost" ) ) ).getAsBool() );
        assertTrue( call( "configureAutoDetectAppVersion", true ).getAsBool() );
        assertTrue( call( "configureUserId", "user-1" ).getAsBool() );
        assertTrue( call( "configureExternalUserId", "external-1" ).getAsBool() );

        Map<String, Object> configuration = GameAnalytics.getConfiguration();
        assertEquals( "4.10.128", configuration.get( "build" ) );
        assertEquals( Arrays.asList( "red", "blue" ), configuration.get( "customDimensions01" ) );
        assertEquals( List.of( "a" ), configuration.get( "customDimensions02" ) );
        // An empty array is accepted and stored as an empty list rather than skipped.
        assertEquals( List.of(), configuration.get( "customDimensions03" ) );
        assertEquals( List.of( "gems" ), configuration.get( "resourceCurrencies" ) );
        assertEquals( List.of( "boost" ), configuration.get( "resourceItemTypes" ) );
        assertEquals( true, configuration.get( "autoDetectAppVersion" ) );
        // The user ids are checked through the extension's getters rather than the configuration
        // map.
        assertEquals( "user-1", call( "getUserId" ).getAsString() );
        assertEquals( "external-1", call( "getExternalUserId" ).getAsString() );
    }

    @Test
    public void flagsReachTheSdk()
    {
        assertTrue( call( "setEnabledInfoLog", true ).getAsBool() );
        assertTrue( call( "setEnabledVerboseLog", false ).getAsBool() );
        assertTrue( call( "setGAIDTracking", false ).getAsBool() );
        assertTrue( call( "setEnabledErrorReporting", true ).getAsBool() );
        assertTrue( call( "setEnabledManualSessionHandling", true ).getAsBool() );
        assertTrue( call( "setEnabledEventSubmission", false ).getAsBool() );
        // Map.of equality means the configuration holds exactly these six entries and nothing else
        // after setUp cleared it.
        assertEquals( Map.of( "infoLog", true, "verboseLog", false, "gaidTracking", false, "errorReporting", true,
                "manualSessionHandling", true, "eventSubmission", false ), GameAnalytics.getConfiguration() );

        // with submission disabled, events are not queued
        initialise();
        call( "addDesignEvent", "level:start" );
        assertTrue( GameAnalytics.getEvents().isEmpty() );
    }

    @Test
    public void eventsCarryTheDimensionsAndGlobalFields() throws Exception
    {
        initialise();
        assertTrue( call( "setCustomDimension01", "red" ).getAsBool() );
        assertTrue( call( "setCustomDimension02", "ios" ).getAsBool() );
        assertTrue( call( "setCustomDimension03", "hard" ).getAsBool() );
        assertTrue( call( "setGlobalCustomEventFields", "{\"team\":\"blue\"}" ).getAsBool() );
        call( "addDesignEvent", "level:start" );
        JSONObject event = lastEvent();
        assertEquals( "red", event.getString( "customDimension01" ) );
        assertEquals( "ios", event.getString( "customDimension02" ) );
        assertEquals( "hard", event.getString( "customDimension03" ) );
        // The global fields come back as the same JSON text that was passed in.
        assertEquals( "{\"team\":\"blue\"}", event.getString( "globalFields" ) );
    }

    @Test
    public void sessionsAreTimed()
    {
        initialise();
        // Read as a baseline before the session, since the total is compared relative to it.
        double allSessions = call( "getElapsedTimeFromAllSessions" ).getAsDouble();
        call( "startSession" );
        // Advances Robolectric's main-looper clock by five seconds, the time the session measures;
        // the zero deltas below demand whole seconds exactly.
        shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofSeconds( 5 ) );
        assertEquals( 5, call( "getElapsedSessionTime" ).getAsDouble(), 0 );
        call( "endSession" );
        // Ending the session resets its own elapsed time to zero while its 5 seconds are added to
        // the all-sessions total.
        assertEquals( 0, call( "getElapsedSessionTime" ).getAsDouble(), 0 );
        assertEquals( allSessions + 5, call( "getElapsedTimeFromAllSessions" ).getAsDouble(), 0 );
    }

    @Test
    public void eventsAreQueuedWithTheirFields() throws Exception
    {
        initialise();
        // The five-argument form carries no receipt; the eight-argument form in the next call adds
        // receipt, signature and store.
        call( "addBusinessEvent", "USD", 99, "boost", "boost_1", "shop" );
        assertEquals( "business", lastEvent().getString( "category" ) );
        assertEquals( 99, lastEvent().getInt( "amount" ) );
        assertEquals( "shop", lastEvent().getString( "cartType" ) );
        assertFalse( lastEvent().has( "receipt" ) );
        call( "addBusinessEvent", "USD", 99, "boost", "boost_1", "shop", "receipt", "signature", "google_play" );
        assertEquals( "google_play", lastEvent().getString( "store" ) );
        assertEquals( "receipt", lastEvent().getString( "receipt" ) );

        // Flow type 2 is expected as Sink, and the amount 2.5 keeps its fraction.
        call( "addResourceEvent", 2, "gems", 2.5, "boost", "boost_1" );
        assertEquals( "Sink", lastEvent().getString( "flowType" ) );
        assertEquals( 2.5, lastEvent().getDouble( "amount" ), 0 );

        // Status 2 is expected as Complete; an empty third level is accepted, and score appears
        // only with a fifth argument.
        call( "addProgressionEvent", 2, "world1", "level1", "" );
        assertEquals( "Complete", lastEvent().getString( "status" ) );
        assertFalse( lastEvent().has( "score" ) );
        call( "addProgressionEvent", 3, "world1", "level1", "", 120 );
        assertEquals( 120, lastEvent().getDouble( "score" ), 0 );

        call( "addDesignEvent", "kill:boss" );
        assertFalse( lastEvent().has( "value" ) );
        // An explicit null value is treated like an omitted one.
        call( "addDesignEvent", "kill:boss", null );
        assertFalse( lastEvent().has( "value" ) );
        call( "addDesignEvent", "kill:boss", 3.5 );
        assertEquals( 3.5, lastEvent().getDouble( "value" ), 0 );

        // Severity 4 is expected as Error.
        call( "addErrorEvent", 4, "out of memory" );
        assertEquals( "Error", lastEvent().getString( "severity" ) );
        assertEquals( "out of memory", lastEvent().getString( "message" ) );

        // Action 2 and type 4 are expected as Show and Interstitial; duration is absent without a
        // fifth argument.
        call( "addAdEvent", 2, 4, "admob", "menu" );
        assertEquals( "Show", lastEvent().getString( "action" ) );
        assertEquals( "Interstitial", lastEvent().getString( "type" ) );
        assertEquals( "menu", lastEvent().getString( "placement" ) );
        assertFalse( lastEvent().has( "duration" ) );
        call( "addAdEvent", 2, 2, "admob", "menu", 30.9 );
        // For the 30.9 passed in, getLong of the stored duration is expected to be 30.
        assertEquals( 30, lastEvent().getLong( "duration" ) );
        assertFalse( lastEvent().has( "noAdReason" ) );
        // Reason 3 is expected as NoFill, and the no-ad event carries no duration.
        call( "addAdEventWithNoAdReason", 3, 2, "admob", "menu", 3 );
        assertEquals( "NoFill", lastEvent().getString( "noAdReason" ) );
        assertFalse( lastEvent().has( "duration" ) );
        // Two business, one resource, two progression, three design, one error and three ad events
        // make 12, and none of them reported an error.
        assertEquals( 12, GameAnalytics.getEvents().size() );
        assertTrue( errors().isEmpty() );
    }

    @Test
    public void unknownEnumNumbersAreHandledAndQueueNothing()
    {
        initialise();
        // Numbers outside the mappings used above: flow type 7, status 9 with null levels,
        // severity 6, ad type 99 and no-ad reason 42; each call reports one error and queues
        // nothing, giving five errors.
        call( "addResourceEvent", 7, "gems", 1, "boost", "boost_1" );
        call( "addProgressionEvent", 9, "world1", null, null );
        call( "addErrorEvent", 6, "?" );
        call( "addAdEvent", 2, 99, "admob", "menu" );
        call( "addAdEventWithNoAdReason", 2, 2, "admob", "menu", 42 );
        assertTrue( GameAnalytics.getEvents().isEmpty() );
        assertEquals( 5, errors().size() );
    }

    @Test
    public void tooFewArgumentsAreHandledAndAnswerNull()
    {
        // Runs without initialise: each malformed call answers null rather than throwing, and
        // reports one error apiece.
        assertNull( call( "initializeWithGameKey", GAME_KEY ) );
        // A String where an array is expected counts as bad input too.
        assertNull( call( "configureAvailableCustomDimensions01", "not an array" ) );
        assertNull( call( "getRemoteConfigsValueAsString" ) );
        assertEquals( 3, errors().size() );
    }

    @Test
    public void remoteConfigsComeWithTheCollectorReply() throws Exception
    {
        initialise();
        // Before any collector reply the configs are not ready and a lookup answers the fallback,
        // or, without one, an FREObject holding null that getAsString returns as null.
        assertFalse( call( "isRemoteConfigsReady" ).getAsBool() );
        assertEquals( "fallback", call( "getRemoteConfigsValueAsString", "difficulty", "fallback" ).getAsString() );
        assertNull( call( "getRemoteConfigsValueAsString", "difficulty" ).getAsString() );
        call( "addRemoteConfigsListener" );
        call( "addEventListener", "remoteconfigs_updated" );
        call( "addEventListener", "other" );

        // Simulates the collector's reply with content, an A/B testing id and a variant id; the
        // getters below read back exactly these.
        GameAnalytics.receiveRemoteConfigs( "{\"difficulty\":\"hard\"}", "ab-1", "variant-2" );
        assertTrue( call( "isRemoteConfigsReady" ).getAsBool() );
        assertEquals( "hard", call( "getRemoteConfigsValueAsString", "difficulty", "fallback" ).getAsString() );
        assertEquals( "hard", call( "getRemoteConfigsValueAsString", "difficulty" ).getAsString() );
        assertEquals( "{\"difficulty\":\"hard\"}", call( "getRemoteConfigsContentAsString" ).getAsString() );
        assertEquals( "ab-1", call( "getABTestingId" ).getAsString() );
        assertEquals( "variant-2", call( "getABTestingVariantId" ).getAsString() );
        // the controller is one listener, however often it was added
        assertEquals( 1, context.getEvents().stream().filter( e -> e[0].equals( "remoteconfigs_updated" ) ).count() );

        // Removing a name that never dispatched anything changes nothing: the second reply still
        // adds one event, for two in all.
        call( "removeEventListener", "other" );
        GameAnalytics.receiveRemoteConfigs( "{}", "ab-1", "variant-2" );
        assertEquals( 2, context.getEvents().size() );
        // With the event name removed, a further reply dispatches nothing, so the count stays at
        // two.
        call( "removeEventListener", "remoteconfigs_updated" );
        GameAnalytics.receiveRemoteConfigs( "{}", "ab-1", "variant-2" );
        assertEquals( 2, context.getEvents().size() );

        // Adding and then removing the remote configs listener leaves no dispatch either.
        call( "addRemoteConfigsListener" );
        call( "removeRemoteConfigsListener" );
        GameAnalytics.receiveRemoteConfigs( "{}", "ab-1", "variant-2" );
        assertEquals( 2, context.getEvents().size() );
    }
}
