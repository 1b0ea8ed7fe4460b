// Stand-in for androidx.compose.foundation.shape (source-level names): RoundedCornerShape (a0.e_2) and CircleShape.
package androidx.compose.foundation.shape

import androidx.compose.ui.unit.Dp

typealias RoundedCornerShape = a0.e_2

fun RoundedCornerShape(size: Dp): RoundedCornerShape = a0.e_2(size, size, size, size)
fun RoundedCornerShape(percent: Int): RoundedCornerShape = a0.ly_2.for_(percent)
fun RoundedCornerShape(topStart: Dp = Dp(0f), topEnd: Dp = Dp(0f), bottomEnd: Dp = Dp(0f), bottomStart: Dp = Dp(0f)): RoundedCornerShape =
    a0.e_2(topStart, topEnd, bottomEnd, bottomStart)

val CircleShape: RoundedCornerShape get() = a0.ly_2.for_
