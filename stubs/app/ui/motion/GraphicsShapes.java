// Stand-in for Compose ui-graphics' RectangleShape under the mission panel's invented name.
package app.ui.motion;

public final class GraphicsShapes {
    public static final Shape RECTANGLE = new Shape() {
        @Override
        public String toString() {
            return "RectangleShape";
        }
    };

    private GraphicsShapes() {
    }
}
