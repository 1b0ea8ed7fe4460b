// Stand-in for the Compose RecomposeScope under the invented name app.compose2.RecomposeScope: a subclass of w0.p1_2.
package app.compose2;

public class RecomposeScope extends p1_2 {
    protected RecomposeScope(w0.i_2 composer, Object group) {
        super(composer, group);
    }

    /** updateScope(block): block becomes the restart lambda */
    public void updateScope(Object block) {
        else_(block);
    }
}
