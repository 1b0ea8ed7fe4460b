// Stand-in for Compose ui's MeasurePolicy under a second R8 name (the Box policy s.g_2.case_ makes); a twin of h2.l0_2.
package app.ui.lambdas;

public interface l0_2 extends h2.l0_2 {
}
