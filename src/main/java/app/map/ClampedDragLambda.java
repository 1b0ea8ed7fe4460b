package app.map;

/**
 * The altitude dialog keeps its slider and text field in step (MapUiHelpers.altitudeDialog). Kind 0 serves the slider
 * (first = slider state, second = text state): the new value is stored and shown as whole metres, the form the
 * field starts with. Kind 1 serves the field (first = text state, second = slider state): the text is stored, and a
 * number in it moves the slider, held to the dialog's 2..120 m.
 */
public final class ClampedDragLambda implements app.coroutines.flow.UnaryFunction {
    public final int kind;
    public final w0.v0_2 first;
    public final w0.v0_2 second;

    public ClampedDragLambda(int kind, w0.v0_2 first, w0.v0_2 second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                float altitude = ((Number) value).floatValue();
                first.setValue(altitude);
                second.setValue(String.format("%.0f", altitude));
                return pa.r_2.for_;
            }
            case 1: {
                String text = (String) value;
                first.setValue(text);
                Float altitude = kotlin.text.StringsKt.toFloatOrNull(text.trim());
                if (altitude != null) {
                    second.setValue(ju.o_2.super_(altitude, 2.0F, 120.0F));
                }
                return pa.r_2.for_;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
