// Stand-in for Compose material3's DisplayMode (the date picker's Picker / Input mode) under this R8 name; the same
// thing as t0.a0_2 (its subclass, so a mode passes where either name is asked for).
package app.motor;

public final class a0_2 extends t0.a0_2 {
    public final int value;

    public a0_2(int value) {
        this.value = value;
    }
}
