/*
 * Names the event dispatched when remote configs update, which also selects the listener to
 * attach.
 */
package com.elsarix.extension.gameanalytics.events;

public class RemoteConfigsEvent
{

    public final static String TAG = RemoteConfigsEvent.class.getSimpleName();


    public final static String UPDATED = "remoteconfigs_updated";


}
