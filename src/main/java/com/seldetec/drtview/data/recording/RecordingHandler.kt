package com.seldetec.drtview.data.recording

import android.app.Application
import android.content.ContentValues
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.system.ErrnoException
import android.system.OsConstants
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.telemetry2.BannerUtils
import app.telemetry2.LocaleHelper
import app.telemetry2.MessageLog
import app.telemetry2.Severity
import app.video.NetworkRecordingSink
import com.seldetec.drtview.R
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.MavlinkStore
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Manages the lifecycle of video recording and starts/stops automatic recording 
 * based on arming status and other conditions.
 */
class RecordingHandler(application: Application) : AndroidViewModel(application), NetworkRecordingSink {

    data class AutoRecordInputs(
        val isArmed: Boolean,
        val autoRecordOnArm: Boolean,
        val throttle: Int,
        val videoConnected: Boolean,
    )

    data class RecordingTarget(
        val mediaUri: Uri?,
        val file: File?
    )

    /**
     * Read and written only inside recorderScope tasks, all on the single recording-io thread.
     */
    private var activeTarget: RecordingTarget? = null

    /**
     * True while video recording is active.
     */
    private val _isRecording = mutableStateOf(false)
    val isRecording: State<Boolean> = _isRecording

    /**
     * True while video recording was automatically started.
     */
    private val wasAutoStartedState = mutableStateOf(false)
    private var wasAutoStarted: Boolean
        get() = wasAutoStartedState.value
        set(value) { wasAutoStartedState.value = value }

    /** Seconds elapsed in the current recording session. */
    private val _recordingTimeSeconds = mutableLongStateOf(0L)
    val recordingTimeSeconds: State<Long> = _recordingTimeSeconds

    /**
     * True after a recording or storage failure while armed.
     *
     * While set, automatic recording does not start. It is cleared once the
     * vehicle reports disarmed or when recording is started manually.
     */
    private var recordingWriteFailedThisArm: Boolean = false

    /**
     * Set to [startGeneration] on every stop, so an open that is still in flight
     * can tell that a stop was requested after it began.
     */
    private @Volatile var stopGeneration = 0L

    /**
     * Monotonically increasing counter incremented on every fresh recording start.
     * Allows detection that a stop request has happened while an open operation
     * is in-flight.
     */
    private @Volatile var startGeneration = 0L

    private val smartRecorder = SmartFrameRecorder(application)

    /**
     * Job that observes arming, settings and video state to start/stop
     * recording automatically.
     */
    private var autoRecordObserverJob: Job? = null

    private var manualStartJob: Job? = null

    private var timerJob: Job? = null

    private var storageCheckJob: Job? = null

    /**
     * Observes video connectivity changes within [init].
     * Cancelled when [init] is called again or the ViewModel is cleared.
     */
    private var videoConnectionObserverJob: Job? = null

    /** True while the video stream is connected. */
    private val isVideoConnectedState = mutableStateOf(false)
    private var isVideoConnected: Boolean
        get() = isVideoConnectedState.value
        set(value) { isVideoConnectedState.value = value }

    /**
     * Dedicated single-threaded executor for recording I/O.
     * Shut down when the ViewModel is cleared.
     */
    private val recorderExecutor = Executors.newSingleThreadExecutor { r ->
        Thread(r, "recording-io")
    }
    /**
     * SupervisorJob keeps one failed recorder task from cancelling the scope for later starts and
     * stops.
     */
    private val recorderScope = CoroutineScope(SupervisorJob() + recorderExecutor.asCoroutineDispatcher())
    private val storageGuard = RecordingStorageGuard(object : RecordingStorageGuard.Messages {
        private fun text(resId: Int, value: Int): String =
            LocaleHelper.getFormattedString(getApplication(), resId, value)

        override suspend fun cleaned(count: Int): String =
            text(R.string.alert_recording_storage_cleaned, count)

        override suspend fun finalized(usedPercent: Int): String =
            text(R.string.alert_recording_storage_finalized, usedPercent)

        override suspend fun warning(usedPercent: Int): String =
            text(R.string.alert_recording_storage_warning, usedPercent)

        override suspend fun blocked(usedPercent: Int): String =
            text(R.string.alert_recording_storage_blocked, usedPercent)
    })

    /**
     * Whether the next recording takes network samples instead of SIYI HEVC frames.
     */
    @Volatile private var useNetworkInput = false

