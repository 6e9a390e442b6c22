/*
 * Checks the app's resources under Robolectric. One test finds the folder that holds the compiled
 * AlertBinding class, loads every *Binding class beside it by reflection and calls its static
 * inflate method, collecting each failure rather than stopping at the first. The other test checks
 * that the package's launch intent resolves to LoginActivity.
 */
package com.calnonex.ezMobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.calnonex.ezMobile.android.databinding.AlertBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Every binding inflates through this activity's context, so the theme is set before any
        // layout is inflated; views that read theme attributes could otherwise fail to inflate.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // getResource resolves the name relative to the class's own package. new File(URI) accepts
        // only file: URIs, so this works only while the classes lie on disk and not inside a jar.
        File dir = new File(AlertBinding.class.getResource("AlertBinding.class").toURI()).getParentFile();
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) continue;
            // The class name is the file name without ".class", placed in AlertBinding's package.
            Class<?> binding = Class.forName(AlertBinding.class.getPackage().getName() + "." + name.replace(".class", ""));
            try {
                Object result;
                try {
                    // inflate is static, so the receiver is null. An exception thrown inside it
                    // arrives wrapped in an InvocationTargetException.
                    result = binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException e) {
                    // a <merge> layout inflates only into a parent
                    Method m = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    result = m.invoke(null, inflater, new FrameLayout(activity));
                }
                assertNotNull(result);
                count++;
            } catch (Throwable t) {
                // The cause is reported when there is one, which is the real inflation error. A
                // throwable without a cause, such as the AssertionError from assertNotNull, is
                // reported as it is.
                Throwable c = t.getCause() != null ? t.getCause() : t;
                failed.add(binding.getSimpleName() + ": " + c);
            }
        }
        // The floor keeps the test from passing when the scan finds few or no bindings, which
        // would leave the failure list empty.
        assertTrue(count > 100);
        // Comparing against "" puts every failing binding, one per line, into the assertion
        // message.
        assertEquals("", String.join("\n", failed));
    }

    @Test
    public void launcherIsTheLoginScreen() {
        Context ctx = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when no activity is declared as the launcher, which
        // the first assertNotNull reports. resolveActivity then checks that the component is
        // registered.
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertNotNull(launch);
        assertNotNull(ctx.getPackageManager().resolveActivity(launch, 0));
        assertEquals("com.calnonex.ezMobile.android.LoginActivity", launch.getComponent().getClassName());
    }
}
