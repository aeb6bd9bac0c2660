/*
 * Bridges an AIR native extension to the remote config controller. getFunctions gives the runtime
 * its table of named functions, and controller() lazily creates one RemoteConfigController bound
 * to this context. dispatchEvent sends status events back to the runtime. The constructor
 * subscribes to activity results and state changes on the shared activity wrapper, but they reach
 * the controller only after controller() has created it. dispose tears down the controller first,
 * then unsubscribes, so the wrapper stops calling this context.
 */
package com.elsarix.extension.firebase.remoteconfig;

import android.content.Intent;
import android.content.res.Configuration;

import com.adobe.air.ActivityResultCallback;
import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.StateChangeCallback;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.firebase.remoteconfig.controller.RemoteConfigController;
import com.elsarix.extension.firebase.remoteconfig.functions.ActivateFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.AddEventListenerFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.FetchAndActivateFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.FetchFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.GetBooleanFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.GetByteArrayFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.GetDoubleFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.GetInfoFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.GetIntFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.GetKeysByPrefixFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.GetStringFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.ImplementationFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.IsSupportedFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.RemoveEventListenerFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.SetConfigSettingsFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.SetCustomSignalsFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.SetDefaultsFunction;
import com.elsarix.extension.firebase.remoteconfig.functions.VersionFunction;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigContext
        extends FREContext
        implements IExtensionContext, ActivityResultCallback, StateChangeCallback
{
    /**
     * Simple class name, usable as a log tag.
     */
    public static final  String TAG     = RemoteConfigContext.class.getSimpleName();
    public               boolean v = true;
    /**
     * Activity wrapper obtained in the constructor. It is kept so dispose can unsubscribe from the
     * same instance, and clearing it afterwards makes a second dispose skip the unsubscribe.
     */
    private AndroidActivityWrapper _aaw;

    /**
     * Created on the first controller() call and cleared by dispose. While it is null, every
     * lifecycle callback and activity result is ignored.
     */
    private RemoteConfigController _controller = null;


    //
    //      CONSTRUCTOR
    //

    public RemoteConfigContext()
    {
        // Subscribes to results and lifecycle changes at construction, before any controller
        // exists; the callbacks check for null to cover that window.
        _aaw = AndroidActivityWrapper.GetAndroidActivityWrapper();
        _aaw.addActivityResultListener( this );
        _aaw.addActivityStateChangeListner( this );
    }


    @Override
    public void dispose()
    {
        // The controller is disposed before the wrapper listeners are removed. A controller() call
        // after dispose would build a fresh controller.
        if (_controller != null)
        {
            _controller.dispose();
            _controller = null;
        }

        if (_aaw != null)
        {
            _aaw.removeActivityResultListener( this );
            _aaw.removeActivityStateChangeListner( this );
            _aaw = null;
        }
    }


    @Override
    public Map<String, FREFunction> getFunctions()
    {
        // A new map and new function objects are built on every call. The keys are the names the
        // ActionScript side uses to call into this extension, so renaming a key breaks that call.
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

        functionMap.put( "isSupported", new IsSupportedFunction() );
        functionMap.put( "version", new VersionFunction() );
        functionMap.put( "implementation", new ImplementationFunction() );
        functionMap.put( "setConfigSettings", new SetConfigSettingsFunction() );
        functionMap.put( "setDefaults", new SetDefaultsFunction() );
        functionMap.put( "getKeysByPrefix", new GetKeysByPrefixFunction() );
        functionMap.put( "getBoolean", new GetBooleanFunction() );
        functionMap.put( "getByteArray", new GetByteArrayFunction() );
        functionMap.put( "getDouble", new GetDoubleFunction() );
        functionMap.put( "getInt", new GetIntFunction() );
        functionMap.put( "getString", new GetStringFunction() );
        functionMap.put( "fetchAndActivate", new FetchAndActivateFunction() );
        functionMap.put( "fetch", new FetchFunction() );
        functionMap.put( "activate", new ActivateFunction() );
        functionMap.put( "getInfo", new GetInfoFunction() );
        functionMap.put( "addEventListener", new AddEventListenerFunction() );
        functionMap.put( "removeEventListener", new RemoveEventListenerFunction() );
        functionMap.put( "setCustomSignals", new SetCustomSignalsFunction() );

        return functionMap;
    }


    /**
     * Lazy getter used by the function classes. Repeated calls return the same controller until
     * dispose clears it.
     */
    public RemoteConfigController controller()
    {
        if (_controller == null)
        {
            _controller = new RemoteConfigController( this );
        }
        return _controller;
    }


    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        // Forwarded only when a controller exists; results arriving before controller() is first
        // called are dropped.
        if (_controller != null) _controller.onActivityResult( requestCode, resultCode, data );
    }


    @Override
    public void onConfigurationChanged( Configuration newConfig )
    {

    }


    @Override
    public void onActivityStateChanged( AndroidActivityWrapper.ActivityState state )
    {
        if (_controller != null)
        {
            // Maps each wrapper activity state to the matching controller lifecycle method. Any
            // other state falls to default and is ignored.
            switch (state)
            {
                case RESUMED:
                    _controller.onResume();
                    break;
                case PAUSED:
                    _controller.onPause();
                    break;
                case STOPPED:
                    _controller.onStop();
                    break;
                case STARTED:
                    _controller.onStart();
                    break;
                case RESTARTED:
                    _controller.onRestart();
                    break;
                case DESTROYED:
                    _controller.onDestroy();
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void dispatchEvent( String type, String data )
    {
        try
        {
            // Sends the event asynchronously to the runtime. Any exception is caught and dropped,
            // so the completion callbacks in the controller that call this never throw from here.
            dispatchStatusEventAsync( type, data );
        }
        catch (Exception e)
        {
        }
    }

}
