// Stand-in for AIR's native media engine: answers AIRMediaAudioOutput's native callbacks. The
// audio itself is Robolectric's MediaPlayer, which this shadow extends.
package com.adobe.air.media;

import com.quavorio.services.AIRMediaAudioOutput;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

@Implements( AIRMediaAudioOutput.class )
public class ShadowAIRMediaAudioOutput extends ShadowMediaPlayer
{
    @Implementation
    protected void notifyPrepared( long cpp ) { NativeMediaEngine.notify( cpp, "prepared" ); }

    @Implementation
    protected void notifyStarted( long cpp ) { NativeMediaEngine.notify( cpp, "started" ); }

    @Implementation
    protected void notifyCompleted( long cpp ) { NativeMediaEngine.notify( cpp, "completed" ); }
}
