// Stand-in for Compose ui's GraphicsLayerScope (androidx.compose.ui.graphics): what a graphicsLayer block sets;
// here only its alpha. Nothing is drawn, so no one makes one.
package androidx.compose.ui.graphics

interface GraphicsLayerScope {
    var alpha: Float
}
