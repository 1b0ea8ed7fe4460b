// Stand-in for Compose ui-graphics' AndroidPath (a Path over android.graphics.Path) under an invented name.
package graphics;

public final class PathBuilder {
    public final android.graphics.Path path = new android.graphics.Path();
    /** the RectF its oval and rect calls reuse */
    public android.graphics.RectF bounds;

    public void setFillType(int fillType) {
        path.setFillType(fillType == 1 ? android.graphics.Path.FillType.EVEN_ODD : android.graphics.Path.FillType.WINDING);
    }

    public void moveTo(float x, float y) {
        path.moveTo(x, y);
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }

    public void close() {
        path.close();
    }
}
