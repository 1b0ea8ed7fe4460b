// Stand-in for Compose material3's progress indicators under a second R8 name: t0.l3_2's statics (inherited).
package app.motor;

public final class l3_2 extends t0.l3_2 {
    private l3_2() {
    }
}
