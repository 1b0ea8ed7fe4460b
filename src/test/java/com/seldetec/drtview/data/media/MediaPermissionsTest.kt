/*
 * Shows that MediaPermissions.isGranted turns true only once both READ_MEDIA_VIDEO and
 * READ_MEDIA_IMAGES are granted on the shadowed application.
 */
package com.seldetec.drtview.data.media

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Media library access (through ContextCompat): on API 33+ both the video and the image grant are needed. */
@RunWith(RobolectricTestRunner::class)
class MediaPermissionsTest {
    @Test
    fun grantedOnlyWithBothMediaPermissions() {
        val app: Application = RuntimeEnvironment.getApplication()
        assertFalse(MediaPermissions.INSTANCE.isGranted(app))
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_VIDEO")
        // The video grant alone still reads as not granted.
        assertFalse(MediaPermissions.INSTANCE.isGranted(app))
        // Grants accumulate on the shadow, so both permissions are now held.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        assertTrue(MediaPermissions.INSTANCE.isGranted(app))
    }
}
