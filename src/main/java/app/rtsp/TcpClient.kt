/*
 * Runs the TCP side of a wireless camera link and relays camera state to whoever listens. When a
 * server socket connects, it builds a parser and stream port, joins them in a TcpWrapper that
 * sends the heartbeat and requests, and starts an initialize() coroutine. That coroutine sends
 * requests and suspends on CompletableDeferred fields until the matching camera-state callbacks
 * complete them, so the callbacks and the handshake share those fields. Most overridden
 * CameraStateListener setters only forward their value to cameraListener when one is set, and a
 * few also update recordStatus or complete a deferred.
 */
package app.rtsp

import android.content.Context
import android.os.Message
import android.util.DisplayMetrics
import android.view.WindowManager
import camera.state.CameraStateListener
import camera.state.CameraWorkMode
import camera.state.ThermalPoint
import camera.state.ThermalRectTempInfo
import camera.state.TripodConfig
import com.selrevio.imagetransmission.connection.ConnectionListener
import com.selrevio.imagetransmission.contract.parser.TcpRCParser
import com.selrevio.imagetransmission.contract.protocol.camera.CameraInfo
import com.selrevio.imagetransmission.log.Logcat
import media.stream.StreamParameters
import task.FeedImporter
import media.ui.WirelessStream
import app.protocol.TcpWrapper
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class TcpClient(context: Context, val uri: String, streamListener: ConnectionListener?) :
    WirelessClient(context, uri, streamListener), CameraStateListener {

    override fun handleMessage(msg: Message) {
    }

    /**
     * Runs initialize() off the main thread. Its children are cancelled on every new connection
     * and on every broken link, so a handshake still suspended on a deferred never outlives its
     * socket.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Starts at -1 before any status is known. It becomes 0 when the link breaks, and 0 or 1 from
     * record results, or any value passed to setStrictfpInfo.
     */
    private var recordStatus = -1

    /**
     * Builds the parser before the stream and wrapper, because TcpWrapper takes the parser and
     * must see a parser that is already wired. Surface and listeners stored before the connection
     * are then replayed into the new parser.
     */
    override fun onServerConnected(inputStream: InputStream, outputStream: OutputStream) {
        Logcat.d(
            "WirelessClient",
            "onServerConnected, address: " + address
        )

        // displayMetrics is filled in init and pendingState is chosen there from the uri, so both
        // are ready before any connection.
        parser = TcpRCParser(contextRef.get() as Context, displayMetrics, pendingState)
        parser!!.dispatcher = this
        parser!!.connection = this
        parser!!.executor = this

        Logcat.d(
            "TcpClient",
            "TcpClient onServerConnected: " + parser + ", mCachedSurface: " + cachedSurface
                    + ", streamType: " + pendingState
        )

        // These values may have been set while no parser existed. They are handed over here so a
        // reconnect keeps the same surface and listeners.
        if (null != cachedSurface) {
            parser!!.onSurfaceCreate(cachedSurface!!)
        }
        if (null != decodeConfigListener) {
            parser!!.setDecodeConfigListener(decodeConfigListener!!)
        }
        if (null != frameListener) {
            parser!!.setFrameListener(frameListener!!)
        }

        // The stream port reports back to this client as its listener. The wrapper sends over this
        // port, and the heartbeat starts with 1000 as its interval argument.
        streamPort = WirelessStream(inputStream, outputStream)
        streamPort!!.listener = this
        baseWrapper = TcpWrapper(parser, streamPort)
        baseWrapper!!.startHeartbeat(1000)

        Logcat.d(
            "TcpClient",
            "onServerConnected, mCameraListener = $cameraListener"
        )
        // Assigns the current listener to itself again, which adds only a log line.
        if (null != cameraListener) {
            setCameraListener(cameraListener!!)
        }

        if (null != callback) {
            callback!!.stopAll()
        }
        // Cancelling first means at most one initialize() from this client's scope is alive. A
        // stale one waiting on an old deferred is dropped before the new handshake starts.
        scope.coroutineContext.cancelChildren()
        scope.launch {
            initialize()
        }
    }

    /**
     * Cancels the handshake so no await stays suspended on a dead socket. It then reports status 0
     * together with this client's own uri.
     */
    override fun onConnectionBroken() {
        super.onConnectionBroken()
        scope.coroutineContext.cancelChildren()
        recordStatus = 0
        if (null != cameraListener) {
            cameraListener!!.setStrictfpInfo(recordStatus, uri)
        }
    }

    override fun onAuthenticated() {
        Logcat.d(
            "WirelessClient", "onAuthenticated, mBaseWrapper: "
                    + baseWrapper, Exception("onAuthenticated")
        )
        Logcat.d("TcpClient", "onAuthenticated")
    }

    /**
     * Each deferred is created before the request it awaits. The matching set... callback completes
     * it only while it is still active, so only the first value after creation reaches initialize().
     */
    var cameraTypeDeferred: CompletableDeferred<Int>? = null
    /**
     * Null until initialize() reaches the branch that creates it. Any work-mode or thermal
     * callback before then is only forwarded, not awaited.
     */
    var thermalActivatedDeferred: CompletableDeferred<Boolean>? = null
    var cameraWorkModeDeferred: CompletableDeferred<CameraWorkMode>? = null

    /**
     * Traces the handshake. Camera type 123 sends a reset and waits for the thermal flag. If the
     * flag is false, it rewrites the type to 379, requests the work mode and, for example with
     * main mode 1 and sub mode 3, calls startTimers(1). Camera type 130 does the same with 386 and
     * startTimers(2). Every other type skips straight to posting action tasks 2 to 7.
     */
    suspend fun initialize() {
        cameraTypeDeferred = CompletableDeferred<Int>()
        if (baseWrapper is TcpWrapper) {
            (baseWrapper as TcpWrapper).sendFormat()
        }

        if (baseWrapper is TcpWrapper) {
            (baseWrapper as TcpWrapper).sendFormat()
        }
        // Suspends until setCameraInfo completes the deferred. If no camera info arrives, this
        // waits until the scope's children are cancelled.
        val cameraType = cameraTypeDeferred!!.await()
        Logcat.d("TcpClient", "initialize, camera type: " + cameraType)
        if (cameraType == 123) {
            thermalActivatedDeferred = CompletableDeferred<Boolean>()
            if (baseWrapper is TcpWrapper) {
                (baseWrapper as TcpWrapper).sendReset()
            }
            // Suspends until this deferred is completed or the scope's children are cancelled. The
            // tasks posted at the end of the method are only reached after that.
            val thermalActivated = thermalActivatedDeferred!!.await()
            Logcat.d(
                "TcpClient", "initialize, thermalActivated: "
                        + thermalActivated
            )
            if (!thermalActivated) {
                val cameraInfo = if (null != parser) {
                    parser!!.cameraInfo
                } else {
                    Logcat.w("TcpClient", "getCameraInfo, parser is null.")
                    null
                }
                if (null != cameraInfo) {
                    // Changes the object the parser holds, so later reads of parser.cameraInfo,
                    // such as in dispatchRange, see the new type.
                    cameraInfo.cameraType = 379
                }
                cameraWorkModeDeferred = CompletableDeferred<CameraWorkMode>()
                if (baseWrapper is TcpWrapper) {
                    (baseWrapper as TcpWrapper).requestCameraWorkMode()
                }
                val workMode = cameraWorkModeDeferred!!.await()
                // Both main and sub work mode are tested here. Main 1 with sub 4 still starts the
                // timers, while the 130 branch below tests only the main mode.
                if (workMode.mainWorkMode == 2 || workMode.mainWorkMode == 3
                    || workMode.mainWorkMode == 4 || workMode.subWorkMode == 2
                    || workMode.subWorkMode == 3 || workMode.subWorkMode == 4
                ) {
                    startTimers(1)
                }
            }
        } else if (cameraType == 130) {
            thermalActivatedDeferred = CompletableDeferred<Boolean>()
            if (baseWrapper is TcpWrapper) {
                (baseWrapper as TcpWrapper).sendReset()
            }
            val thermalActivated = thermalActivatedDeferred!!.await()
            Logcat.d(
                "TcpClient", "initialize, thermalActivated: "
                        + thermalActivated
            )
            if (!thermalActivated) {
                val cameraInfo = if (null != parser) {
                    parser!!.cameraInfo
                } else {
                    Logcat.w("TcpClient", "getCameraInfo, parser is null.")
                    null
                }
                if (null != cameraInfo) {
                    cameraInfo.cameraType = 386
                }
                cameraWorkModeDeferred = CompletableDeferred<CameraWorkMode>()
                if (baseWrapper is TcpWrapper) {
                    (baseWrapper as TcpWrapper).requestCameraWorkMode()
                }
                val workMode = cameraWorkModeDeferred!!.await()
                if (workMode.mainWorkMode == 2 || workMode.mainWorkMode == 3
                    || workMode.mainWorkMode == 4
                ) {
                    startTimers(2)
                }
            }
        }
        // Action tasks 2 to 7 are posted with delays rising from 100 to 550 on every path. The
        // tasks 0 and 1 posted by startTimers use larger delays of 600 and 1200.
        postDelayed(100, ActionTask(this, 2))
        postDelayed(
            200,
            ActionTask(this, 3)
        )
        postDelayed(300, ActionTask(this, 4))
        postDelayed(
            400,
            ActionTask(this, 5)
        )
        postDelayed(500, ActionTask(this, 6))
        postDelayed(550, ActionTask(this, 7))
    }

    /**
     * Sends the stream type through sendContinue. This does nothing when baseWrapper is not a
     * TcpWrapper.
     */
    fun requestCameraInfo(streamType: Int) {
        Logcat.d("TcpClient", "requestCameraInfo, type: " + streamType)
        if (baseWrapper is TcpWrapper) {
            (baseWrapper as TcpWrapper).sendContinue(streamType)
        }
    }

    /**
     * Sets the work mode on the wrapper first and then schedules action tasks 0 and 1.
     */
    private fun startTimers(streamType: Int) {
        if (baseWrapper is TcpWrapper) {
            (baseWrapper as TcpWrapper).setCameraWorkMode(streamType)
        }
        postDelayed(600, ActionTask(this, 0))
        postDelayed(1200, ActionTask(this, 1))
    }

    /**
     * Falls back to a default StreamParameters when the parser or its camera info is missing, so
     * the config is still sent. Type 0 also requests camera info and posts action task 8. Types 1
     * and 2 post a FeedImporter with 3. Any other type sends only the config, and nothing happens
     * at all without a TcpWrapper.
     */
    override fun dispatchRange(streamType:Int, quality:Int, bitrate:Int) {
        if (baseWrapper is TcpWrapper) {
            val cameraInfo = if (null != parser) {
                parser!!.cameraInfo
            } else {
                Logcat.w("TcpClient", "getCameraInfo, parser is null.")
                null
            }
            val parameters = if (null != cameraInfo) {
                cameraInfo.getStreamParameter(streamType)
            } else {
                StreamParameters()
            }
            (baseWrapper as TcpWrapper).sendConfig(parameters, quality, bitrate)
            if (streamType == 0) {
                requestCameraInfo(streamType)
                postDelayed(600, ActionTask(this, 8))
            } else if (streamType == 1 || streamType == 2) {
                postDelayed(
                    600, FeedImporter(
                        streamType,
                        3,this)
                )
            }
        }
    }

    /**
     * Only stores the listener. A listener set before connecting is kept across onServerConnected.
     */
    fun setCameraListener(listener: CameraStateListener?) {
        Logcat.d("TcpClient", "setCameraListener: $listener")
        cameraListener = listener
    }

    /**
     * While this is null, every forwarding setter below is a no-op. Record results are then only
     * logged.
     */
    @JvmField
    protected var cameraListener: CameraStateListener? = null
    /**
     * Declared above the init block, so Kotlin's top-down initialization creates it before
     * getRealMetrics fills it. Moving init above this line would leave it uninitialized there.
     */
    private val displayMetrics: DisplayMetrics = DisplayMetrics()

    init {
        Logcat.d("TcpClient", "init, scope = " + scope)

        // getRealMetrics fills the full display size of the default display into displayMetrics.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getRealMetrics(displayMetrics)
        // These two addresses carry stream type 2, every other address stream type 1
        pendingState = if ((uri.contentEquals("192.168.144.26:37255") || uri.contentEquals("192.168.144.25:37255"))) {
            2
        } else {
            1
        }
    }

    /**
     * These five setters and setLevelValue only log. They neither forward to cameraListener nor
     * touch the wrapper.
     */
    fun setToggleState(on: Boolean) {
        Logcat.d("TcpClient", "toggle: $on")
    }

    fun setSwitchState(on: Boolean) {
        Logcat.d("TcpClient", "switch: $on")
    }

    fun setStateByte(value: Byte) {
        Logcat.d("TcpClient", "state: $value")
    }

    fun setAiTracking(tracking: Boolean) {
        Logcat.d("TcpClient", "AI tracking: $tracking")
    }

    fun setIndexValue(value: Int) {
        Logcat.d("TcpClient", "index: $value")
    }

    fun setLevelValue(value: Int) {
        Logcat.d("TcpClient", "level: $value")
    }

    /**
     * Same pattern as the overrides that follow: the value is forwarded unchanged, and dropped
     * when no listener is set.
     */
    override fun setFloatValue(v: Float) {
        if (null != cameraListener) {
            cameraListener!!.setFloatValue(v)
        }
    }

    override fun setLensFlag(flag: Boolean) {
        if (null != cameraListener) {
            cameraListener!!.setLensFlag(flag)
        }
    }

    override fun setThermalRectTempInfo(info: ThermalRectTempInfo) {
        Logcat.d("TcpClient", "onThermalRectInfo, mCameraListener: $cameraListener")
        if (null != cameraListener) {
            cameraListener!!.setThermalRectTempInfo(info)
        }
    }

    override fun setFlagCase(isFlagCase: Boolean) {
        if (null != cameraListener) {
            cameraListener!!.setFlagCase(isFlagCase)
        }
    }

    override fun setTripodConfig(tripodConfig: TripodConfig) {
        if (null != cameraListener) {
            cameraListener!!.setTripodConfig(tripodConfig)
        }
    }

    override fun setIntPair(track: Int, face: Int) {
        if (null != cameraListener) {
            cameraListener!!.setIntPair(track, face)
        }
    }

    override fun setConstFlag(isConstFlag: Boolean) {
        if (null != cameraListener) {
            cameraListener!!.setConstFlag(isConstFlag)
        }
    }

    override fun setContinueValue(continueValue: Int) {
        if (null != cameraListener) {
            cameraListener!!.setContinueValue(continueValue)
        }
    }

    /**
     * Tells the wrapper to stop recording before the base class resets. This does nothing on a
     * wrapper that is not a TcpWrapper.
     */
    override fun reset() {
        if (baseWrapper is TcpWrapper) {
            (baseWrapper as TcpWrapper).setRecording(false)
        }
        super.reset()
    }

    override fun setDefaultValue(defaultValue: Int) {
        // A zero value is logged, but it is still forwarded like any other value.
        if (defaultValue == 0) {
            Logcat.d("TcpClient", "setDefaultValue: 0")
        }
        if (null != cameraListener) {
            cameraListener!!.setDefaultValue(defaultValue)
        }
    }

    override fun setElseValue(elseValue: Int) {
        if (null != cameraListener) {
            cameraListener!!.setElseValue(elseValue)
        }
    }

    /**
     * Completes the deferred only while it is active. A second work mode does not reach
     * initialize() but is still forwarded.
     */
    override fun setCameraWorkMode(workMode: CameraWorkMode) {
        Logcat.d(
            "TcpClient", "onCameraWorkMode, workMode: " + workMode
                    + ", cameraWorkModeDeferred: " + cameraWorkModeDeferred
        )
        if (null != cameraWorkModeDeferred) {
            if (cameraWorkModeDeferred!!.isActive) {
                cameraWorkModeDeferred!!.complete(workMode)
            }
        }
        if (null != cameraListener) {
            cameraListener!!.setCameraWorkMode(workMode)
        }
    }

    override fun setFinalValue(finalValue: Int) {
        if (null != cameraListener) {
            cameraListener!!.setFinalValue(finalValue)
        }
    }

    override fun setFinallyFlag(isFinallyFlag: Boolean) {
        if (null != cameraListener) {
            cameraListener!!.setFinallyFlag(isFinallyFlag)
        }
    }

    override fun setThermalPoints(point1: ThermalPoint, point2: ThermalPoint) {
        if (null != cameraListener) {
            cameraListener!!.setThermalPoints(point1, point2)
        }
    }

    override fun setImplementsValue(implementsValue: Int) {
        if (null != cameraListener) {
            cameraListener!!.setImplementsValue(implementsValue)
        }
    }

    override fun setImportFlag(isImportFlag: Boolean) {
        if (null != cameraListener) {
            cameraListener!!.setImportFlag(isImportFlag)
        }
    }

    /**
     * Forwards first and then feeds the camera type to initialize(). Later camera info after the
     * first one only reaches the listener.
     */
    override fun setCameraInfo(cameraInfo: CameraInfo) {
        Logcat.d(
            "TcpClient", "onCameraInfoChanged, info: " + cameraInfo
                    + ", camera listener: " + cameraListener
        )
        if (null != cameraListener) {
            cameraListener!!.setCameraInfo(cameraInfo)
        }
        if (null != cameraTypeDeferred) {
            if (cameraTypeDeferred!!.isActive) {
                cameraTypeDeferred!!.complete(cameraInfo.cameraType)
            }
        }
    }

    override fun setInterfaceValue(interfaceValue: Int) {
        if (null != cameraListener) {
            cameraListener!!.setInterfaceValue(interfaceValue)
        }
    }

    override fun setNativeFlag(isNativeFlag: Boolean) {
        if (null != cameraListener) {
            cameraListener!!.setNativeFlag(isNativeFlag)
        }
    }

    override fun setNewFlag(isNewFlag: Boolean) {
        if (null != cameraListener) {
            cameraListener!!.setNewFlag(isNewFlag)
        }
    }

    /**
     * Action 1 with a true flag sets status 1, and action 0 with a true flag sets status 0. A
     * false flag leaves recordStatus unchanged. The listener receives this client's uri, not the
     * uri argument.
     */
    override fun setPackageInfo(action: Int, uri: String, error: Boolean) {
        Logcat.d("TcpClient", "onRecordResult, type: $action, succeed: $error")
        if ((action == 1 && error)) {
            recordStatus = 1
        } else if ((action == 0 && error)) {
            recordStatus = 0
        }
        if (null != cameraListener) {
            cameraListener!!.setPackageInfo(action, this@TcpClient.uri, error)
        } else {
            Logcat.d("TcpClient", "mRecordListener is null")
        }
    }

    override fun setProtectedPair(shootAll: Float, shootAny: Float) {
        if (null != cameraListener) {
            cameraListener!!.setProtectedPair(shootAll, shootAny)
        }
    }

    override fun setPublicValue(publicValue: Int) {
        if (null != cameraListener) {
            cameraListener!!.setPublicValue(publicValue)
        }
    }

    override fun setReturnValue(returnValue: Int) {
        if (null != cameraListener) {
            cameraListener!!.setReturnValue(returnValue)
        }
    }

    override fun setStaticFlag(isStaticFlag: Boolean) {
        if (null != cameraListener) {
            cameraListener!!.setStaticFlag(isStaticFlag)
        }
    }

    /**
     * Stores any status, including values other than 0 and 1. It forwards the status with this
     * client's uri, so the uri argument is not used.
     */
    override fun setStrictfpInfo(status: Int, uri: String) {
        Logcat.d(
            "TcpClient", "onRecordStatus, record status: $recordStatus" +
                    ", status: $status, mRecordListener is not null ?: ${cameraListener != null}"
        )
        recordStatus = status
        if (null != cameraListener) {
            cameraListener!!.setStrictfpInfo(recordStatus, this@TcpClient.uri)
        }

    }

    /**
     * Like setDefaultValue, a zero value is only logged extra and is forwarded regardless.
     */
    override fun setSuperValue(superValue: Int) {
        if (superValue == 0) {
            Logcat.d("TcpClient", "setSuperValue: 0")
        }
        if (null != cameraListener) {
            cameraListener!!.setSuperValue(superValue)
        }
    }

    override fun setSwitchText(switchText: String) {
        if (null != cameraListener) {
            cameraListener!!.setSwitchText(switchText)
        }
    }

    override fun setSynchronizedFlag(isSynchronizedFlag: Boolean) {
        if (null != cameraListener) {
            cameraListener!!.setSynchronizedFlag(isSynchronizedFlag)
        }
    }

    override fun setThisFlag(isThisFlag: Boolean) {
        if (null != cameraListener) {
            cameraListener!!.setThisFlag(isThisFlag)
        }
    }

    override fun setThrowValue(throwValue: Int) {
        if (null != cameraListener) {
            cameraListener!!.setThrowValue(throwValue)
        }
    }

    /**
     * Logs the flag before forwarding it. Nothing else in this class reads it.
     */
    override fun setThrowsFlag(isThrowsFlag: Boolean) {
        Logcat.d("TcpClient", "onBootRecordStatus, autoRecord: $isThrowsFlag")
        if (null != cameraListener) {
            cameraListener!!.setThrowsFlag(isThrowsFlag)
        }
    }

    override fun setTransientValue(transientValue: Float) {
        if (null != cameraListener) {
            cameraListener!!.setTransientValue(transientValue)
        }
    }

    override fun setTryValue(tryValue: Int) {
        if (null != cameraListener) {
            cameraListener!!.setTryValue(tryValue)
        }
    }

    /**
     * Forwards the point itself. No copy is made here.
     */
    override fun setVolatilePoint(volatilePoint: ThermalPoint) {
        if (null != cameraListener) {
            cameraListener!!.setVolatilePoint(volatilePoint)
        }
    }

    /**
     * Last of the forwarding setters; it keeps the same null check as all the others.
     */
    override fun setWhileValue(whileValue: Int) {
        if (null != cameraListener) {
            cameraListener!!.setWhileValue(whileValue)
        }
    }
}
