// Stand-in for androidx.compose.ui.graphics.painter.Painter (source-level name): the w1.o_2 painter.
package androidx.compose.ui.graphics.painter

typealias Painter = w1.o_2
