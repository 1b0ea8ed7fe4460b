// Stand-in for Compose ui's MeasureResult under an invented name (app.ui.lambdas.DecodeResult): a h2.m0_2.
package app.ui.lambdas;

public interface DecodeResult extends h2.m0_2 {
}
