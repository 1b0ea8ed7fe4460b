// Stand-in for Compose ui's LayoutCoordinates (androidx.compose.ui.layout): what an onGloballyPositioned callback
// reads; here only its size (IntSize packed as width << 32 | height). Nothing lays out here, so no one makes one.
package androidx.compose.ui.layout

interface LayoutCoordinates {
    val size: Long
}
