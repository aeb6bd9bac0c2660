/*
 * Feeds MediaPlayer from a buffer held natively under the long handle, with each override passing
 * the call and handle to a native function.
 */
package com.quavorio.services;

import android.media.MediaDataSource;
import android.util.Log;

public class AIRMediaBuffer extends MediaDataSource
{
	private long m_cpp;
	
	public AIRMediaBuffer(long cpp)
	{
		Log.i("AFROST", "AIRMediaBuffer instance " + cpp);
		m_cpp = cpp;
	}

	public void dispose()
	{
		Log.i("AFROST", "AIRMediaBuffer disposing of instance " + m_cpp);
		close();
		// The handle is cleared only after close has used it.
		m_cpp = 0;
	}
	
	@Override
	public long getSize()
	{
		Log.i("AFROST", "AIRMediaBuffer getSize()");
		return getMediaBufferSize(m_cpp);
	}
	
	@Override
	public int readAt(long position, byte[] buffer, int offset, int size)
	{
		Log.i("AFROST", "AIRMediaBuffer readAt(" + position + ", " + offset + ", " + size + ")");
		
		int bytesRead = readFromMediaBuffer(m_cpp, position, buffer, offset, size);
		// Sums signed bytes only for the log line; the data is returned unchanged.
		long checksum = 0;
		// A negative count, such as end of data, skips the loop and is returned as is.
		for(int i = 0; i < bytesRead; i++)
			checksum += buffer[offset+i];
		Log.i("AFROST", "READ " + bytesRead + " bytes, checksum " + checksum);
		return bytesRead;
	}

	@Override
	public void close()
	{
		Log.i("AFROST", "AIRMediaBuffer close()");
		closeMediaBuffer(m_cpp);
	}
	
	private native long getMediaBufferSize(long cpp);
	private native int readFromMediaBuffer(long cpp, long position, byte[] buffer, int offset, int size);
	private native void closeMediaBuffer(long cpp);
}
