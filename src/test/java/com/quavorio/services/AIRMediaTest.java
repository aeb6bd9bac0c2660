/*
 * Exercises AIRMediaAudioOutput and AIRMediaBuffer under Robolectric, with ShadowMediaPlayer
 * faking playback timing and NativeMediaEngine recording, per id, the notifications sent toward
 * AIR's native side. setUp installs an activity and registers the test URL as one second of audio
 * that takes 100 ms to prepare, and run advances the main looper so preparation and completion
 * callbacks fire. Each test uses its own id, so its notification list is read apart from the
 * others'.
 */
package com.quavorio.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.media.NativeMediaEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/** AIRMediaAudioOutput and AIRMediaBuffer as AIR's native media engine drives them. */
@RunWith( RobolectricTestRunner.class )
public class AIRMediaTest
{
    /**
     * The shadow player answers for this address with the media info registered in setUp.
     */
    private static final String URL = "https://media.invalid/theme.mp3";

    @Before
    public void setUp()
    {
        AndroidActivityWrapper.GetAndroidActivityWrapper().setActivity( Robolectric.buildActivity( Activity.class ).setup().get() );
        // one second of audio, prepared in 100 ms
        ShadowMediaPlayer.addMediaInfo( DataSource.toDataSource( URL ), new MediaInfo( 1000, 100 ) );
    }

    private static void run( long millis )
    {
        // Moves the main looper's clock forward, running the player callbacks that fall due, such
        // as preparation after 100 ms or completion after 1000 ms of play.
        shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( millis ) );
    }

    @Test
    public void playsFromAUrl()
    {
        AIRMediaAudioOutput output = new AIRMediaAudioOutput( 1 );
        // prepareWithURL answers true at once, but the prepared notification arrives only after
        // the 100 ms preparation time.
        assertTrue( output.prepareWithURL( URL ) );
        assertEquals( List.of(), NativeMediaEngine.notifications( 1 ) );
        run( 100 );
        assertEquals( List.of( "prepared" ), NativeMediaEngine.notifications( 1 ) );
        // Once prepared, play answers true and reports started without any wait.
        assertTrue( output.play() );
        assertEquals( List.of( "prepared", "started" ), NativeMediaEngine.notifications( 1 ) );
        run( 1000 );
        assertEquals( List.of( "prepared", "started", "completed" ), NativeMediaEngine.notifications( 1 ) );
        output.dispose();
    }

    @Test
    public void playBeforePreparedStartsOncePrepared()
    {
        AIRMediaAudioOutput output = new AIRMediaAudioOutput( 2 );
        output.prepareWithURL( URL );
        // Play before preparation answers false and notifies nothing, yet the request is kept:
        // preparation at 100 ms reports both prepared and started.
        assertFalse( output.play() );
        assertEquals( List.of(), NativeMediaEngine.notifications( 2 ) );
        run( 100 );
        assertEquals( List.of( "prepared", "started" ), NativeMediaEngine.notifications( 2 ) );
        assertTrue( output.isPlaying() );
    }

    @Test
    public void aMediaErrorResetsThePlayer()
    {
        AIRMediaAudioOutput output = new AIRMediaAudioOutput( 3 );
        output.prepareWithURL( URL );
        run( 100 );
        output.play();
        // The output is itself the player the shadow wraps, so the test can raise an error on it
        // directly.
        ShadowMediaPlayer player = Shadow.extract( output );
        // An error with what 1 and extra 0 leaves the player idle; the notifications asserted
        // afterwards end with completed.
        player.invokeErrorListener( 1, 0 );
        assertEquals( ShadowMediaPlayer.State.IDLE, player.getState() );
        run( 1000 );
        assertEquals( List.of( "prepared", "started", "completed" ), NativeMediaEngine.notifications( 3 ) );
        // prepared anew, a play request waits for the new preparation
        assertTrue( output.prepareWithURL( URL ) );
        assertFalse( output.play() );
        run( 100 );
        assertTrue( output.isPlaying() );
    }

    @Test
    public void aBadSourceIsRefused()
    {
        // Setting this source throws an IOException, and prepareWithURL answers false for it.
        ShadowMediaPlayer.addException( DataSource.toDataSource( "bad" ), new IOException( "unreadable" ) );
        assertFalse( new AIRMediaAudioOutput( 4 ).prepareWithURL( "bad" ) );
    }

    @Test
    public void readsAndPlaysTheNativeBuffer()
    {
        // Eleven bytes under native id 5.
        NativeMediaEngine.fillBuffer( 5, "hello world".getBytes( StandardCharsets.US_ASCII ) );
        AIRMediaBuffer buffer = new AIRMediaBuffer( 5 );
        assertEquals( 11, buffer.getSize() );
        byte[] bytes = new byte[8];
        // Reading 8 bytes from position 6 finds only 5 of the 11 left, so 5 are copied into the
        // array from offset 2 and the other slots stay zero; at position 11, the end, readAt
        // answers -1.
        assertEquals( 5, buffer.readAt( 6, bytes, 2, 8 ) );
        assertArrayEquals( "\0\0world\0".getBytes( StandardCharsets.US_ASCII ), bytes );
        assertEquals( -1, buffer.readAt( 11, bytes, 0, 8 ) );

        // The buffer itself serves as the media source, 500 ms long and prepared with no delay, so
        // 500 ms of running covers prepare, start and completion.
        ShadowMediaPlayer.addMediaInfo( DataSource.toDataSource( buffer ), new MediaInfo( 500, 0 ) );
        AIRMediaAudioOutput output = new AIRMediaAudioOutput( 6 );
        assertTrue( output.prepareWithDataSource( buffer ) );
        output.play();
        run( 500 );
        assertEquals( List.of( "prepared", "started", "completed" ), NativeMediaEngine.notifications( 6 ) );

        // Disposing the buffer sends closed for its native id, and its size then reads -1.
        buffer.dispose();
        assertEquals( List.of( "closed" ), NativeMediaEngine.notifications( 5 ) );
        assertEquals( -1, buffer.getSize() );
    }
}
