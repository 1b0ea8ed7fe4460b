package com.seldetec.drtview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ComposeView;
import com.seldetec.drtview.data.SettingsStore;
import com.seldetec.drtview.mavlink.MavlinkStore;
import com.seldetec.drtview.mavlink.link.core.LinkConfiguration;
import com.seldetec.drtview.mavlink.link.core.UdpTarget;
import com.seldetec.drtview.service.MavlinkService;
import j2.LayoutNode;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The program's start in its host (README's start command; not in the plain test run, its name matches no test
 * pattern): its servers' stand-ins (localServers), the vehicle stand-in on loopback UDP, a UDP link profile pointed at it added and applied as a user does
 * in the settings, MainApplication and MainActivity started by Robolectric, the main looper run for some seconds
 * (-Dstart.seconds, a MavlinkService start the activity asks for is run as Android would), then what the screen
 * shows, the link state and the app's log are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    static final long RUN_MS = Long.getLong("start.seconds", 8) * 1000;

    /**
     * Runs the main looper for ms, with MavlinkService run as Android runs it: a start creates the service when none
     * runs and hands it the intent (onStartCommand, the next start id); stopService, or its own stopSelf (with no id
     * or the latest one), destroys it, and a later start creates a new one.
     */
    static void run(Application app, long ms) throws InterruptedException {
        run(app, ms, () -> false);
    }

    /**
     * run() until done holds (checked between looper runs) or ms pass; whether it holds. The main looper's clock moves
     * on by ms in 100 ms steps, each also 100 ms of real time for the app's other threads, however loaded the machine.
     */
    static boolean run(Application app, long ms, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long step = 0; step < ms / 100 && !done.getAsBoolean(); step++) {
            Intent stopped = shadowOf(app).getNextStoppedService();
            org.robolectric.shadows.ShadowService running = services.isEmpty() ? null : shadowOf(services.get(0).get());
            if (running != null && (stopped != null && MavlinkService.class.getName().equals(stopped.getComponent().getClassName())
                    || running.isStoppedBySelf() && (running.getStopSelfId() == 0 || running.getStopSelfId() == startId))) {
                services.remove(0).destroy();
            }
            Intent started = shadowOf(app).getNextStartedService();
            if (started != null && MavlinkService.class.getName().equals(started.getComponent().getClassName())) {
                if (services.isEmpty()) {
                    services.add(Robolectric.buildService(MavlinkService.class, started).create());
                    startId = 0;
                }
                services.get(0).withIntent(started).startCommand(0, ++startId);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        return done.getAsBoolean();
    }

    /** The service run() started (one at most) and its latest start id; stopServices() destroys it, so a later test's start does not find one running. */
    static final List<org.robolectric.android.controller.ServiceController<MavlinkService>> services = new java.util.ArrayList<>();
    private static int startId;

    static void stopServices() {
        services.forEach(org.robolectric.android.controller.ServiceController::destroy);
        services.clear();
        shadowOf(Looper.getMainLooper()).idle();
        MavlinkService.userDisconnected = false; // as a new process starts: an earlier test's disconnect holds no start
        com.seldetec.drtview.mavlink.vehicle.VehicleManager.INSTANCE.clear(); // nor a vehicle it saw (the app retires none)
    }

    /** A test that starts MainActivity: no service an earlier test left running is found at its start, and none it started outlives it. */
    static org.junit.rules.TestRule noServiceLeft() {
        return new org.junit.rules.ExternalResource() {
            @Override
            protected void before() {
                stopServices();
            }

            @Override
            protected void after() {
                stopServices();
            }
        };
    }

    /** The user's link profile: UDP from gcsPort to the vehicle on 127.0.0.1 (applyLinkProfile). */
    static void applyVehicleLink(int gcsPort, int vehiclePort) throws Exception {
        applyLinkProfile(new LinkConfiguration.Udp("Vehicle stand-in", false, false, gcsPort,
                List.of(new UdpTarget("127.0.0.1", vehiclePort)), false, "224.0.0.1", false, false, false));
    }

    /** The user's link profile added and applied as in the settings, once the settings are read. */
    static void applyLinkProfile(LinkConfiguration link) throws Exception {
        await(() -> !SettingsStore.INSTANCE.getLinkProfiles().getValue().isEmpty());
        LinkConfiguration added = SettingsStore.INSTANCE.addLinkProfile(link);
        SettingsStore.INSTANCE.applyLinkProfile(added);
        String name = added.getName();
        // The start reads the stored selection once: it waits until this one is stored (a fresh store's profile migration or an earlier test's delete leaves "").
        await(() -> name.equals(kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, c) -> SettingsStore.INSTANCE.readPersistedSelectedLinkProfile(c))));
    }

    /** Idles the main looper until done holds or 20 s pass: work of the app's other threads (DataStore, IO), however loaded the machine. */
    static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 20_000; !done.call() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The device's shared storage and the user granting every startup permission step. */
    static void grantAll(Application app) {
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT", "android.permission.POST_NOTIFICATIONS");
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE))
                .setIgnoringBatteryOptimizations(app.getPackageName(), true);
    }

    /** Closes the activity as Android does: destroyed, and its window's views detached (the composition disposed); then stopServices(). */
    static void close(ActivityController<MainActivity> controller) {
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        controller.pause().stop().destroy();
        content.removeAllViews();
        stopServices();
    }

    static w0.i_2 screen(MainActivity activity) {
        return ((ComposeView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getComposer();
    }

    private static loopback.TileServer tiles;

    /**
     * The tile map's imagery and label services pointed at a tile-server stand-in on this machine (one per test JVM):
     * a screen with the tile map (start-flight) fetches nothing from the internet.
     */
    public static synchronized void localTiles() throws java.io.IOException {
        if (tiles == null) tiles = new loopback.TileServer();
        com.seldetec.drtview.data.EsriImagery.INSTANCE.setPublicBase(tiles.base());
        com.seldetec.drtview.data.GoogleLabels.serverBase = tiles.base();
    }

    private static loopback.WebServer web;

    /** The https hosts the code names for its servers: update manifest, config and APK; release notes; the Esri key check; airspace; address data; address search. */
    static final String[] WEB_HOSTS = {"updates.example", "manage.vendor.example", "static-map-tiles-api.arcgis.com",
        "media.airspace.example", "media.addrdata.example", "api.vworld.kr"};

    /**
     * The web stand-in on this machine (one per test JVM), serving the program's data: the release after this APK's
     * version (the manifest's android:versionCode) with this APK (the resource package Robolectric loads) as its APK.
     * Its requests go to the device log, tag WebServer.
     */
    static synchronized loopback.WebServer localWeb() throws Exception {
        if (web == null) {
            java.util.Properties config = new java.util.Properties();
            try (java.io.InputStream in = StartApp.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
                config.load(in);
            }
            String manifest = java.nio.file.Files.readString(java.nio.file.Path.of(config.getProperty("android_merged_manifest")));
            web = new loopback.WebServer().servePrograms(
                    Integer.parseInt(manifest.replaceAll("(?s).*android:versionCode=\"(\\d+)\".*", "$1")),
                    manifest.replaceAll("(?s).*android:versionName=\"([^\"]+)\".*", "$1"),
                    java.nio.file.Files.readAllBytes(java.nio.file.Path.of(config.getProperty("android_resource_apk"))),
                    java.nio.file.Files.createTempDirectory("web").toFile());
            web.log = line -> android.util.Log.i("WebServer", line);
        }
        return web;
    }

    /**
     * hosts (https) pointed at port on this machine, as a hosts file would (port null: back to the network): URL's
     * https handler, set once per JVM, sends a request for such a host to 127.0.0.1:port (as to an HTTP proxy, so the
     * server sees the host and path asked for) and any other host to the JDK's own handler. The program's URLs stay.
     */
    static synchronized void pointHosts(Integer port, String... hosts) throws java.io.IOException {
        if (System.getProperty("hosts.https") == null) {
            java.net.URL https = new java.net.URL("https://localhost/"); // made with the JDK's own handler
            java.net.URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new java.net.URLStreamHandler() {
                @Override
                protected java.net.URLConnection openConnection(java.net.URL u) throws java.io.IOException {
                    Integer to = Integer.getInteger("hosts." + u.getHost());
                    return to == null ? new java.net.URL(https, u.toExternalForm()).openConnection()
                            : new java.net.URL("http", u.getHost(), u.getFile()).openConnection(new java.net.Proxy(
                                    java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), to)));
                }

                @Override
                protected int getDefaultPort() {
                    return 443;
                }
            });
            System.setProperty("hosts.https", "set");
        }
        for (String host : hosts) {
            if (port == null) System.clearProperty("hosts." + host);
            else System.setProperty("hosts." + host, port.toString());
        }
    }

    private static loopback.ReportServer reports;

    /**
     * Before the program starts: its servers' hosts pointed at the web stand-in, the report host (feedback, bug reports,
     * telemetry-log uploads) at the report stand-in, the keyed imagery's at the tile server.
     */
    @org.junit.BeforeClass
    public static void localServers() throws Exception {
        localTiles();
        pointHosts(localWeb().port(), WEB_HOSTS);
        if (reports == null) reports = new loopback.ReportServer();
        pointHosts(java.net.URI.create(reports.base()).getPort(), "manage.acme.example");
        pointHosts(tiles.port(), "ibasemaps-api.arcgis.com");
    }

    /** The vehicle stand-in on a free loopback port, the user's link profile pointed at it, every startup permission granted. */
    static sim.MavlinkVehicleSim startVehicle(Application app) throws Exception {
        localTiles();
        int gcsPort;
        try (DatagramSocket probe = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            gcsPort = probe.getLocalPort();
        }
        sim.MavlinkVehicleSim vehicle = new sim.MavlinkVehicleSim(0);
        vehicle.setGcs(gcsPort);
        vehicle.start();
        applyVehicleLink(gcsPort, vehicle.port());
        grantAll(app);
        return vehicle;
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.seldetec.drtview.mavlink.protocol.TelemetryLogger.INSTANCE.setRunningUnitTests$drtview(false); // as on a device: telemetry logs are recorded,
        System.setProperty("java.io.tmpdir", app.getCacheDir().getPath()); // the session being written in the app's cache
        try (sim.MavlinkVehicleSim vehicle = startVehicle(app)) {
            vehicle.componentMetadata = true; // it serves its parameter metadata, as a PX4 vehicle does
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            run(app, RUN_MS);

            System.out.println("== screen");
            for (String text : LayoutNode.texts(screen(controller.get()))) {
                System.out.println(text);
            }
            System.out.println("== link: " + (MavlinkStore.INSTANCE.isMavlinkConnected().getValue() ? "connected" : "not connected"));
            System.out.println("== log");
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (!item.tag.equals("LifecycleMonitor")) {
                    System.out.println(item.type + " " + item.tag + ": " + item.msg + (item.throwable != null ? " " + item.throwable : ""));
                }
            }
            controller.pause().stop();
        }
    }
}
