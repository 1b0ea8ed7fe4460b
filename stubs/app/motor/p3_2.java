// Stand-in for Compose material3's IconButton with its Icon (R8 name app.motor.p3_2): the same as app.motor.ButtonGroup.
package app.motor;

public final class p3_2 {
    private p3_2() {
    }

    public static void try_(Object onClick, k1.k_2 modifier, boolean enabled, Object colors, Object interactionSource,
            Object icon, w0.i_2 composer, int changed, int defaults) {
        ButtonGroup.Buttons(onClick, modifier, enabled, colors, interactionSource, icon, composer, changed, defaults);
    }
}
