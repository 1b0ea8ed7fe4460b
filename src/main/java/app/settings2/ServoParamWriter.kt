package app.settings2

import app.coroutines.flow.BinaryFunction

/**
 * The power screen's second slot (PowerScreenKt.BatterySourceCard, kind 0): BAT1's advanced section (voltage divider,
 * amps per volt and their calculators, AdvancedPowerSection); typed numbers and calculated values go out as float
 * parameters through the card's writer, while the link is up.
 */
class ServoParamWriter(
    @JvmField val params: Map<*, *>,
    @JvmField val controller: ParamController,
    @JvmField val connected: w0.s2_2<*>,
    @JvmField val kind: Int,
) : BinaryFunction {
    override fun invoke(c: Any?, changed: Any?): Any? {
        require(kind == 0) { "ServoParamWriter kind $kind" }
        val composer = c as w0.i_2
        val flags = changed as Int
        if (!composer.j(flags and 1, (flags and 17) != 16)) {
            composer.m()
            return Unit
        }
        PowerScreenKt.AdvancedPowerSection(connected.value as Boolean, PowerParamLookup(params), PowerParamWriter(controller, 2),
            PowerParamWriter(controller, 1), composer, 0)
        return Unit
    }
}
