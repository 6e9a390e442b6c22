// Stand-in for the video-player-manager library (not served here): verbose logging.
package com.volokh.danylo.video_player_manager.utils;

import android.util.Log;

public class Logger {

    public static void v(String tag, String message) {
        Log.v(tag, message);
    }
}
