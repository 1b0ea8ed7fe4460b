// Stand-in for the Compose MutableLongState interface under the invented name app.compose2.u0_2: a w0.u0_2.
package app.compose2;

public interface u0_2 extends w0.u0_2 {
}
