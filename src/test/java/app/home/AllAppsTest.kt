/*
 * Checks the home screen's app list. StateLoader.refreshState loads launcher activities, leaves
 * out this app's own package and orders the rest by label. The All apps grid shows them in that
 * order and starts the tapped app. addLauncherApps registers four entries with the shadow package
 * manager; one of them uses this app's own package. The expected order Camera, maps, Zebra is not
 * plain code-unit order, which would put lowercase maps after Zebra.
 */
package app.home

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import app.settings2.settled
import girl.ContentLayout
import j2.LayoutNode
import java.time.Duration
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home screen (job 29), all apps: the launcher apps load sorted by name, this app left out; a tile launches its app. */
@RunWith(RobolectricTestRunner::class)
class AllAppsTest {
    @get:Rule val models = app.vehicle2.ViewModelRule()

    /**
     * Each entry gets a label, an activity named after its package plus .Main, and application
     * info for the same package, all under one launcher intent; the packages are added out of
     * label order.
     */
    private fun addLauncherApps() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // Self uses this app's own package so that leaving it out can be checked.
        for ((pkg, label) in listOf("com.b.maps" to "maps", "com.a.camera" to "Camera", app.packageName to "Self", "com.c.zebra" to "Zebra")) {
            shadowOf(app.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply {
                nonLocalizedLabel = label
                activityInfo = ActivityInfo().apply {
                    packageName = pkg
                    name = "$pkg.Main"
                    applicationInfo = ApplicationInfo().apply { packageName = pkg }
                }
            })
        }
    }

    @Test
    fun launcherAppsSortedWithoutThisApp() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        addLauncherApps()
        StateLoader.refreshState(app)
        // apps.value is read untyped and each item is cast to LauncherAppEntry.
        val labels = (StateLoader.apps.value as List<*>).map { (it as LauncherAppEntry).label }
        assertEquals(listOf("Camera", "maps", "Zebra"), labels)
    }

    @Test
    fun theGridShowsTheAppsAndATapLaunchesTheApp() {
        addLauncherApps()
        val app = RuntimeEnvironment.getApplication()
        // What getLaunchIntentForPackage looks up for the tapped app.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.b.maps"),
            ResolveInfo().apply {
                activityInfo = ActivityInfo().apply {
                    packageName = "com.b.maps"
                    name = "com.b.maps.Main"
                    applicationInfo = ApplicationInfo().apply { packageName = "com.b.maps" }
                }
            })
        // The settings store is set up for the application before the view model is created.
        com.seldetec.drtview.data.SettingsStore.init(app)
        val vm = models.create()
        val activity = Robolectric.buildActivity(ContentLayout::class.java).setup().get()
        val view = ComposeView(activity)
        view.setContent { composer: Any?, _: Any? ->
            HomeScreen(vm, "App (1.0)", false, {}, {}, kotlinx.coroutines.flow.emptyFlow(), false, {}, { true },
                composer as w0.i_2, 0)
        }
        view.createComposition()
        val looper = shadowOf(Looper.getMainLooper())
        // Lets the home screen's posted work run before All apps is looked up.
        looper.idleFor(Duration.ofMillis(100))
        assertTrue(LayoutNode.clickableWithText(view.composer, "All apps").click())
        // Zebra is the last label, so waiting for it means the grid has loaded.
        settled { LayoutNode.texts(view.composer).contains("Zebra") }
        val texts = LayoutNode.texts(view.composer)
        // Filtering the screen texts down to the four labels checks both the order and that Self
        // is absent.
        assertEquals(listOf("Camera", "maps", "Zebra"), texts.filter { it in setOf("Camera", "maps", "Zebra", "Self") })
        assertTrue(LayoutNode.clickableWithText(view.composer, "maps").click())
        looper.idleFor(Duration.ofMillis(100))
        // The launch may be started through the activity or through the application, so both
        // shadows are checked.
        val started = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        // The started intent may name the package directly or only through its component, so
        // either is accepted.
        assertEquals("com.b.maps", started?.`package` ?: started?.component?.packageName)
    }
}
