// Members moved verbatim out of app/window/WindowHelper.kt's companion (R8 had merged them there): library code of
// Compose's font resolver, static-layout factory and slot writer that nothing in the program calls; left out of the
// build (build-excludes.txt), as their library types (y2, i5, a3, u1, v2, c8, g2_2, w0.v_2) have no stand-in.
// (renderContent, the tile map's marker layer, is back in WindowHelper.)
package app.window

import android.content.Context
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils
import app.compose2.g2_2
import app.failures.CoroutineErrors
import app.compose2.i_2
import app.compat.ParamHolder
import app.check.Assertions
import app.tiles.Simulation
import app.tiles.SimulationController
import app.ui.RfuWifiContentLambda
import ui.runtime.ComposeLambda

object WindowHelperMovedCases {

        fun createConfig(context: Context): y2.c_2 {
            val loader = i5.o_2(context, 4)
            // Below API 31 the adjustment is fixed at 0.
            val adjustment = if (Build.VERSION.SDK_INT >= 31) y2.p_2.for_.for_(context) else 0
            val interceptor = y2.l_2(adjustment)
            return y2.c_2(loader, interceptor)
        }

        fun buildStaticLayout(text: CharSequence, paint: TextPaint, bbox: Int, start: Int, direction: TextDirectionHeuristic,
                              alignment: Layout.Alignment, maxLines: Int, ellipsize: TextUtils.TruncateAt?,
                              ellipsizedWidth: Int, justificationMode: Int, includePad: Boolean, breakStrategy: Int,
                              hyphenationFrequency: Int, leftIndents: Int, rightIndents: Int): StaticLayout {
            val sdk = Build.VERSION.SDK_INT
            if (start < 0) a3.l_2.for_("invalid start value")
            // The layout covers text from 0 to start, so start acts as the end offset and must lie
            // within 0..text.length.
            if (start < 0 || start > text.length) a3.l_2.for_("invalid end value")

            if (maxLines < 0) a3.l_2.for_("invalid maxLines value")
            if (bbox < 0) a3.l_2.for_("invalid width value")
            if (ellipsizedWidth < 0) a3.l_2.for_("invalid ellipsizedWidth value")

            val builder = StaticLayout.Builder.obtain(text, 0, start, paint, bbox)
            builder.setTextDirection(direction)
            builder.setAlignment(alignment)
            builder.setMaxLines(maxLines)
            builder.setEllipsize(ellipsize)
            builder.setEllipsizedWidth(ellipsizedWidth)
            // An added spacing of 0 with a multiplier of 1 means no extra line spacing.
            builder.setLineSpacing(0.0f, 1.0f)
            builder.setIncludePad(includePad)
            builder.setBreakStrategy(breakStrategy)
            builder.setHyphenationFrequency(rightIndents)
            builder.setIndents(null, null)
            builder.setJustificationMode(justificationMode)
            // These builder calls exist only on newer API levels. The SDK guards keep older
            // devices from reaching them.
            if (sdk >= 28) u1.f_2.while_(builder)
            if (sdk >= 33) v2.o_2.this_(builder, v2.o_2.for_().setLineBreakStyle(hyphenationFrequency).setLineBreakWordStyle(leftIndents).build())
            if (sdk >= 35) c8.d1_2.else_(builder)

            return builder.build()
        }

        fun runWhileInRange(writer: g2_2, listener: w0.v_2, index: Int) {
            while (true) {
                val count = writer.throws_
                // The method returns when count < index < switch_, or when count and index are
                // both 0. Otherwise it runs one more b, finally_, class_ pass.
                if (index <= count || index >= writer.switch_) {
                    if (count != 0 || index != 0) {
                        writer.b()
                        if (writer.finally_(writer.throws_)) {
                            listener.const_()
                        }
                        writer.class_()
                        continue
                    }
                }
                return
            }
        }

}
