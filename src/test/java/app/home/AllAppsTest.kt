package app.home

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home screen (job 29), all apps: the launcher apps load sorted by name, this app left out. */
@RunWith(RobolectricTestRunner::class)
class AllAppsTest {
    @Test
    fun launcherAppsSortedWithoutThisApp() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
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
        StateLoader.refreshState(app)
        val labels = (StateLoader.apps.value as List<*>).map { (it as LauncherAppEntry).label }
        assertEquals(listOf("Camera", "maps", "Zebra"), labels)
    }
}
