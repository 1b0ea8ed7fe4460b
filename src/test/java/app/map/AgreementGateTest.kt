package app.map

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import com.seldetec.drtview.data.SettingsStore
import j2.LayoutNode
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Startup gate (job 11): on a new install the language picker, then the agreement; accepted, it shows no more. */
@RunWith(RobolectricTestRunner::class)
class AgreementGateTest {
    @Test
    fun agreementShowsOnNewInstallAndNotAfterAccepting() {
        // SettingsStore is not re-initialised here: its DataStore is one per process (as on a device), and
        // SettingsStoreTest reads the file of the first application that opened it.
        val view = ComposeView(RuntimeEnvironment.getApplication())
        view.setContent { c: Any?, _: Any? ->
            AgreementGate.showStartupDialogs({ SettingsStore.setAppLanguage(it) }, c as w0.i_2, 0)
        }
        view.createComposition()
        val composer = view.composer
        assertFalse(LayoutNode.texts(composer).contains("Terms of use"))
        assertTrue(LayoutNode.clickableWithText(composer, "English").click())
        // the language comes back from the DataStore on its IO thread: wait for it
        val shown = System.currentTimeMillis() + 20_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!LayoutNode.texts(composer).contains("Terms of use") && System.currentTimeMillis() < shown)
        assertTrue(LayoutNode.texts(composer).contains("Terms of use"))
        assertTrue(AgreementGate.isAgreementPending())

        assertTrue(LayoutNode.clickableWithText(composer, "Agree").click())
        // a DataStore write of an earlier test may still echo back on its IO thread: wait for the stored value
        val end = System.currentTimeMillis() + 20_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        } while (!SettingsStore.agreementAccepted.value && System.currentTimeMillis() < end)
        assertTrue(SettingsStore.agreementAccepted.value)
        assertFalse(LayoutNode.texts(composer).contains("Terms of use"))
    }
}
