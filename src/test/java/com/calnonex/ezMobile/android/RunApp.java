/*
 * Drives the app end to end under Robolectric on a fixed phone-sized screen with native graphics.
 * It builds the launcher activity, then each time an activity starts another, next() takes over
 * the new one. After every step, show() runs the main looper, advances the shared step counter,
 * prints the visible text of the window and of any showing dialog, and writes a PNG. StandIn.stop
 * sits in finally, so it runs even when a step throws.
 */
package com.calnonex.ezMobile.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calnonex.ezMobile.StandIn;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its users do (README): the stand-in server, then the launcher activity, types
 * -Dlogin and -Dpassword into the login screen and prints and saves (target/run-app/*.png) each screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    /**
     * The counter numbers both the console headings and the file names. For example, the third
     * screen shown on LoginActivity becomes "3-LoginActivity.png", so the files sort in step
     * order.
     */
    private int step = 0;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.start(app);
        // a device starts the manifest's content providers with the app; Robolectric leaves that to its caller
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        // Prints "" when StandIn.start has stored no url under SyncUrl.
        System.out.println("Stand-in server: " + app.getSharedPreferences("SyncUrl", 0).getString("url", ""));
        try {
            // Boolean.getBoolean is true only when the property equals "true", ignoring case. A
            // run without -Dtour therefore stores intro=true, and -Dtour=true stores false.
            // commit() writes at once, before the launcher reads the flag.
            app.getSharedPreferences("UserInfo", 0).edit().putBoolean("intro", !Boolean.getBoolean("tour")).commit();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity a = Robolectric.buildActivity(classOf(launch), launch).setup().get();
            while (a.isFinishing() && shadowOf(a).peekNextStartedActivity() != null) a = next(a);
            show("started", a);
            // First run (-Dtour=true): through the tour (Next to its last slide, then Done) and the quiz ("Skip and start") to the login.
            while (a.findViewById(R.id.next) != null && a.findViewById(R.id.next).isShown()) {
                a.findViewById(R.id.next).performClick();
                show("pressed Next", a);
            }
            // Done and then Start are pressed in this order, each only if present. The label is
            // read before the click because the click replaces a with the activity it starts.
            for (int id : new int[]{R.id.done, R.id.textViewStart}) {
                if (a.findViewById(id) == null) continue;
                String label = ((TextView) a.findViewById(id)).getText().toString();
                a.findViewById(id).performClick();
                a = next(a);
                show("pressed " + label, a);
            }
            EditText login = a.findViewById(R.id.editTextLogin), password = a.findViewById(R.id.editTextPassword);
            // When the screen reached has no login field, the run ends here, and finally still
            // stops StandIn.
            if (login == null) return;
            // A missing -Dlogin or -Dpassword types an empty string.
            login.setText(System.getProperty("login", ""));
            password.setText(System.getProperty("password", ""));
            show("typed login and password", a);
            a.findViewById(R.id.buttonLogin).performClick();
            TextView msg = a.findViewById(R.id.textViewMessage);
            // Polls for up to 1000 × 20 ms, about 20 s. It stops early once the activity finishes,
            // meaning login moved on, or once a message appears. The sleep gives background work
            // time to run, and idle() delivers its posts to the main thread.
            for (int i = 0; i < 1000 && !a.isFinishing() && msg.getText().length() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A finished activity has started the next screen, so that screen is the one shown.
            show("pressed Log in", a.isFinishing() ? next(a) : a);
        } finally {
            StandIn.stop();
        }
    }

    /**
     * getNextStartedActivity removes the intent from the queue, so each started activity is
     * followed only once. setup() takes the new activity through create, start and resume, and the
     * idle runs its posted work before it is returned.
     */
    private Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The class comes from the intent's explicit component. The checked exception is
            // rethrown unchecked so the callers need not declare it.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private void show(String what, Activity a) throws Exception {
        // Pending main-thread posts run first, so the text and picture show the settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        step++;
        System.out.println("\n== " + step + ". " + what + ": " + a.getClass().getSimpleName() + " ==");
        View root = a.getWindow().getDecorView();
        print(root);
        save(root, step + "-" + a.getClass().getSimpleName());
        // getLatestDialog can return a dialog shown earlier in the run, so it is printed only
        // while it is still showing.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            System.out.println("-- dialog --");
            print(d.getWindow().getDecorView());
            save(d.getWindow().getDecorView(), step + "-dialog");
        }
    }

    /**
     * Walks depth first in child order. A view that is INVISIBLE or GONE is skipped together with
     * its whole subtree.
     */
    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Applying the transformation method prints text as displayed, so a password field
            // comes out masked. An empty field prints its hint in brackets instead.
            CharSequence s = t.getTransformationMethod() != null ? t.getTransformationMethod().getTransformation(t.getText(), t) : t.getText();
            if (s.length() > 0) System.out.println("  " + s);
            else if (t.getHint() != null) System.out.println("  [" + t.getHint() + "]");
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }

    private static void save(View v, String name) throws Exception {
        // A view that was never laid out has a zero size, and Bitmap.createBitmap rejects a zero
        // width or height.
        if (v.getWidth() == 0 || v.getHeight() == 0) return;
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // The path is relative to the working directory, and mkdirs creates target/run-app on the
        // first save.
        File f = new File("target/run-app/" + name + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  (screen saved: " + f.getPath() + ")");
    }
}
