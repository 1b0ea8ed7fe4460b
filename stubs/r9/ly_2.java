// Stand-in for an R8-merged helper class. Here: kotlin.io.ByteStreamsKt (instanceof_ = readBytes, case_ = copyTo).
// Other parts add the members of the same class that belong to their library (one class, one file).
package r9;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ly_2 {
    private ly_2() {
    }

    public static byte[] instanceof_(InputStream input) throws IOException {
        return kotlin.io.ByteStreamsKt.readBytes(input);
    }

    public static long case_(InputStream input, OutputStream output, int bufferSize) throws IOException {
        return kotlin.io.ByteStreamsKt.copyTo(input, output, bufferSize);
    }

    /** androidx.core's Drawable.toBitmap(width, height): the drawable drawn into a new ARGB bitmap of that size. */
    public static android.graphics.Bitmap i(android.graphics.drawable.Drawable drawable, int width, int height) {
        if (drawable instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap() != null) {
            return android.graphics.Bitmap.createScaledBitmap(
                    ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap(), width, height, true);
        }
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Rect old = new android.graphics.Rect(drawable.getBounds());
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new android.graphics.Canvas(bitmap));
        drawable.setBounds(old);
        return bitmap;
    }

    /** Icons.Filled.Home */
    public static x1.ba_2 import_() {
        return androidx.compose.material.icons.filled.FilledKt.getHome(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }
}
