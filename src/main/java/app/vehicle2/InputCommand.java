package app.vehicle2;

/**
 * Two-argument functions of the app's screens (an R8 group); kind, fixed at construction, picks the body.
 * Kind 12: the status bar's mode label size animation (AnimatedContent's SizeTransform, ValueMapper case 16),
 * which gets the initial and target sizes and gives the same 150 ms tween as the label's fades.
 */
public final class InputCommand implements app.coroutines.flow.BinaryFunction {
    public final int kind;

    public InputCommand(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object initialSize, Object targetSize) {
        switch (this.kind) {
            case 12:
            default:
                return k.ly_2.public_(150, 0, null, 6);
        }
    }
}
