package app.ui

/**
 * The map's orbit dialog's sliders (MapUiHelpers.orbitDialog: 16 radius, 17 speed): the slider's value goes into the
 * dialog's state.
 */
class SliderValueSetter(private val state: w0.v0_2<Any?>, private val kind: Int) : db.d_2 {
    override fun invoke(value: Any?): Any {
        when (kind) {
            16, 17 -> state.value = value as Float
            else -> throw IllegalArgumentException("SliderValueSetter kind $kind")
        }
        return pa.r_2.for_
    }
}
