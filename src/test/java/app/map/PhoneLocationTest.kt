/*
 * Drives LocationStarter through Robolectric's shadow of the location manager. Without a granted
 * permission it writes nothing. Once fine location is granted, it writes the last known fix at
 * once, and each later simulated fix after the main looper runs. After the returned handle is
 * disposed, new fixes leave the state unchanged.
 */
package app.map

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The phone's location on the map (LocationStarter 1, the map's effect): nothing without permission; with it, the last fix and then each update reach the map's state, until the effect leaves. */
@RunWith(RobolectricTestRunner::class)
class PhoneLocationTest {
    private fun fix(lat: Double, lon: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = lon
        time = System.currentTimeMillis()
    }

    @Test
    fun fixesReachTheMapOnlyWithPermission() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val shadow = shadowOf(manager)
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadow.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(37.5, 127.0))
        val state = w0.j_2.static_<Any?>(null)

        // Called before any permission is granted, so the state must stay null.
        LocationStarter(app, state, 1).invoke(null)
        assertNull(state.value)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The handle this call returns is the one disposed below to stop the updates.
        val handle = LocationStarter(app, state, 1).invoke(null) as w0.b0_2
        assertEquals(37.5, (state.value as coords.LatLng2).latitude, 1e-9)
        shadow.simulateLocation(fix(37.6, 127.1))
        // Simulated fixes are delivered on the main looper, so it is idled before the state is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(127.1, (state.value as coords.LatLng2).longitude, 1e-9)

        handle.dispose()
        shadow.simulateLocation(fix(38.0, 128.0))
        shadowOf(Looper.getMainLooper()).idle()
        // The 38.0 fix sent after dispose must not be written.
        assertTrue((state.value as coords.LatLng2).latitude < 38.0)
    }
}
