/*
 * Plays audio for a native peer known only by the long handle, reporting preparation, start and
 * completion back to it through native calls. A caller first sets a source with prepareWithURL or
 * prepareWithDataSource, either of which posts prepareAsync to the activity's UI thread, and then
 * calls play. Play may come before preparation ends: the request is remembered and replayed from
 * onPrepared once the player is ready.
 */
package com.quavorio.services;

import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.util.Log;

import com.adobe.air.AndroidActivityWrapper;

public class AIRMediaAudioOutput extends MediaPlayer implements MediaPlayer.OnPreparedListener,
MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener
{
	private long m_cpp;
	private boolean m_bReady;
	private boolean m_bPlayRequested;
	
	public AIRMediaAudioOutput(long cpp)
	{
		Log.i("AFROST", "Creating Java class AIRMediaAudioOutput");
		m_cpp = cpp;
		m_bReady = false;
		m_bPlayRequested = false;
		setOnPreparedListener(this);
		setOnErrorListener(this);
		setOnCompletionListener(this);
	}
	
	public boolean prepareWithURL(String url)
	{
		try {
			setDataSource(url);
			// The Thread serves only as a Runnable whose run delegates to the inner one. A true
			// result means the source was accepted, not that preparation worked; a failure there
			// arrives later through onError.
			AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity().runOnUiThread(new Thread(new Runnable()
			{
				public void run()
				{
					prepareAsync();
				}
			}));
			
			return true;
		} catch (Exception e) {
			Log.e("AFROST", "Exception in prepareWithURL -> " + e);
			return false;
		}
	}
	
	public boolean prepareWithDataSource(MediaDataSource mds)
	{
		try {
			Log.i("AFROST", "Prepare with data source");
			setDataSource(mds);
			AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity().runOnUiThread(new Thread(new Runnable()
			{
				public void run()
				{
					Log.i("AFROST", "Calling prepareAsync...");
					prepareAsync();
				}
			}));
			
			return true;
		} catch (Exception e) {
			Log.e("AFROST", "Exception in prepareWithDataSource -> " + e);
			return false;
		}
	}
	
	public boolean play()
	{
		Log.i("AFROST", "PLAY--------------");
		// The flag is set even when not ready, so onPrepared can start playback later.
		m_bPlayRequested = true;		
		if( m_bReady )
		{
			start();
			notifyStarted(m_cpp);
		}
		return m_bReady;
	}
	
	public void onPrepared(MediaPlayer mediaPlayer)
	{
		Log.i("AFROST", "PREPARED----------- calling jni " + m_cpp);
		notifyPrepared(m_cpp);
		// Ready is set before the replay so that the nested play call passes its check and starts
		// the player.
		m_bReady = true;
		if( m_bPlayRequested )
		{
			play();
		}
	}
	
	public boolean onError(MediaPlayer mediaPlayer, int what, int extra)
	{
		Log.e("AFROST", "Media error " + what + ", " + extra + "---------------");
		// Returning true marks the error as handled, so MediaPlayer does not also call
		// onCompletion for it; the native side hears of the end here, and the reset player
		// waits for a new preparation.
		reset();
		m_bReady = false;
		notifyCompleted(m_cpp);
		return true;
	}
	
	public void onCompletion(MediaPlayer mediaPlayer)
	{
		Log.i("AFROST", "COMPLETED----------");
		notifyCompleted(m_cpp);
	}
	
	public void dispose()
	{
		// The handle is zeroed before release, so any later native notification receives 0 instead
		// of a stale peer.
		m_cpp = 0;
		release();
	}
	
	private native void notifyPrepared(long cpp);
	private native void notifyStarted(long cpp);
	private native void notifyCompleted(long cpp);
}
