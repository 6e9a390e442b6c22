// Stand-in for the video-player-manager library (not served here): what the app tells the manager about the item being played.
package com.volokh.danylo.video_player_manager.meta;

public interface MetaData {
}
