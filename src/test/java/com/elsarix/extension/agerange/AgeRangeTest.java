/*
 * Runs each age range function through the AIR function map under Robolectric. The Amazon content
 * provider is registered under "amzn_appstore", and the package manager's install source decides
 * whether Amazon counts as supported. Requests return an identifier at once and answer later with
 * an event that the context records in getEvents. The event helper waits for that event and
 * matches it by code and identifier. Play services are absent, so Google paths answer through the
 * setFake functions or fail with "Not supported".
 */
package com.elsarix.extension.agerange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.amazon.venezia.UserAgeDataProvider;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Each age range job, called through the AIR function map as ActionScript calls it. */
@RunWith( RobolectricTestRunner.class )
public class AgeRangeTest
{
    private Activity activity;
    private FREContext context;
    private Map<String, FREFunction> functions;
    private UserAgeDataProvider appstore;

    @Before
    public void setUp()
    {
        activity = Robolectric.buildActivity( Activity.class ).setup().get();
        // The context reaches the activity through the wrapper, so it has to be set before the
        // context is created.
        AndroidActivityWrapper.GetAndroidActivityWrapper().setActivity( activity );
        // Amazon provider queries reach this instance. Tests change its answer with setUserData
        // before each request.
        appstore = Robolectric.setupContentProvider( UserAgeDataProvider.class, "amzn_appstore" );
        AgeRangeExtension extension = new AgeRangeExtension();
        // initialize runs before createContext, in the order AIR uses.
        extension.initialize();
        context = extension.createContext( null );
        // getFunctions builds a new map on each call, so it is taken once here and reused.
        functions = context.getFunctions();
    }

    private FREObject call( String name, FREObject... args )
    {
        // Arguments pass straight through as the FREObject array, and null entries are allowed.
        // setFakeAgeRangeResult relies on this for its unset fields.
        return functions.get( name ).call( context, args );
    }

    private String callString( String name, FREObject... args )
    {
        return call( name, args ).getAsString();
    }

    private void installFromAmazon()
    {
        // Marking the package as installed by com.amazon.venezia is what makes "amazon" and
        // "default" count as supported.
        shadowOf( activity.getPackageManager() ).setInstallSourceInfo( activity.getPackageName(), "com.amazon.venezia", "com.amazon.venezia" );
    }

    // Waits for the provider's executor and the main looper, then answers the event's JSON
    private JSONObject event( String code, String requestId ) throws Exception
    {
        // Polls up to 500 times, sleeping 10 ms each time, for about five seconds in all. Each
        // pass idles the main looper so that callbacks posted from the provider's executor run.
        // Each recorded event is a code and JSON pair, and the first event with the wanted code
        // must carry the identifier the request returned.
        for (int i = 0; i < 500; i++)
        {
            shadowOf( Looper.getMainLooper() ).idle();
            for (String[] event : context.getEvents())
            {
                if (event[0].equals( code ))
                {
                    JSONObject json = new JSONObject( event[1] );
                    assertEquals( requestId, json.getString( "identifier" ) );
                    return json;
                }
            }
            Thread.sleep( 10 );
        }
        throw new AssertionError( "No " + code + " event" );
    }

    private void assertError( JSONObject event, int code, String message ) throws Exception
    {
        // Errors nest under "error" with an integer code and a message.
        assertEquals( code, event.getJSONObject( "error" ).getInt( "code" ) );
        assertEquals( message, event.getJSONObject( "error" ).getString( "message" ) );
    }

    @Test
    public void answersSupportVersionAndImplementation()
    {
        assertTrue( call( "isSupported" ).getAsBool() );
        assertEquals( "1.0", callString( "version" ) );
        assertEquals( "Android", callString( "implementation" ) );
    }

    @Test
    public void servicesAreSupportedByInstallerAndPlayServices()
    {
        // Play services are not on this device
        assertFalse( call( "isServiceSupported", FREObject.newObject( "google" ) ).getAsBool() );
        // Before an install source is set, neither "amazon" nor "default" is supported. After it
        // is set, "default" follows "amazon", and "other" stays unsupported.
        assertFalse( call( "isServiceSupported", FREObject.newObject( "amazon" ) ).getAsBool() );
        assertFalse( call( "isServiceSupported", FREObject.newObject( "default" ) ).getAsBool() );
        installFromAmazon();
        assertTrue( call( "isServiceSupported", FREObject.newObject( "amazon" ) ).getAsBool() );
        assertTrue( call( "isServiceSupported", FREObject.newObject( "default" ) ).getAsBool() );
        assertFalse( call( "isServiceSupported", FREObject.newObject( "other" ) ).getAsBool() );
    }

