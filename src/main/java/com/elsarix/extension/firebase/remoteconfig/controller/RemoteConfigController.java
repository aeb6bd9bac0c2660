/*
 * Wraps the Firebase Remote Config singleton for the extension. Getters and setters return their
 * values straight away. fetchAndActivate, fetch, activate and setCustomSignals instead return a
 * random request id at once and later report success or failure through the context's
 * dispatchEvent, tagged with that id so the caller can match them. Config update notifications
 * come from one Firebase registration, shared by all "firebaseconfig:update" listeners and
 * reference counted by addEventListener and removeEventListener. Most public methods catch their
 * own exceptions, pass them to Errors, and return a fallback value instead of throwing.
 */
package com.elsarix.extension.firebase.remoteconfig.controller;

import com.elsarix.core.ActivityStateListener;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.firebase.remoteconfig.events.FirebaseRemoteConfigEvent;
import com.elsarix.extension.firebase.remoteconfig.util.Errors;
import com.elsarix.extension.firebase.remoteconfig.util.Logger;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration;
import com.google.firebase.remoteconfig.CustomSignals;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

public class RemoteConfigController
        extends ActivityStateListener
        implements ConfigUpdateListener
{
    private static final String TAG = RemoteConfigController.class.getSimpleName();

    /**
     * Target for every asynchronous event; this class uses only its dispatchEvent and getActivity.
     */
    private IExtensionContext           _extContext;
    /**
     * Registration handle returned by Firebase, null when no update listener is active. It is
     * assigned on the UI thread, so it can still be null briefly after addEventListener returns.
     */
    private ConfigUpdateListenerRegistration _configUpdateRegistration;
    /**
     * Number of outstanding addEventListener calls for "firebaseconfig:update". The shared
     * registration is removed when this drops to zero, and it never goes below.
     */
    private int                              _configUpdateRegistrationCount = 0;


    //
    //      CONSTRUCTOR
    //

    public RemoteConfigController( IExtensionContext context )
    {
        _extContext = context;
    }


    /**
     * Removes the update registration so Firebase stops calling onUpdate. The listener count is
     * left as it is.
     */
    public void dispose()
    {
        if (_configUpdateRegistration != null)
        {
            _configUpdateRegistration.remove();
            _configUpdateRegistration = null;
        }
    }


    //
    //      RemoteConfig API
    //


    public String version()
    {
        // Fixed string returned to the caller; it is not read from the Firebase library at run
        // time.
        return "23.1.0";
    }


    public boolean setConfigSettings( JSONObject config )
    {
        try
        {
            FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();

            // Each setting is applied only when present and non-negative; otherwise the builder
            // keeps its default. For {"fetchTimeoutInSeconds": -1, "minimumFetchInterval": 3600},
            // only the interval is set. A value that getInt cannot read as an int throws, lands in
            // the catch and returns false.
            if (config.has( "fetchTimeoutInSeconds" ))
            {
                int fetchTimeoutInSeconds = config.getInt( "fetchTimeoutInSeconds" );
                if (fetchTimeoutInSeconds >= 0)
                {
                    builder.setFetchTimeoutInSeconds( fetchTimeoutInSeconds );
                }
            }

            if (config.has( "minimumFetchInterval" ))
            {
                int minimumFetchInterval = config.getInt( "minimumFetchInterval" );
                if (minimumFetchInterval >= 0)
                {
                    builder.setMinimumFetchIntervalInSeconds( minimumFetchInterval );
                }
            }

            final FirebaseRemoteConfigSettings remoteConfigSettings = builder.build();
            FirebaseRemoteConfig               rc                   = FirebaseRemoteConfig.getInstance();
            // The returned task is not awaited, so true means the settings were handed to
            // Firebase, not that they were applied.
            rc.setConfigSettingsAsync( remoteConfigSettings );
            return true;
        }
        catch (Exception e)
        {
            Errors.handleException( null, e );
            return false;
        }
    }


    public boolean setDefaults( Map<String, Object> defaults )
    {
        Logger.d( TAG, "setDefaults()" );
        try
        {
            // The loop only logs the keys; the map itself is passed on unchanged. A null map
            // throws here, and the method returns false.
            for (String key : defaults.keySet())
            {
                Logger.d( TAG, "setDefaults(): key: %s", key );
            }
            FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
            // Also not awaited: true only means the defaults were submitted.
            rc.setDefaultsAsync( defaults );

            return true;
        }
        catch (Exception e)
        {
            Errors.handleException( null, e );
            return false;
        }
    }


    public Set<String> getKeysByPrefix( String prefix )
    {
        Logger.d( TAG, "getKeysByPrefix( %s )", prefix );
        try
        {
            FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
            // On failure, an empty set is returned rather than null, so callers always get a set.
            return rc.getKeysByPrefix( prefix );
        }
        catch (Exception e)
        {
            Errors.handleException( null, e );
        }

        return new HashSet<>();
    }


    /**
     * Like the other getters, this reads the singleton's active values. Any exception ends in the
     * fallback below.
     */
    public boolean getBoolean( String key )
    {
        Logger.d( TAG, "getBoolean( %s )", key );
        try
        {
            FirebaseRemoteConfig rc     = FirebaseRemoteConfig.getInstance();
            boolean              result = rc.getBoolean( key );
            return result;
        }
        catch (Exception e)
        {
            Errors.handleException( null, e );
        }
        // Failure fallbacks across the getters: false here, null for strings and byte arrays, -1
        // for doubles and ints.
        return false;
    }


    public String getString( String key )
    {
        Logger.d( TAG, "getString( %s )", key );
        try
        {
            FirebaseRemoteConfig rc     = FirebaseRemoteConfig.getInstance();
            String               result = rc.getString( key );
            return result;
        }
        catch (Exception e)
        {
            Errors.handleException( null, e );
        }
        return null;
    }


    public double getDouble( String key )
    {
        Logger.d( TAG, "getDouble( %s )", key );
        try
        {
            FirebaseRemoteConfig rc     = FirebaseRemoteConfig.getInstance();
            double               result = rc.getDouble( key );
            return result;
        }
        catch (Exception e)
        {
            Errors.handleException( null, e );
        }
        return -1;
    }


    public int getInt( String key )
    {
        Logger.d( TAG, "getInt( %s )", key );
        try
        {
            FirebaseRemoteConfig rc     = FirebaseRemoteConfig.getInstance();
            // Read as long and narrowed to int, which keeps only the low 32 bits; for example,
            // 4294967297 comes back as 1.
            long                 result = rc.getLong( key );
            return (int) result;
        }
        catch (Exception e)
        {
            Errors.handleException( null, e );
        }
        return -1;
    }


    public byte[] getByteArray( String key )
    {
        Logger.d( TAG, "getByteArray( %s )", key );
        try
        {
            FirebaseRemoteConfig rc     = FirebaseRemoteConfig.getInstance();
            // Raw bytes of the stored value, taken from getValue rather than a typed getter.
            byte[]               result = rc.getValue( key ).asByteArray();
            return result;
        }
        catch (Exception e)
        {
            Errors.handleException( e );
        }
        return null;
    }


    /**
     * Starts a fetch that activates the fetched values in the same task. The outcome arrives later
     * as an event, not as this method's return value.
     */
    public String fetchAndActivate()
    {
        Logger.d( TAG, "fetchAndActivate()" );
        try
        {
            // Fresh random id per call, returned at once and repeated in the later complete or
            // error event. If anything throws here, "" is returned and no event follows.
            String requestId = UUID.randomUUID().toString();

            FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
            rc.fetchAndActivate()
              .addOnCompleteListener(
                      task -> {
                          Logger.d( TAG, "fetch: onComplete()" );
                          if (task.isSuccessful())
                          {
                              boolean updated = task.getResult();
                              Logger.d( TAG, "fetch: onComplete(): updated=%b", updated );

                              //  1 = updated, 2 = not updated
                              int status = (updated) ? 1 : 2;
                              // Success and failure go out under different event types. The
                              // fetch:complete type is shared with fetch(), so the id is what
                              // tells the two requests apart.
                              _extContext.dispatchEvent( "firebaseconfig:fetch:complete",
                                                         FirebaseRemoteConfigEvent.formatForEvent( requestId, status ) );
                          }
                          else
                          {
                              _extContext.dispatchEvent( "firebaseconfig:fetch:error", formatErrorForTask( requestId, task ) );
                          }
                      }
                           );

            return requestId;
        }
        catch (Exception e)
        {
            Errors.handleException( e );
        }
        return "";
    }


    public String fetch()
    {
        Logger.d( TAG, "fetch()" );
        try
        {
            String requestId = UUID.randomUUID().toString();

            FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
            rc.fetch()
              .addOnCompleteListener(
                      task -> {
                          Logger.d( TAG, "fetch: onComplete()" );
                          if (task.isSuccessful())
                          {
                              Logger.d( TAG, "fetch: onComplete(): updated=%b", task.getResult() );

                              // On success, plain fetch always reports status 1; only
                              // fetchAndActivate and activate ever report 2.
                              int status = 1;
                              _extContext.dispatchEvent( "firebaseconfig:fetch:complete",
                                                         FirebaseRemoteConfigEvent.formatForEvent(requestId, status));                          }
                          else
                          {
                              _extContext.dispatchEvent( "firebaseconfig:fetch:error", formatErrorForTask( requestId, task ) );
                          }
                      }
                           );

            return requestId;
        }
        catch (Exception e)
        {
            Errors.handleException( e );
        }
        return "";
    }


    /**
     * Applies values already fetched; the outcome arrives later as an activate event tagged with
     * the returned id.
     */
    public String activate()
    {
        Logger.d( TAG, "activate()" );
        try
        {
            String requestId = UUID.randomUUID().toString();

            FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
            rc
                    .activate()
                    .addOnCompleteListener(
                            task -> {
                                Logger.d( TAG, "activate: onComplete()" );
                                if (task.isSuccessful())
                                {
                                    boolean updated = task.getResult();
                                    // As in fetchAndActivate, true maps to status 1 and false to
                                    // 2, but the event type is activate:complete.
                                    int status = (updated) ? 1 : 2;
                                    Logger.d( TAG, "activate: onComplete(): updated=%b", updated );
                                    _extContext.dispatchEvent( "firebaseconfig:activate:complete",
                                                               FirebaseRemoteConfigEvent.formatForEvent( requestId, status ) );
                                }
                                else
                                {
                                    _extContext.dispatchEvent( "firebaseconfig:activate:error", formatErrorForTask( requestId, task ) );
                                }
                            }
                          );


            return requestId;
        }
        catch (Exception e)
        {
            Errors.handleException( e );
        }
        return "";
    }


    /**
     * Returns the singleton's info object, or null if anything throws.
     */
    public FirebaseRemoteConfigInfo getInfo()
    {
        Logger.d( TAG, "getInfo()" );
        try
        {
            FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
            // Keys under this fixed prefix are only logged; the returned info comes from the
            // separate getInfo call below.
            Set<String> keys = rc.getKeysByPrefix("elsarix");
            for (String key : keys)
            {
                Logger.d(TAG, "key: %s", key);
            }
            FirebaseRemoteConfigInfo i = rc.getInfo();
            return i;
        }
        catch (Exception e)
        {
            Errors.handleException( e );
        }
        return null;
    }

    
    //
    //      EVENTS
    //
    //      A single config update registration is shared and reference counted
    //
    
    public void addEventListener( String event )
    {
        try
        {
            if (Objects.equals( event, "firebaseconfig:update" ))
            {
                // Only the first listener registers with Firebase; later ones just raise the
                // count. The registration is posted to the UI thread, so the field is filled in
                // after this method returns.
                if (_configUpdateRegistration == null)
                {
                    //  Register the listener on the UI thread
                    _extContext.getActivity().runOnUiThread(
                            () -> {
                                _configUpdateRegistration = FirebaseRemoteConfig.getInstance().addOnConfigUpdateListener( this );
                            });
                }
                // Counted at once, even before the posted registration runs, so a matching
                // removeEventListener later balances it.
                _configUpdateRegistrationCount++;
            }
        }
        catch (Exception e)
        {
            Errors.handleException( e );
        }
    }


    public void removeEventListener( String event )
    {
        try
        {
            if (Objects.equals( event, "firebaseconfig:update" ))
            {
                // Example: two adds then three removes give counts 1, 0, then -1 clamped back to
                // 0. The registration is removed at the second remove, and the third finds it
                // already null.
                _configUpdateRegistrationCount--;
                // The shared registration is removed only when the last listener goes. An extra
                // remove leaves the count at zero.
                if (_configUpdateRegistrationCount <= 0)
                {
                    _configUpdateRegistrationCount = 0;
                    if (_configUpdateRegistration != null)
                    {
                        _configUpdateRegistration.remove();
                        _configUpdateRegistration = null;
                    }
                }
            }
        }
        catch (Exception e)
        {
            Errors.handleException( e );
        }
    }


    /**
     * Called by Firebase for each update while registered. The update is formatted and sent to the
     * caller under the same "firebaseconfig:update" type it subscribed with.
     */
    @Override
    public void onUpdate( ConfigUpdate configUpdate )
    {
        Logger.d( TAG, "onUpdate()" );
        try
        {
            _extContext.dispatchEvent( "firebaseconfig:update", FirebaseRemoteConfigEvent.formatForUpdateEvent( configUpdate ) );
        }
        catch (Exception e)
        {
            Errors.handleException( e );
        }
    }


    /**
     * Errors from the update stream are only logged; no event reaches the caller.
     */
    @Override
    public void onError( FirebaseRemoteConfigException error )
    {
        Logger.d( TAG, "onError( %s )", error.getMessage() );
    }


    public String setCustomSignals( JSONObject signals )
    {
        Logger.d( TAG, "setCustomSignals()" );
        try
        {
            // Same request id scheme as fetch: returned now, repeated in the completion event, and
            // "" with no event on exception.
            String requestId = UUID.randomUUID().toString();

            CustomSignals.Builder builder = new CustomSignals.Builder();

            // Each JSON value is mapped to a type the signals builder takes. Integer and Long
            // become long, Float and Double become double, and Boolean becomes the string "true"
            // or "false". JSON null is skipped, and anything else, such as a nested object, is
            // stored as its string form. For {"level": 5, "vip": true, "name": null}, this puts
            // level=5L and vip="true" and drops name.
            Iterator<String> keys = signals.keys();
            while ( keys.hasNext() )
            {
                String key = keys.next();
                Object value = signals.get( key );
                Logger.d(TAG, "setCustomSignals(): %s = %s", key, value);
                if (value == JSONObject.NULL)
                {
                    //  null values are skipped
                }
                else if (value instanceof String)
                    builder.put( key, (String) value );
                else if (value instanceof Integer)
                    builder.put( key, ((Integer) value).longValue() );
                else if (value instanceof Long)
                    builder.put( key, ((Long) value).longValue() );
                else if (value instanceof Double)
                    builder.put( key, ((Double) value).doubleValue() );
                else if (value instanceof Float)
                    builder.put( key, ((Float) value).doubleValue() );
                else if (value instanceof Boolean)
                    builder.put( key, (Boolean) value ? "true" : "false" );
                else
                {
                    builder.put( key, String.valueOf( value ) );
                }
            }

            FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
            // Reports status 1 on success, or a setcustomsignals:error event built from the task's
            // exception.
            rc
                    .setCustomSignals( builder.build() )
                    .addOnCompleteListener(
                            task -> {
                                if (task.isSuccessful())
                                {
                                    _extContext.dispatchEvent( "firebaseconfig:setcustomsignals:complete",
                                                               FirebaseRemoteConfigEvent.formatForEvent( requestId, 1 ) );
                                }
                                else
                                {
                                    _extContext.dispatchEvent( "firebaseconfig:setcustomsignals:error", formatErrorForTask( requestId, task ) );
                                }
                            }
                          );

            return requestId;
        }
        catch (Exception e)
        {
            Errors.handleException( null, e );
        }
        return "";
    }

    //
    //      Private methods
    //

    private String formatErrorForTask( String requestId, Task<?> task )
    {
        // The defaults apply when the task has no exception: code 0 and "Unknown error". The
        // message comes from any exception, but a numeric code comes only from a
        // FirebaseRemoteConfigException, so other exceptions also report code 0.
        String description = "Unknown error";
        int    code        = 0;
        if (task.getException() != null)
        {
            description = task.getException().getMessage();
            if (task.getException() instanceof FirebaseRemoteConfigException)
            {
                code = ((FirebaseRemoteConfigException) task.getException()).getCode().value();
            }
        }
        return FirebaseRemoteConfigEvent.formatErrorForEvent( requestId, code, description );
    }

}
