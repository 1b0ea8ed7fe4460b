// Stand-in for R8-merged static helpers under one obfuscated name. Here: androidx.documentfile's
// DocumentsContractApi (implements_ = queryForString, import_ = closeQuietly). A part whose library's
// members R8 merged into this class adds them to this same file (see stubs/README.md).
package y4;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class ly_2 {
    private ly_2() {
    }

    /** The status rows' text as shown (the rows remember it per text). */
    public static String private_(String text) {
        return text;
    }

    /** The string in column of the document at uri, or null when it can't be read. */
    public static String implements_(Context context, Uri uri, String column) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            return cursor != null && cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        } finally {
            import_(cursor);
        }
    }

    /** Closes without throwing; null is fine. */
    public static void import_(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }

    /** kotlin.io.CloseableKt.closeFinally: closes, adding a close failure to the cause as suppressed. */
    public static void while_(java.io.Closeable closeable, Throwable cause) {
        if (closeable == null) return;
        if (cause == null) {
            try {
                closeable.close();
            } catch (java.io.IOException e) {
                throw ly_2.<RuntimeException>sneaky(e);
            }
        } else {
            try {
                closeable.close();
            } catch (Throwable t) {
                cause.addSuppressed(t);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable t) throws T {
        throw (T) t;
    }

    /** Size.center: the packed size's centre as a packed offset (half width, half height as float bits). */
    public static long return_(long size) {
        float x = Float.intBitsToFloat((int) (size >> 32)) / 2f;
        float y = Float.intBitsToFloat((int) (size & 0xFFFFFFFFL)) / 2f;
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    /** The cached Filled.RotateRight icon (built by its first user, MapUiHelpers.contextMenu). */
    public static x1.ba_2 else_;
}
