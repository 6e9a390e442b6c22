/*
 * Static helpers for a job's photo files: starting the camera chosen in the settings, finding the
 * job's files by name prefix, checking attachment files on disk, decoding small thumbnails,
 * copying files and clearing the thumbnail folder. No state is kept here; jobs are matched through
 * file names. The camera's result reaches PhotoListFragment under one of the two request codes.
 */
package com.calnonex.ezMobile.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.CommonUtility;
import com.calnonex.ezMobile.android.fragment.PhotoListFragment;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.zjw.util.CommonUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Job photo files under CommonConstant.PHOTO_PATH, named "<inspectionId>_<time>.jpg" by
 * CommonUtil.getOutputMediaFile, and the camera chosen in the settings.
 */
public class PhotoHelper {

    // PhotoListFragment.onActivityResult: 100 is the system camera (its photo is LastPhotoPath),
    // 202 (EZTAKEN_REQUEST_CODE) the in-app cameras, which save their photos themselves.
    public static final int SYSTEM_CAMERA_REQUEST_CODE = 100;
    public static final int EZTAKEN_REQUEST_CODE = 202;
    /**
     * GetBitmapByPath keeps both sides of a thumbnail at or above this many pixels when it picks
     * the sample size.
     */
    private static final int THUMB_SIZE = 100;

    /**
     * Opens the camera of Settings.SelPhotoStage: -1 the system camera, 2 CameraxActivity, any other
     * value CustomCameraActivity2.
     */
    public static void TakePhoto3(PhotoListFragment fragment) throws IOException {
        Context ctx = fragment.getContext();
        AppVariable app = (AppVariable) ctx.getApplicationContext();
        File photosdir = new File(CommonConstant.PHOTO_PATH);
        // A failing mkdirs is treated as having no storage, and no camera is opened.
        if (!photosdir.exists() && !photosdir.mkdirs()) {
            Toast.makeText(ctx, "No sdcard found.", Toast.LENGTH_LONG).show();
            return;
        }

        if (app.Settings.SelPhotoStage == -1) {
            // The system camera writes straight into this file, so its path is kept in
            // LastPhotoPath. InspectionId must parse as a long, or parseLong throws.
            File photo = CommonUtil.INSTANCE.getOutputMediaFile(Long.parseLong(app.InspectionId));
            app.LastPhotoPath = photo.getPath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file goes to the camera app as a content URI from this app's FileProvider, with
            // write permission granted on it.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", photo));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            fragment.startActivityForResult(intent, SYSTEM_CAMERA_REQUEST_CODE);
            return;
        }

        // Cleared because the in-app cameras save their own files and leave no path here.
        app.LastPhotoPath = "";
        Intent intent = new Intent();
        intent.putExtra("returnJobData", false);
        // Only a JobDataActivity host supplies the required count and the per-stage errors. From
        // other hosts CameraFragment shows "Required: 0" and uses an empty bundle.
        if (fragment.getActivity() instanceof JobDataActivity) {
            JobDataActivity jobData = (JobDataActivity) fragment.getActivity();
            Bundle attachmentError = new Bundle();
            // Copied into a Bundle of strings, which is the form CameraFragment reads with
            // getBundleExtra.
            for (String stage : jobData.attachmentError.keySet())
                attachmentError.putString(stage, jobData.attachmentError.get(stage));
            intent.putExtra("required", jobData.attachmentReqCount);
            intent.putExtra("attachmentError", attachmentError);
        }
        if (app.Settings.SelPhotoStage == 2)
            intent.setClass(ctx, CameraxActivity.class);
        else
            intent.setClass(ctx, CustomCameraActivity2.class);
        fragment.startActivityForResult(intent, EZTAKEN_REQUEST_CODE);
    }

    /** The job's non-empty photo files in PHOTO_PATH, oldest name first. */
    private static File[] GetJobPhotoFiles(String inspectionId) {
        String prefix = inspectionId + CommonConstant.PHOTO_DELIMITER;
        // The delimiter in the prefix keeps job 12 from matching the files of job 123. Zero-length
        // files are left out.
        File[] files = new File(CommonConstant.PHOTO_PATH).listFiles(f -> f.isFile() && f.length() > 0 && f.getName().startsWith(prefix));
        // listFiles returns null when the folder is missing or cannot be read. An empty array
        // spares the callers a null check.
        if (files == null)
            return new File[0];
        // File's natural order compares paths as strings, so the names sort lexicographically.
        Arrays.sort(files);
        return files;
    }

