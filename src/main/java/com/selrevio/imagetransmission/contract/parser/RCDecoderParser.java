/*
 * Owns the active video decoder for a remote-control video stream and keeps it attached to the
 * display Surface when the decoder is replaced. initDecoder builds a hardware, rectifying or
 * software decoder, registers this object as its decode listener and hands it any cached Surface.
 * onDecodeFailed and onDecodeTypeChanged replace the decoder and call the subclass hook
 * onDecoderUpdated so wrappers can retarget. Surface callbacks go to the decoder when one exists
 * and are cached otherwise, and release drops both.
 */
package com.selrevio.imagetransmission.contract.parser;

import android.content.Context;
import android.view.Surface;

import com.selrevio.imagetransmission.config.SettingsConfig;
import com.selrevio.imagetransmission.contract.protocol.camera.CameraInfo;
import com.selrevio.imagetransmission.decoder.DecodeFormat;
import com.selrevio.imagetransmission.decoder.DecoderBase;
import com.selrevio.imagetransmission.decoder.HardDecoder;
import com.selrevio.imagetransmission.decoder.IDecodeConfigListener;
import com.selrevio.imagetransmission.decoder.IDecodeListener;
import com.selrevio.imagetransmission.decoder.RectifyHDecoder;
import com.selrevio.imagetransmission.decoder.SoftDecoder;
import com.selrevio.imagetransmission.log.Logcat;
import app.protocol.BaseWrapper;
import app.text2.Helpers;

/**
 * rc parser
 * it's responsible for pass the stream to decoder, handle surface config
 * parsed by subclass, such as wired parser
 */
public abstract class RCDecoderParser extends BaseParser implements IDecodeListener {

    private static final String TAG = "RCDecoderParser";

    /** decoder */
    protected DecoderBase mDecoder;

    /** surface, caches only */
    private Surface mSurface;
    /**
     * Mime given to every decoder built here, kept so decoders rebuilt after a failure or a type
     * switch use the same one; it is 1 until initDecoder sets it.
     */
    private int mEncodeMime = 1;
    /**
     * Created by the first initDecoder call and reused afterwards; only its mime is refreshed on
     * each call.
     */
    private DecodeFormat mDecodeFormat;
    private IDecodeConfigListener mConfigListener;
    protected BaseWrapper mWrapper;

    /**
     * With init true a decoder is built at once from the stored decode type and mime 1; no config
     * listener can be set yet, so none is notified.
     */
    public RCDecoderParser(Context context, boolean init) {
        super(context);

        if (init) {
            int defDecodeType = SettingsConfig.getDecodeType(context);
            initDecoder(defDecodeType, 1);
        }
    }

    @Override
    public void setWrapper(BaseWrapper wrapper) {
        this.mWrapper = wrapper;
    }

    /**
     * for subclass to override, notify the decoder changed
     * @param decoder decoder
     */
    public abstract void onDecoderUpdated(DecoderBase decoder);

    /**
     * Passes decode 0, so the rectifying branch, which needs 116, is never taken through this
     * overload.
     */
    public void initDecoder(int type, int mime) {
        initDecoder(type, mime, 0);
    }

    public void initDecoder(int type, int mime, int decode) {
        mEncodeMime = mime;
        // Only type 0 takes the hardware path; every other value, including unknown ones, gets the
        // software decoder.
        if (type == 0) {
            // 116: A2 mini camera, rectified when enabled
            if (decode == 116 && SettingsConfig.isRectify(mContext)) {
                CameraInfo.CameraUnDistortParameters cp = SettingsConfig.getInstance().getCameraUnDistortParameters();
                mDecoder = new RectifyHDecoder(mContext, mime, cp.getA2Mini().getCameraMatrix(), cp.getA2Mini().getDistortCoefficients());
            } else {
                mDecoder = new HardDecoder(mContext, mime);
            }
            // 硬解码
        } else {
            // 软解码
            mDecoder = new SoftDecoder(mContext, mime);
        }
        Logcat.d(TAG, Helpers.buildWithInt(decode, "initDecoder, type: ", " decoder: ").append(mDecoder).toString(), new Throwable("init decoder"));

        mDecoder.setDecodeListener(this);
        // A Surface cached while no decoder existed is handed over here; it stays cached, so later
        // rebuilds through initDecoder reuse it as well.
        if (mSurface != null) {
            mDecoder.onSurfaceCreate(mSurface);
        }

        if (mDecodeFormat == null) {
            mDecodeFormat = new DecodeFormat();
        }

        mDecodeFormat.mime = mime;
        // The listener receives the same DecodeFormat instance on each call, with the new mime.
        if (mConfigListener != null) {
            mConfigListener.onDecodeFormat(mDecodeFormat);
        }
    }

