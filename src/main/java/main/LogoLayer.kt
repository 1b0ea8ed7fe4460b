package main

/**
 * The start logo's graphics layer (MainScreenContent, before the permission flow is done): case 1 of the
 * R8-merged app.vehicle2.ValueMapper (moved here; that case hands on to this class). It sets the layer
 * scope's 0.08 value (r1.i0_2.try_).
 */
class LogoLayer : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        val configTarget = obj as r1.i0_2
        configTarget.try_(0.08f)
        return pa.r_2.for_
    }
}
