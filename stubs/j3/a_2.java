// Stand-in for Compose ui's AndroidView(factory, modifier, update): a node that holds the View the factory made
// once from the LocalContext (kept in the node's image); update runs on every composition.
package j3;

public final class a_2 {
    private a_2() {
    }

    /** AndroidView(factory, modifier, onReset, update): the same, onReset is for reused nodes (none here). */
    public static void for_(db.d_2 factory, k1.k_2 modifier, Object onRelease, db.d_2 onReset, db.d_2 update, w0.i_2 composer,
            int changed, int defaults) {
        new_(factory, modifier, update, composer, changed, defaults);
    }

    public static void new_(db.d_2 factory, k1.k_2 modifier, db.d_2 update, w0.i_2 composer, int changed, int defaults) {
        Object view = composer.g();
        if (view == w0.d_2.for_) {
            view = factory.invoke(composer.final_(k2.j0_2.new_));
            composer.C(view);
        }
        j2.LayoutNode.start(composer, modifier).image = view;
        composer.endNode();
        if (update != null) {
            update.invoke(view);
        }
    }
}
