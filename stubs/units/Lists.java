// Stand-in for Compose ui-unit's TextUnit pack(value, type) under the obstacle HUD's invented name: j9.l_2.a.
package units;

public final class Lists {
    private Lists() {
    }

    public static long pack(float value, long type) {
        return j9.l_2.a(value, type);
    }
}
