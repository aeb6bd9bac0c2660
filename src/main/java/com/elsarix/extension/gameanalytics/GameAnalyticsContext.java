/*
 * Acts as the AIR native-extension context. It hands the runtime a table mapping ActionScript
 * function names to FREFunction objects and lazily builds one GameAnalyticsController bound to
 * itself. It relays activity results, lifecycle state changes and configuration changes from the
 * AIR activity wrapper to every registered ActivityStateListener, and the controller is among them
 * once created. Events travel back to ActionScript through dispatchEvent as asynchronous status
 * events. The constructor subscribes to the wrapper and dispose unsubscribes, so wrapper callbacks
 * reach this context between those two calls.
 */
package com.elsarix.extension.gameanalytics;

import android.content.Intent;
import android.content.res.Configuration;

import com.adobe.air.ActivityResultCallback;
import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.StateChangeCallback;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.core.ActivityStateListener;
import com.elsarix.core.utils.IActivityResultExtensionContext;
import com.elsarix.extension.gameanalytics.controller.GameAnalyticsController;
import com.elsarix.extension.gameanalytics.functions.AddAdEventFunction;
import com.elsarix.extension.gameanalytics.functions.AddAdEventWithNoAdReasonFunction;
import com.elsarix.extension.gameanalytics.functions.AddBusinessEventFunction;
import com.elsarix.extension.gameanalytics.functions.AddDesignEventFunction;
import com.elsarix.extension.gameanalytics.functions.AddErrorEventFunction;
import com.elsarix.extension.gameanalytics.functions.AddEventListenerFunction;
import com.elsarix.extension.gameanalytics.functions.AddProgressionEventFunction;
import com.elsarix.extension.gameanalytics.functions.AddRemoteConfigsListenerFunction;
import com.elsarix.extension.gameanalytics.functions.AddResourceEventFunction;
import com.elsarix.extension.gameanalytics.functions.ConfigureAutoDetectAppVersionFunction;
import com.elsarix.extension.gameanalytics.functions.ConfigureAvailableCustomDimensions01Function;
import com.elsarix.extension.gameanalytics.functions.ConfigureAvailableCustomDimensions02Function;
import com.elsarix.extension.gameanalytics.functions.ConfigureAvailableCustomDimensions03Function;
import com.elsarix.extension.gameanalytics.functions.ConfigureAvailableResourceCurrenciesFunction;
import com.elsarix.extension.gameanalytics.functions.ConfigureAvailableResourceItemTypesFunction;
import com.elsarix.extension.gameanalytics.functions.ConfigureBuildFunction;
import com.elsarix.extension.gameanalytics.functions.ConfigureExternalUserIdFunction;
import com.elsarix.extension.gameanalytics.functions.ConfigureUserIdFunction;
import com.elsarix.extension.gameanalytics.functions.EndSessionFunction;
import com.elsarix.extension.gameanalytics.functions.GetABTestingIdFunction;
import com.elsarix.extension.gameanalytics.functions.GetABTestingVariantIdFunction;
import com.elsarix.extension.gameanalytics.functions.GetElapsedSessionTimeFunction;
import com.elsarix.extension.gameanalytics.functions.GetElapsedTimeFromAllSessionsFunction;
import com.elsarix.extension.gameanalytics.functions.GetExternalUserIdFunction;
import com.elsarix.extension.gameanalytics.functions.GetRemoteConfigsContentAsStringFunction;
import com.elsarix.extension.gameanalytics.functions.GetRemoteConfigsValueAsStringFunction;
import com.elsarix.extension.gameanalytics.functions.GetUserIdFunction;
import com.elsarix.extension.gameanalytics.functions.ImplementationFunction;
import com.elsarix.extension.gameanalytics.functions.InitializeWithGameKeyFunction;
import com.elsarix.extension.gameanalytics.functions.IsRemoteConfigsReadyFunction;
import com.elsarix.extension.gameanalytics.functions.IsSupportedFunction;
import com.elsarix.extension.gameanalytics.functions.RemoveEventListenerFunction;
import com.elsarix.extension.gameanalytics.functions.RemoveRemoteConfigsListenerFunction;
import com.elsarix.extension.gameanalytics.functions.SetCustomDimension01Function;
import com.elsarix.extension.gameanalytics.functions.SetCustomDimension02Function;
import com.elsarix.extension.gameanalytics.functions.SetCustomDimension03Function;
import com.elsarix.extension.gameanalytics.functions.SetEnabledErrorReportingFunction;
import com.elsarix.extension.gameanalytics.functions.SetEnabledEventSubmissionFunction;
import com.elsarix.extension.gameanalytics.functions.SetEnabledInfoLogFunction;
import com.elsarix.extension.gameanalytics.functions.SetEnabledManualSessionHandlingFunction;
import com.elsarix.extension.gameanalytics.functions.SetEnabledVerboseLogFunction;
import com.elsarix.extension.gameanalytics.functions.SetGAIDTrackingFunction;
import com.elsarix.extension.gameanalytics.functions.SetGlobalCustomEventFieldsFunction;
import com.elsarix.extension.gameanalytics.functions.StartSessionFunction;
import com.elsarix.extension.gameanalytics.functions.VersionFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GameAnalyticsContext
        extends FREContext
        implements IActivityResultExtensionContext, ActivityResultCallback, StateChangeCallback
{

    public static final String TAG = "GameAnalyticsContext";
    
    
    /**
     * Subscribes to the wrapper for both activity results and state changes and starts with an
     * empty listener list; the controller is not built here but on the first controller() call,
     * which also adds it to that list.
     */
    public GameAnalyticsContext()
    {
        // The AIR runtime's wrapper around the host activity; it is kept so dispose can remove
        // exactly the listeners added here.
        _aaw        = AndroidActivityWrapper.GetAndroidActivityWrapper();
        _aaw.addActivityResultListener( this );
        _aaw.addActivityStateChangeListner( this );
        _listeners = new ArrayList<ActivityStateListener>();
    }
    
    
    /**
     * Run by the AIR runtime when the ActionScript side disposes the context. Every step is
     * guarded by a null check and nulls its field, so a second dispose call does nothing.
     */
    @Override
    public void dispose()
    {
        if (_listeners != null)
        {
            // Clearing first drops the controller's registration along with any others, so the
            // controller needs no separate unregister call.
            _listeners.clear();
            _listeners = null;
        }

        if (_aaw != null)
        {
            // Both listener kinds are removed, mirroring the constructor, so the wrapper stops
            // calling back into this context.
            _aaw.removeActivityResultListener( this );
            _aaw.removeActivityStateChangeListner( this );
            _aaw = null;
        }

        if (_controller != null)
        {
            // The controller is disposed and forgotten, so a later controller() call would build a
            // fresh one.
            _controller.dispose();
            _controller = null;
        }
    }
    

    /**
     * Queried by the AIR runtime for the callable functions; each key is the name ActionScript
     * passes to ExtensionContext.call, so renaming a key breaks the matching ActionScript call. A
     * new map with new function objects is built on each call.
     */
    @Override
    public Map<String, FREFunction> getFunctions()
    {
        Map<String, FREFunction> functions = new HashMap<String, FREFunction>();

        // Capability and identity queries.
        functions.put( "isSupported", new IsSupportedFunction() );
        functions.put( "version", new VersionFunction() );
        functions.put( "implementation", new ImplementationFunction() );
        
        // Setup, configuration, logging and session functions; their order here has no effect,
        // since a HashMap keeps no insertion order.
        functions.put( "initializeWithGameKey", new InitializeWithGameKeyFunction() );
        functions.put( "configureBuild", new ConfigureBuildFunction() );
        functions.put( "configureAvailableCustomDimensions01", new ConfigureAvailableCustomDimensions01Function() );
        functions.put( "configureAvailableCustomDimensions02", new ConfigureAvailableCustomDimensions02Function() );
        functions.put( "configureAvailableCustomDimensions03", new ConfigureAvailableCustomDimensions03Function() );
        functions.put( "configureAvailableResourceCurrencies", new ConfigureAvailableResourceCurrenciesFunction() );
        functions.put( "configureAvailableResourceItemTypes", new ConfigureAvailableResourceItemTypesFunction() );
        functions.put( "configureUserId", new ConfigureUserIdFunction() );
        functions.put( "configureExternalUserId", new ConfigureExternalUserIdFunction() );
        functions.put( "configureAutoDetectAppVersion", new ConfigureAutoDetectAppVersionFunction() );
        functions.put( "setEnabledInfoLog", new SetEnabledInfoLogFunction() );
        functions.put( "setEnabledVerboseLog", new SetEnabledVerboseLogFunction() );
        functions.put( "setEnabledManualSessionHandling", new SetEnabledManualSessionHandlingFunction() );
        functions.put( "setGAIDTracking", new SetGAIDTrackingFunction() );
        functions.put( "setEnabledErrorReporting", new SetEnabledErrorReportingFunction() );
        functions.put( "setEnabledEventSubmission", new SetEnabledEventSubmissionFunction() );
        functions.put( "setCustomDimension01", new SetCustomDimension01Function() );
        functions.put( "setCustomDimension02", new SetCustomDimension02Function() );
        functions.put( "setCustomDimension03", new SetCustomDimension03Function() );
        functions.put( "setGlobalCustomEventFields", new SetGlobalCustomEventFieldsFunction() );
        functions.put( "startSession", new StartSessionFunction() );
        functions.put( "endSession", new EndSessionFunction() );
        // Event submission functions, one per analytics event kind, plus an ad event variant that
        // carries a no-ad reason.
        functions.put( "addBusinessEvent", new AddBusinessEventFunction() );
        functions.put( "addResourceEvent", new AddResourceEventFunction() );
        functions.put( "addProgressionEvent", new AddProgressionEventFunction() );
        functions.put( "addDesignEvent", new AddDesignEventFunction() );
        functions.put( "addErrorEvent", new AddErrorEventFunction() );
        functions.put( "addAdEvent", new AddAdEventFunction() );
        functions.put( "addAdEventWithNoAdReason", new AddAdEventWithNoAdReasonFunction() );
        // Read-only queries for user ids, session times, remote configs and A/B testing values.
        functions.put( "getUserId", new GetUserIdFunction() );
        functions.put( "getExternalUserId", new GetExternalUserIdFunction() );
        functions.put( "getElapsedSessionTime", new GetElapsedSessionTimeFunction() );
        functions.put( "getElapsedTimeFromAllSessions", new GetElapsedTimeFromAllSessionsFunction() );
        functions.put( "getRemoteConfigsValueAsString", new GetRemoteConfigsValueAsStringFunction() );
        functions.put( "isRemoteConfigsReady", new IsRemoteConfigsReadyFunction() );
        functions.put( "getRemoteConfigsContentAsString", new GetRemoteConfigsContentAsStringFunction() );
        functions.put( "getABTestingId", new GetABTestingIdFunction() );
        functions.put( "getABTestingVariantId", new GetABTestingVariantIdFunction() );
        // Paired add and remove subscription functions for remote config listeners and general
        // event listeners.
        functions.put( "addRemoteConfigsListener", new AddRemoteConfigsListenerFunction() );
        functions.put( "removeRemoteConfigsListener", new RemoveRemoteConfigsListenerFunction() );
        functions.put( "addEventListener", new AddEventListenerFunction() );
        functions.put( "removeEventListener", new RemoveEventListenerFunction() );

        return functions;
    }
    
    
    
    
    //
    //
    //  PLATFORM
    //
    //
    
    
    private GameAnalyticsController _controller = null;
    
    
    /**
     * Builds the controller on first use, hands it this context, and registers it as an activity
     * listener so it starts receiving results and lifecycle callbacks; later calls return the same
     * instance until dispose clears the field.
     */
    public GameAnalyticsController controller()
    {
        if (_controller == null)
        {
            _controller = new GameAnalyticsController( this );
            registerActivityStateListener(_controller);
        }
    
        return _controller;
    }
    
    
    
    //
    //
    //  ACTIVITY METHODS
    //
    //

    /** The AIR activity wrapper that delivers activity results and state changes */
    private AndroidActivityWrapper _aaw;
    
    
    /**
     * Forwards each activity result, unfiltered, to every listener in registration order; a
     * listener must check requestCode itself to pick out the results it started.
     */
    @Override
    public void onActivityResult(
            int requestCode,
            int resultCode,
            Intent data)
    {     
        // Listeners must not register or unregister from inside this callback, since the list is
        // walked directly and changing it mid-loop makes the iterator throw.
        for (ActivityStateListener handler : _listeners)
        {
            handler.onActivityResult( requestCode, resultCode, data );
        }
    }
    
    
    /**
     * Maps each wrapper state to the matching listener callback and calls it on every listener in
     * registration order; for example, PAUSED calls onPause on each listener in turn.
     */
    @Override
    public void onActivityStateChanged( AndroidActivityWrapper.ActivityState state )
    {
        for (ActivityStateListener handler : _listeners)
        {
            switch (state)
            {
                case STARTED:
                    handler.onStart();
                    break;
                case STOPPED:
                    handler.onStop();
                    break;
                case RESTARTED:
                    handler.onRestart();
                    break;
                case RESUMED:
                    handler.onResume();
                    break;
                case PAUSED:
                    handler.onPause();
                    break;
                case DESTROYED:
                    handler.onDestroy();
                    break;
                // Any other state reaches no listener callback.
                default:
                    break;
            }
        }
    }
    
    
    /**
     * Hands configuration changes, such as a rotation, straight to every listener.
     */
    @Override
    public void onConfigurationChanged( Configuration newConfig )
    {
        for (ActivityStateListener handler : _listeners) {
            handler.onConfigurationChanged( newConfig );
        }
    }
    
    
    
    //
    //
    //  INTERFACE METHODS
    //
    //


    @Override
    public void dispatchEvent( String code, String data )
    {
        // Sends the code and data to ActionScript as an asynchronous status event; any exception
        // is discarded without logging, so a failed dispatch never reaches the caller.
        try
        {
            dispatchStatusEventAsync( code, data );
        }
        catch (Exception e)
        {
        }
    }
    
    
    /**
     * Launches the intent from the AIR host activity; its result returns through the wrapper to
     * onActivityResult with the same requestCode and then goes to every listener. Failures are
     * printed, not rethrown.
     */
    @Override
    public void startActivityForResult( Intent intent, int requestCode )
    {
        try
        {
            getActivity().startActivityForResult( intent, requestCode );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /** The list of activity listeners to be dispatched by the extension, managed by the extension or independent classes */
    private ArrayList<ActivityStateListener>    _listeners;


    /**
     * Adds a listener at most once, judged by equals through contains; listeners are called back
     * in the order they were added. Errors are printed, not rethrown.
     */
    @Override
    public void registerActivityStateListener( ActivityStateListener handler )
    {
        try
        {
            if (!_listeners.contains( handler ))
            {
                _listeners.add( handler );
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * Removes the listener if present and ignores one never added, so unregistering twice is
     * harmless.
     */
    @Override
    public void unregisterActivityStateListener( ActivityStateListener handler )
    {
        try
        {
            if (_listeners.contains( handler ))
            {
                _listeners.remove( handler );
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    
}
