// Stand-in for AIR's native media engine: answers AIRMediaBuffer's native reads from the bytes the
// engine holds under the buffer's handle.
package com.adobe.air.media;

import com.quavorio.services.AIRMediaBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements( AIRMediaBuffer.class )
public class ShadowAIRMediaBuffer
{
    @Implementation
    protected long getMediaBufferSize( long cpp ) { return NativeMediaEngine.size( cpp ); }

    @Implementation
    protected int readFromMediaBuffer( long cpp, long position, byte[] buffer, int offset, int size )
    {
        return NativeMediaEngine.read( cpp, position, buffer, offset, size );
    }

    @Implementation
    protected void closeMediaBuffer( long cpp ) { NativeMediaEngine.close( cpp ); }
}
