package app.ui.components

/**
 * The map's orbit dialog's yaw-mode chip (MapUiHelpers.orbitDialog, kind 1): a tap stores the chip's mode value in
 * the dialog's yaw-mode state.
 */
class FloatStateSelector(private val value: Float, private val state: w0.v0_2<Any?>, private val kind: Int) :
    app.coroutines.flow.NullaryFunction {
    override fun invoke(): Any {
        when (kind) {
            1 -> state.value = value
            else -> throw IllegalArgumentException("FloatStateSelector kind $kind")
        }
        return pa.r_2.for_
    }
}
