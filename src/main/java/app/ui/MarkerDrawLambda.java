package app.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The app's draw lambdas (a DrawScope callback) over a colour; kind picks the drawing. 3: the tile map's coordinate
 * marker (MapScreenKt.drawCoordinate, a 24 x 36 area): a pin in the colour, its round head at the top tapering to the
 * point at the bottom centre, with a white dot in the head.
 */
public final class MarkerDrawLambda implements db.d_2 {
    public final int kind;
    public final long color;

    public MarkerDrawLambda(int kind, long color) {
        this.kind = kind;
        this.color = color;
    }

    @Override
    public Object invoke(Object p1) {
        switch (kind) {
            case 3: {
                t1.e_2 scope = (t1.e_2) p1;
                long size = scope.case_();
                float width = Float.intBitsToFloat((int) (size >> 32));
                float height = Float.intBitsToFloat((int) size);
                Canvas canvas = r1.v_2.for_(scope.x().throw_());
                float radius = width / 2f;
                Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
                fill.setColor(r1.w_2.continue_(color));
                // The head's centre is one radius below the top; its sides run down to the tip at the bottom.
                Path pin = new Path();
                pin.addCircle(radius, radius, radius, Path.Direction.CW);
                pin.moveTo(0f, radius);
                pin.lineTo(radius, height);
                pin.lineTo(width, radius);
                pin.close();
                canvas.drawPath(pin, fill);
                Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
                dot.setColor(0xFFFFFFFF);
                canvas.drawCircle(radius, radius, radius / 3f, dot);
                return pa.r_2.for_;
            }
            default:
                throw new IllegalStateException("MarkerDrawLambda kind " + kind);
        }
    }
}
