/*
 * Connects a native extension context to an age range controller and to the activity wrapper's
 * callbacks. It maps function names to their handlers, and creates the controller on first use.
 * Activity results, lifecycle state changes and configuration changes arriving from the wrapper
 * are passed to every listener in one shared list, in the order the listeners were registered. The
 * constructor subscribes to the wrapper and dispose undoes this, clearing the list and resetting
 * the controller.
 */
package valvolix;

import android.content.Intent;
import android.content.res.Configuration;

import com.adobe.air.ActivityResultCallback;
import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.StateChangeCallback;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.core.ActivityStateListener;
import com.elsarix.core.utils.IActivityResultExtensionContext;

import wellazo.bridge.AgeRangeController;

import functions.ImplementationFunction;
import functions.InitialiseFunction;
import functions.IsEligibleForAgeRangeFunction;
import functions.IsServiceSupportedFunction;
import functions.IsSupportedFunction;
import functions.RequestAccessStatusFunction;
import functions.RequestAgeRangeFunction;
import functions.SetFakeAccessStatusFunction;
import functions.SetFakeAgeRangeErrorFunction;
import functions.SetFakeAgeRangeResultFunction;
import functions.VersionFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AgeRangeContext
		extends FREContext
		implements IActivityResultExtensionContext, ActivityResultCallback, StateChangeCallback
{
	public AgeRangeContext()
	{
		// Subscribes to the shared wrapper at once, so results and state changes start arriving as
		// soon as the context exists; the listener list that receives them starts empty.
		activityWrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();
		activityWrapper.addActivityResultListener(this);
		activityWrapper.addActivityStateChangeListner(this);
		listeners = new ArrayList();
	}

	private AndroidActivityWrapper activityWrapper;
	private ArrayList listeners;

	private AgeRangeController controller = null;
	/**
	 * Creates the controller only on the first call and registers it as a listener then, so later
	 * calls return the same instance without adding it again.
	 */
	public AgeRangeController getController()
	{
		if (controller == null) {
			controller = new AgeRangeController(this);
			registerActivityStateListener(controller);
		}
		return controller;
	}

	@Override
	public void dispatchEvent(String code, String level)
	{
		try {
			// The event is queued asynchronously; any exception is swallowed, so a failed dispatch
			// is invisible to the caller.
			dispatchStatusEventAsync(code, level);
		} catch (Exception e) {
		}
	}

	@Override
	public void dispose()
	{
		// Listeners are dropped first, then the wrapper subscription, then the controller is
		// reset; each field is nulled so a second dispose skips every step.
		if (listeners != null) {
			listeners.clear();
			listeners = null;
		}

		if (activityWrapper != null) {
			activityWrapper.removeActivityResultListener(this);
			activityWrapper.removeActivityStateChangeListner(this);
			activityWrapper = null;
		}

		if (controller != null) {
			controller.reset();
			controller = null;
		}
	}


	//
	// FUNCTION MAP
	//

	@Override
	public Map getFunctions()
	{
		// A fresh map is built on each call; the keys are the names the script side uses to call
		// each function.
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("isSupported", new IsSupportedFunction());
		functions.put("version", new VersionFunction());
		functions.put("implementation", new ImplementationFunction());
		functions.put("isServiceSupported", new IsServiceSupportedFunction());
		functions.put("initialise", new InitialiseFunction());
		functions.put("isEligibleForAgeRange", new IsEligibleForAgeRangeFunction());
		functions.put("requestAccessStatus", new RequestAccessStatusFunction());
		functions.put("requestAgeRange", new RequestAgeRangeFunction());
		functions.put("setFakeAccessStatus", new SetFakeAccessStatusFunction());
		functions.put("setFakeAgeRangeResult", new SetFakeAgeRangeResultFunction());
		functions.put("setFakeAgeRangeError", new SetFakeAgeRangeErrorFunction());
		return functions;
	}



	////////////////////////////////
	////  ACTIVITY RESULT
	////////////////////////////////

	@Override
	public void startActivityForResult(Intent intent, int requestCode)
	{
		try {
			// Launches through the activity of this context; any failure is only printed, so the
			// caller cannot tell the launch did not happen.
			getActivity().startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A listener must not register or unregister inside this callback, because changing the
		// ArrayList during iteration makes the iterator throw.
		for ( Iterator it = listeners.iterator(); it.hasNext(); )
		{
			ActivityStateListener listener = (ActivityStateListener) it.next();
			listener.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onActivityStateChanged(AndroidActivityWrapper.ActivityState state)
	{
		for (Iterator it = listeners.iterator(); it.hasNext(); )
		{
			ActivityStateListener listener = (ActivityStateListener)it.next();
			// Each listener gets the one method matching the state; a state with no case here is
			// ignored.
			switch (state)
			{
				case RESUMED:	listener.onResume();	break;
				case PAUSED:	listener.onPause();	break;
				case STOPPED:	listener.onStop();		break;
				case DESTROYED:	listener.onDestroy();	break;
				case STARTED:	listener.onStart();	break;
				case RESTARTED:	listener.onRestart();	break;
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		for ( Iterator it = listeners.iterator(); it.hasNext(); )
		{
			ActivityStateListener listener = (ActivityStateListener) it.next();
			listener.onConfigurationChanged(newConfig);
		}
	}

	//
	// STATE CHANGE LISTENERS
	//

	@Override
	public void registerActivityStateListener(ActivityStateListener l)
	{
		try
		{
			// The contains check, which uses equals, keeps each listener in the list at most once.
			if ( !listeners.contains(l) )
			{
				listeners.add(l);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void unregisterActivityStateListener(ActivityStateListener l)
	{
		try
		{
			// Removes only the first equal entry, which is the only one since registration never
			// adds duplicates.
			if ( listeners.contains(l) )
			{
				listeners.remove(l);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