    /**
     * Tracks [videoConnectedState], stopping an active recording when the video
     * disconnects, and starts the auto-record observer if it is not running.
     *
     * Can be called again; the previous connection observer is cancelled.
     */
    fun init(videoConnectedState: State<Boolean>) {
        videoConnectionObserverJob?.cancel()
        isVideoConnected = videoConnectedState.value
        // Stops right away if video is already down, instead of waiting for the collector's first
        // emission.
        if (!isVideoConnected && _isRecording.value) stopRawRecording()
        videoConnectionObserverJob = viewModelScope.launch {
            snapshotFlow { videoConnectedState.value }.collect { videoConnected ->
                isVideoConnected = videoConnected
                if (!videoConnected && _isRecording.value) stopRawRecording()
            }
        }

        // The auto-record observer is started once. A later init only replaces the connection
        // observer, which feeds the isVideoConnected state the observer reads.
        if (autoRecordObserverJob?.isActive == true) return
        autoRecordObserverJob = startObserving()
    }

    /**
     * Hands a frame to the recorder.
     */
    fun onFrame(frame: ByteArray) {
        smartRecorder.onFrame(frame)
    }

    /**
     * Selects the input used by the next recording; an active recording is
     * stopped first.
     */
    fun prepareForVideoSource(useNetworkInput: Boolean) {
        // Stops first so the current file is not continued from a different input.
        if (_isRecording.value) stopRawRecording()
        this.useNetworkInput = useNetworkInput
    }

    /**
     * Forwards a compressed network video sample, together with a telemetry
     * snapshot, while the recorder accepts network samples.
     */
    override fun onNetworkVideoSample(
        format: CompressedVideoFormat,
        data: ByteArray,
        timestampUs: Long,
        isKeyFrame: Boolean,
    ) {
        // Returns early so no telemetry snapshot is captured for samples the recorder would drop.
        if (!smartRecorder.isAcceptingNetworkSamples()) return
        smartRecorder.onNetworkSample(
            format = format,
            sampleData = data,
            presentationTimeUs = timestampUs,
            isKeyFrame = isKeyFrame,
            telemetry = TelemetrySubtitle.capture(),
        )
    }

    /** True while the recorder accepts network samples. */
    override val isNetworkRecordingActive: Boolean
        get() = smartRecorder.isAcceptingNetworkSamples()

    /**
     * Starts or stops recording on user request; requires a connected video stream.
     */
    fun toggleRecording() {
        if (!isVideoConnected) {
            MessageLog.log(
                LocaleHelper.getLocalizedString(getApplication(), R.string.alert_recording_video_needed),
                Severity.WARNING,
            )
            return
        }
        if (_isRecording.value) {
            stopRawRecording()
        } else {
            // Guards against a second tap while the storage check is still suspended.
            if (manualStartJob?.isActive == true) return
            // A manual start clears the failure flag so the user can retry while still armed.
            recordingWriteFailedThisArm = false
            manualStartJob = viewModelScope.launch {
                if (storageAllowsStart() && startRawRecording()) {
                    // A manual recording is marked as not auto-started, so disarming does not stop
                    // it.
                    wasAutoStarted = false
                }
            }
        }
    }

    /**
     * Handles an error reported by the recorder: marks the armed session as
     * failed and, if recording, warns and stops silently.
     */
    private fun onRecordingError(e: Exception) {
        Log.e("RecordingHandler", "Recording error detected", e)
        // State is changed only on the main dispatcher, wherever the recorder reports the error.
        viewModelScope.launch(Dispatchers.Main) {
            if (MavlinkStore.isArmed.value) recordingWriteFailedThisArm = true
            // An error arriving after recording stopped only sets the failure flag; no message and
            // no second stop follow.
            if (!_isRecording.value) return@launch

            val message = if (isStorageFull(e)) {
                LocaleHelper.getLocalizedString(getApplication(), R.string.alert_recording_storage_full)
            } else {
                LocaleHelper.getFormattedString(getApplication(), R.string.alert_recording_start_failed, e.message)
            }
            MessageLog.log(message, Severity.WARNING)
            stopRawRecording(silent = true)
        }
    }

    /**
     * Walks the cause chain and stops when a throwable is its own cause. ENOSPC can surface either
     * as an ErrnoException code or only in a wrapped message.
     */
    private fun isStorageFull(error: Throwable?): Boolean = generateSequence(error) { throwable ->
        throwable.cause?.takeIf { it !== throwable }
    }.any { throwable ->
        val isErrno = throwable is ErrnoException && throwable.errno == OsConstants.ENOSPC
        val hasMessage = throwable.message?.contains("ENOSPC") == true ||
                throwable.message?.contains("No space left", ignoreCase = true) == true
        isErrno || hasMessage
    }

