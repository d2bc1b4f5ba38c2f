/*
 * Robolectric tests of the flashlight. The first checks that the screen's flash button leaves the
 * torch off while the licence check has not answered. The second checks that the general, converse
 * and SOS modes switch the torch on and off. The third checks that a camera refusing the torch
 * causes no exception. Torch state is read from the camera manager shadow.
 */
package com.raldator.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.raldator.flashlight.core.FlashLight;
import com.raldator.flashlight.ui.FlashLightActivity;
import com.raldator.flashlight.ui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlashLightTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowCameraManager camera;

    @Before
    public void setUp() {
        // Registers camera "0" with default characteristics before each test, so the torch calls
        // have a camera to switch.
        camera = shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE));
        camera.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
    }

    /** The shadow knows no torch state until the torch was first switched. */
    private boolean torchOn() {
        try {
            return camera.getTorchMode("0");
        } catch (NullPointerException neverSwitched) {
            return false;
        }
    }

    @Test
    public void buttonsStayDeadBehindTheLicenceCheck() {
        List<String> asked = new ArrayList<>();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // This check only records the key and never calls back, so it never completes.
        FlashLightActivity.startActivity(host, "YOUR_APP_KEY", (activity, key, des, permissions, callback) -> asked.add(key));
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<FlashLightActivity> controller = Robolectric.buildActivity(FlashLightActivity.class, started).setup();
        FlashLightActivity activity = controller.get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvSecurity).getVisibility());
        activity.findViewById(R.id.iv_general_flash).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // After 200 ms of main-looper time the check was never invoked and the torch stayed off,
        // so the click had no effect.
        assertTrue(asked.isEmpty());
        assertFalse(torchOn());
        controller.pause().stop();
    }

    @Test
    public void torchModesToggleAndStop() throws Exception {
        FlashLight light = new FlashLight(app, "YOUR_APP_KEY");
        light.startGeneral();
        // Main-looper time is advanced so that any torch work posted by startGeneral runs before
        // the state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse("no camera permission, no torch", torchOn());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        light.startGeneral();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(torchOn());
        // Calling the same mode again switches the torch off at once; no looper time passes before
        // the assertion.
        light.startGeneral();
        assertFalse("the same mode again turns it off", torchOn());

        light.converse();
        assertTrue(torchOn());
        light.converse();

        light.startSos();
        boolean lit = false;
        // SOS blinks from its own thread, so this polls in real time, up to 40 sleeps of 25 ms
        // (about 1 s), until the torch reads on.
        for (int i = 0; i < 40 && !lit; i++) {
            Thread.sleep(25);
            lit = torchOn();
        }
        assertTrue("the blink thread lights the torch", lit);
        light.onStop();
        // Gives the blink thread 400 ms of real time after onStop before the torch must read off.
        Thread.sleep(400);
        assertFalse(torchOn());
    }

    @Test
    public void aCameraThatRefusesTheTorchTurnsOffQuietly() {
        camera.removeCamera("0"); // camera "0" takes no torch, as on a device whose camera 0 has no flash
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        FlashLight light = new FlashLight(app, "YOUR_APP_KEY");
        // There is no assertion: the test passes when switching on, switching off and stopping
        // throw nothing while the camera rejects the torch.
        light.startGeneral();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        light.startGeneral();
        light.onStop();
    }
}
