// Stand-in for Compose ui's MeasurePolicy under an invented name: a twin of h2.l0_2 (the Box/Row/Column policies
// implement it).
package measure;

public interface LayoutPolicy extends h2.l0_2 {
}