    /**
     * Creates the output and starts the recorder. Returns null on success (or
     * when a stop was already requested) and the exception on failure; a
     * MediaStore entry created for the failed attempt is deleted.
     *
     * Runs in recorderScope and uses only the values snapshotted at start.
     */
    private fun openRecording(
        generation: Long,
        timeStamp: String,
        activeName: String,
        savePathUriString: String?,
        withSubtitle: Boolean,
        input: SmartFrameRecorder.Input,
    ): Exception? {
        // A stop issued after this start was scheduled but before this task ran has already set
        // stopGeneration to at least this generation. Returning null here creates no output, and
        // the main-thread handler then drops the result because recording is no longer current.
        if (stopGeneration >= generation) return null // stop requested before open started
        var mediaUri: Uri? = null
        var result: RecordingTarget? = null
        return try {
            val savePathUri = savePathUriString?.let(Uri::parse)
            val primaryFolder = if (savePathUriString == null) {
                RecordingRootFolder.INSTANCE.writableDir(getApplication())
            } else {
                null
            }
            // A file path exists when the writable root folder exists, or on API below 29 with no
            // save path, in the snapshot "videos" directory. It is null for a user-picked save URI
            // or for MediaStore output on API 29 and above.
            val primaryFile = primaryFolder?.let { File(it, activeName) }
                ?: if (savePathUri != null || Build.VERSION.SDK_INT >= 29) null
                else File(BannerUtils.snapshotFile?.resolve("videos")?.apply { if (!exists()) mkdirs() }, activeName)

            smartRecorder.subtitleFactory = (
                if (withSubtitle) {
                    {
                        SubtitleWriter(
                            {
                                // Opened lazily through the factory. The sidecar shares the
                                // video's timestamp, so both names differ only in extension.
                                AndroidSubtitleOutput.INSTANCE.open(getApplication(), savePathUri, primaryFile, "$timeStamp.ass")
                            },
                            { e ->
                                Log.e("RecordingHandler", "Subtitle write failed", e)
                                viewModelScope.launch(Dispatchers.Main) {
                                    MessageLog.log(
                                        LocaleHelper.getLocalizedString(
                                            getApplication(),
                                            R.string.alert_recording_subtitle_failed,
                                        ),
                                        Severity.WARNING,
                                    )
                                }
                            },
                        )
                    }
                } else {
                    null
                }
            )

            result = when {
                savePathUriString != null -> {
                    smartRecorder.start(Uri.parse(savePathUriString), activeName, input, ::onRecordingError)
                    // With a save URI neither field is set, so finishRecording does no MediaStore
                    // finalize and no media scan.
                    RecordingTarget(null, null)
                }

                primaryFolder != null -> {
                    val outputFile = File(primaryFolder, activeName)
                    smartRecorder.start(outputFile, input, ::onRecordingError)
                    RecordingTarget(null, outputFile)
                }

                Build.VERSION.SDK_INT < 29 -> {
                    // Non-null here because this branch means no save path, no primaryFolder and
                    // API below 29, which is exactly when the File branch above was taken.
                    smartRecorder.start(primaryFile!!, input, ::onRecordingError)
                    RecordingTarget(null, primaryFile)
                }

                else -> {
                    val resolver = getApplication<Application>().contentResolver
                    val volume = MediaStore.VOLUME_EXTERNAL_PRIMARY
                    val collection = MediaStore.Video.Media.getContentUri(volume)
                    val values = ContentValues().apply {
                        put(MediaStore.Video.Media.DISPLAY_NAME, activeName)
                        put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                        put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/DRTView")
                        // IS_PENDING = 1 keeps the entry hidden from other apps until
                        // finishRecording sets it back to 0.
                        put(MediaStore.Video.Media.IS_PENDING, 1)
                    }
                    val uri = resolver.insert(collection, values)
                        ?: throw IOException("MediaStore insert failed")
                    mediaUri = uri
                    smartRecorder.start(uri, input, ::onRecordingError)
                    RecordingTarget(uri, null)
                }
            }

            activeTarget = result
            null
        } catch (e: Exception) {
            Log.e("RecordingHandler", "Failed to start recording", e)
            // Removes the pending entry created for this attempt so no empty, hidden item is left
            // in the collection.
            if (mediaUri != null) {
                try {
                    getApplication<Application>().contentResolver.delete(mediaUri, null, null)
                } catch (_: Exception) {
                }
            }
            e
        }
    }

