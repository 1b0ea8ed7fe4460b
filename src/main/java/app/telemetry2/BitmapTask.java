/*
 * Runnable that does one of two jobs, chosen by i. Mode 0 shrinks a Bitmap to fit
 * ResizeUtil.fitWithin, encodes it as JPEG at quality 70, and publishes the bytes with timestampMs
 * as a Snapshot on ResizeUtil.stateFlow. Any other mode casts the payload to SoundManager and
 * passes it with the timestamp to SoundManager.dispatchFinished.
 */
package app.telemetry2;

import android.graphics.Bitmap;

import com.seldetec.drtview.system.SoundManager;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

import kotlin.Pair;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class BitmapTask implements Runnable {

    public final int i;
    public final Object payload;
    public final long timestampMs;

    public BitmapTask(Object obj, long currentTimeMillis, int i) {
        this.i = i;
        this.payload = obj;
        this.timestampMs = currentTimeMillis;
    }

    @Override
    public final void run() {
        int mode = this.i;
        long timestampMs = this.timestampMs;
        Object payload = this.payload;
        switch (mode) {
            case 0:
                Bitmap bitmap = (Bitmap) payload;
                try {
                    MutableStateFlow stateFlow = ResizeUtil.stateFlow;
                    Pair size = ResizeUtil.fitWithin(bitmap.getWidth(), bitmap.getHeight());
                    int intValue = ((Number) size.getFirst()).intValue();
                    final int intValue2 = ((Number) size.getSecond()).intValue();
                    // Scales only when fitWithin returns a different size; otherwise the original
                    // bitmap is encoded as it is.
                    Bitmap bitmapCreateScaledBitmap = (intValue == bitmap.getWidth() && intValue2 == bitmap.getHeight()) ? bitmap : Bitmap.createScaledBitmap(bitmap, intValue, intValue2, true);
                    Objects.requireNonNull(bitmapCreateScaledBitmap);
                    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmapCreateScaledBitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
                    // The scaled copy is freed right after encoding, but only when it is a
                    // separate object, because finally recycles the original.
                    if (bitmapCreateScaledBitmap != bitmap) {
                        bitmapCreateScaledBitmap.recycle();
                    }
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    Objects.requireNonNull(byteArray);
                    Snapshot snapshot = new Snapshot(byteArray, timestampMs);
                    MutableStateFlow mutableStateFlow = ResizeUtil.stateFlow;
                    mutableStateFlow.setValue(snapshot);
                } catch (Exception e) {
                    // A failure publishes nothing; finally still recycles the source bitmap.
                    e.getMessage();
                    return;
                } finally {
                    // The task owns the passed bitmap and recycles it on every path, so a caller
                    // must not use it after handing it over.
                    bitmap.recycle();
                }
                break;
            default:
                SoundManager soundManager = (SoundManager) payload;
                SoundManager.dispatchFinished(soundManager, timestampMs);
                break;
        }
    }
}
