/*
 * Renders the firmware-update state alert in a ComposeView with the state set to WIFI_INPUT and
 * checks that the SSID prompt shows. It then clicks Cancel and expects the state back at IDLE and
 * the prompt gone once the main looper has run. The @After resets the shared state to its default.
 */
package com.seldetec.drtview.rfu

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import app.map.showRfuStateAlert
import girl.ContentLayout
import j2.LayoutNode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 28 item 1 (audit): the companion firmware's Wi-Fi prompt closes on its Cancel (m.r1_2 23). */
@RunWith(RobolectricTestRunner::class)
class RfuWifiPromptCancelTest {
    @After
    fun reset() = RfuUpdateController.state.setValue(RfuFirmwareProgress())

    @Test
    fun cancelClosesTheWifiPrompt() {
        RfuUpdateController.state.setValue(RfuFirmwareProgress(RfuUpdatePhase.WIFI_INPUT))
        val view = ComposeView(Robolectric.buildActivity(ContentLayout::class.java).setup().get())
        view.setContent { _: Any?, _: Any? -> showRfuStateAlert(false) }
        view.createComposition()
        assertTrue(LayoutNode.texts(view.composer).toString(), "SSID" in LayoutNode.texts(view.composer))
        assertTrue(LayoutNode.clickableWithText(view.composer, "Cancel").click())
        assertEquals(RfuUpdatePhase.IDLE, (RfuUpdateController.state.value as RfuFirmwareProgress).stage)
        // Lets the main looper run so the state change can recompose the view before the texts are
        // read again.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("SSID" in LayoutNode.texts(view.composer))
    }
}
