/*
 * One row of a list managed by the video player library. It reports how much of the row is on
 * screen. When the row is made active it starts playback through the subclass's playNewVideo, and
 * it stops through stopPlayback when the row is deactivated. Subclasses choose what to play. This
 * base builds the square row view and shows or hides its cover around playback.
 */
package com.calnonex.ezMobile.android.camera;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnonex.ezMobile.android.R;
import com.volokh.danylo.video_player_manager.manager.VideoPlayerManager;
import com.volokh.danylo.video_player_manager.meta.MetaData;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

/**
 * A row of the video list: builds its view, and plays while it is the most visible row.
 */
public abstract class BaseVideoItem implements ListItem {

    /**
     * Reused for every visibility check so no Rect is allocated while scrolling.
     * getVisibilityPercents overwrites it on each call.
     */
    private final Rect mCurrentViewRect = new Rect();
    private final VideoPlayerManager<MetaData> mVideoPlayerManager;

    protected BaseVideoItem(VideoPlayerManager<MetaData> videoPlayerManager) {
        mVideoPlayerManager = videoPlayerManager;
    }

    public abstract void update(int position, VideoViewHolder view, VideoPlayerManager videoPlayerManager);

    public abstract void playNewVideo(MetaData currentItemMetaData, VideoPlayerView player, VideoPlayerManager<MetaData> videoPlayerManager);

    public abstract void stopPlayback(VideoPlayerManager videoPlayerManager);

    /**
     * The row is as high as the screen is wide; the cover hides while the video plays.
     */
    public View createView(ViewGroup parent, int screenWidth) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
        view.getLayoutParams().height = screenWidth;
        final VideoViewHolder videoViewHolder = new VideoViewHolder(view);
        // The holder is kept as the view's tag, and setActive reads it back from the view it is
        // given.
        view.setTag(videoViewHolder);
        videoViewHolder.mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The cover is hidden once the player is prepared and shown again when playback
                // completes.
                videoViewHolder.mCover.setVisibility(View.GONE);
            }
        });
        videoViewHolder.mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoViewHolder.mCover.setVisibility(View.VISIBLE);
            }
        });
        return view;
    }

    @Override
    public int getVisibilityPercents(View currentView) {
        int percents = 100;
        int height = currentView.getHeight();
        // getLocalVisibleRect returns false when no part of the row is on screen. A zero height
        // also returns 0, before the divisions below.
        if (!currentView.getLocalVisibleRect(mCurrentViewRect) || height == 0) {
            return 0;
        }
        // A top above 0 means the upper part is clipped: height 400 and top 100 give
        // (400-100)*100/400 = 75. A bottom below the height means the lower part is cut: bottom
        // 100 gives 25. A fully visible row keeps 100.
        if (mCurrentViewRect.top > 0) {
            // hidden at the top
            percents = (height - mCurrentViewRect.top) * 100 / height;
        } else if (mCurrentViewRect.bottom > 0 && mCurrentViewRect.bottom < height) {
            // hidden at the bottom
            percents = mCurrentViewRect.bottom * 100 / height;
        }
        return percents;
    }

    @Override
    public void setActive(View newActiveView, int newActiveViewPosition) {
        VideoViewHolder viewHolder = (VideoViewHolder) newActiveView.getTag();
        // null is passed as the metadata, so playNewVideo gets no item metadata from here.
        playNewVideo(null, viewHolder.mPlayer, mVideoPlayerManager);
    }

    @Override
    public void deactivate(View currentView, int position) {
        stopPlayback(mVideoPlayerManager);
    }
}
