/*
 * Connects an age range controller to a Unity game on Android. A lazily created singleton
 * registers itself in ExtensionContextHolder, builds one AgeRangeController with itself as
 * context, and subscribes that controller to activity results. Events go back to Unity as JSON
 * through UnitySendMessage. Activity launches go through DispatchActivity with this object as its
 * static result handler, and onActivityResult passes each result to the registered listeners.
 */
package com.elsarix.extension.agerange;

import android.app.Activity;
import android.content.Intent;

import valvolix.ExtensionContextHolder;

import wellazo.bridge.AgeRangeController;

import app.util.Logger;

import com.elsarix.core.ActivityStateListener;
import com.elsarix.core.activities.DispatchActivity;
import com.elsarix.core.utils.IActivityResultExtensionContext;
import com.elsarix.core.utils.IActivityResultHandler;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;

import org.json.JSONObject;

public class AgeRangeUnityPlugin implements IActivityResultExtensionContext, IActivityResultHandler
{
    private static final String TAG = "AgeRangeUnityPlugin";


    /**
     * Created by the first instance() call, with no locking.
     */
    private static AgeRangeUnityPlugin _instance = null;

    private AgeRangeController _controller = null;
    /**
     * Listeners are called in registration order; the controller is added during construction.
     */
    private ArrayList<ActivityStateListener> _listeners = new ArrayList<>();


    /**
     * Builds the controller eagerly, so it is already a registered listener when the constructor
     * returns.
     */
    public AgeRangeUnityPlugin()
    {
        controller();
    }


    /**
     * Writes ExtensionContextHolder only when it creates the instance; later calls return the same
     * object and leave the holder as it is.
     */
    public static AgeRangeUnityPlugin instance()
    {
        if (_instance == null)
        {
            _instance = new AgeRangeUnityPlugin();
            ExtensionContextHolder.extensionContext = _instance;
        }
        return _instance;
    }

    public String version()
    {
        Logger.logDebug(TAG, "version()");
        return "1.0";
    }


    public String implementation()
    {
        Logger.logDebug(TAG, "implementation()");
        return "Android";
    }

    /**
     * The null check means the controller is created, and registered as a listener, at most once
     * per plugin.
     */
    private AgeRangeController controller()
    {
        if (_controller == null)
        {
            _controller = new AgeRangeController(this);
            registerActivityStateListener(_controller);
        }
        return _controller;
    }


    /**
     * Static entry point for Unity; it creates the singleton if needed and returns the
     * controller's availability answer.
     */
    public static boolean isSupported()
    {
        Logger.logDebug(TAG, "isSupported()");
        return instance().controller().isAgeRangeAvailable();
    }


    /**
     * We send the dispatch to the Unity SendMessage method
     */
    @Override
    public void dispatchEvent(String code, String data)
    {
        try
        {
            JSONObject json = new JSONObject();
            // A null code or data is sent as an empty string, so the Unity side always receives
            // both keys.
            json.put("code", (code == null) ? "" : code);
            json.put("data", (data == null) ? "" : data);
            // Delivered as a JSON string to the Dispatch method of the Unity object named
            // com.elsarix.AgeRange.
            com.unity3d.player.UnityPlayer.UnitySendMessage(
                    "com.elsarix.AgeRange",
                    "Dispatch",
                    json.toString()
            );
        }
        catch (Exception e)
        {
            // JSON or messaging failures are only printed, and the event is dropped.
            e.printStackTrace();
        }
    }


    @Override
    public Activity getActivity()
    {
        // Both the dispatch intent and its launch in startActivityForResult use this activity.
        return com.unity3d.player.UnityPlayer.currentActivity;
    }


    @Override
    public void registerActivityStateListener(ActivityStateListener listener)
    {
        try
        {
            // contains uses equals, so registering the same listener twice keeps a single entry.
            if (!_listeners.contains(listener))
            {
                _listeners.add(listener);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public void unregisterActivityStateListener(ActivityStateListener listener)
    {
        try
        {
            // Unregistering a listener that was never added does nothing.
            if (_listeners.contains(listener))
            {
                _listeners.remove(listener);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int result, Intent data)
    {
        try
        {
            // A Throwable from one listener ends the loop, so listeners after it do not receive
            // that result.
            for (ActivityStateListener listener : _listeners)
            {
                listener.onActivityResult(requestCode, result, data);
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {
        try
        {
            // Set before the launch so the static field already points at this plugin when
            // DispatchActivity starts; a later launch by another handler replaces it.
            DispatchActivity.resultHandler = this;

            Intent dispatchIntent = new Intent(getActivity(), DispatchActivity.class);
            // The caller's intent travels as EXTRA_INTENT and its request code as
            // extraRequestCode, inside a plain startActivity call.
            dispatchIntent.putExtra(Intent.EXTRA_INTENT, intent);
            dispatchIntent.putExtra("extraRequestCode", requestCode);
            getActivity().startActivity(dispatchIntent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


}