    private fun finishRecording() {
        smartRecorder.stop()
        // Clearing activeTarget before finalizing makes a second queued finishRecording only stop
        // the recorder.
        val target = activeTarget ?: return
        activeTarget = null
        target.mediaUri?.let { uri ->
            try {
                val values = ContentValues()
                values.put(MediaStore.Video.Media.IS_PENDING, 0)
                getApplication<Application>().contentResolver.update(uri, values, null, null)
            } catch (e: Exception) {
                Log.e("RecordingHandler", "MediaStore finalize failed", e)
            }
        }
        target.file?.let { file ->
            try {
                // Scan the video and, if present, its subtitle sidecar so that
                // gallery apps can see files written directly to disk.
                val subtitleFile = File(
                    file.parentFile,
                    RecordingStoragePolicy.subtitleNameOf(file.name),
                )
                val paths = listOfNotNull(
                    file.absolutePath,
                    if (subtitleFile.isFile) subtitleFile.absolutePath else null,
                ).toTypedArray()
                MediaScannerConnection.scanFile(
                    getApplication(),
                    paths,
                    null,
                    null,
                )
            } catch (e: Exception) {
                Log.e("RecordingHandler", "Media scan failed", e)
            }
        }
    }

    /** Emits the state's value and every later change of it. */
    private fun <T> State<T>.asFlow(): Flow<T> = snapshotFlow { value }

    private fun startObserving(): Job = viewModelScope.launch {
        combine(
            MavlinkStore.isArmed.asFlow(),
            SettingsStore.autoRecordOnArm.asFlow(),
            MavlinkStore.throttle.asFlow(),
            snapshotFlow { isVideoConnected },
            ::AutoRecordInputs,
        ).collect { (armed, autoRecordEnabled, throttle, videoConnected) ->
            // A disarm clears the failure flag of the previous arm session.
            if (!armed) recordingWriteFailedThisArm = false
            // With auto-record off, neither start nor stop happens here, so an auto-started
            // recording keeps running.
            if (!autoRecordEnabled) return@collect
            // The failure flag matters because combine re-emits on every throttle change. Without
            // it a failing start would be retried on each emission while armed.
            val shouldStart = armed && videoConnected && !_isRecording.value && !recordingWriteFailedThisArm
            if (shouldStart && storageAllowsStart()) {
                if (startRawRecording()) wasAutoStarted = true
            }
            // Only recordings this observer started are stopped, and only once disarmed with
            // throttle exactly 0. Manual recordings are never stopped here.
            if (wasAutoStarted && _isRecording.value && !armed && throttle == 0) {
                stopRawRecording()
            }
        }
    }

    /**
     * Internal routine that actually begins recording. Called only after storage has been allowed to start.
     */
    private fun startRawRecording(): Boolean {
        // Returns false without bumping startGeneration, so a refused start never affects stop
        // detection.
        if (_isRecording.value || !isVideoConnected) return false
        startGeneration += 1
        val generation = startGeneration

        // Millisecond precision keeps file names distinct for starts within the same second.
        val timeStamp = SimpleDateFormat("yyyy_MM_dd_HHmmss_SSS", Locale.getDefault()).format(Date())
        val activeName = "$timeStamp.mp4"
        // Settings are snapshotted on the main thread so the open on recording-io uses one
        // consistent set even if they change meanwhile.
        val savePathUriString = SettingsStore.recordingSavePath.value
        val withSubtitle = SettingsStore.recordingSubtitle.value
        val input = if (useNetworkInput) SmartFrameRecorder.Input.NETWORK else SmartFrameRecorder.Input.SIYI_HEVC

        // Publish the recording state, then start the storage watch and the timer.
        _isRecording.value = true
        // _isRecording is set before the open finishes, so a toggle during the open stops instead
        // of starting a second recording.
        startStorageWatch(activeName)

        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            _recordingTimeSeconds.longValue = 0
            while (true) {
                // Counts from the start request, not from when the output actually opened.
                delay(1000)
                _recordingTimeSeconds.longValue += 1
            }
        }

