// Stand-in for Compose ui-graphics' RectangleShape under an invented name.
package app.anim;

public final class Animations {
    /** RectangleShape */
    public static final Easing DEFAULT = new Easing() {
        @Override
        public String toString() {
            return "RectangleShape";
        }
    };

    private Animations() {
    }
}
