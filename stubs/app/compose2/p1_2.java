// Stand-in for the Compose RecomposeScope under the invented name app.compose2.p1_2: a subclass of w0.p1_2.
package app.compose2;

public class p1_2 extends w0.p1_2 {
    protected p1_2(w0.i_2 composer, Object group) {
        super(composer, group);
    }
}
