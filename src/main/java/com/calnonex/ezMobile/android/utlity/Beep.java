/*
 * Each play() creates a ToneGenerator at full volume on the system stream, starts a 150 ms beep,
 * and schedules the generator's release on the main thread once the tone is over.
 */
package com.calnonex.ezMobile.android.utlity;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;

/**
 * Short shutter beep on the system stream.
 */
public class Beep {
    private static final int DURATION_MS = 150;
    private final Handler mHandler;

    public Beep(Context context) {
        // Bound to the main looper, so the release runs there whatever thread calls play().
        mHandler = new Handler(context.getMainLooper());
    }

    public void play() {
        final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_SYSTEM, ToneGenerator.MAX_VOLUME);
        tone.startTone(ToneGenerator.TONE_PROP_BEEP, DURATION_MS);
        // Released once the tone has ended.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tone.release();
            }
        }, DURATION_MS + 50);
    }
}
