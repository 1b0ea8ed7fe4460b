// Stand-in for Compose ui's Placeable under an invented name: an h2.a1_2 whose size also reads as width / height.
package app.ui.lambdas;

public class ImageFrame extends h2.a1_2 {
    public int width;
    public int height;

    /** The placeable itself when it is an ImageFrame, else one of the same size. */
    public static ImageFrame of(h2.a1_2 placeable) {
        if (placeable instanceof ImageFrame) {
            return (ImageFrame) placeable;
        }
        ImageFrame frame = new ImageFrame();
        frame.goto_ = frame.width = placeable.goto_;
        frame.this_ = frame.height = placeable.this_;
        return frame;
    }
}