        recorderScope.launch {
            val failure = openRecording(generation, timeStamp, activeName, savePathUriString, withSubtitle, input)
            withContext(Dispatchers.Main) {
                // A result from an older generation, or one arriving after a stop, must not reset
                // the state of the current recording.
                val isCurrent = generation == startGeneration && _isRecording.value
                if (failure == null) {
                    if (!isCurrent || stopGeneration >= generation) return@withContext
                    MessageLog.log(
                        LocaleHelper.getLocalizedString(getApplication(), R.string.alert_recording_start),
                        Severity.INFO,
                        false,
                    )
                } else {
                    MessageLog.log(
                        LocaleHelper.getFormattedString(getApplication(), R.string.alert_recording_start_failed, failure.message),
                        Severity.WARNING,
                    )
                    // A failed open while armed blocks automatic restarts until the vehicle
                    // disarms.
                    if (MavlinkStore.isArmed.value) recordingWriteFailedThisArm = true
                    if (isCurrent) {
                        timerJob?.cancel()
                        timerJob = null
                        storageCheckJob?.cancel()
                        storageCheckJob = null
                        _isRecording.value = false
                        _recordingTimeSeconds.longValue = 0
                        wasAutoStarted = false
                    }
                }
            }
        }
        return true
    }

    private fun startStorageWatch(activeName: String) {
        storageCheckJob?.cancel()
        storageCheckJob = viewModelScope.launch {
            while (true) {
                // The first check comes after 60 s, because storageAllowsStart already checked
                // before the start. Passing activeName lets the guard treat the file being written
                // as the active output.
                delay(60_000)
                val allowed = withContext(Dispatchers.IO) {
                    storageGuard.check(recordingStorage(activeName), SettingsStore.recordingAutoCleanup.value, true)
                }
                if (!allowed && _isRecording.value) {
                    if (MavlinkStore.isArmed.value) recordingWriteFailedThisArm = true
                    stopRawRecording(silent = true)
                    break
                }
            }
        }
    }

    /**
     * Stops recording and finalizes the output on the recorder thread.
     * [silent] suppresses the stop message.
     */
    private fun stopRawRecording(silent: Boolean = false) {
        timerJob?.cancel()
        timerJob = null
        storageCheckJob?.cancel()
        storageCheckJob = null

        // Marks every start issued so far as stopped. An open still queued returns early at its
        // own check, and a finished open that lands after this stop posts no start message.
        stopGeneration = startGeneration
        smartRecorder.stopIntake()
        // The single recording-io thread runs tasks in order, so this runs after any in-flight
        // openRecording. It therefore sees the activeTarget that open set, or null if the open
        // failed or was skipped.
        recorderScope.launch {
            finishRecording()
        }

        if (!silent) {
            MessageLog.log(
                LocaleHelper.getLocalizedString(getApplication(), R.string.alert_recording_stop),
                Severity.INFO,
                false,
            )
        }

        _isRecording.value = false
        _recordingTimeSeconds.longValue = 0
        wasAutoStarted = false
    }

    /**
     * Checks storage before a manual or automatic start. A refusal while armed
     * marks the armed session as failed.
     */
    private suspend fun storageAllowsStart(): Boolean {
        val allowed = withContext(Dispatchers.IO) {
            storageGuard.check(recordingStorage(null), SettingsStore.recordingAutoCleanup.value, false)
        }
        if (!allowed && MavlinkStore.isArmed.value) recordingWriteFailedThisArm = true
        return allowed
    }

    suspend fun finishForShutdown() {
        if (_isRecording.value) stopRawRecording()
        // An empty job on the same single-thread executor finishes only after all earlier queued
        // tasks. Joining it waits for the finishRecording queued just above, which has no
        // suspension points.
        recorderScope.launch { }.join()
    }

    /**
     * Storage view of the configured recording location; [activeName] is the
     * output currently being written, if any.
     */
    private fun recordingStorage(activeName: String?) = AndroidRecordingStorage(
        context = getApplication(),
        treeUri = SettingsStore.recordingSavePath.value?.let(Uri::parse),
        activeName = activeName,
    )

    /**
     * recorderScope is not cancelled, so the finishRecording queued below still runs before the
     * executor shuts down.
     */
    public override fun onCleared() {
        timerJob?.cancel()
        storageCheckJob?.cancel()
        manualStartJob?.cancel()
        videoConnectionObserverJob?.cancel()
        autoRecordObserverJob?.cancel()
        recorderScope.launch {
            finishRecording()
        }
        // shutdown rejects new tasks but still runs those already queued, so the finishRecording
        // launched above completes.
        recorderExecutor.shutdown()
    }
}
