// Stand-in for Compose foundation-layout's size modifiers under a second R8 name: the statics of s.o1_2 (inherited).
package ui.layout;

public final class o1_2 extends s.o1_2 {
    private o1_2() {
    }
}
