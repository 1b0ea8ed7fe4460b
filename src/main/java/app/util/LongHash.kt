@file:JvmMultifileClass
@file:JvmName("ComposeUtilsKt")

package app.util

// Moved out of ComposeUtilsKt.kt (same facade class) so the media3 metadata entries build while
// the library code there is still left out.

/**
 * Folds the high 32 bits into the low ones, the same formula as Long.hashCode.
 */
fun hashLong(value: Long): Int {
    return (value xor (value ushr 32)).toInt()
}
