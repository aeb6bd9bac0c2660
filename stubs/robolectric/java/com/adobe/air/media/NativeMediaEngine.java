// Stand-in for AIR's native (C++) media engine, the host of AIRMediaAudioOutput and AIRMediaBuffer.
// For each native handle it keeps the notifications that reached it, in order, and the bytes of
// the buffer that the host filled; the shadows beside it route the Java classes' native methods
// here. It runs under Robolectric only, so it is compiled with the tests and the example.
package com.adobe.air.media;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeMediaEngine
{
    private static final Map<Long, List<String>> notifications = new HashMap<>();
    private static final Map<Long, byte[]> buffers = new HashMap<>();

    /** The host: the bytes of the native buffer under this handle. */
    public static void fillBuffer( long cpp, byte[] bytes )
    {
        buffers.put( cpp, bytes );
    }

    /** What reached this handle, in order: "prepared", "started", "completed", "closed". */
    public static List<String> notifications( long cpp )
    {
        return notifications.computeIfAbsent( cpp, k -> new ArrayList<>() );
    }

    static void notify( long cpp, String what )
    {
        notifications( cpp ).add( what );
    }

    static long size( long cpp )
    {
        byte[] bytes = buffers.get( cpp );
        return (bytes == null) ? -1 : bytes.length;
    }

    // Copies up to size bytes from position; -1 at or past the end of the data, or with no buffer.
    static int read( long cpp, long position, byte[] buffer, int offset, int size )
    {
        byte[] bytes = buffers.get( cpp );
        if (bytes == null || position >= bytes.length) return -1;
        int count = (int) Math.min( size, bytes.length - position );
        System.arraycopy( bytes, (int) position, buffer, offset, count );
        return count;
    }

    static void close( long cpp )
    {
        buffers.remove( cpp );
        notify( cpp, "closed" );
    }
}
