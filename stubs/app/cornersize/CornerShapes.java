// Stand-in for Compose foundation's CircleShape under the mission panel's invented name: a0.ly_2.for_.
package app.cornersize;

public final class CornerShapes {
    public static final shape.RoundedShape CIRCLE = a0.ly_2.for_;

    private CornerShapes() {
    }
}
