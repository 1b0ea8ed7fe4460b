/*
 * Changes the system bar look and immersive behaviour of one Window. The constructor's mode picks
 * how each setter works: mode 0 uses decor-view systemUiVisibility bits plus window layout flags;
 * any other mode with a window sets the same bits and also calls r0 on the controller; with no
 * window it only calls r0. The companion holds separate static helpers: Json encoder/decoder
 * checks, equality that tolerates null, an inclusive rectangle test, 2D rotation, recursive path
 * simplification and two composable functions.
 */
package app.window

import android.content.Context
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.callbacks.ScopedLambda
import app.core.Point2
import app.telemetry2.DebugLog
import pool.ErrorReporter
import app.lambdas.PointerInputLambda
import app.lambdas.SimulationInputLambda
import ui.LayoutPolicy
import ui.layout.SizeModifiers
import fling.ui.ScrollDefaults
import app.tiles.Simulation
import app.tiles.SimulationController
import app.compat.ParamHolder
import app.check.Assertions
import app.ui.RfuWifiContentLambda
import app.video.Envelope
import app.video.LoadedProfiles
import app.video.Rtsp
import app.video.Siyi
import app.video.StreamTransport
import app.video.StreamType
import app.video.UdpSource
import java.util.ArrayList
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin
import kotlinx.coroutines.CoroutineScope
import app.compose2.i_2
import app.compose2.r1_2
import app.window.r0

/**
 * The window must be non-null in mode 0 and mode 1, because both dereference it with !!. Any path
 * that calls r0 casts controller to WindowInsetsController at the point of the call.
 */
class WindowHelper(window: Window?, keyboardController: r1_2?, val mode: Int) {

    val window: Window? = window

    // Mode 1 works through the platform insets controller; other modes keep the passed controller.
    val controller: Any? = if (mode == 1) window!!.insetsController else keyboardController

    /**
     * In mode 0, true clears FLAG_TRANSLUCENT_NAVIGATION and adds
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS before it sets the light-navigation bit. False only clears
     * that bit and leaves the window flags as they were.
     */
    fun setTranslucentNavigation(translucent: Boolean) {
        if (mode == 0) {
            if (translucent) {
                window!!.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                addSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
            } else {
                clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
            }
        } else if (window != null) {
            // When a window is present, the decor bit and the r0 call on the controller are both
            // applied, with the bit set first.
            if (translucent) {
                addSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
                r0.static_(this.controller as WindowInsetsController)
            } else {
                clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
                r0.throws_(this.controller as WindowInsetsController)
            }
        } else if (translucent) {
            r0.static_(this.controller as WindowInsetsController)
        } else {
            r0.throws_(this.controller as WindowInsetsController)
        }
    }

    /**
     * Works the same way as setTranslucentNavigation, but for the status bar: it uses
     * FLAG_TRANSLUCENT_STATUS, the light-status bit, and r0.import_ or r0.public_.
     */
    fun setTranslucentStatus(translucent: Boolean) {
        if (mode == 0) {
            if (translucent) {
                window!!.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                addSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            } else {
                clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            }
        } else if (window != null) {
            if (translucent) {
                addSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                r0.import_(this.controller as WindowInsetsController)
            } else {
                clearSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                r0.public_(this.controller as WindowInsetsController)
            }
        } else if (translucent) {
            r0.import_(this.controller as WindowInsetsController)
        } else {
            r0.public_(this.controller as WindowInsetsController)
        }
    }

