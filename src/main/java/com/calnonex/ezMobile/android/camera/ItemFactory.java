/*
 * Builds a video item for a file stored in the app's assets by opening that asset's file
 * descriptor and handing it, with the global Picasso instance, the player manager and the width,
 * to an AssetVideoItem.
 */
package com.calnonex.ezMobile.android.camera;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;

import com.squareup.picasso.Picasso;
import com.volokh.danylo.video_player_manager.manager.VideoPlayerManager;
import com.volokh.danylo.video_player_manager.meta.MetaData;

import java.io.IOException;

public class ItemFactory {

    public static BaseVideoItem createItemFromAsset(
            String assetFileName,
            int measuredWidth,
            Activity activity,
            VideoPlayerManager<MetaData> videoPlayerManager) throws IOException {

        // openFd throws IOException when the asset cannot be opened; it propagates to the caller
        // and no item is built.
        AssetFileDescriptor assetFileDescriptor = activity.getAssets().openFd(assetFileName);
        Picasso imageLoader = Picasso.get();

        BaseVideoItem videoItem = new AssetVideoItem(
                assetFileName,
                assetFileDescriptor,
                videoPlayerManager,
                imageLoader,
                measuredWidth);

        return videoItem;
    }
}
