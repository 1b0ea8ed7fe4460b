// Stand-in for Compose ui's MeasurePolicy under another invented name: a twin of h2.l0_2 (the Box policy implements it).
package measure;

public interface MeasurePolicy extends h2.l0_2 {
}
