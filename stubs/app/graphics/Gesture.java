// Stand-in for Compose's ImageBitmap under the name RadarRenderer uses: the source-level ImageBitmap (what
// Bitmap.asImageBitmap() makes), its platform bitmap in the field bitmap.
package app.graphics;

public class Gesture extends androidx.compose.ui.graphics.ImageBitmap implements graphics.Image {
    public Gesture(android.graphics.Bitmap bitmap) {
        super(bitmap);
    }
}