    @Test
    public void initialisePicksAProviderByName() throws Exception
    {
        // Initialising with "amazon" succeeds without the install source, but "default" fails
        // until it is set. From then on "default" picks the Amazon provider, which answers access
        // requests with -1.
        assertTrue( call( "initialise", FREObject.newObject( "amazon" ) ).getAsBool() );
        assertFalse( call( "initialise", FREObject.newObject( "default" ) ).getAsBool() );
        assertFalse( call( "initialise", FREObject.newObject( "other" ) ).getAsBool() );
        installFromAmazon();
        assertTrue( call( "initialise", FREObject.newObject( "default" ) ).getAsBool() );
        // the Amazon provider answers access requests with "Not supported"
        assertError( event( "request_access_error", callString( "requestAccessStatus" ) ), -1, "Not supported" );

        // a second initialise replaces it
        assertTrue( call( "initialise", FREObject.newObject( "google" ) ).getAsBool() );
        // Once Google replaces Amazon, the fake access status comes back as the request's status.
        call( "setFakeAccessStatus", FREObject.newObject( "verification_required" ) );
        String id = callString( "requestAccessStatus" );
        assertEquals( "verification_required", event( "request_access_complete", id ).getString( "status" ) );
    }

    @Test
    public void requestsBeforeInitialiseFailWithTheirId() throws Exception
    {
        // Without initialise, each request still returns an identifier, and its error event
        // carries code -2.
        assertError( event( "requestagerange_error", callString( "requestAgeRange" ) ), -2, "Service not initialised" );
        assertError( event( "request_access_error", callString( "requestAccessStatus" ) ), -2, "Service not initialised" );
        assertError( event( "iseligibleforagerange_error", callString( "isEligibleForAgeRange" ) ), -2, "Service not initialised" );
    }

    @Test
    public void amazonAnswersTheAppstoreUserData() throws Exception
    {
        call( "initialise", FREObject.newObject( "amazon" ) );
        // The appstore status SUPERVISED appears lowercased as userStatus "supervised". The .250
        // fraction makes the milliseconds end in 250.
        appstore.setUserData( "SUCCESS", "SUPERVISED", 13, 15, "install-1", "2024-03-01T10:00:00.250Z" );
        JSONObject result = event( "requestagerange_success", callString( "requestAgeRange" ) ).getJSONObject( "result" );
        assertEquals( 13, result.getInt( "ageLower" ) );
        assertEquals( 15, result.getInt( "ageUpper" ) );
        assertEquals( "install-1", result.getString( "installId" ) );
        assertEquals( "supervised", result.getString( "userStatus" ) );
        assertEquals( 1709287200250L, result.getLong( "mostRecentApprovalDate" ) );
    }

    @Test
    public void amazonStatusOtherThanSuccessIsAnError() throws Exception
    {
        call( "initialise", FREObject.newObject( "amazon" ) );
        appstore.setUserData( "APP_NOT_OWNED", null, null, null, null, null );
        // Any status other than SUCCESS fails with -9, and the message repeats the status.
        assertError( event( "requestagerange_error", callString( "requestAgeRange" ) ), -9, "Amazon response status: APP_NOT_OWNED" );
    }

    @Test
    public void amazonWithoutUserDataIsAnError() throws Exception
    {
        call( "initialise", FREObject.newObject( "amazon" ) );
        // With no user data set on the provider, the request fails with -1.
        assertError( event( "requestagerange_error", callString( "requestAgeRange" ) ), -1, "No user data available" );
    }

    @Test
    public void googleAnswersTheFakeResult() throws Exception
    {
        call( "initialise", FREObject.newObject( "google" ) );
        // Arguments in order are lower age, upper age, an unset slot, install id, another unset
        // slot, the approval date as milliseconds in a double, source name and approval name. The
        // result's status reads "shared" even though no access status was faked.
        call( "setFakeAgeRangeResult", FREObject.newObject( 13 ), FREObject.newObject( 15 ), null,
                FREObject.newObject( "install-2" ), null, FREObject.newObject( 1709287200000.0 ),
                FREObject.newObject( "tierB" ), FREObject.newObject( "approved" ) );
        JSONObject result = event( "requestagerange_success", callString( "requestAgeRange" ) ).getJSONObject( "result" );
        assertEquals( "shared", result.getString( "status" ) );
        assertEquals( 13, result.getInt( "ageLower" ) );
        assertEquals( 15, result.getInt( "ageUpper" ) );
        assertEquals( "install-2", result.getString( "installId" ) );
        assertEquals( 1709287200000L, result.getLong( "mostRecentApprovalDate" ) );
        assertEquals( "tierB", result.getString( "ageRangeSource" ) );
        assertEquals( "approved", result.getString( "significantChangeStatus" ) );
    }

    @Test
    public void googleAccessNotSharedAnswersTheStatusAlone() throws Exception
    {
        call( "initialise", FREObject.newObject( "google" ) );
        call( "setFakeAccessStatus", FREObject.newObject( "not_shared" ) );
        // A not_shared status yields a result holding only the status, the same shape
        // buildEventJson gives with no result.
        JSONObject result = event( "requestagerange_success", callString( "requestAgeRange" ) ).getJSONObject( "result" );
        assertEquals( "{\"status\":\"not_shared\"}", result.toString() );
    }

