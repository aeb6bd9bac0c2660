// Stand-in for the AIR runtime's FREContext. The events a context dispatches are kept in order, as
// the ActionScript side would receive them, so that the host can read them.
package com.adobe.fre;

import android.app.Activity;

import com.adobe.air.AndroidActivityWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext
{
    private final List<String[]> events = new ArrayList<>();

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity()
    {
        return AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
    }

    public void dispatchStatusEventAsync( String code, String level )
    {
        events.add( new String[] { code, level } );
    }

    /** What ActionScript received: each event's code and level, in order. */
    public List<String[]> getEvents()
    {
        return events;
    }
}
