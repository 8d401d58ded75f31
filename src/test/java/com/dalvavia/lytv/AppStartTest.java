/*
 * Starts the app's splash activity under Robolectric and follows it either to the home menu or,
 * when permissions are refused, to its end. passSplash alternates real sleeps with main-looper
 * idles until the splash starts another activity. homeTexts lays out the home list so its rows
 * exist to be read, and Launch reuses passSplash as well. The first test also checks that a splash
 * finished early starts nothing.
 */
package com.dalvavia.lytv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalvavia.lytv.act.HomeAct;
import com.dalvavia.lytv.act.WelcomeAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric creates the manifest's Application class for each test, which the first test
 * confirms is MyApp.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Lets the 2 s splash pass, running what it posts to the main thread, until it starts something. */
    static void passSplash(android.app.Activity splash) throws InterruptedException {
        // The limit is wall-clock time: after 15 s the loop gives up and returns quietly, leaving
        // the failure to the caller's assertions.
        long end = System.currentTimeMillis() + 15000;
        // peek does not consume the started intent, so callers can still take it with
        // getNextStartedActivity.
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            // Each round sleeps 50 ms, then runs whatever the main looper has ready.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static List<String> homeTexts(HomeAct home) {
        RecyclerView list = home.findViewById(R.id.reHome);
        // Both specs 0 mean UNSPECIFIED; the fixed 480 by 800 layout that follows makes the
        // RecyclerView create its visible rows as children.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        List<String> texts = new ArrayList<>();
        // Only rows laid out as children are read, in screen order.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.tvHomeTitle)).getText().toString());
        }
        return texts;
    }

    @Test
    public void splashOpensTheHomeMenuWhenPermissionsAreGranted() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A splash finished at once must still have started nothing after 2.5 s of real time and
        // an idle, so finishing cancels its pending start.
        WelcomeAct left = Robolectric.setupActivity(WelcomeAct.class);
        left.finish();
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(left).getNextStartedActivity());

        WelcomeAct welcome = Robolectric.setupActivity(WelcomeAct.class);
        // A second splash, left running, goes on to the home screen.
        passSplash(welcome);

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HomeAct.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // HomeAct is built from the very intent the splash sent, so whatever that intent carries
        // reaches its onCreate.
        HomeAct home = Robolectric.buildActivity(HomeAct.class, next).setup().get();
        assertEquals(java.util.Arrays.asList("Live TV", "Live Radio", "Records", "Settings"), homeTexts(home));
    }

    @Test
    public void refusedPermissionsEndTheSplash() throws Exception {
        // No permissions are granted here, so the splash has to ask for them.
        ActivityController<WelcomeAct> controller = Robolectric.buildActivity(WelcomeAct.class).setup();
        WelcomeAct welcome = controller.get();
        passSplash(welcome);

        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        assertNotNull(request);
        // Answers the splash's own request with PERMISSION_DENIED for each requested permission,
        // one entry per name.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        // the settings prompt lists what was refused; Cancel ends the splash
        android.support.v7.app.AlertDialog dialog =
                (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Idling after the negative button lets the dialog's handler run before the finishing
        // check.
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(welcome.isFinishing());
        // Drains every started intent; one with no component is allowed, but none may name
        // HomeAct.
        for (Intent started; (started = shadowOf(welcome).getNextStartedActivity()) != null; ) {
            assertTrue(started.getComponent() == null
                    || !HomeAct.class.getName().equals(started.getComponent().getClassName()));
        }
    }
}