    /**
     * Mode 0 and the non-null-window branch do the same thing. They clear IMMERSIVE before adding
     * IMMERSIVE_STICKY, so only the sticky variant stays set. Without a window, only r0.const_ is
     * called.
     */
    fun setImmersiveMode() {
        if (mode == 0) {
            window!!.decorView.setTag(356039078, 2)
            clearSystemUiFlags(View.SYSTEM_UI_FLAG_IMMERSIVE)
            addSystemUiFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } else if (window != null) {
            window.decorView.setTag(356039078, 2)
            clearSystemUiFlags(View.SYSTEM_UI_FLAG_IMMERSIVE)
            addSystemUiFlags(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } else {
            r0.const_(this.controller as WindowInsetsController)
        }
    }

    /**
     * Reads the current bits and writes them back with the given ones added, so other bits
     * survive. For example, 0x2000 with flags 0x10 becomes 0x2010.
     */
    fun addSystemUiFlags(flags: Int) {
        window!!.decorView.systemUiVisibility = flags or window.decorView.systemUiVisibility
    }

    /**
     * Keeps every current bit except the given ones. For example, 0x2010 with flags 0x2000 becomes
     * 0x10.
     */
    fun clearSystemUiFlags(flags: Int) {
        window!!.decorView.systemUiVisibility = flags.inv() and window.decorView.systemUiVisibility
    }

    companion object {

        /**
         * A JsonDecoder is returned as the same object, without wrapping.
         */
        fun asJsonDecoder(decoder: kotlinx.serialization.encoding.Decoder): kotlinx.serialization.json.JsonDecoder? {
            if (decoder is kotlinx.serialization.json.JsonDecoder) {
                return decoder
            }
            // Any decoder other than a JsonDecoder goes to a6.o_2.final_. If that call returns, the
            // result is null.
            a6.o_2.final_(decoder::class, "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ")
            return null
        }

        /**
         * The identity check makes null==null true. After it, a null first argument gives false,
         * so equals is only reached with other non-null.
         */
        fun equalsSafe(other: Any?, a: Any?): Boolean {
            return other === a || other != null && other == a
        }

        /**
         * Every bound is inclusive: for_ ≤ x ≤ try_ and new_ ≤ y ≤ case_, so points on an edge
         * count. If a minimum exceeds its maximum, the result is false.
         */
        fun containsPoint(bounds: q1.v_2, x: Float, y: Float): Boolean {
            val minX = bounds.for_
            if (x <= bounds.try_ && minX <= x) {
                val minY = bounds.new_
                if (y <= bounds.case_ && minY <= y) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun renderAnchored(modifier: k1.k_2?, simulation: Simulation, target: Simulation, content: e1.ne, composer: i_2, changed: Int) {
            composer.u(-389620745)
            // Each argument adds a "changed" or "unchanged" bit pair: modifier 4/2, simulation
            // 32/16, target 256/128. If all three are unchanged, they contribute 2|16|128. With
            // bit 0x400 from changed, the masked value equals 1170, so the body can be skipped and
            // m() runs instead.
            val dirty = changed or (if (composer.break_(modifier)) 4 else 2) or (if (composer.break_(simulation)) 32 else 16) or (if (composer.break_(target)) 256 else 128)
            if (composer.j(dirty and 1, (dirty and 0x493) != 1170)) {
                val empty = w0.d_2.for_
                // Each g() reads the next cached value. It is compared with the sentinel
                // w0.d_2.for_, rebuilt when empty, and stored with C().
                var scopeValue = composer.g()
                if (scopeValue == empty) {
                    scopeValue = w0.e0_2.catch_(composer)
                    composer.C(scopeValue)
                }
                val scope = scopeValue as CoroutineScope
                val holder = ScrollDefaults.getOrCreateHolder(composer as app.compose2.Composer)
                val ready = simulation.isReady
                val simulationBits = dirty and 0x70
                // The press handler is rebuilt when simulation's bits read 32 (changed) or when
                // class_ reports the holder as changed.
                val pressChanged = (simulationBits == 32) or composer.class_(holder)

                var pressHandler = composer.g()
                if (pressChanged || pressHandler == empty) {
                    pressHandler = PointerInputLambda(3, simulation, holder)
                    composer.C(pressHandler)
                }

                val pressModifier = e2.h0_2.for_(modifier, ready, pressHandler as PointerInputEventHandler)
                val readyAgain = simulation.isReady
                val simulationChanged = simulationBits == 32
                var inputHandler = composer.g()
                // This handler depends only on simulation, so a new holder alone does not replace
                // it.
                if (simulationChanged || inputHandler == empty) {
                    inputHandler = SimulationInputLambda(6, simulation)
                    composer.C(inputHandler)
                }

                val inputModifier = e2.h0_2.for_(pressModifier, readyAgain, inputHandler as PointerInputEventHandler)

                // Masking with 0x380 isolates target's bits, and 256 means it changed. The
                // callback is also rebuilt when the scope changes.
                val targetChanged = (dirty and 0x380) == 256
                val callbackChanged = composer.class_(scope) or targetChanged
                var callback = composer.g()
                if (callbackChanged || callback == empty) {
                    callback = ScopedLambda(13, target, scope)
                    composer.C(callback)
                }

                val layoutModifier = h2.s_2.throw_(inputModifier, callback as db.d_2).else_(SizeModifiers.standard)

                var policy = composer.g()
                // The policy has no inputs, so it is stored once and never replaced.
                if (policy == empty) {
                    policy = LayoutPolicy.INSTANCE
                    composer.C(policy)
                }

                val measurePolicy = policy as h2.l0_2
                val keyHash = composer.i.hashCode()
                val locals = composer.throw_()
                val materialized = k1.l_2.try_(layoutModifier, composer)

                val factory = j2.ja_2.new_
                composer.w()
                // When h_3 is set, a node is created from the factory; otherwise F() is called.
                // After that, measure policy, locals, key hash and modifier are applied through
                // the j2.ja_2 setters.
                if (composer.h_3) composer.super_(factory) else composer.F()

                w0.j_2.private_(j2.ja_2.goto_, measurePolicy, composer)
                w0.j_2.private_(j2.ja_2.else_, locals, composer)
                val setKeyHash = j2.ja_2.this_
                // The key hash is written only when h_3 is set or the cached value differs from
                // composer.i's current hash.
                if (composer.h_3 || composer.g() != keyHash) {
                    l0.ba_2.static_(keyHash, composer, keyHash, setKeyHash)
                }
                w0.j_2.private_(j2.ja_2.case_, materialized, composer)

                content.invoke(composer, 6)
                composer.public_(true)
            } else {
                composer.m()
            }
            // If a restart scope exists, it re-runs this function with the same arguments. It
            // passes changed with bit 1 set, and that bit goes into j() as its first argument.
            val restartScope = composer.throws_()
            if (restartScope != null) {
                restartScope.case_ = db.i_2 { c, _ -> renderAnchored(modifier, simulation, target, content, c as i_2, w0.j_2.volatile_(changed or 1)); pa.r_2.for_ }
            }
        }

        @JvmStatic
        fun renderContent(anchor: k1.p_2?, simulation: Simulation, params: ParamHolder, controller: SimulationController?, composer: i_2, changed: Int) {
            composer.u(228130597)
            // Same bit scheme as renderAnchored, but built with class_. The anchor's pair comes
            // only from changed.
            val dirty = (if (composer.class_(simulation)) 32 else 16) or changed or (if (composer.class_(params)) 256 else 128) or (if (composer.class_(controller)) 2048 else 1024)
            if (composer.j(dirty and 1, (dirty and 0x493) != 1170)) {
                val content = e1.g_2.try_(-2075769928, RfuWifiContentLambda(params, simulation, controller, 8), composer)
                // Only simulation's bits (0x70) are forwarded, combined with the constant 0x186.
                Assertions.render(anchor, simulation, content, composer, (dirty and 0x70) or 0x186)
            } else {
                composer.m()
            }

            val restartScope = composer.throws_()
            if (restartScope != null) {
                // The restart re-runs this function with the same arguments (as renderAnchored's does).
                restartScope.case_ = db.i_2 { c, _ -> renderContent(anchor, simulation, params, controller, c as i_2, w0.j_2.volatile_(changed or 1)); pa.r_2.for_ }
            }
        }

        /**
         * Returns normally only for a JsonEncoder; any other encoder goes to a6.o_2.final_.
         */
        fun requireJsonEncoder(encoder: kotlinx.serialization.encoding.Encoder) {
            if (encoder !is kotlinx.serialization.json.JsonEncoder) {
                a6.o_2.final_(encoder::class, "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ")
            }
        }

        /**
         * Gives x' = x·cos r − y·sin r, with r in radians. cos and sin are rounded to Float first,
         * so the result has float precision. For example, (1, 0) at r = π/2 gives about 0.
         */
        fun rotateX(x: Double, y: Double, r: Float): Double {
            val angle = r.toDouble()
            return (cos(angle).toFloat() * x - sin(angle).toFloat() * y).toDouble()
        }

        /**
         * Gives y' = x·sin r + y·cos r. For example, (1, 0) at r = π/2 gives 1.
         */
        fun rotateY(x: Double, y: Double, r: Float): Double {
            val angle = r.toDouble()
            return (sin(angle).toFloat() * x + cos(angle).toFloat() * y).toDouble()
        }

        // Douglas-Peucker simplification: keeps the point farthest from the end-to-end line while it exceeds the tolerance.
        @JvmStatic
        fun simplifyPath(list: List<Point2>, tolerance: Double, output: ArrayList<Point2>) {
            // Lists with fewer than two points go to ErrorReporter.throwError instead of producing
            // output.
            if (list.size >= 2) {
                var lastIdx = list.size - 1
                var bestIdx = 0
                var bestDist = 0.0
                // Only interior points are candidates. With exactly two points the loop does not
                // run, bestDist stays 0, and the endpoints are kept.
                for (k in 1 until lastIdx) {
                    val point = list[k]
                    val first = list[0]
                    val last = list[lastIdx]
                    var dx = last.xCoord - first.xCoord
                    var dy = last.yCoord - first.yCoord
                    val len = hypot(dx, dy)
                    // If first equals last, the length is 0 and dx, dy stay 0, so pp is 0 and
                    // perpDist is the plain distance from first.
                    if (len > 0.0) {
                        dx /= len
                        dy /= len
                    }
                    val pdx = point.xCoord - first.xCoord
                    val pdy = point.yCoord - first.yCoord
                    // pp is the projection on the unit direction, and perpDist is the length of
                    // what remains. For example, first (0,0), last (4,0), point (2,3) gives pp = 2
                    // and perpDist = 3.
                    val pp = pdy * dy + dx * pdx
                    val perpDist = hypot(pdx - dx * pp, pdy - pp * dy)
                    if (perpDist > bestDist) {
                        bestIdx = k
                        bestDist = perpDist
                    }
                }
                // The comparison is strict, so a point exactly at the tolerance is dropped.
                if (bestDist > tolerance) {
                    val left = ArrayList<Point2>()
                    val right = ArrayList<Point2>()
                    // Both halves contain the split point. Dropping left's last element keeps it
                    // once: [A,B] and [B,C] become [A,B,C].
                    simplifyPath(list.take(bestIdx + 1), tolerance, left)
                    simplifyPath(list.drop(bestIdx), tolerance, right)
                    output.addAll(left.take(left.size - 1))
                    output.addAll(right)
                    if (output.size < 2) throw RuntimeException("Problem assembling output")
                } else {
                    // This branch clears the caller's list before adding the two endpoints, while
                    // the split branch only appends to it.
                    output.clear()
                    output.add(list.first())
                    output.add(list.last())
                }
            } else {
                ErrorReporter.throwError("Not enough points to simplify")
            }
        }

    }
}
