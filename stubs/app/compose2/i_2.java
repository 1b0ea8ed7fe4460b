// Stand-in for the Compose Composer under the invented name app.compose2.i_2: a subtype of the one composer w0.i_2.
package app.compose2;

public class i_2 extends w0.i_2 {
}
