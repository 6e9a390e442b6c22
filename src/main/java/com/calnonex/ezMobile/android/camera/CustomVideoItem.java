/*
 * Describes one entry of a video list. Binding shows the title as Take on followed by the title,
 * and loads a cover image from a local file path with Picasso. Play and stop requests are passed
 * to the video player manager. Two items are equal and hash alike exactly when their video URLs
 * match, so two entries for the same URL count as one.
 */
package com.calnonex.ezMobile.android.camera;

import android.view.View;

import com.squareup.picasso.Picasso;
import com.volokh.danylo.video_player_manager.manager.VideoPlayerManager;
import com.volokh.danylo.video_player_manager.meta.MetaData;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;
import com.volokh.danylo.video_player_manager.utils.Logger;

import java.io.File;

public class CustomVideoItem extends BaseVideoItem {

    private static final String TAG = CustomVideoItem.class.getSimpleName();
    private static final boolean SHOW_LOGS = true;

    private final String mVideoURL;
    private final String mTitle;
    private final Picasso mImageLoader;
    private final String mImagePath;

    public String GetVideoURL()
    {
        return  mVideoURL;
    }

    public CustomVideoItem(String title, String url, VideoPlayerManager<MetaData> videoPlayerManager, Picasso imageLoader, String imagePath) {
        super(videoPlayerManager);
        this.mTitle = title;
        mVideoURL = url;
        mImageLoader = imageLoader;
        mImagePath = imagePath;

    }

    @Override
    public void update(int position, VideoViewHolder view, VideoPlayerManager videoPlayerManager) {
        if (SHOW_LOGS) Logger.v(TAG, "update, position " + position);

        view.mTitle.setText(String.format("Take on %s", mTitle));
        view.mCover.setVisibility(View.VISIBLE);
        File imgFile = new File(mImagePath);
        // The path is wrapped in a File, so it must name a local file rather than a URL.
        mImageLoader.load(imgFile).into(view.mCover);
    }

    @Override
    public void playNewVideo(MetaData currentItemMetaData, VideoPlayerView player, VideoPlayerManager<MetaData> videoPlayerManager) {
        // The stored URL becomes the source for the player view named in the metadata.
        videoPlayerManager.playNewVideo(currentItemMetaData, player, mVideoURL);
    }

    @Override
    public void stopPlayback(VideoPlayerManager videoPlayerManager) {
        // Stops whatever is playing, not only this item's video.
        videoPlayerManager.stopAnyPlayback();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CustomVideoItem) {
            CustomVideoItem item = (CustomVideoItem) o;
            return this.mVideoURL.equals(item.mVideoURL);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return mVideoURL.hashCode();
    }
}
