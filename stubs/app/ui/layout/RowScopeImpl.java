// Stand-in for Compose foundation's RowScopeInstance under the mission panel's invented name.
package app.ui.layout;

public final class RowScopeImpl {
    public static final RowScopeImpl INSTANCE = new RowScopeImpl();

    private RowScopeImpl() {
    }
}
