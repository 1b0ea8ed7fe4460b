// Stand-in for Compose ui's MeasureResult under a second R8 name: a twin of h2.m0_2 (case_ width, else_ height,
// new_ alignment lines, try_ placeChildren).
package app.ui.lambdas;

public interface m0_2 extends h2.m0_2 {
    int case_();

    int else_();

    java.util.Map new_();

    void try_();

    default int getWidth() {
        return case_();
    }

    default int getHeight() {
        return else_();
    }
}
