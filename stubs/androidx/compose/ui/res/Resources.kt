// Stand-in for androidx.compose.ui.res (source-level names): stringResource and painterResource read the app's
// resources through LocalContext (ju.o_2 / ju.l_2).
package androidx.compose.ui.res

fun stringResource(id: Int): String {
    val composer = w0.i_2.current() ?: error("stringResource outside a composition")
    return ju.o_2.d(id, composer)
}

fun stringResource(id: Int, vararg formatArgs: Any?): String {
    val composer = w0.i_2.current() ?: error("stringResource outside a composition")
    return ju.o_2.e(id, arrayOf(*formatArgs), composer)
}

fun painterResource(id: Int): androidx.compose.ui.graphics.painter.Painter {
    val composer = w0.i_2.current() ?: error("painterResource outside a composition")
    return ju.l_2.volatile_(id, composer, 0)
}
