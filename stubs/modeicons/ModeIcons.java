// Stand-in for the material icon caches R8 left under an invented name (modeicons.ModeIcons): the gamepad icon cache
// and Icons.Filled.PauseCircle (the loiter mode's icon), built once.
package modeicons;

public final class ModeIcons {
    public static vector.VectorIcon gamepadIcon;
    private static vector.VectorIcon loiter;

    private ModeIcons() {
    }

    public static vector.VectorIcon loiterIcon() {
        if (loiter == null) {
            loiter = new vector.VectorIcon("Filled.PauseCircle");
        }
        return loiter;
    }
}
