package com.seldetec.drtview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import app.telemetry2.MessageLog;
import com.seldetec.drtview.data.SettingsStore;
import com.seldetec.drtview.mavlink.MavlinkStore;
import com.seldetec.drtview.service.MavlinkService;
import j2.LayoutNode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** MainActivity started as StartApp starts it: the permission steps, auto-connect to the vehicle stand-in, start-flight. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final TestRule services = StartApp.noServiceLeft();

    @Test
    public void startConnectsToTheVehicleAndStartFlightOpensTheFlightScreen() throws Exception {
        try (sim.MavlinkVehicleSim vehicle = StartApp.startVehicle(app)) {
            SettingsStore.INSTANCE.setAppLanguage("en");
            SettingsStore.INSTANCE.setAgreementAccepted(true);
            org.robolectric.android.controller.ActivityController<MainActivity> controller =
                    Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity activity = controller.get();
            StartApp.run(app, 30_000, () -> MavlinkStore.INSTANCE.isMavlinkConnected().getValue());

            assertTrue(activity.isPermissionFlowDone());
            assertTrue(MavlinkStore.INSTANCE.isMavlinkConnected().getValue());
            // One service runs, as on Android (issue 32): a frame the vehicle sends once is counted once (the inspector's count).
            long before = statusTexts();
            vehicle.sendStatusText(6, "once");
            assertTrue(StartApp.run(app, 5_000, () -> statusTexts() > before));
            StartApp.run(app, 300); // a second service's copy would be counted by now
            assertEquals(before + 1, statusTexts());
            // A fresh start asks for the device type over the home screen; the user picks "Other device".
            LayoutNode other = LayoutNode.clickableWithText(StartApp.screen(activity),
                    app.getString(R.string.settings_vehicle_device_type_other));
            assertNotNull(LayoutNode.texts(StartApp.screen(activity)).toString(), other);
            assertTrue(other.click());
            StartApp.run(app, 300);
            LayoutNode startFlight = LayoutNode.clickableWithText(StartApp.screen(activity), app.getString(R.string.home_start_flight));
            assertNotNull(LayoutNode.texts(StartApp.screen(activity)).toString(), startFlight);
            assertTrue(startFlight.click());
            // The start-flight confirm counts five seconds down before the flight screen (MonitorScreenContent label 4) opens.
            StartApp.run(app, 20_000, () -> !activity.homeVisible.getValue()
                    && LayoutNode.clickableWithText(StartApp.screen(activity), app.getString(R.string.hud_status_light)) != null);
            StartApp.run(app, 100); // the screen recomposed
            assertFalse(activity.homeVisible.getValue());
            assertFalse(LayoutNode.texts(StartApp.screen(activity)).contains(app.getString(R.string.home_start_flight)));
            assertNotNull(LayoutNode.clickableWithText(StartApp.screen(activity), app.getString(R.string.hud_status_light)));
            StartApp.close(controller);
        }
    }

    /** The STATUSTEXT frames the inspector has counted from the vehicle stand-in. */
    private static long statusTexts() {
        return com.seldetec.drtview.mavlink.inspector.MavlinkInspector.INSTANCE.messages(sim.MavlinkVehicleSim.SYSID, null).stream()
                .filter(row -> row.getMsgId() == com.IxbeNex.common.msg_statustext.MAVLINK_MSG_ID_STATUSTEXT)
                .mapToLong(com.seldetec.drtview.mavlink.inspector.InspectorMessageRow::getCount).sum();
    }

    /** Issue 27 (1): a vehicle gone silent is shown lost (store, link-lost banner, notification, the inspector cleared while it stays active) and connected again once it speaks. */
    @Test
    public void aSilentVehicleIsShownLostAndComesBack() throws Exception {
        try (sim.MavlinkVehicleSim vehicle = StartApp.startVehicle(app)) {
            SettingsStore.INSTANCE.setAppLanguage("en");
            org.robolectric.android.controller.ActivityController<MainActivity> controller =
                    Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(StartApp.run(app, 30_000, () -> MavlinkStore.INSTANCE.isMavlinkConnected().getValue()));
            vehicle.silent = true;
            assertTrue(StartApp.run(app, 15_000, () -> !MavlinkStore.INSTANCE.isMavlinkConnected().getValue() && linkLostBanner()));
            assertEquals(sim.MavlinkVehicleSim.SYSID, com.seldetec.drtview.mavlink.vehicle.VehicleManager.INSTANCE.getActiveVehicleState().getValue().getSysId());
            assertTrue(StartApp.run(app, 2_000, () -> com.seldetec.drtview.mavlink.inspector.MavlinkInspector.INSTANCE.systemIds().isEmpty()));
            StartApp.run(app, 300); // the notification follows
            String text = String.valueOf(shadowOf(app.getSystemService(android.app.NotificationManager.class))
                    .getNotification(1001).extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
            assertFalse(text, text.contains("87%"));
            vehicle.silent = false;
            assertTrue(StartApp.run(app, 15_000, () -> MavlinkStore.INSTANCE.isMavlinkConnected().getValue() && !linkLostBanner()));
            StartApp.close(controller);
        }
    }

    private static boolean linkLostBanner() {
        return MessageLog.INSTANCE.getMessages().getValue().stream().anyMatch(m -> "link_lost".equals(m.getTag()));
    }

    /** Issue 27 (2): the user's disconnect holds: the next resume starts no link; the user's reconnect does. */
    @Test
    public void userDisconnectHoldsAcrossAResume() throws Exception {
        try (sim.MavlinkVehicleSim vehicle = StartApp.startVehicle(app)) {
            org.robolectric.android.controller.ActivityController<MainActivity> controller =
                    Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(StartApp.run(app, 30_000, () -> MavlinkStore.INSTANCE.isMavlinkConnected().getValue()));
            controller.get().disconnectMavlinkLink(); // its stopService ends the service (as Android does: StartApp.run)
            controller.pause().resume();
            StartApp.run(app, 3_000);
            assertFalse(MavlinkService.serviceRunning.getValue());
            assertFalse(MavlinkStore.INSTANCE.isMavlinkConnected().getValue());
            // The user's reconnect starts a new service, which connects (issue 32).
            controller.get().reconnectMavlinkLink();
            assertTrue(StartApp.run(app, 30_000, () -> MavlinkStore.INSTANCE.isMavlinkConnected().getValue()));
            StartApp.close(controller);
        }
    }

    /** Issue 27 (3): a SIYI link profile applied as in the settings connects its link (the datalink's fixed hosts set to this machine). */
    @Test
    public void siyiProfileConnectsItsLink() throws Exception {
        // The link stack keeps the application it was first installed with (one a process): the setting goes to its preferences.
        com.seldetec.drtview.mavlink.link.AndroidLinkPlatform.INSTANCE.install(app);
        Object factory = field(com.seldetec.drtview.mavlink.link.AndroidLinkPlatform.INSTANCE, "installedFactory");
        com.selrevio.imagetransmission.config.SettingsConfig.setDeviceHost((android.content.Context) field(factory, "context"), "127.0.0.1");
        SettingsStore.INSTANCE.setDeviceType("SIYI_RC7"); // the UniRC7 path only: the MK15 path's port is the stand-in's here
        try (sim.MavlinkVehicleSim vehicle = new sim.MavlinkVehicleSim(19856)) { // the SIYI datalink's port
            vehicle.start();
            StartApp.localTiles();
            StartApp.grantAll(app);
            StartApp.applyLinkProfile(new com.seldetec.drtview.mavlink.link.core.LinkConfiguration.Udp("SIYI Datalink",
                    false, false, 19856, java.util.List.of(), false, "224.0.0.1", false, false, true));
            org.robolectric.android.controller.ActivityController<MainActivity> controller =
                    Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(StartApp.run(app, 30_000, () -> MavlinkStore.INSTANCE.isMavlinkConnected().getValue()));
            assertEquals("UDP", ((com.seldetec.drtview.mavlink.transport.LinkState.Connected) MavlinkService.linkState.getValue()).getConfig().getType());
            StartApp.close(controller);
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void deniedLocationHoldsTheStartAndStartsNoLink() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        StartApp.run(app, 300);
        // The location request is pending; the user denies it.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals("android.permission.ACCESS_FINE_LOCATION", request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        StartApp.run(app, 300);
        assertEquals(0, (int) activity.getPermissionStep().getValue());
        assertFalse(activity.isPermissionFlowDone());
        assertEquals(null, shadowOf(app).getNextStartedService());
        StartApp.close(controller);
    }

    @Test
    public void anXfSourceClaimsTheCameraLinkUntilTheActivityIsDestroyed() throws Exception {
        SettingsStore.INSTANCE.setDeviceType("OTHER"); // a known device type goes on to the flight screen by itself
        StartApp.grantAll(app);
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.applyVideoSource(new app.video.Rtsp("XF", "rtsp://127.0.0.1:8554/live", "tcp", true, "127.0.0.1"));
        assertEquals(activity, camera.CameraLink.owner);
        assertEquals("127.0.0.1", camera.CameraLink.address.getValue());
        assertTrue(camera.CameraLink.INSTANCE.isEnabled());

        StartApp.close(controller);
        assertEquals(null, camera.CameraLink.owner);
        assertFalse(camera.CameraLink.INSTANCE.isEnabled());
    }

    /** App settings' language (job 32), as MainActivity hands the home screen its language action: stored and applied. */
    @Test
    public void languagePickedInAppSettingsIsStoredAndApplied() throws Exception {
        java.util.Locale before = java.util.Locale.getDefault();
        SettingsStore.INSTANCE.setAppLanguage("en");
        SettingsStore.INSTANCE.setAgreementAccepted(true);
        SettingsStore.INSTANCE.setDeviceType("OTHER");
        StartApp.grantAll(app);
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainActivity activity = controller.get();
            StartApp.run(app, 300);
            assertTrue(LayoutNode.clickableWithText(StartApp.screen(activity), app.getString(R.string.settings_app)).click());
            StartApp.run(app, 300);
            assertTrue(LayoutNode.clickableWithText(StartApp.screen(activity), app.getString(R.string.settings_lang_japanese)).click());
            assertTrue(StartApp.run(app, 5_000, () -> "ja".equals(SettingsStore.INSTANCE.getAppLanguage().getValue())));
            assertEquals("ja", androidx.appcompat.app.AppCompatDelegate.getApplicationLocales().toLanguageTags());
        } finally {
            SettingsStore.INSTANCE.setAppLanguage("en");
            androidx.appcompat.app.AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.getEmptyLocaleList());
            java.util.Locale.setDefault(before);
            StartApp.close(controller);
        }
    }
}
