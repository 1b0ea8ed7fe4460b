/*
 * A function object whose mode chooses one of three jobs, each using the same two ints. Mode 0
 * copies a GimbalDesired with those ints. Mode 1 checks an FtpRequest against them. Any other mode
 * decodes a byte array into a bitmap, scaled down when the first int is larger than the second.
 */
package app.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.coroutines.flow.UnaryFunction;
import app.qualifier.ImageContent;
import graphics.Gesture;

import com.seldetec.drtview.mavlink.ftp.FtpManager;
import com.seldetec.drtview.mavlink.ftp.FtpRequest;

public final class BitmapDecoder implements UnaryFunction {
    public final int mode;
    public final int density;
    public final int targetDensity;

    /**
     * Note the argument order: the third argument is the mode, and the first two are the ints.
     */
    public BitmapDecoder(int i, int i2, int i3) {
        this.mode = i3;
        this.density = i;
        this.targetDensity = i2;
    }

    @Override
    public final Object invoke(Object commandResult) {
        switch (this.mode) {
            case 0:
                GimbalDesired spec = (GimbalDesired) commandResult;
                // getClass works as a null check: a null argument throws NullPointerException
                // here.
                spec.getClass();
                return GimbalDesired.copy(spec, density, targetDensity, 0, 4);
            case 1:
                FtpRequest request = (FtpRequest) commandResult;
                return FtpManager.matchesAckReply(this.density, this.targetDensity, request);
            default:
                byte[] data = (byte[]) commandResult;
                data.getClass();
                final BitmapFactory.Options opts = new BitmapFactory.Options();
                int density = this.density;
                int targetDensity = this.targetDensity;
                // Scaling is set only for downsizing: density 480 with target 240 decodes at half
                // size. When density is equal to or below the target, the bitmap keeps its natural
                // size.
                if (density > targetDensity) {
                    opts.inDensity = density;
                    opts.inTargetDensity = targetDensity;
                }
                // decodeByteArray returns null for data it cannot decode, so the getClass call
                // below fails in that case.
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
                bitmap.getClass();
                return new ImageContent(new Gesture(bitmap));
        }
    }
}
