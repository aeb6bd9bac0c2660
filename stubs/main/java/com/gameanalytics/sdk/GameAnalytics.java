// Stand-in for the GameAnalytics SDK: it does the SDK's work on the device, with no network. It
// keeps the configuration, the current custom dimensions and global fields, queues each event with
// its fields and those dimensions, times sessions, answers the user ids, and holds the remote
// configs that a collector reply brings; receiveRemoteConfigs plays the collector's part.
package com.gameanalytics.sdk;

import android.app.Activity;
import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GameAnalytics
{
    private static Activity activity;
    private static final Map<String, Object> configuration = new HashMap<>();
    private static final String[] customDimensions = new String[3];
    private static String globalCustomEventFields;
    private static final List<JSONObject> events = new ArrayList<>();

    private static String userId;
    private static String externalUserId;

    private static long sessionStart = -1;
    private static long endedSessionsTime;

    private static JSONObject remoteConfigs = new JSONObject();
    private static String abTestingId = "";
    private static String abTestingVariantId = "";
    private static boolean remoteConfigsReady;
    private static final List<IRemoteConfigsListener> remoteConfigsListeners = new ArrayList<>();


    public static void initialize( Activity activity, String gameKey, String secretKey )
    {
        GameAnalytics.activity = activity;
        // The secretKey argument is ignored in this stub, while the real SDK uses the secret key
        // to sign the requests it sends to the collector.
        configuration.put( "gameKey", gameKey );
        if (userId == null)
        {
            userId = UUID.randomUUID().toString();
        }
        if (!Boolean.TRUE.equals( configuration.get( "manualSessionHandling" ) ))
        {
            startSession();
        }
    }

    // The host: the activity the SDK was initialised with, null until then
    public static Activity getInitializedActivity() { return activity; }

    // The host: what was configured, by the name of the call that set it
    public static Map<String, Object> getConfiguration() { return configuration; }

    // The host: the queued events, oldest first
    public static List<JSONObject> getEvents() { return events; }


    public static void configureBuild( String build ) { configuration.put( "build", build ); }

    public static void configureAvailableCustomDimensions01( String[] values ) { configuration.put( "customDimensions01", Arrays.asList( values ) ); }

    public static void configureAvailableCustomDimensions02( String[] values ) { configuration.put( "customDimensions02", Arrays.asList( values ) ); }

    public static void configureAvailableCustomDimensions03( String[] values ) { configuration.put( "customDimensions03", Arrays.asList( values ) ); }

    public static void configureAvailableResourceCurrencies( String[] values ) { configuration.put( "resourceCurrencies", Arrays.asList( values ) ); }

    public static void configureAvailableResourceItemTypes( String[] values ) { configuration.put( "resourceItemTypes", Arrays.asList( values ) ); }

    public static void configureUserId( String id ) { userId = id; }

    public static void configureExternalUserId( String id ) { externalUserId = id; }

    public static void configureAutoDetectAppVersion( boolean enabled ) { configuration.put( "autoDetectAppVersion", enabled ); }

    public static void setEnabledInfoLog( boolean enabled ) { configuration.put( "infoLog", enabled ); }

    public static void setEnabledVerboseLog( boolean enabled ) { configuration.put( "verboseLog", enabled ); }

    public static void setEnabledManualSessionHandling( boolean enabled ) { configuration.put( "manualSessionHandling", enabled ); }

    public static void setGAIDTracking( boolean enabled ) { configuration.put( "gaidTracking", enabled ); }

    public static void setEnabledErrorReporting( boolean enabled ) { configuration.put( "errorReporting", enabled ); }

    public static void setEnabledEventSubmission( boolean enabled ) { configuration.put( "eventSubmission", enabled ); }

    public static void setCustomDimension01( String dimension ) { customDimensions[0] = dimension; }

    public static void setCustomDimension02( String dimension ) { customDimensions[1] = dimension; }

    public static void setCustomDimension03( String dimension ) { customDimensions[2] = dimension; }

    public static void setGlobalCustomEventFields( String fields ) { globalCustomEventFields = fields; }


    //
    //  Sessions, timed in seconds
    //

    public static void startSession()
    {
        endSession();
        sessionStart = now();
    }

    public static void endSession()
    {
        if (sessionStart >= 0)
        {
            endedSessionsTime += now() - sessionStart;
            sessionStart = -1;
        }
    }

    public static long getElapsedSessionTime()
    {
        return (sessionStart < 0) ? 0 : now() - sessionStart;
    }

    public static long getElapsedTimeFromAllSessions()
    {
        return endedSessionsTime + getElapsedSessionTime();
    }

    private static long now()
    {
        return SystemClock.elapsedRealtime() / 1000;
    }


    //
    //  Events: queued once the SDK is initialised, unless event submission is disabled
    //

    public static void addBusinessEvent( String currency, int amount, String itemType, String itemId, String cartType, String receipt, String signature, String store )
    {
        addEvent( "business", "currency", currency, "amount", amount, "itemType", itemType, "itemId", itemId,
                "cartType", cartType, "receipt", receipt, "signature", signature, "store", store );
    }

    public static void addBusinessEvent( String currency, int amount, String itemType, String itemId, String cartType )
    {
        addEvent( "business", "currency", currency, "amount", amount, "itemType", itemType, "itemId", itemId, "cartType", cartType );
    }

    /**
     * No field is checked in this stub, so an event is queued whatever its values. The real SDK
     * validates event fields, for example a resource currency and item type against those
     * configured, and drops an event that fails.
     */
    public static void addResourceEvent( GAResourceFlowType flowType, String currency, float amount, String itemType, String itemId )
    {
        addEvent( "resource", "flowType", flowType, "currency", currency, "amount", amount, "itemType", itemType, "itemId", itemId );
    }

    public static void addProgressionEvent( GAProgressionStatus status, String progression01, String progression02, String progression03 )
    {
        addEvent( "progression", "status", status, "progression01", progression01, "progression02", progression02, "progression03", progression03 );
    }

    public static void addProgressionEvent( GAProgressionStatus status, String progression01, String progression02, String progression03, double score )
    {
        addEvent( "progression", "status", status, "progression01", progression01, "progression02", progression02, "progression03", progression03, "score", score );
    }

    public static void addDesignEvent( String eventId )
    {
        addEvent( "design", "eventId", eventId );
    }

    public static void addDesignEvent( String eventId, double value )
    {
        addEvent( "design", "eventId", eventId, "value", value );
    }

    public static void addErrorEvent( GAErrorSeverity severity, String message )
    {
        addEvent( "error", "severity", severity, "message", message );
    }

    public static void addAdEvent( GAAdAction action, GAAdType type, String sdkName, String placement, long duration )
    {
        addEvent( "ads", "action", action, "type", type, "sdkName", sdkName, "placement", placement, "duration", duration );
    }

    public static void addAdEvent( GAAdAction action, GAAdType type, String sdkName, String placement, GAAdError noAdReason )
    {
        addEvent( "ads", "action", action, "type", type, "sdkName", sdkName, "placement", placement, "noAdReason", noAdReason );
    }

    public static void addAdEvent( GAAdAction action, GAAdType type, String sdkName, String placement )
    {
        addEvent( "ads", "action", action, "type", type, "sdkName", sdkName, "placement", placement );
    }

    // Fields come as name, value pairs; enums are written by name.
    private static void addEvent( String category, Object... fields )
    {
        // Without an initialised activity, or once submission is set to false, the event is
        // dropped silently. An event added before initialize is never queued later.
        if (activity == null || Boolean.FALSE.equals( configuration.get( "eventSubmission" ) )) return;
        try
        {
            JSONObject event = new JSONObject().put( "category", category );
            for (int i = 0; i < fields.length; i += 2)
            {
                Object value = fields[i + 1];
                event.putOpt( (String) fields[i], (value instanceof Enum) ? value.toString() : value );
            }
            event.putOpt( "customDimension01", customDimensions[0] );
            event.putOpt( "customDimension02", customDimensions[1] );
            event.putOpt( "customDimension03", customDimensions[2] );
            event.putOpt( "globalFields", globalCustomEventFields );
            events.add( event );
        }
        catch (JSONException e)
        {
            throw new IllegalArgumentException( e );
        }
    }


    //
    //  User ids
    //

    public static String getUserId() { return userId; }

    public static String getExternalUserId() { return externalUserId; }


    //
    //  Remote configs
    //

    public static String getRemoteConfigsValueAsString( String key )
    {
        return getRemoteConfigsValueAsString( key, null );
    }

    public static String getRemoteConfigsValueAsString( String key, String defaultValue )
    {
        return remoteConfigs.has( key ) ? remoteConfigs.optString( key ) : defaultValue;
    }

    public static boolean isRemoteConfigsReady() { return remoteConfigsReady; }

    public static String getRemoteConfigsContentAsString() { return remoteConfigs.toString(); }

    public static String getABTestingId() { return abTestingId; }

    public static String getABTestingVariantId() { return abTestingVariantId; }

    public static void addRemoteConfigsListener( IRemoteConfigsListener listener )
    {
        if (!remoteConfigsListeners.contains( listener )) remoteConfigsListeners.add( listener );
    }

    public static void removeRemoteConfigsListener( IRemoteConfigsListener listener )
    {
        remoteConfigsListeners.remove( listener );
    }

    /**
     * The collector's reply: the configs as a JSON object of keys and values, and the A/B testing
     * ids. Marks the configs ready and notifies each listener.
     */
    public static void receiveRemoteConfigs( String configs, String abId, String abVariantId ) throws JSONException
    {
        remoteConfigs = new JSONObject( configs );
        abTestingId = abId;
        abTestingVariantId = abVariantId;
        remoteConfigsReady = true;
        for (IRemoteConfigsListener listener : new ArrayList<>( remoteConfigsListeners ))
        {
            listener.onRemoteConfigsUpdated();
        }
    }
}
