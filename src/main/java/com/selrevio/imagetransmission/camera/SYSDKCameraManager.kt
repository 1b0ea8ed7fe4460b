/*
 * Bridges a DoubleConnectionClient to camera callbacks. At construction it registers itself for
 * streams 1 and 2, and setResolution turns a preset or an explicit size into a dispatchRange call
 * on one of the two clients. Recording callbacks are tracked per camera URL: else_ holds the last
 * known recording flag and goto_ the last raw status. Changes are handed to every
 * RecordStateListener by posting RecordStateDispatcher tasks on a main-looper handler that keeps
 * only a weak reference to the manager. Most other interface setters have empty bodies.
 */
package com.selrevio.imagetransmission.camera

import Support.CoroutineErrors
import android.os.Looper
import androidx.annotation.Keep
import com.selrevio.imagetransmission.contract.protocol.camera.CameraInfo
import com.selrevio.imagetransmission.log.Logcat
import app.rtsp.DoubleConnectionClient
import camera.state.CameraWorkMode
import camera.state.ThermalPoint
import camera.state.ThermalRectTempInfo
import camera.state.TripodConfig
import java.lang.ref.WeakReference

/**
 * 吊舱 / 相机通道管理。
 */
open class SYSDKCameraManager(for_: DoubleConnectionClient?) : CameraManagerInterface {
    var for_: DoubleConnectionClient? = for_

    @JvmField
    val handler = ManagerHandler(Looper.getMainLooper()).apply {
        this.managerRef = WeakReference(this@SYSDKCameraManager)
    }
    @JvmField
    val recordListeners = ArrayList<RecordStateListener>()
    val try_ = ArrayList<Any?>()
    /**
     * Per-URL recording flag. A URL never seen reads as null, which counts as not recording in
     * setPackageInfo but differs from false in setStrictfpInfo.
     */
    val else_ = HashMap<String, Boolean>()
    /**
     * Per-URL last status from setStrictfpInfo, used to detect the first arrival of status 3.
     */
    val goto_ = HashMap<String, Int>()

    init {
        // With a null client nothing is registered.
        for_?.setStreamInfo(1, this)
        for_?.setStreamInfo(2, this)
    }

    /**
     * 设置分辨率。固定分辨率入口，委托给重载。
     */
    open fun setResolution(
        clientId: Int,
        channel: Int,
        @CameraManagerInterface.CameraResolution type: Int
    ) {
        // Unknown preset values fall back to 1280x720; e.g. type 3 gives 2560x1440.
        val (width, height) = when (type) {
            0 -> 640 to 480
            1 -> 1280 to 720
            2 -> 1920 to 1080
            3 -> 2560 to 1440
            4 -> 3840 to 2160
            else -> 1280 to 720
        }
        setResolution(clientId, channel, width, height)
    }

    /**
     * 设置分辨率。任意 width×height 入口：
     * 优先派发到 2 号通道客户端（若存在且 `clientId == 2`），否则 1 号客户端。
     */
    open fun setResolution(clientId: Int, channel: Int, width: Int, height: Int) {
        for_?.let {
            val secondary = it.secondClient
            // The second client is used only for clientId 2. If clientId is 2 but there is no
            // second client, the call falls back to the first one; with neither client, only a
            // warning is logged.
            when {
                secondary != null && clientId == 2 -> secondary.dispatchRange(channel, width, height)
                it.firstClient != null -> it.firstClient!!.dispatchRange(channel, width, height)
                else -> Logcat.w("DoubleConnectionClient", "client is null")
            }
        }
    }

    override fun setFloatValue(value: Float) {

    }

    override fun setLensFlag(flag: Boolean) {

    }

    override fun setThermalRectTempInfo(state: ThermalRectTempInfo) {

    }

    override fun setFlagCase(flag: Boolean) {

    }

    override fun setTripodConfig(state: TripodConfig) {

    }

    override fun setIntPair(first: Int, second: Int) {

    }

    override fun setConstFlag(flag: Boolean) {

    }

    override fun setContinueValue(value: Int) {

    }

    override fun setDefaultValue(value: Int) {
        if (value == 0) {
            throw NullPointerException()
        }
    }

    final override fun setElseValue(value: Int) {

    }

    override fun setCameraWorkMode(state: CameraWorkMode) {

    }

    override fun setFinalValue(value: Int) {

    }

    override fun setFinallyFlag(flag: Boolean) {

    }

    /**
     * Posts one RecordStateDispatcher per listener, each with last argument 0; setStrictfpInfo
     * posts its own tasks with 1.
     */
    open fun for_(cameraUrl: String, isRecording: Boolean) {
        for (listener in recordListeners) {
            handler.post(RecordStateDispatcher(listener, cameraUrl, isRecording, 0))
        }
    }