    @Test
    public void googleFakeErrorFailsWithItsCode() throws Exception
    {
        call( "initialise", FREObject.newObject( "google" ) );
        call( "setFakeAccessStatus", FREObject.newObject( "shared" ) );
        call( "setFakeAgeRangeError", FREObject.newObject( -3 ) );
        // A Google fake error repeats its code in the message as "-3: Age Signals Error: -3".
        assertError( event( "requestagerange_error", callString( "requestAgeRange" ) ), -3, "-3: Age Signals Error: -3" );
    }

    @Test
    public void googleWithoutFakesIsNotSupportedHere() throws Exception
    {
        call( "initialise", FREObject.newObject( "google" ) );
        assertError( event( "requestagerange_error", callString( "requestAgeRange" ) ), -1, "Not supported" );
        assertError( event( "request_access_error", callString( "requestAccessStatus" ) ), -1, "Not supported" );
        assertError( event( "iseligibleforagerange_error", callString( "isEligibleForAgeRange" ) ), -1, "Not supported" );
    }

    @Test
    public void amazonFakesReplaceTheAppstore() throws Exception
    {
        call( "initialise", FREObject.newObject( "amazon" ) );
        // The Amazon provider answers eligibility requests with -1 "Not supported" whether or not
        // fakes are set.
        assertError( event( "iseligibleforagerange_error", callString( "isEligibleForAgeRange" ) ), -1, "Not supported" );
        call( "setFakeAccessStatus", FREObject.newObject( "shared" ) );
        // The Amazon fake takes five arguments: lower age 18, no upper age, an unset slot, install
        // id and the JSON status "denied". It reports supervised_approval_denied, and ageUpper is
        // absent.
        call( "setFakeAgeRangeResult", FREObject.newObject( 18 ), null, null, FREObject.newObject( "install-3" ), FREObject.newObject( "denied" ) );
        JSONObject result = event( "requestagerange_success", callString( "requestAgeRange" ) ).getJSONObject( "result" );
        assertEquals( 18, result.getInt( "ageLower" ) );
        assertFalse( result.has( "ageUpper" ) );
        assertEquals( "supervised_approval_denied", result.getString( "userStatus" ) );

        // Clearing recorded events means the next event lookup sees only answers to requests made
        // after this point.
        context.getEvents().clear();
        call( "setFakeAgeRangeError", FREObject.newObject( -9 ) );
        // Amazon fake errors use the message "Fake error with code -9", unlike the Google form.
        assertError( event( "requestagerange_error", callString( "requestAgeRange" ) ), -9, "Fake error with code -9" );
    }

    @Test
    public void aBadArgumentIsReportedAndAnswersNull()
    {
        // A number where a name is expected makes the function answer null and dispatch
        // extension:error as the first recorded event.
        assertNull( call( "initialise", FREObject.newObject( 3 ) ) );
        assertEquals( "extension:error", context.getEvents().get( 0 )[0] );
    }

    @Test
    public void amazonApprovalDatesBecomeMilliseconds() throws Exception
    {
        call( "initialise", FREObject.newObject( "amazon" ) );
        // Each row pairs a date string with its expected milliseconds, or null for no key. A time
        // with a +05:30 offset and a clock 5 h 30 min later is the same instant as the Z form, so
        // both give the same milliseconds, and the .250 fraction adds 250 ms. A blank or
        // unparseable string leaves the key out.
        Object[][] dates = {
                { "2024-03-01T10:00:00Z", 1709287200000L },
                { "2024-03-01T10:00:00.250Z", 1709287200250L },
                { "2024-03-01T15:30:00+05:30", 1709287200000L },
                { " ", null },
                { "yesterday", null } };
        for (Object[] date : dates)
        {
            // Without clearing, the lookup would find the previous row's success event first.
            context.getEvents().clear();
            appstore.setUserData( "SUCCESS", "VERIFIED", 18, null, "install-1", (String) date[0] );
            JSONObject result = event( "requestagerange_success", callString( "requestAgeRange" ) ).getJSONObject( "result" );
            assertEquals( date[1], result.has( "mostRecentApprovalDate" ) ? result.getLong( "mostRecentApprovalDate" ) : null );
        }
    }

    @Test
    public void googleFakesSwitchBackToPlayWhenCleared() throws Exception
    {
        call( "initialise", FREObject.newObject( "google" ) );
        call( "setFakeAgeRangeError", FREObject.newObject( -3 ) );
        // Setting the fake error to 0 clears it, so the request goes to Play again and fails with
        // -1.
        call( "setFakeAgeRangeError", FREObject.newObject( 0 ) );
        assertError( event( "requestagerange_error", callString( "requestAgeRange" ) ), -1, "Not supported" );

        context.getEvents().clear();
        // "bogus" still turns on the fake access status. parseAccessStatus gives null, and null is
        // named "unknown" in the result.
        call( "setFakeAccessStatus", FREObject.newObject( "bogus" ) );
        String id = callString( "requestAgeRange" );
        assertEquals( "unknown", event( "requestagerange_success", id ).getJSONObject( "result" ).getString( "status" ) );
    }
}
