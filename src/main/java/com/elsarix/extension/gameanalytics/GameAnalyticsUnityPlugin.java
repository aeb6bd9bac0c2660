/*
 * Plays the role of the AIR context for a Unity build. A lazily created singleton owns one
 * GameAnalyticsController, keeps its own listener list, and sends events to Unity as JSON through
 * UnitySendMessage. To get activity results it sets itself as DispatchActivity's result handler,
 * then launches that activity as a proxy carrying the real intent, and onActivityResult passes
 * each result to every listener. Only activity results are relayed here; no lifecycle callbacks
 * are forwarded.
 */
package com.elsarix.extension.gameanalytics;

import android.app.Activity;
import android.content.Intent;

import com.elsarix.core.ActivityStateListener;
import com.elsarix.core.activities.DispatchActivity;
import com.elsarix.core.utils.IActivityResultExtensionContext;
import com.elsarix.core.utils.IActivityResultHandler;
import com.elsarix.extension.gameanalytics.controller.GameAnalyticsController;
import com.elsarix.extension.gameanalytics.utils.Logger;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

import org.json.JSONObject;

@SuppressWarnings( "FieldCanBeLocal" )
public class GameAnalyticsUnityPlugin implements IActivityResultExtensionContext, IActivityResultHandler
{

    private static final String TAG = "GameAnalyticsUnityPlugin";


    /**
     * Builds the controller at once; the listener list is a field initializer declared further
     * down, and it is already set before this body runs, so the registration finds it.
     */
    public GameAnalyticsUnityPlugin()
    {
        controller();
    }

    private GameAnalyticsController _controller = null;

    private GameAnalyticsController controller()
    {
        if (_controller == null)
        {
            _controller = new GameAnalyticsController( this );
            registerActivityStateListener(_controller);
        }

        return _controller;
    }

    private static GameAnalyticsUnityPlugin _instance = null;
    /**
     * Creates the plugin on first call and also stores it in GameAnalytics.context, replacing
     * whatever context was there.
     */
    public static  GameAnalyticsUnityPlugin instance()
    {
        if (_instance == null)
        {
            GameAnalytics.context = _instance = new GameAnalyticsUnityPlugin();
        }
        return _instance;
    }


    /**
     * Being static, it goes through instance(), so the first call creates the plugin and its
     * controller.
     */
    public static boolean isSupported()
    {
        Logger.d( TAG, "isSupported()" );
        return instance().controller().isSupported();
    }

    public String implementation()
    {
        Logger.d( TAG, "implementation()" );
        return GameAnalytics.IMPLEMENTATION;
    }

    public String version()
    {
        Logger.d( TAG, "version()" );
        return GameAnalytics.VERSION;
    }



    //
    //
    //  INTERFACE METHODS
    //
    //


    @Override
    public void dispatchEvent( String code, String data )
    {
        // Null code or data becomes an empty string. For example, code init with null data is sent
        // as a JSON object holding code init and an empty data string, to the Unity object
        // com.elsarix.GameAnalytics, method Dispatch.
        try
        {
            JSONObject params = new JSONObject();
            params.put( "code", code != null ? code : "" );
            params.put( "data", data != null ? data : "" );
            UnityPlayer.UnitySendMessage( "com.elsarix.GameAnalytics", "Dispatch",  params.toString() );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public Activity getActivity()
    {
        return UnityPlayer.currentActivity;
    }

    @Override
    public void startActivityForResult( Intent intent, int requestCode )
    {
        try
        {
            // The handler slot is static, so a later launch replaces it and the newest caller
            // receives the result.
            DispatchActivity.resultHandler = this;
            Intent pendingIntent = new Intent( getActivity(), DispatchActivity.class );
            // The real intent and its request code travel as extras for DispatchActivity to read
            // back.
            pendingIntent.putExtra( Intent.EXTRA_INTENT, intent );
            pendingIntent.putExtra( "extraRequestCode", requestCode );
            getActivity().startActivity( pendingIntent );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /** The list of activity listeners to be dispatched by the extension, managed by the extension or independent classes */
    private ArrayList<ActivityStateListener>    _listeners  = new ArrayList<>();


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


    //
    //
    //  ACTIVITY
    //
    //

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        // A throw from one listener ends the loop, so later listeners miss that result; the error
        // is printed and not propagated.
        try
        {
            for (ActivityStateListener handler : _listeners)
            {
                handler.onActivityResult( requestCode, resultCode, data );
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

}
