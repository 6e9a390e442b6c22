/*
 * Tests the login screen under Robolectric against StandIn, which is started before each test and
 * stopped after it, so every test begins with a fresh server. The login helper marks the tour as
 * seen, fills both fields and clicks Log in. It then pumps the main looper until the activity
 * finishes or shows a message. The tests read the next started activity, the current user on the
 * shared application object, or the message text. The first-run test skips the helper, so the tour
 * flag is never set and the login screen hands off to the tour and the quiz.
 */
package com.calnonex.ezMobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.calnonex.ezMobile.StandIn;
import com.calnonex.ezMobile.android.fragment.JobListFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        // The Robolectric application is the same object the activities use, so casting it to
        // AppVariable later shows what the login stored.
        ctx = RuntimeEnvironment.getApplication();
        StandIn.start(ctx);
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /** After the tour: types the login, presses Log in and waits for the login task. */
    static LoginActivity login(String name, String password) throws InterruptedException {
        // commit writes the flag before the activity is built and reads it; without the flag,
        // setup alone finishes the screen and starts the tour, as the first-run test shows.
        RuntimeEnvironment.getApplication().getSharedPreferences("UserInfo", 0).edit().putBoolean("intro", true).commit();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.editTextLogin)).setText(name);
        ((EditText) a.findViewById(R.id.editTextPassword)).setText(password);
        a.findViewById(R.id.buttonLogin).performClick();
        TextView msg = a.findViewById(R.id.textViewMessage);
        // Ends on either outcome: finishing means the login worked, and a non-empty message means
        // it failed. At most 1000 rounds of 20 ms, about 20 seconds. The sleep lets the background
        // login task run, and idle runs what it posted to the main thread.
        for (int i = 0; i < 1000 && !a.isFinishing() && msg.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The activity is returned even after a timeout, so the caller's assertions decide the
        // result.
        return a;
    }

    @Test
    public void rightLoginOpensTheHubOnTheJobsTab() throws Exception {
        LoginActivity a = login("alice", "alice123");
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(JobSyncActivity.class.getName(), next.getComponent().getClassName());
        // 101 is the inspector id the server gives this account, stored on the application object
        // shared with the test.
        assertEquals(101, ((AppVariable) ctx).CurrentUser.InspectorId);

        JobSyncActivity hub = Robolectric.buildActivity(JobSyncActivity.class, next).setup().get();
        // The hub opens on the dashboard item, and its frame holds the job list fragment.
        assertEquals(R.id.navigation_dashboard, ((BottomNavigationView) hub.findViewById(R.id.navigation)).getSelectedItemId());
        assertTrue(hub.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof JobListFragment);
    }

    /** alice's GPSTrack option is 1: the hub starts the location service, which runs as long as it lives. */
    @Test
    public void logInAgainAfterLogOffWhileTracking() throws Exception {
        JobSyncActivity hub = JobListTest.signInToHub("alice", "alice123");
        // The hub queues the service intent on the application, not on the activity, so it is read
        // from there.
        Intent service = shadowOf((Application) ctx).getNextStartedService();
        assertEquals(EZLocationService.class.getName(), service.getComponent().getClassName());
        // Running the service's onCreate leaves tracking live during log off, which is the state
        // the second login must handle.
        Robolectric.buildService(EZLocationService.class, service).create();
        JobListTest.tab(hub, R.id.navigation_notifications);
        JobListTest.shownTab(hub).findViewById(R.id.buttonLogOff).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        // Finishing again means the second login in the same process also succeeded.
        assertTrue(login("alice", "alice123").isFinishing());
    }

    @Test
    public void wrongPasswordStaysWithTheMessage() throws Exception {
        LoginActivity a = login("alice", "wrong");
        assertFalse(a.isFinishing());
        assertEquals(ctx.getString(R.string.msgLoginFailed), ((TextView) a.findViewById(R.id.textViewMessage)).getText().toString());
    }

    @Test
    public void emptyFieldStaysWithTheMessage() throws Exception {
        LoginActivity a = login("alice", "");
        assertFalse(a.isFinishing());
        assertEquals(ctx.getString(R.string.msgLoginEmpty), ((TextView) a.findViewById(R.id.textViewMessage)).getText().toString());
    }

    @Test
    public void firstRunGoesThroughTheTourAndQuizBackToLogin() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no tour flag stored, setup alone finishes the screen without any input.
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Intro1Activity.class.getName(), next.getComponent().getClassName());

        Intro1Activity tour = Robolectric.buildActivity(Intro1Activity.class, next).setup().get();
        // The tour stores the flag as soon as it is created, so a later login skips it.
        assertTrue(ctx.getSharedPreferences("UserInfo", 0).getBoolean("intro", false));
        while (tour.findViewById(R.id.next).isShown()) tour.findViewById(R.id.next).performClick();
        assertTrue(tour.findViewById(R.id.done).isShown());
        tour.findViewById(R.id.done).performClick();
        next = shadowOf(tour).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), next.getComponent().getClassName());

        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, next).setup().get();
        quiz.findViewById(R.id.textViewStart).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
    }
}
