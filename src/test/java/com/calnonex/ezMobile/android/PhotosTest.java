/*
 * Robolectric tests of job photos and videos. They cover the Photo tab with the system camera or
 * an imported image, editing and deleting in the gallery, uploading with the job, a downloaded
 * history photo in a follow-up form, video recording and upload, and both in-app cameras. setUp
 * points external storage at the folder CommonConstant already fixed, empties the photo folder,
 * starts StandIn and fills AppVariable for job 9001 with photo stage -1. Tests open the tab with
 * openTab, answer the camera with shoot, read the list with listed and wait for background work
 * with idleUntil. Camera frames, recorder output and callbacks are driven directly, often through
 * reflection.
 */
package com.calnonex.ezMobile.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.StandIn;
import com.calnonex.ezMobile.Sync;
import com.calnonex.ezMobile.android.camera.TakeVideoActivity;
import com.calnonex.ezMobile.android.fragment.PhotoListFragment;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.JobAttachment;
import com.calnonex.ezMobile.zjw.util.CommonUtil;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    private AppVariable app;
    private ezMobileBL mBL;
    /**
     * Set by openTab to the job screen on its Photo tab; tab holds that screen's photo list
     * fragment.
     */
    private ActivityController<JobDataActivity> host;
    private PhotoListFragment tab;

    @Before
    public void setUp() throws Exception {
        app = (AppVariable) RuntimeEnvironment.getApplication();
        // one external storage, as on a device: the app's folders are fixed when CommonConstant loads
        ShadowEnvironment.setExternalStorageDirectory(new File(CommonConstant.Thumb_PHOTO_PATH).getParentFile().toPath());
        // Camera and audio permissions are granted so that the camera and video screens can open.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // the system creates the manifest's providers at start; Robolectric does it on request
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        // the storage folders outlive a test (CommonConstant fixes them once): earlier tests' photos go
        new File(CommonConstant.PHOTO_PATH).mkdirs();
        // mkdirs runs first, so listFiles has a folder to read.
        for (File f : new File(CommonConstant.PHOTO_PATH).listFiles()) f.delete();
        StandIn.start(app);
        // Downloads the account's jobs, including 9001, before the fields below fill AppVariable
        // as login does.
        StandIn.download(app, "alice", "alice123");
        mBL = new ezMobileBL(app);
        app.CurrentUser.InspectorId = 101;
        app.CurrentUser.CurrentLogin = "alice";
        app.CurrentUser.CurrentPassword = "alice123";
        // Company 501 is the same company the tests pass to CompleteJob and Sync.
        app.CurrentUser.CompanyId = "501";
        app.LastSyncTime = new Date(0);
        app.LastFormSyncTime = new Date(0);
        app.InspectionId = "9001";
        // -1 leaves photos to the system camera, which is what openTab then returns (shoot checks
        // for ACTION_IMAGE_CAPTURE).
        app.Settings.SelPhotoStage = -1;
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    private static Bitmap picture(int w, int h) {
        // A solid-colour ARGB bitmap; its size is what the later checks depend on.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff336699);
        return b;
    }

    private static void idleUntil(Callable<Boolean> done) throws Exception {
        // Up to 200 rounds, each moving the looper clock 50 ms and sleeping 50 ms for background
        // threads. That gives about ten seconds before the final assert fails.
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // Picasso's batches wait on the clock
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    /** Opens the job on its Photo tab; a job without photos opens the system camera at once (TakePhoto3). */
    private Intent openTab() {
        // The fragment extra opens JobDataActivity on its photo list.
        host = Robolectric.buildActivity(JobDataActivity.class, new Intent().putExtra("fragment", "photoListFragment")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab is found among the fragments by its type.
        for (androidx.fragment.app.Fragment f : host.get().getSupportFragmentManager().getFragments())
            if (f instanceof PhotoListFragment) tab = (PhotoListFragment) f;
        // Returns the first activity started for a result, which is the camera while the job has
        // no photos.
        return shadowOf(host.get()).getNextStartedActivityForResult().intent;
    }

    /** The camera app writes its JPEG into the Uri it was given and answers RESULT_OK. */
    private void shoot(Intent camera) throws Exception {
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The output Uri's path begins with /external/. That prefix is dropped and the rest is
        // resolved under external storage, where the app reads the shot.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(Environment.getExternalStorageDirectory(), out.getPath().replaceFirst("^/external/", ""));
        try (OutputStream o = new FileOutputStream(file)) {
            // A 1600 by 1200 JPEG at quality 90 is written as the camera's shot.
            picture(1600, 1200).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        // The screen is paused, given the result and resumed, in the order of a real return from
        // another activity.
        host.pause();
        shadowOf(host.get()).receiveResult(camera, Activity.RESULT_OK, null);
        host.resume();
    }

    private ArrayList<String> listed() {
        RecyclerView rv = tab.getView().findViewById(R.id.recylerViewPhotoList);
        // A 4000-pixel-high layout leaves room for every row to be created.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView title = rv.getChildAt(i).findViewById(R.id.stageDesc);
            // Rows without a stageDesc view are photo rows and are recorded as "photo".
            rows.add(title != null ? title.getText().toString() : "photo");
        }
        return rows;
    }

    @Test
    public void photoTakenForAStageIsStoredWithItAndListedUnderIt() throws Exception {
        app.SelectedStage = "FRONT";
        // The job has no photos, so the tab opens the camera and shows its empty text.
        Intent camera = openTab();
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.textEmptyPhoto).getVisibility());
        shoot(camera);
        // with its photo the tab no longer says "No photos yet."
        assertEquals(View.GONE, tab.getView().findViewById(R.id.textEmptyPhoto).getVisibility());
        // The job has exactly one attachment, saved under stage FRONT with a non-empty file.
        ArrayList<JobAttachment> atts = mBL.GetInspAtts("9001", false);
        assertEquals(1, atts.size());
        assertEquals("FRONT", atts.get(0).Stage);
        assertTrue(new File(CommonConstant.PHOTO_PATH, atts.get(0).Name).length() > 0);
        // the stage title, then its one photo; the camera opened again for the next shot
        ArrayList<String> rows = listed();
        // Row 0 is the stage title and row 1 is the photo.
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).toUpperCase().contains("FRONT"));
        assertEquals("photo", rows.get(1));
        // The photo count for the job is one.
        assertEquals(1, CommonUtil.INSTANCE.getPhotoCount("9001"));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(host.get()).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void pickedImageIsImported() throws Exception {
        openTab();
        // The gallery button starts a picker for a result.
        tab.getView().findViewById(R.id.btnGallery).performClick();
        Intent picker = shadowOf(host.get()).getNextStartedActivityForResult().intent;
        File picked = new File(app.getCacheDir(), "picked.jpg");
        try (OutputStream o = new FileOutputStream(picked)) {
            picture(800, 600).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        host.pause();
        // The picker answers with a file Uri as the result intent's data.
        shadowOf(host.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        host.resume();
        // The import runs in the background, so the wait is for the title row and the photo row.
        idleUntil(() -> listed().size() == 2);
        ArrayList<JobAttachment> atts = mBL.GetInspAtts("9001", false);
        assertEquals(1, atts.size());
        assertTrue(new File(CommonConstant.PHOTO_PATH, atts.get(0).Name).exists());
        // The photo is copied into PHOTO_PATH, and the picked file is left in place.
        assertTrue(picked.exists());
    }

    @Test
    public void photoDeletedInTheGalleryLosesFileAndRow() throws Exception {
        app.SelectedStage = "FRONT";
        shoot(openTab());
        // listed() lays out the rows so that row 1, the photo, exists to be clicked.
        listed();
        RecyclerView rv = tab.getView().findViewById(R.id.recylerViewPhotoList);
        rv.getChildAt(1).findViewById(R.id.img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The edit entry shown after tapping the photo is found through the window's decor view,
        // and it opens PhotoGalleryActivity for a result.
        host.get().getWindow().getDecorView().findViewById(R.id.textViewEdit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(host.get()).getNextStartedActivityForResult();
        assertEquals(PhotoGalleryActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The attachment name is also the tag of its description field and the name of its file.
        String name = mBL.GetInspAtts("9001", false).get(0).Name;

        ActivityController<PhotoGalleryActivity> gallery = Robolectric.buildActivity(PhotoGalleryActivity.class, edit.intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // the browse view: a description typed under the photo, then Save
        ((EditText) gallery.get().findViewById(R.id.viewFlipper1).findViewWithTag(name)).setText("Porch");
        // Save stores the description in the attachment.
        gallery.get().findViewById(R.id.imageButtonSave).performClick();
        assertEquals("Photo Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("Porch", mBL.GetInspAtts("9001", false).get(0).Desc);
        // imageButtonCancel asks for confirmation, and the positive button deletes both the file
        // and the record.
        gallery.get().findViewById(R.id.imageButtonCancel).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(CommonConstant.PHOTO_PATH, name).exists());
        assertTrue(mBL.GetInspAtts("9001", false).isEmpty());
        // The gallery reports result code 4 to its caller.
        assertEquals(4, shadowOf(gallery.get()).getResultCode());
    }

    @Test
    public void photosGoUpWithTheJob() throws Exception {
        app.SelectedStage = "FRONT";
        shoot(openTab());
        // The stored name is also the name the server keeps the photo under.
        String name = mBL.GetInspAtts("9001", false).get(0).Name;
        byte[] taken = Files.readAllBytes(new File(CommonConstant.PHOTO_PATH, name).toPath());
        // The job is completed before Upload sends it.
        mBL.CompleteJob("9001", "C", null, "501");
        StringBuilder log = new StringBuilder();
        Sync sync = new Sync(app, "101", "alice", "alice123", new Date(0), "8.2.9", false, new Date(0), "501");
        // If Upload returns false, its log becomes the assertion message.
        assertTrue(log.toString(), sync.Upload(log, new ArrayList<Integer>()));
        assertArrayEquals(taken, StandInServer.file("photo", name));
        // The upload record carries the stage.
        assertTrue(StandInServer.recorded("photo").get(0).contains("FRONT"));
    }

    /**
     * Depth-first search of the view tree for an ImageView tagged with the given text; it returns
     * null when there is none.
     */
    private static ImageView tagged(View v, String tag) {
        if (v instanceof ImageView && tag.equals(v.getTag())) return (ImageView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ImageView found = tagged(((ViewGroup) v).getChildAt(i), tag);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void historyPhotoShowsInTheFollowUpFormAndOpensThePropertyPhotoPage() throws Exception {
        // 9001 goes up with a photo from the form's Roof camera button (the group code is the stage)
        app.SelectedStage = "ROOF";
        shoot(openTab());
        mBL.CompleteJob("9001", "C", null, "501");
        StringBuilder log = new StringBuilder();
        Sync sync = new Sync(app, "101", "alice", "alice123", new Date(0), "8.2.9", false, new Date(0), "501");
        // Upload and SyncLayoutFile must both return true before the download.
        assertTrue(log.toString(), sync.Upload(log, new ArrayList<Integer>()) && sync.SyncLayoutFile(log, new ArrayList<String>()));
        // Options' "delete all jobs", then a download: 9003, which follows up 9001, comes with 9001's photos
        mBL.DeleteAllJobs();
        // DownloadJobs with an empty first argument must succeed.
        assertTrue(log.toString(), sync.DownloadJobs("", log, new ArrayList<String>()));
        // 9003's Roof group shows the downloaded photo
        app.InspectionId = "9003";
        ActivityController<JobDataActivity> form = Robolectric.buildActivity(JobDataActivity.class, new Intent().putExtra("fragment", "jobDataFragment")).setup();
        // The form builds its groups after loading, so the wait is for the ROOF thumbnail to
        // appear.
        idleUntil(() -> tagged(form.get().getWindow().getDecorView(), "ROOF") != null);
        ImageView thumb = tagged(form.get().getWindow().getDecorView(), "ROOF");
        // Picasso loads the thumbnail in the background, so the wait is for its drawable.
        idleUntil(() -> thumb.getDrawable() != null);
        // Tapping the thumbnail starts PropertyPhotoActivity, which loads the property photo page
        // in its WebView.
        thumb.performClick();
        Intent page = shadowOf(form.get()).getNextStartedActivity();
        WebView web = Robolectric.buildActivity(PropertyPhotoActivity.class, page).setup().get().findViewById(R.id.webView1);
        // The page is the stored sync URL plus the page path, with property P-77, job 9003, stage
        // ROOF and language en.
        assertEquals(app.getSharedPreferences("SyncUrl", 0).getString("url", "") + "/inspManager/Jobpropertyphoto.aspx?pid=P-77&id=9003&stage=ROOF&currentLanguage=en",
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void recordedVideoIsListedAndUploaded() throws Exception {
        ActivityController<VideoListActivity> list = Robolectric.buildActivity(VideoListActivity.class).setup();
        list.get().findViewById(R.id.imageButtonTakeVideos).performClick();
        // The take-videos button starts TakeVideoActivity for a result.
        Intent take = shadowOf(list.get()).getNextStartedActivityForResult().intent;
        ActivityController<TakeVideoActivity> camera = Robolectric.buildActivity(TakeVideoActivity.class, take).setup();
        // The capture button names the file the clip should go to.
        camera.get().findViewById(R.id.captureVideo).performClick();
        // the recorder's part: the clip lands in the file the screen named, then the view reports it
        Field named = TakeVideoActivity.class.getDeclaredField("myCaptureFile");
        named.setAccessible(true);
        File clip = (File) named.get(camera.get());
        // Twelve bytes are written, matching the length checked after upload.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        // The view's callbacks object is private. Its dispatchOnVideoTaken is called with a result
        // stub holding the file, as the camera would report a clip.
        Field callbacks = CameraView.class.getDeclaredField("mCameraCallbacks");
        callbacks.setAccessible(true);
        Object cb = callbacks.get(camera.get().findViewById(R.id.camera));
        // VideoResult.Stub's constructor is not public, so reflection makes one.
        Constructor<VideoResult.Stub> stubNew = VideoResult.Stub.class.getDeclaredConstructor();
        stubNew.setAccessible(true);
        VideoResult.Stub stub = stubNew.newInstance();
        stub.file = clip;
        Method dispatch = cb.getClass().getMethod("dispatchOnVideoTaken", VideoResult.Stub.class);
        dispatch.setAccessible(true);
        dispatch.invoke(cb, stub);
        shadowOf(Looper.getMainLooper()).idle();
        camera.get().findViewById(R.id.btnClose).performClick();
        // Close returns result code 100 after a recorded clip.
        assertEquals(100, shadowOf(camera.get()).getResultCode());

        // On result 100 the list reloads and shows the one video.
        shadowOf(list.get()).receiveResult(take, 100, null);
        assertEquals(1, ((ListView) list.get().findViewById(R.id.videoListView)).getAdapter().getCount());
        list.get().findViewById(R.id.imageButtonUpload).performClick();
        // The upload runs in the background, and the wait ends when the server holds the clip
        // under its name.
        idleUntil(() -> StandInServer.file("video", clip.getName()) != null);
        assertEquals(12, StandInServer.file("video", clip.getName()).length);
    }

    @Test
    public void inAppCameraShotIsOnePhotoFileCountedOnce() throws Exception {
        // Stage 1 makes openTab start CustomCameraActivity2.
        app.Settings.SelPhotoStage = 1;
        app.SelectedStage = "FRONT";
        // Autofocus on in the settings, together with a device that has the autofocus feature,
        // makes the shutter ask for focus first.
        app.Settings.AutoFocus = 1;
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // A back camera is registered so the screen has a camera to open.
        ShadowCamera.addCameraInfo(0, back);
        CustomCameraActivity2 camera = Robolectric.buildActivity(CustomCameraActivity2.class, openTab()).setup().get();
        // the system's part: the preview surface comes up and the screen opens the camera on it
        camera.surfaceCreated(((SurfaceView) camera.findViewById(R.id.surfaceView)).getHolder());
        Field opened = CustomCameraActivity2.class.getDeclaredField("mCamera");
        opened.setAccessible(true);
        // The camera is opened on the screen's worker thread, so the field is polled until it is
        // set.
        idleUntil(() -> opened.get(camera) != null);
        camera.findViewById(R.id.imageButtonCamera).performClick();
        // The shot starts with an autofocus request and the "Please wait" toast.
        idleUntil(() -> shadowOf((Camera) opened.get(camera)).hasRequestedAutoFocus());
        assertEquals("Please wait", ShadowToast.getTextOfLatestToast());
        // the device's part: the camera hands its JPEG to the screen's picture callback
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 3200 by 2400 JPEG, larger than the stored size checked below.
        picture(3200, 2400).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Field callback = CustomCameraActivity2.class.getDeclaredField("mPicture");
        callback.setAccessible(true);
        ((Camera.PictureCallback) callback.get(camera)).onPictureTaken(jpeg.toByteArray(), null);
        // Saving is posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Photo taken. You can move your camera now.", ShadowToast.getTextOfLatestToast());
        // The one shot counts once in the total.
        assertEquals("Total: 1", ((TextView) camera.findViewById(R.id.textTotal)).getText().toString());
        ArrayList<JobAttachment> atts = mBL.GetInspAtts("9001", false);
        assertEquals(1, atts.size());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(CommonConstant.PHOTO_PATH, atts.get(0).Name).getPath(), size);
        // The file's width matches OrgWidth and is 1600, half of the 3200 in the shot.
        assertEquals(atts.get(0).OrgWidth, size.outWidth);
        assertEquals(1600, size.outWidth);
    }

    /** The back camera as a device has it while another app holds it: opening it fails. */
    @Implements(Camera.class)
    public static class ShadowHeldCamera extends ShadowCamera {
        @Implementation
        protected static Camera open(int cameraId) {
            // Every open throws with the framework's message for a camera service connection
            // failure.
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    @Config(shadows = ShadowHeldCamera.class)
    public void inAppCameraGoesOnWhenAnotherAppHoldsTheCamera() throws Exception {
        app.Settings.SelPhotoStage = 1;
        CustomCameraActivity2 camera = Robolectric.buildActivity(CustomCameraActivity2.class, openTab()).setup().get();
        // surfaceCreated sets off the open, and with the held camera that open fails.
        camera.surfaceCreated(((SurfaceView) camera.findViewById(R.id.surfaceView)).getHolder());
        // the camera's worker thread still takes work after it failed to open the camera
        Field worker = CustomCameraActivity2.class.getDeclaredField("mThreadHandler");
        worker.setAccessible(true);
        // A task posted to the worker counts the latch down. Seeing it within five seconds shows
        // the worker still runs.
        CountDownLatch after = new CountDownLatch(1);
        ((Handler) worker.get(camera)).post(after::countDown);
        assertTrue(after.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void inAppCameraStopsWatchingTheTiltWhenClosed() throws Exception {
        app.Settings.SelPhotoStage = 1;
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer must exist for the screen to register a tilt listener.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<CustomCameraActivity2> camera = Robolectric.buildActivity(CustomCameraActivity2.class, openTab()).setup();
        // The camera screen registers exactly one listener.
        assertEquals(1, shadowOf(sensors).getListeners().size());
        // Closing through pause, stop and destroy must unregister that listener.
        camera.pause().stop().destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void settingPicksTheInAppCameraAndItOpens() throws Exception {
        app.Settings.SelPhotoStage = 1;
        Intent in = openTab();
        // Stage 1 makes the tab start CustomCameraActivity2.
        assertEquals(CustomCameraActivity2.class.getName(), in.getComponent().getClassName());
        ActivityController<CustomCameraActivity2> c2 = Robolectric.buildActivity(CustomCameraActivity2.class, in).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Switching to stage 2 before the take-photo button makes that button start
        // CameraxActivity.
        app.Settings.SelPhotoStage = 2;
        host.get().findViewById(R.id.btnTakePhoto).performClick();
        Intent x = shadowOf(host.get()).getNextStartedActivityForResult().intent;
        assertEquals(CameraxActivity.class.getName(), x.getComponent().getClassName());
        ActivityController<CameraxActivity> cx = Robolectric.buildActivity(CameraxActivity.class, x).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // CameraX starts with its Camera2 implementation (this host has no camera for it to bind)
        PreviewView finder = cx.get().findViewById(R.id.view_finder);
        // The test waits up to ten seconds for CameraX to initialise before checking the layout.
        finder.getController().getInitializationFuture().get(10, TimeUnit.SECONDS);
        // the viewfinder fills the phone's screen; each control lies over it with its own picture
        View root = cx.get().getWindow().getDecorView();
        // At 360 by 640 dp the viewfinder spans the full width and more than 90% of the height.
        assertEquals(root.getWidth(), finder.getWidth());
        assertTrue(finder.getHeight() > root.getHeight() * 0.9);
        ViewGroup frame = (ViewGroup) finder.getParent();
        Set<Integer> pictures = new HashSet<>();
        for (int id : new int[]{R.id.camera_capture_button, R.id.camera_exposure_button, R.id.camera_flash_button, R.id.camera_torch_button}) {
            ImageButton b = cx.get().findViewById(id);
            // Each button comes after the viewfinder among the frame's children, so it is drawn
            // over it, and it lies inside the viewfinder's bounds.
            assertTrue(frame.indexOfChild(b) > frame.indexOfChild(finder) && b.isShown());
            assertTrue(b.getLeft() >= finder.getLeft() && b.getRight() <= finder.getRight() && b.getTop() >= finder.getTop() && b.getBottom() <= finder.getBottom());
            // Collects the resource id each icon was created from; four distinct ids mean four
            // different pictures.
            pictures.add(shadowOf(b.getDrawable()).getCreatedFromResId());
        }
        assertEquals(4, pictures.size());
    }
}
