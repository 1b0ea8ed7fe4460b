// Stand-in for Compose ui-graphics' GraphicsLayerScope: the layer properties a graphicsLayer block sets (no layer is
// drawn here, so nothing calls a block).
package androidx.compose.ui.graphics;

public interface GraphicsLayerScope {
    void setAlpha(float alpha);
}
