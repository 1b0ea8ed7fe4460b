// Stand-in for Compose foundation's RowScopeInstance under a second R8 name: an s.m1_2 (weight).
package ui.layout;

public final class m1_2 extends s.m1_2 {
    public static final m1_2 for_ = new m1_2();

    private m1_2() {
    }
}