    /**
     * set decode config listener
     * @param listener decode config listener
     */
    public void setDecodeConfigListener(IDecodeConfigListener listener) {
        mConfigListener = listener;
    }


    @Override
    public void onDecodeFailed(int type, int reason) {
        // switch to soft decode
        if (type == 0 && reason == 1) {
            // Only failure type 0 with reason 1 triggers the fallback; the Surface is read from
            // the failing decoder before it is replaced, so the software decoder draws to the same
            // target.
            Surface surface = mDecoder.getSurface();
            mDecoder = new SoftDecoder(mContext, mEncodeMime);
            mDecoder.setDecodeListener(this);
            mDecoder.onSurfaceCreate(surface);

            // Lets the subclass point its wrapper at the replacement decoder.
            onDecoderUpdated(mDecoder);
        }
    }

    public void onDecodeTypeChanged(int type) {
        // Asking for the current type does nothing, so the working decoder is not torn down.
        if (type == mDecoder.getDecodeType()) {
            Logcat.w(TAG, "current decode type equals to be set, ignore!");
            return;
        }

        // The Surface is captured before stop and release so the new decoder can take it over;
        // initDecoder may already have attached the cached Surface, and this call then passes the
        // live one.
        Surface surface = mDecoder.getSurface();
        mDecoder.stop();
        mDecoder.release();
        initDecoder(type, mEncodeMime);
        mDecoder.onSurfaceCreate(surface);

        onDecoderUpdated(mDecoder);
    }

    public boolean isSurfaceAvailable() {
        // With no decoder there is nothing to wait for, so the result is true.
        boolean ret = true;
        if (mDecoder != null) {
            ret = mDecoder.isSurfaceReady();
        }
        return ret;
    }

    public Surface getSurface() {
        Surface surface = null;
        if (mDecoder != null) {
            surface = mDecoder.getSurface();
        } else {
            surface = mSurface;
        }
        return surface;
    }

    /**
     * on surface create
     * @param surface Surface
     */
    public void onSurfaceCreate(Surface surface) {
        Logcat.d(TAG, "onSurfaceCreate, surface: " + surface);
        // Once a decoder exists the Surface is not cached, so a decoder built later by
        // onDecodeTypeChanged takes it from the old decoder instead.
        if (mDecoder != null) {
            mDecoder.onSurfaceCreate(surface);
        } else {
            mSurface = surface;
            Logcat.d(TAG, "onSurfaceCreate, mDecoder is null, cache the surface!!!");
        }
    }

    /**
     * on surface destroy
     * @param surface Surface
     */
    public void onSurfaceDestroy(Surface surface) {
        Logcat.d(TAG, "onSurfaceDestroy, surface: " + surface);
        // The cached Surface is not cleared here; only release drops it.
        if (mDecoder != null) {
            mDecoder.onSurfaceDestroy(surface);
        } else {
            Logcat.w(TAG, "onSurfaceDestroy, mDecoder is null");
        }
    }

    public void clearSurface() {
    }

    /**
     * release resource, reset decoder
     */
    public void release() {
        // After release, onSurfaceCreate caches again and a new initDecoder attaches that Surface.
        if (mDecoder != null) {
            mDecoder.release();
            mDecoder = null;
        }

        mSurface = null;
    }

    static {
        // Runs when the class initializes, before any constructor, so the softdecoder native
        // library is loaded before any decoder is built.
        System.loadLibrary("softdecoder");
    }
}
