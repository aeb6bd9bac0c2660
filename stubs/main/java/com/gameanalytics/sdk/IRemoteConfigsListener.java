// Stand-in for the GameAnalytics SDK's IRemoteConfigsListener.
package com.gameanalytics.sdk;

public interface IRemoteConfigsListener
{
    void onRemoteConfigsUpdated();
}
