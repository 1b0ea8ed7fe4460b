// Stand-in for Compose foundation's BoxScopeInstance under the mission panel's invented name: align(modifier,
// alignment) hands on to layout.BoxScopeInstance.
package app.ui.layout;

public final class BoxScopes {
    public static final BoxScopes INSTANCE = new BoxScopes();

    private BoxScopes() {
    }

    public app.ui.modifier.Modifier2 align(k1.k_2 modifier, k1.ly_2 alignment) {
        return s.j_2.for_.for_(modifier, alignment);
    }
}
