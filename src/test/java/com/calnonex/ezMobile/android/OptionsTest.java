/*
 * Robolectric tests of the Options tab and the screens it leads to, covering location tracking,
 * camera choice, settings saved to the inspector record, switching user, password change, mileage
 * logging, sharing the database and scanning from a web page. Each test starts StandIn on the
 * application, signs in through signIn, which downloads the account's data and fills AppVariable
 * the way login does, then builds activities or services with Robolectric and idles the main
 * looper so posted work runs. Results are read back through ezMobileBL from the database, from
 * AppVariable, from the intents the screens started and from what StandInServer received. tearDown
 * stops StandIn after every test.
 */
package com.calnonex.ezMobile.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.StandIn;
import com.calnonex.ezMobile.Sync;
import com.calnonex.ezMobile.android.fragment.OptionsFragment;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;
import com.calnonex.ezMobile.dataEntity.Route;
import com.calnonex.ezMobile.dataEntity.RoutePoint;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    /**
     * The Robolectric application; signIn casts it to AppVariable, so the app's application class
     * must be that type.
     */
    private Application ctx;
    /**
     * Business logic built on the application, used to read back what the screens stored.
     */
    private ezMobileBL mBL;
    /**
     * Assigned only in signIn, so it stays null until a test signs in.
     */
    private AppVariable app;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // StandIn must be started before any download or sync in a test; tearDown stops it again.
        StandIn.start(ctx);
        mBL = new ezMobileBL(ctx);
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /**
     * Signs in with the first account, whose inspector id the tests expect to be 101.
     */
    private void signIn() {
        signIn("alice", "alice123");
    }

    /** Signs in and fills AppVariable as LoginActivity does. */
    private void signIn(String login, String password) {
        // The download goes through StandIn, and the returned Sync carries the inspector id as
        // text, parsed just below.
        Sync sync = StandIn.download(ctx, login, password);
        app = (AppVariable) ctx;
        int id = Integer.parseInt(sync.mInspectorId);
        app.CurrentUser.InspectorId = id;
        app.CurrentUser.CurrentLogin = login;
        app.CurrentUser.CurrentPassword = password;
        // LoadInspector copies the stored inspector settings into app.Settings, which the screens
        // read; several tests reload it later to prove a value really reached the database.
        app.LoadInspector(mBL.GetInspectorInfo(String.valueOf(id)));
        // The version becomes part of uploaded file names: 8.2.9 shows up as 8_2_9 in the database
        // name checked in shareUploadsTheSharedDatabase.
        app.CurrentAPKVersion = "8.2.9";
    }

    /** The hub with its Options tab selected. */
    private OptionsFragment openOptions(JobSyncActivity hub) {
        BottomNavigationView nav = hub.findViewById(R.id.navigation);
        // Menu item 2 is the Options tab. The fragment transaction is posted, so the looper is
        // idled before the fragment is looked up in frameLayout.
        nav.setSelectedItemId(nav.getMenu().getItem(2).getItemId());
        shadowOf(Looper.getMainLooper()).idle();
        return (OptionsFragment) hub.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    @Test
    public void shareUploadsTheSharedDatabase() throws Exception {
        signIn();
        // Three known bytes make the upload comparable byte for byte.
        File db = new File(ctx.getCacheDir(), "ez.db");
        try (FileOutputStream out = new FileOutputStream(db)) {
            out.write(new byte[]{1, 2, 3});
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("application/octet-stream")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(db));
        // ShareActivity receives the file the way a share from another app would arrive, and
        // uploads it off the main thread.
        ActivityController<ShareActivity> c = Robolectric.buildActivity(ShareActivity.class, intent).setup();
        // Polls up to 100 times at 50 ms, about five seconds, for the upload to finish the
        // activity, idling the looper so its completion can run.
        for (int i = 0; i < 100 && !c.get().isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(c.get().isFinishing());
        // The stored name carries a leading 501, inspector 101 and version 8.2.9 with its dots
        // turned to underscores, then the shared file's own name.
        assertArrayEquals(new byte[]{1, 2, 3}, StandInServer.file("db", "501_101_8_2_9_ez.db"));
    }

    @Test
    public void locationServiceStoresPointAndEntersJobAtIt() throws Exception {
        signIn();
        // A GPS reading at job 9001's coordinates, stamped with the current time.
        Location at9001 = new Location(LocationManager.GPS_PROVIDER);
        at9001.setLatitude(39.7990);
        at9001.setLongitude(-89.6440);
        at9001.setTime(System.currentTimeMillis());
        // The service needs the fine-location permission and gets this reading from the shadow
        // LocationManager.
        shadowOf(ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(at9001);
        // With captureStartEnd on, the service also stamps the job at the reading as entered, as
        // the asserts on 9001 show.
        ctx.getSharedPreferences("SyncInfo", 0).edit().putBoolean("captureStartEnd", true).commit();

        // Creating the service is enough: the point and the job's enter date are written before
        // create returns.
        Robolectric.buildService(EZLocationService.class).create();

        assertEquals(1, mBL.GetRoutePoints().size());
        // The latitude is stored as a number turned back to text, so 39.7990 loses its trailing
        // zero.
        assertEquals("39.799", mBL.GetRoutePoints().get(0).Lat);
        // The all-zero date means the job was never entered. 9001 at the reading gets a real date,
        // while 9002 keeps the zero date.
        assertFalse(mBL.GetHeaderInfo("9001").StrEnterDate.equals("0001/01/01 00:00:00"));
        assertEquals("0001/01/01 00:00:00", mBL.GetHeaderInfo("9002").StrEnterDate);
    }

    @Test
    public void hubStartsLocationServiceOnlyWhenGpsTrackOptionIsOn() {
        signIn("bob", "bob456"); // GPSTrack 0
        Robolectric.buildActivity(JobSyncActivity.class).setup();
        // With tracking off, setting up the hub starts no service at all.
        assertNull(shadowOf(ctx).getNextStartedService());

        signIn(); // GPSTrack 1
        // The default zone is global to the whole run, so it is saved here and restored in
        // finally.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin")); // Date.toString gives "CET", which new Date(String) refuses
        try {
            Robolectric.buildActivity(JobSyncActivity.class).setup();
            // The first service the hub started must be EZLocationService, and its intent is then
            // used to create it.
            Intent started = shadowOf(ctx).getNextStartedService();
            assertEquals(EZLocationService.class.getName(), started.getComponent().getClassName());
            Robolectric.buildService(EZLocationService.class, started).create(); // reads what the hub stored
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void cameraTypePickedIsSavedAndOpensThatCamera() {
        signIn();
        JobSyncActivity hub = Robolectric.buildActivity(JobSyncActivity.class).setup().get();
        // The camera checkbox opens a dialog holding a table of camera types.
        openOptions(hub).getView().findViewById(R.id.checkBoxCamera).performClick();
        Dialog table = ShadowDialog.getLatestDialog();
        RecyclerView rows = table.findViewById(R.id.recyclerView1);
        // Measuring and laying out the list by hand at 1080 by 1920 makes it create its row views
        // so they can be searched by name.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Ticks only the row named EZ Original Camera.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (((TextView) rows.getChildAt(i).findViewById(R.id.textViewName)).getText().toString().equals("EZ Original Camera"))
                rows.getChildAt(i).findViewById(R.id.checkBoxRecipient).performClick();
        table.findViewById(R.id.btnDialogOk).performClick();
        // OK stores the pick, and EZ Original Camera is saved as photo stage 1.
        assertEquals(1, mBL.GetInspectorInfo("101").SelPhotoStage);

        // Putting 2 in memory and then reloading proves that the 1 came from the stored record.
        app.Settings.SelPhotoStage = 2;
        app.LoadInspector(mBL.GetInspectorInfo("101"));
        app.InspectionId = "9001";
        // The notes screen is opened from the header of job 9001 with topic 0, and its camera
        // button picks a camera from the settings.
        JobNotesActivity notes = Robolectric.buildActivity(JobNotesActivity.class, new Intent().putExtra("from", "header")
                .putExtra("inspectionId", "9001").putExtra("topicId", "0").putExtra("topicLocalId", "0")).setup().get();
        notes.findViewById(R.id.imageButtonCamera).performClick();
        // Stage 1 leads to CustomCameraActivity2, started for a result.
        assertEquals(CustomCameraActivity2.class.getName(), shadowOf(notes).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void trainingVideoTitlesOpenTheirAddresses() {
        signIn();
        JobSyncActivity hub = Robolectric.buildActivity(JobSyncActivity.class).setup().get();
        openOptions(hub).getView().findViewById(R.id.buttonVideo).performClick();
        // The video button starts videoActivity, which is built here from the intent the hub
        // started.
        videoActivity videos = Robolectric.buildActivity(videoActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        Set<Uri> opened = new HashSet<>();
        // Seven titles, each expected to open an address when clicked.
        for (int id : new int[]{R.id.textView1, R.id.textView2, R.id.textViewMore, R.id.textView4, R.id.textView5, R.id.textView6, R.id.textView7}) {
            videos.findViewById(id).performClick();
            Intent view = shadowOf(videos).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // Each title opens a view intent on the master site's host.
            assertEquals(Uri.parse(CommonConstant.MASTER_SITE_DOMAIN).getHost(), view.getData().getHost());
            opened.add(view.getData());
        }
        // Seven distinct Uris show that no two titles share an address.
        assertEquals(7, opened.size());
    }

    @Test
    public void dataValidationOffNeedsYesOnIsSavedAtOnce() {
        signIn();
        CheckBox box = openOptions(Robolectric.buildActivity(JobSyncActivity.class).setup().get()).getView().findViewById(R.id.checkBoxValidation);
        // Validation starts on for this account.
        assertTrue(box.isChecked());
        // Turning validation off asks first, and only Yes saves 0 to both the database and
        // app.Settings.
        box.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btDialogYes).performClick();
        assertEquals(0, mBL.GetInspectorInfo("101").DataValidation);
        assertEquals(0, app.Settings.DataValidation);

        // Turning it back on saves 1 at once, with no dialog clicked.
        box.performClick();
        assertEquals(1, mBL.GetInspectorInfo("101").DataValidation);
        assertEquals(1, app.Settings.DataValidation);
    }

    /** On a phone each setting's heading stands right above its control; the toolbar shows no Close, which has no action here. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void eachSettingHeadingStandsAboveItsControl() {
        signIn();
        View options = openOptions(Robolectric.buildActivity(JobSyncActivity.class).setup().get()).getView();
        // Each pair holds a heading button and the control it names.
        int[][] pairs = {{R.id.buttonCamera, R.id.checkBoxCamera}, {R.id.buttonCameraModel, R.id.rdbGp2}, {R.id.buttonGeocode, R.id.checkBoxGeoCode},
                {R.id.buttonLanding, R.id.rdbGp3}, {R.id.buttonNotification, R.id.rdbGp1}, {R.id.buttonRemindUpload, R.id.checkBoxReminder},
                {R.id.buttonSaveToAlbum, R.id.checkBoxAlbum}, {R.id.buttonValidation, R.id.checkBoxValidation}};
        for (int[] p : pairs) {
            View heading = options.findViewById(p[0]), control = options.findViewById(p[1]);
            int[] h = new int[2], c = new int[2];
            heading.getLocationOnScreen(h);
            control.getLocationOnScreen(c);
            // At 360dp and xhdpi (2 px per dp) the screen is 720 px wide, so each heading spans
            // the full width.
            assertTrue(heading.isShown() && control.isShown() && heading.getWidth() == 720);
            assertEquals(h[0], c[0]);
            // The heading and control share a left edge, and the control's top meets the heading's
            // bottom with no gap.
            assertEquals(h[1] + heading.getHeight(), c[1]);
        }
        assertEquals(View.GONE, options.findViewById(R.id.btnClose).getVisibility());
    }

    @Test
    public void saveToAlbumIsStoredAndLoadedAtLogin() {
        signIn();
        JobSyncActivity hub = Robolectric.buildActivity(JobSyncActivity.class).setup().get();
        CheckBox album = openOptions(hub).getView().findViewById(R.id.checkBoxAlbum);
        // One click flips whatever the starting state was, and the later asserts compare against
        // the opposite value.
        boolean before = album.isChecked();
        album.performClick();

        // -1 is neither stored value, so any 0 or 1 after LoadInspector came from the database.
        app.Settings.SaveToAlbum = -1;
        app.LoadInspector(mBL.GetInspectorInfo("101"));
        assertEquals(before ? 0 : 1, app.Settings.SaveToAlbum);
        // A fresh hub must show the flipped value on its checkbox.
        CheckBox again = openOptions(Robolectric.buildActivity(JobSyncActivity.class).setup().get())
                .getView().findViewById(R.id.checkBoxAlbum);
        assertEquals(!before, again.isChecked());
    }

    @Test
    public void switchUserClearsJobsAndReturnsToLogin() {
        signIn();
        JobSyncActivity hub = Robolectric.buildActivity(JobSyncActivity.class).setup().get();
        // Jobs exist after sign-in, so the zero count later shows they were cleared.
        assertTrue(mBL.GetAllJobId().size() > 0);
        openOptions(hub).getView().findViewById(R.id.buttonSwitchUser).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmation's positive button performs the switch, and idling lets its posted work
        // run.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, mBL.GetAllJobId().size());
        // The current login is emptied.
        assertEquals("", app.CurrentUser.CurrentLogin);
        // The hub may start other activities first, so started intents are skipped until
        // LoginActivity turns up; null means it never did.
        Intent next = shadowOf(hub).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().equals(LoginActivity.class.getName()))
            next = shadowOf(hub).getNextStartedActivity();
        assertNotNull(next);
        // The hub finishes itself after starting login.
        assertTrue(hub.isFinishing());
    }

    @Test
    public void changePasswordNeedsOldOneAndLoginTakesNewOne() {
        signIn();
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.txOldPwd)).setText("wrong");
        ((EditText) a.findViewById(R.id.txNewPwd)).setText("n3w");
        ((EditText) a.findViewById(R.id.txConfrimPwd)).setText("n3w");
        // A wrong old password shows msgPasswordNotMatch and changes nothing.
        a.findViewById(R.id.btnSave).performClick();
        assertEquals(a.getText(R.string.msgPasswordNotMatch).toString(), ((TextView) a.findViewById(R.id.lblfailed)).getText().toString());
        // GetInspectorId gives the id for a matching login and password, and -1 otherwise, as the
        // checks below show.
        assertEquals(101, mBL.GetInspectorId("alice", "alice123"));

        ((EditText) a.findViewById(R.id.txOldPwd)).setText("alice123");
        // With the correct old password the save succeeds, the new password signs in and the old
        // one stops working.
        a.findViewById(R.id.btnSave).performClick();
        assertEquals(a.getText(R.string.msgPasswordChanged).toString(), ((TextView) a.findViewById(R.id.lblfailed)).getText().toString());
        assertEquals(101, mBL.GetInspectorId("alice", "n3w"));
        assertEquals(-1, mBL.GetInspectorId("alice", "alice123"));
        // not remembered at login, so the new password is not kept on the phone either
        assertEquals("", ctx.getSharedPreferences("UserInfo", 0).getString("password", ""));
    }

    @Test
    public void mileageSetUpTurnsTrackingOnAndListLogsTheRoute() {
        signIn();
        JobSyncActivity hub = Robolectric.buildActivity(JobSyncActivity.class).setup().get();
        OptionsFragment options = openOptions(hub);
        // Tracking is not on yet, so the mileage button starts the set-up screen.
        options.getView().findViewById(R.id.buttonMileage).performClick();
        Intent setUp = shadowOf(hub).getNextStartedActivity();
        assertEquals(MileageSetUpActivity.class.getName(), setUp.getComponent().getClassName());
        MileageSetUpActivity s = Robolectric.buildActivity(MileageSetUpActivity.class, setUp).setup().get();
        // Start moves on to the done screen, which shows a non-empty message.
        s.findViewById(R.id.btnStart).performClick();
        Intent done = shadowOf(s).getNextStartedActivity();
        assertEquals(MileageDoneActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(((TextView) Robolectric.buildActivity(MileageDoneActivity.class, done).setup().get().findViewById(R.id.textView1)).getText().length() > 0);

        // The two points are ten minutes apart, 0.009 degrees of latitude apart at one longitude.
        String[][] at = {{"39.7990", "-89.6440", "2026-01-05 08:00:00"}, {"39.8080", "-89.6440", "2026-01-05 08:10:00"}};
        for (String[] p : at) {
            RoutePoint rp = new RoutePoint();
            // RouteId and the create time carry the same timestamp text.
            rp.RouteId = p[2];
            rp.Lat = p[0];
            rp.Lng = p[1];
            rp.StrCreateTime = p[2];
            mBL.InsertRoutePoint(rp);
        }
        // After set-up, the same button starts the list instead.
        options.getView().findViewById(R.id.buttonMileage).performClick();
        Intent list = shadowOf(hub).getNextStartedActivity();
        assertEquals(MileageListActivity.class.getName(), list.getComponent().getClassName());
        // Opening the list logs the unlogged points into a route, which leaves no unlogged points.
        MileageListActivity l = Robolectric.buildActivity(MileageListActivity.class, list).setup().get();

        Route route = mBL.GetRoutesByType(Route.RouteType.Logged.value).get(0);
        // 0.009 degrees of latitude is about 0.62 miles, since a degree of latitude is about 69
        // miles.
        assertEquals(0.62, route.Miles, 0.01);
        assertEquals(0, mBL.GetUnloggedRoutePoints().size());
        assertEquals(1, ((ListView) l.findViewById(R.id.listRoutes)).getAdapter().getCount());
        // the location service's sync sends the logged trip once
        Sync sync = new Sync(ctx, "101", "alice", "alice123", new Date(0), "8.2.9", true, new Date(0), "501");
        // Both calls must succeed, but only the first has a trip to send.
        assertTrue(sync.SyncRoutePoint(new StringBuilder()) && sync.SyncRoutePoint(new StringBuilder()));
        assertEquals(1, StandInServer.recorded("trip").size());
        // The sent trip carries the route's miles.
        assertTrue(StandInServer.recorded("trip").get(0).contains("<mi>" + route.Miles + "</mi>"));
    }

    @Test
    public void pageScanRequestReturnsScannedTextToPage() throws Exception {
        signIn();
        Intent page = new Intent().putExtra("url", "http://127.0.0.1/jobLink").putExtra("title", "Inventory");
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView webView = w.findViewById(R.id.webView1);
        ((WebViewActivity.InJavaScriptLocalObj) shadowOf(webView).getJavascriptInterface("local_obj"))
                .getValueById("scanButton", "scanMobile");
        // The page's call through the JavaScript interface starts the scanner for a result.
        Intent scan = shadowOf(w).getNextStartedActivityForResult().intent;
        assertEquals(SimpleScannerActivity.class.getName(), scan.getComponent().getClassName());

        // A back camera at 90 degrees gives the scanner a camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        SimpleScannerActivity s = Robolectric.buildActivity(SimpleScannerActivity.class, scan).setup().get();
        // the device's part: the camera's 640x480 preview frame (NV21, luminance first) shows a QR code
        BitMatrix qr = new QRCodeWriter().encode("A-123", BarcodeFormat.QR_CODE, 400, 400);
        // 640 × 480 × 3/2 = 460800 bytes: a 307200-byte luminance plane followed by chroma bytes
        // left at zero.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // The 400-pixel code is centred, with x from 120 to 519 ((640−400)/2 = 120) and y from 40
        // to 439 ((480−400)/2 = 40). Dark modules are 0 and everything else is 255.
        for (int y = 0; y < 480; y++)
            for (int x = 0; x < 640; x++)
                frame[y * 640 + x] = (byte) (x >= 120 && x < 520 && y >= 40 && y < 440 && qr.get(x - 120, y - 40) ? 0 : 255);
        // The preview callback hands the frame to the scanner, which decodes it and sets its
        // result.
        shadowOf(s.mCamera).invokePreviewCallback(frame);
        // The scanner's result goes back to the web screen, which passes the text to the page by
        // loading a javascript URL.
        shadowOf(w).receiveResult(scan, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:javaCallJsWithMessage(\"A-123\")", shadowOf(webView).getLastLoadedUrl());
    }
}
