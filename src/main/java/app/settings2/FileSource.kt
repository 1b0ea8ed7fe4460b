package app.settings2

import app.coroutines.flow.BinaryFunction
import app.coroutines.flow.UnaryFunction

/**
 * The power screen's first slot (PowerScreenKt.BatterySourceCard, kind 2): the source, cells, cell voltages and
 * capacity rows (PowerSourceSettings) of BAT1, and of BAT2 when the vehicle has BAT2_SOURCE; editable while the link
 * is up. Choices go out as integer parameters, typed numbers as float parameters, through the card's writer.
 */
class FileSource(
    @JvmField val params: Map<*, *>,
    @JvmField val controller: ParamController,
    @JvmField val hasSecondBattery: Boolean,
    @JvmField val connected: w0.s2_2<*>,
    @JvmField val kind: Int,
) : BinaryFunction {
    override fun invoke(c: Any?, changed: Any?): Any? {
        require(kind == 2) { "FileSource kind $kind" }
        val composer = c as w0.i_2
        val flags = changed as Int
        if (!composer.j(flags and 1, (flags and 17) != 16)) {
            composer.m()
            return Unit
        }
        val enabled = connected.value as Boolean
        val lookup = PowerParamLookup(params)
        PowerScreenKt.PowerSourceSettings("Battery 1", "BAT1", enabled, lookup, lookup, PowerParamWriter(controller, 0),
            PowerParamWriter(controller, 1), composer, 0)
        if (hasSecondBattery) {
            PowerScreenKt.PowerSourceSettings("Battery 2", "BAT2", enabled, lookup, lookup, PowerParamWriter(controller, 0),
                PowerParamWriter(controller, 1), composer, 0)
        }
        return Unit
    }
}

/** A power row's parameter value by name from the vehicle's list (0 when the vehicle lacks it). */
internal class PowerParamLookup(private val params: Map<*, *>) : UnaryFunction {
    override fun invoke(name: Any?): Any? = params[name] as Float? ?: 0f
}

/**
 * The power rows' writers (name, value) over [controller], each outcome told through it: kind 0 an integer choice,
 * 1 a typed number (its text), 2 a computed number.
 */
internal class PowerParamWriter(private val controller: ParamController, private val kind: Int) : BinaryFunction {
    override fun invoke(name: Any?, value: Any?): Any? {
        controller.launchAction {
            when (kind) {
                0 -> controller.writeIntParam(name as String, value as Int)
                1 -> controller.writeFloatParamText(name as String, value as String)
                else -> controller.writeFloatParam(name as String, value as Float)
            }
        }
        return Unit
    }
}
