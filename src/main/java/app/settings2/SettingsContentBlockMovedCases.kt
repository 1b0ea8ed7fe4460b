package app.settings2

import android.view.InputDevice
import app.common.ListComparators
import app.ui.components.AlertComposables
import app.components.ButtonLabelFormatter
import joystick.JoystickUtils
import joystick.Kind
import app.screens.SettingsFunction
import app.ui.theme.TextStyles
import app.ui.theme.ThemeColors
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.link.signing.SigningLinkStatus

/**
 * SettingsContentBlock's kind 0 (the signing links list) and its other kinds (the two firmware rows), moved verbatim
 * aside from SettingsContentBlock.kt (left out: nothing in the build constructs them, and ClassSetter.messageRow /
 * signingLinkRow, ListComparators and ComposeContent.valueRow are declared nowhere). Kind 1 stays in its class.
 */
internal class SettingsContentBlockMovedCases(
    private val primaryState: w0.s2_2<*>,
    private val secondaryState: w0.s2_2<*>,
    private val kind: Int,
) {
    fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = when (kind) {
        0 -> {
            val composer = p2 as w0.i_2
            val changed = p3 as Int

            // When this check fails the block only calls composer.m() and renders nothing.
            if (composer.j(changed and 1, (changed and 0x11) != 16)) {
                val modifier = s.o_2.package_(k1.h_2.for_, 0.0f, 4, 1)
                val measurePolicy = s.n_2.for_(s.ne.try_, k1.v_2.public_, composer, 0)
                val compositeKeyHash = composer.i.hashCode()
                val localMap = composer.throw_()
                val nodeModifier = k1.l_2.try_(modifier, composer)
                val nodeFactory = j2.ja_2.new_
                composer.w()
                if (composer.h_3) {
                    composer.super_(nodeFactory)
                } else {
                    composer.F()
                }
                w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer)
                w0.j_2.private_(j2.ja_2.else_, localMap, composer)
                w0.j_2.import_(composer, compositeKeyHash, j2.ja_2.this_)
                w0.j_2.extends_(composer, j2.ja_2.break_)
                w0.j_2.private_(j2.ja_2.case_, nodeModifier, composer)
                // primaryState must hold a Map here; only its values are listed, ordered by
                // ListComparators(7), and the keys are dropped.
                val links = (primaryState.value as Map<*, *>).values.sortedWith(ListComparators(7))
                // With no links a single message row takes the place of the list, and the loop
                // below runs zero times.
                if (links.isEmpty()) {
                    composer.t(697650413)
                    ClassSetter.messageRow(
                        ju.o_2.d(R.string.settings_conn_signing_links, composer),
                        ju.o_2.d(R.string.settings_conn_signing_no_link, composer),
                        0L,
                        composer,
                        0,
                        4
                    )
                    composer.public_(false)
                } else {
                    composer.t(697875287)
                    composer.public_(false)
                }
                composer.t(1130891401)
                for (link in links) {
                    // Every row receives the same secondaryState value, which must be a List.
                    ClassSetter.signingLinkRow(link as SigningLinkStatus, secondaryState.value as List<*>, composer, 0)
                }
                composer.public_(false)
                composer.public_(true)
            } else {
                composer.m()
            }
            Unit
        }

        else -> {
            // Any kind other than 0 or 1 lands here; both firmware values must be Strings.
            val composer = p2 as w0.i_2
            val changed = p3 as Int

            if (composer.j(changed and 1, (changed and 0x11) != 16)) {
                val measurePolicy = s.n_2.for_(s.ne.break_(8), k1.v_2.public_, composer, 6)
                val compositeKeyHash = composer.i.hashCode()
                val localMap = composer.throw_()
                val nodeModifier = k1.l_2.try_(k1.h_2.for_, composer)
                val nodeFactory = j2.ja_2.new_
                composer.w()
                if (composer.h_3) {
                    composer.super_(nodeFactory)
                } else {
                    composer.F()
                }
                w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer)
                w0.j_2.private_(j2.ja_2.else_, localMap, composer)
                w0.j_2.import_(composer, compositeKeyHash, j2.ja_2.this_)
                w0.j_2.extends_(composer, j2.ja_2.break_)
                w0.j_2.private_(j2.ja_2.case_, nodeModifier, composer)
                ComposeContent.valueRow(
                    ju.o_2.d(R.string.drone_fw_base, composer),
                    primaryState.value as String,
                    composer,
                    0
                )
                ComposeContent.valueRow(
                    ju.o_2.d(R.string.drone_fw_custom, composer),
                    secondaryState.value as String,
                    composer,
                    0
                )
                composer.public_(true)
            } else {
                composer.m()
            }
            Unit
        }
    }
}
