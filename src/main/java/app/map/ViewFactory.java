package app.map;

import android.content.Context;
import android.view.SurfaceView;

public final class ViewFactory implements app.coroutines.flow.UnaryFunction {
    public final int kind;
    public final Object arg;

    public ViewFactory(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    // Kind 0 builds a surface view, kind 1 formats an element label, other kinds return the argument.
    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                Context context = (Context) value;
                // Throws NullPointerException for a null context before any view is built.
                context.getClass();
                SurfaceView surfaceView = new SurfaceView(context);
                // The callback receives arg, so surface holder events reach it.
                surfaceView.getHolder().addCallback(new SurfaceCallback(this.arg));
                return surfaceView;
            }
            case 1: {
                int i = ((Number) value).intValue();
                Object target = this.arg;
                // The label is the element name, then ": ", then the element descriptor's serial name.
                return ((kotlinx.serialization.descriptors.SerialDescriptor) target).getElementName(i) + ": " + ((kotlinx.serialization.descriptors.SerialDescriptor) target).getElementDescriptor(i).getSerialName();
            }
            default: {
                ((Number) value).getClass();
                Object target = this.arg;
                return target;
            }
        }
    }
}
