/*
 * Checks that, with a USB serial link profile applied and every startup permission granted,
 * MainActivity's start opens no link while no USB device exists, and that a device-attached intent
 * arriving after a user's disconnect asks for a MavlinkService start naming USB and that device's
 * id. StartApp's run() drives the main looper and starts any requested service, and the
 * noServiceLeft rule clears services and the disconnect flag before and after the test.
 */
package com.seldetec.drtview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import com.seldetec.drtview.mavlink.link.core.LinkConfiguration;
import com.seldetec.drtview.service.MavlinkService;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Auto-connect on USB attach (job 3): with USB links chosen, a controller plugged in after a user's disconnect starts the link on it. */
@RunWith(RobolectricTestRunner.class)
public class UsbAttachTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final TestRule services = StartApp.noServiceLeft();

    @Test
    public void attachedDeviceStartsTheUsbLink() throws Exception {
        // The user's link profile: a USB serial link.
        StartApp.applyLinkProfile(new LinkConfiguration.Serial());
        StartApp.grantAll(app);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // No USB device yet: the start's auto-connect has nothing to open.
        assertTrue(StartApp.run(app, 20_000, () -> controller.get().isPermissionFlowDone()));
        // Another 300 ms after the permission flow, so any service start asked for just after it
        // has been run and would show in StartApp.services.
        StartApp.run(app, 300);
        assertTrue(StartApp.services.isEmpty()); // run() starts any MavlinkService the activity asks for

        // The attach must start the link even though the user disconnected; the rule's
        // stopServices() resets this flag afterwards.
        MavlinkService.userDisconnected = true;
        UsbDevice device = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1209, 0x5740, 0, 0, 0, "FC", "Autopilot", "1.0",
                new UsbConfiguration[0], "1", false, false, false, false, false).build(new IUsbSerialReader.Default());
        // The device is registered with the UsbManager shadow before the intent arrives, so the
        // activity can look it up there.
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        controller.newIntent(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device));

        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it pulled, since
        // getNextStartedService removes each start it returns.
        StartApp.await(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        // await() stops after 20 s without failing, so this check is what fails the test when no
        // start was asked for.
        assertNotNull(started[0]);
        assertEquals("USB", started[0].getStringExtra("connection_type"));
        assertEquals(device.getDeviceId(), started[0].getIntExtra("usb_device_id", -1));
        StartApp.close(controller);
    }
}