    override fun setThermalPoints(first: ThermalPoint, second: ThermalPoint) {

    }

    override fun setImplementsValue(value: Int) {

    }

    override fun setImportFlag(flag: Boolean) {

    }

    final override fun setCameraInfo(cameraInfo: CameraInfo) {
        for (listener in try_) {
            if (listener != null) {
                CoroutineErrors.raise()
                break
            } else {
                handler.post(CameraInfoTask())
            }
        }
    }

    override fun setInterfaceValue(value: Int) {

    }

    override fun setNativeFlag(flag: Boolean) {

    }

    override fun setNewFlag(flag: Boolean) {

    }

    /**
     * 录像状态回调。
     * type: 1 开始录像, 0 停止录像。
     */
    final override fun setPackageInfo(type: Int, cameraUrl: String, success: Boolean) {

        Logcat.d(
            "CameraManager",
            "onRecordResult, type: $type, succeed: $success, mIsRecording: ${else_[cameraUrl]}"
        )
        // type=1, 开始录像回调
        if (type == 1 && success && else_[cameraUrl] != true) {
            else_[cameraUrl] = true
            for_(cameraUrl, true)
        } else if (type == 0 && success && else_[cameraUrl] == true) {
            // type=0，停止录制回调
            else_[cameraUrl] = false
            for_(cameraUrl, false)
        }
    }

    override fun setProtectedPair(first: Float, second: Float) {

    }

    override fun setPublicValue(value: Int) {

    }

    override fun setReturnValue(value: Int) {

    }

    override fun setStaticFlag(flag: Boolean) {

    }

    /**
     * 录像状态回调。
     * status 为 1 或 3 时视为正在录像。
     */
    final override fun setStrictfpInfo(status: Int, cameraUrl: String) {

        // isRecording is true only for status 1 or 3 and drives else_, while recording below is
        // true for every status except 2; e.g. status 0 gives isRecording false but recording
        // true.
        val isRecording = status == 3 || status == 1
        Logcat.d(
            "CameraManager",
            "onRecordStatus, cameraUrl: $cameraUrl, status: $status, mRecordStatus: ${goto_[cameraUrl]}"
        )
        // 首次进入状态 3 时重新发送 100 号消息

        if (status == 3) {
            val lastStatus = goto_[cameraUrl]
            // Message 100 is re-sent only when status 3 follows a different or unrecorded status;
            // any earlier copy is removed first, so at most one is queued.
            if (lastStatus == null || lastStatus != status) {
                handler.removeMessages(100)
                handler.sendEmptyMessage(100)
            }
        }

        val recording = if (status != 2) true else false

        // Any status other than 3 cancels a pending message 100.
        if (status != 3) {
            handler.removeMessages(100)
        }

        for (listener in recordListeners) {
            handler.post(RecordStateDispatcher(listener, cameraUrl, recording, 1))
        }

        // goto_ is updated after the status-3 check, so that check sees the previous value.
        goto_[cameraUrl] = status
        // Compares with the old flag before storing the new one; a first status 0 for a URL gives
        // null != false, so listeners are told it is not recording.
        if (else_[cameraUrl] != isRecording) {
            for_(cameraUrl, isRecording)
        }
        else_[cameraUrl] = isRecording
    }

    override fun setSuperValue(value: Int) {
        if (value == 0) {
            throw NullPointerException()
        }
    }

    override fun setSwitchText(text: String) {

    }

    override fun setSynchronizedFlag(flag: Boolean) {

    }

    override fun setThisFlag(flag: Boolean) {

    }

    override fun setThrowValue(value: Int) {

    }

    override fun setThrowsFlag(flag: Boolean) {

    }

    final override fun setTransientValue(value: Float) {

    }

    override fun setTryValue(value: Int) {

    }

    override fun setVolatilePoint(state: ThermalPoint) {

    }

    override fun setWhileValue(value: Int) {

    }

    annotation class ZoomType

    annotation class FocusType

    companion object {
        @Keep
        const val ZOOM_OUT = -1
        @Keep
        const val ZOOM_STOP = 0
        @Keep
        const val VIDEO_OUTPUT_CVBS = 1
        @Keep
        const val VIDEO_OUTPUT_HDMI = 0
        @Keep
        const val VIDEO_OUTPUT_OFF = 2
        @Keep
        const val ZOOM_IN = 1
        @Keep
        const val FOCUS_CLOSE_SHOT = -1
        @Keep
        const val FOCUS_DISTANCE = 1
        @Keep
        const val FOCUS_STOP = 0
    }
}
