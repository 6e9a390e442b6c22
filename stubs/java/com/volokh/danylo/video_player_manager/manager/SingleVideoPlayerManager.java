// Stand-in for the video-player-manager library (not served here): plays the named file in the given view and stops the one that played before.
package com.volokh.danylo.video_player_manager.manager;

import com.volokh.danylo.video_player_manager.meta.MetaData;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

public class SingleVideoPlayerManager implements VideoPlayerManager<MetaData> {
    private final PlayerItemChangeListener mPlayerItemChangeListener;
    private VideoPlayerView mCurrentPlayer;

    public SingleVideoPlayerManager(PlayerItemChangeListener playerItemChangeListener) {
        mPlayerItemChangeListener = playerItemChangeListener;
    }

    @Override
    public void playNewVideo(MetaData currentItemMetaData, VideoPlayerView videoPlayerView, String videoUrl) {
        // Runs at once on the calling thread, unlike the library, which queues these steps on its
        // own thread.
        stopAnyPlayback();
        mCurrentPlayer = videoPlayerView;
        videoPlayerView.setVideoPath(videoUrl);
        videoPlayerView.start();
        mPlayerItemChangeListener.onPlayerItemChanged(currentItemMetaData);
    }

    @Override
    public void stopAnyPlayback() {
        if (mCurrentPlayer != null) {
            mCurrentPlayer.stopPlayback();
            mCurrentPlayer = null;
        }
    }
}
