package com.calnonex.ezMobile.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;

import com.calnonex.ezMobile.StandIn;
import com.calnonex.ezMobile.Sync;
import com.calnonex.ezMobile.businessLogic.ezMobileBL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
    private Application ctx;
    private ezMobileBL mBL;
    private AppVariable app;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        StandIn.start(ctx);
        mBL = new ezMobileBL(ctx);
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /** Signs alice in and fills AppVariable as LoginActivity does. */
    private void signIn() {
        Sync sync = StandIn.download(ctx, "alice", "alice123");
        app = (AppVariable) ctx;
        int id = Integer.parseInt(sync.mInspectorId);
        app.CurrentUser.InspectorId = id;
        app.CurrentUser.CurrentLogin = "alice";
        app.CurrentUser.CurrentPassword = "alice123";
        app.LoadInspector(mBL.GetInspectorInfo(String.valueOf(id)));
        app.CurrentAPKVersion = "8.2.9";
    }

    @Test
    public void shareUploadsTheSharedDatabase() throws Exception {
        signIn();
        File db = new File(ctx.getCacheDir(), "ez.db");
        try (FileOutputStream out = new FileOutputStream(db)) {
            out.write(new byte[]{1, 2, 3});
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("application/octet-stream")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(db));
        ActivityController<ShareActivity> c = Robolectric.buildActivity(ShareActivity.class, intent).setup();
        for (int i = 0; i < 100 && !c.get().isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(c.get().isFinishing());
        assertArrayEquals(new byte[]{1, 2, 3}, StandInServer.file("db", "501_101_8_2_9_ez.db"));
    }

    @Test
    public void locationServiceStoresPointAndEntersJobAtIt() throws Exception {
        signIn();
        Location at9001 = new Location(LocationManager.GPS_PROVIDER);
        at9001.setLatitude(39.7990);
        at9001.setLongitude(-89.6440);
        at9001.setTime(System.currentTimeMillis());
        shadowOf(ctx).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(at9001);
        ctx.getSharedPreferences("SyncInfo", 0).edit().putBoolean("captureStartEnd", true).commit();

        Robolectric.buildService(EZLocationService.class).create();

        assertEquals(1, mBL.GetRoutePoints().size());
        assertEquals("39.799", mBL.GetRoutePoints().get(0).Lat);
        assertTrue(mBL.GetHeaderInfo("9001").StrEnterDate.length() > 0);
        assertEquals("", mBL.GetHeaderInfo("9002").StrEnterDate);
    }
}
