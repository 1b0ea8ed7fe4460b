package camera;

/**
 * The camera's mode enums as the TCP parser walks them: ordinals run from 1, and each has the code the
 * camera sends for it (1: none, 2: 135, 3: 136).
 */
public final class CameraEnums {
    private CameraEnums() {
    }

    public static int[] ordinals(int count) {
        int[] out = new int[count];
        for (int i = 0; i < count; i++) out[i] = i + 1;
        return out;
    }

    public static int[] modeOrdinals() {
        return ordinals(3);
    }

    public static int codeOf(int ordinal) {
        switch (ordinal) {
            case 1:
                return -1;
            case 2:
                return 135;
            case 3:
                return 136;
            default:
                throw new IllegalArgumentException(String.valueOf(ordinal));
        }
    }
}
