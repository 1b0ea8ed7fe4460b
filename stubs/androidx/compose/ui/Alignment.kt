// Stand-in for androidx.compose.ui.Alignment (source-level name): a twin of k1.ly_2; its values are the k1.v_2 ones.
package androidx.compose.ui

interface Alignment : k1.ly_2 {
    interface Horizontal : k1.ne
    interface Vertical : k1.a_2

    companion object {
        val TopStart: Alignment get() = k1.v_2.goto_
        val TopCenter: Alignment get() = k1.v_2.const_
        val TopEnd: Alignment get() = k1.v_2.break_
        val CenterStart: Alignment get() = k1.v_2.catch_
        val Center: Alignment get() = k1.v_2.class_
        val CenterEnd: Alignment get() = k1.v_2.this_
        val BottomStart: Alignment get() = k1.v_2.throw_
        val BottomCenter: Alignment get() = k1.v_2.super_
        val BottomEnd: Alignment get() = k1.v_2.final_
        val Top: Vertical get() = k1.v_2.while_
        val CenterVertically: Vertical get() = k1.v_2.import_
        val Bottom: Vertical get() = k1.v_2.native_
        val Start: Horizontal get() = k1.v_2.public_
        val CenterHorizontally: Horizontal get() = k1.v_2.return_
        val End: Horizontal get() = k1.v_2.static_
    }
}