    /** Path of the job's first photo, "" when it has none. */
    public static String GetJobFirstPhoto(String inspectionId) {
        File[] files = GetJobPhotoFiles(inspectionId);
        return files.length > 0 ? files[0].getPath() : "";
    }

    /** Photo files of the job still in PHOTO_PATH: Sync moves uploaded ones to PHOTO_BACKUP_PATH. */
    public static ArrayList<String> GetUnuplodPhotos(String inspectionId, String productCode) {
        ArrayList<String> result = new ArrayList<>();
        for (File f : GetJobPhotoFiles(inspectionId))
            result.add(f.getPath());
        return result;
    }

    public static ArrayList<String> GetUnuplodPhotos(String inspectionId, String productCode, AppVariable app) {
        return GetUnuplodPhotos(inspectionId, productCode);
    }

    /** True when a photo row of the current job has its file in the photo or backup folder. */
    public static boolean IsJobImageExis(Context ctx, AppVariable app) {
        ezMobileBL mBL = new ezMobileBL(ctx);
        // Looks in both folders, because a photo that has been uploaded is in the backup folder.
        // The first file found ends the search.
        for (JobAttachment att : mBL.GetInspAtts(app.InspectionId, false)) {
            if (new File(CommonConstant.PHOTO_PATH, att.Name).exists() || new File(CommonConstant.PHOTO_BACKUP_PATH, att.Name).exists())
                return true;
        }
        return false;
    }

    /** A thumbnail of about THUMB_SIZE pixels, null when there is no such file. */
    public static Bitmap GetBitmapByPath(String path) {
        if (path == null || path.equals("") || !new File(path).exists())
            return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the image size into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while halving once more would still leave both sides at least
        // THUMB_SIZE. A 4000x3000 photo stops at 16, about 250x187, because 32 would give 125x93.
        // Under 200 pixels on either side, the sample stays 1.
        while (options.outWidth / (sample * 2) >= THUMB_SIZE && options.outHeight / (sample * 2) >= THUMB_SIZE)
            sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Drops bracketed notes and extra spaces, keeping suffixes such as "- in" / "- out". */
    public static String ShrinkStage2(String stageDesc) {
        if (stageDesc == null)
            return "";
        // "Kitchen (north wall) - in" becomes "Kitchen - in". The bracket turns into a space, runs
        // of whitespace shrink to one space, and the ends are trimmed.
        return stageDesc.replaceAll("\\([^)]*\\)", " ").replaceAll("\\s+", " ").trim();
    }

    public static void FileTransferCopy(File src, File dst) throws IOException {
        // Creates any missing parent folders first, so opening the output does not fail on a new
        // folder.
        if (dst.getParentFile() != null)
            dst.getParentFile().mkdirs();
        // try-with-resources closes both channels, even when the transfer throws.
        try (FileChannel in = new FileInputStream(src).getChannel();
             FileChannel out = new FileOutputStream(dst).getChannel()) {
            in.transferTo(0, in.size(), out);
        }
    }

    /** Album copy: a failure is only logged. */
    public static void copyFile(String srcPath, String dstPath) {
        try {
            FileTransferCopy(new File(srcPath), new File(dstPath));
        } catch (IOException e) {
            CommonUtility.WriteLog("copyFile Error: %s", e);
        }
    }

    /** Deletes the cached thumbnails (Thumb_PHOTO_PATH and its folders) after all jobs are deleted. */
    public static void DeleteAllCover() {
        DeleteFiles(new File(CommonConstant.Thumb_PHOTO_PATH));
    }

    /**
     * Recurses into subfolders and deletes only files; the folders themselves are kept. A folder
     * that is missing or cannot be read gives null and is skipped. Failed deletes are ignored.
     */
    private static void DeleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null)
            return;
        for (File f : files) {
            if (f.isDirectory())
                DeleteFiles(f);
            else
                f.delete();
        }
    }
}
