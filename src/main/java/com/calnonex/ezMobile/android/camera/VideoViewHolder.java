/*
 * Holds the four child views of one video row, looked up once by id so later binding can reuse
 * them without repeating the lookups.
 */
package com.calnonex.ezMobile.android.camera;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnonex.ezMobile.android.R;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

/**
 * The views of one row of the video list (layout video_item), kept as the row's tag.
 */
public class VideoViewHolder {
    public final VideoPlayerView mPlayer;
    public final TextView mTitle;
    public final ImageView mCover;
    public final ImageButton mImageButtonDelete;

    public VideoViewHolder(View view) {
        // The casts assume these ids resolve to these view types in the row layout; a view of
        // another type throws ClassCastException here.
        mPlayer = (VideoPlayerView) view.findViewById(R.id.player);
        mTitle = (TextView) view.findViewById(R.id.title);
        mCover = (ImageView) view.findViewById(R.id.cover);
        mImageButtonDelete = (ImageButton) view.findViewById(R.id.imageButtonDelete);
    }
}
