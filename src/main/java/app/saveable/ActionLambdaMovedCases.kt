package app.saveable

// ActionLambda's kinds 0 (the saveable registration, for RememberSaveable) and 2 to 6 (home's dialog check, the
// actuator assignment, link profile delete, stick calibration, log download), moved verbatim aside from ActionLambda.kt
// so that kind 1 (the parameter update, UpdateDialogsKt) compiles there; they go back as their callers come in (left out).

import android.app.Application
import android.content.Context
import android.net.Uri

import androidx.lifecycle.viewModelScope

import app.activity.ResultLauncher
import app.compose.lambdas.ComposeLambdaDispatch
import app.compose2.ActionState
import app.compose2.MutableState
import app.compose2.SnapshotState
import app.compose2.State
import app.effects.AlertLevelHolder
import app.enums.EnumValueList
import pool.ErrorReporter
import app.helpers.ProjectionHelper
import app.home.PermissionCheckFunction
import app.jobs.SuspendBlock
import app.joystick.CalibrationDefaults
import joystick.CalibrationStep2
import joystick.JoystickCalibration
import app.joystick.StickAxis
import joystick.StickCalibrator
import app.settings2.ActuatorScreensKt
import app.settings2.ConnectionSettingsKt
import app.tasks.CoroutineBlock
import app.vehicle2.MainViewModel

import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.data.actuator.MotorAssignmentSession
import com.seldetec.drtview.data.parameter.UpdateInfo
import com.seldetec.drtview.mavlink.TreeUriLogDownloadSink
import com.seldetec.drtview.mavlink.link.core.LinkConfiguration
import com.seldetec.drtview.mavlink.rememberedLogFolder

import kotlinx.coroutines.launch

/**
 * No-argument callback shared by several call sites; [kind] selects the action.
 */
class ActionLambdaMovedCases(
    @JvmField val callback: Any?,
    @JvmField val state: Any?,
    @JvmField val value: Any?,
    @JvmField val context: Any?,
    @JvmField val holder: Any?,
    @JvmField val source: Any?,
    @JvmField val kind: Int,
) : () -> Any? {

    /**
     * Parameters land in different fields: viewModel goes to callback and path to context. The
     * default branch, reached with kind 6, reads them back from there.
     */
    constructor(
        path: String,
        viewModel: MainViewModel,
        launcher: ResultLauncher,
        selection: MutableState<*>,
        context: Context,
        pendingSelection: MutableState<*>,
    ) : this(viewModel, launcher, selection, path, context, pendingSelection, 6)

    /**
     * correctedMessage is stored in context and uncorrectedMessage in value, which matches how
     * branch 5 reads them.
     */
    constructor(
        stickCalibrator: StickCalibrator,
        onMessage: (String, EnumValueList) -> Any?,
        correctedMessage: String,
        uncorrectedMessage: String,
        partialMessage: String,
        onDone: () -> Any?,
    ) : this(stickCalibrator, onMessage, uncorrectedMessage, correctedMessage, partialMessage, onDone, 5)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val pendingAction = callback as PendingAction
                val saver = state as ResourceProvider
                val skHashTable = value as HashTable?
                val annotationsToString = context as String
                val originalKeys = source as Array<Any?>

                // z records a change of registry, checked by identity, or of key, checked by
                // equality. Saver, value and keys are replaced either way.
                var z = false
                if (pendingAction.metrics !== skHashTable) {
                    pendingAction.metrics = skHashTable
                    z = true
                }
                if (pendingAction.key != annotationsToString) {
                    pendingAction.key = annotationsToString
                    z = true
                }
                pendingAction.state = saver
                pendingAction.value = holder
                pendingAction.values = originalKeys
                val pendingAction2 = pendingAction.observer
                // A new registry or key needs a fresh registration.
                if (pendingAction2 != null && z) {
                    (pendingAction2 as AlertLevelHolder).dispose()
                    pendingAction.observer = null
                    pendingAction.clear()
                }
                return Unit
            }
            2 -> {
                val context2 = callback as MainViewModel
                val checkAppUpdate = state as MutableState<Boolean>
                val showChangelog = value as MutableState<Boolean>
                val showUpdateDialog = context as MutableState<Boolean>
                val pendingCheckUpdateJob = holder as MutableState<Boolean>
                val z = source as MutableState<Boolean>
                // This is the only branch that returns a Boolean. It is true while any dialog
                // flag, PermissionCheckFunction.kind(), the forced guide prompt, a running update
                // check or a pending update is set. || stops at the first true, so later states
                // are not read.
                return checkAppUpdate.value || showChangelog.value ||
                    showUpdateDialog.value ||
                    pendingCheckUpdateJob.value || z.value ||
                    PermissionCheckFunction.kind() ||
                    (SettingsStore.guidePromptForcedThisLaunch.value as Boolean) ||
                    context2.updateCheckRunning.value != null || context2.pendingUpdateInfo.value != null
            }
            3 -> {
                val mainViewModel = callback as MainViewModel
                val homeSyncState = state as MutableState<*>
                val cancelAssignment = value as MutableState<*>
                val showImportSuccess = context as MutableState<*>
                val showBatchTestSuccess = holder as MutableState<*>
                val clearActiveSync = source as ActionState
                // Captured before cancelAssignment is called, so the motors sent are the ones
                // selected at that moment.
                val selectedMotors: List<Int> = (homeSyncState.value as MotorAssignmentSession).selectedMotors
                // Without a connection nothing is sent, but the assignment is still cancelled.
                if (mainViewModel.connection != null) {
                    mainViewModel.viewModelScope.launch(
                        block = SuspendBlock(mainViewModel, selectedMotors, null, 18)
                    )
                }
                ActuatorScreensKt.cancelAssignment(
                    mainViewModel, homeSyncState, cancelAssignment,
                    showImportSuccess, showBatchTestSuccess, clearActiveSync
                )
            }
            4 -> {
                val profile = callback as LinkConfiguration
                val onApplied = state as () -> Any?
                val bluetoothDeviceId = value as State<*>
                val serialPortFilePath = context as State<*>
                val onSaved = holder as MutableState<String?>
                val profileSettingsCollapsed = source as MutableState<Any?>
                // Checked before deletion, so onApplied runs only when the deleted profile is the
                // active link.
                if (ConnectionSettingsKt.isActiveLink(bluetoothDeviceId, serialPortFilePath, profile)) {
                    onApplied.invoke()
                }
                SettingsStore.deleteLinkProfile(profile.name)
                // onSaved is cleared only when it names the deleted profile, while
                // profileSettingsCollapsed is always reset.
                if ((onSaved.value as String?) == profile.name) {
                    onSaved.value = null
                }
                profileSettingsCollapsed.value = null
            }
            5 -> {
                val stickCalibrator = callback as StickCalibrator
                val stepState = stickCalibrator.stepState
                val backAction = state as (String, EnumValueList) -> Any?
                val correctedMessage = context as String
                val uncorrectedMessage = value as String
                val partialMessage = holder as String
                val signature = source as () -> Any?
                val step = stickCalibrator.getStep()
                if (step == CalibrationStep2.DONE) {
                    SettingsStore.saveJoystickCalibration(
                        JoystickCalibration(
                            StickCalibrator.calibrationFor(stickCalibrator, StickAxis.LEFT_X),
                            StickCalibrator.calibrationFor(stickCalibrator, StickAxis.LEFT_Y),
                            StickCalibrator.calibrationFor(stickCalibrator, StickAxis.RIGHT_X),
                            StickCalibrator.calibrationFor(stickCalibrator, StickAxis.RIGHT_Y)
                        )
                    )
                    SettingsStore.toggleJoystickReverseRoll(stickCalibrator.roll)
                    SettingsStore.toggleJoystickReversePitch(stickCalibrator.pitch)
                    SettingsStore.toggleJoystickReverseYaw(stickCalibrator.yaw)
                    SettingsStore.toggleJoystickReverseThrottle(stickCalibrator.throttle)
                    val allAxesCalibrated = stickCalibrator.allAxesCalibrated()
                    val needsMoreSweep = stickCalibrator.needsMoreSweep()
                    val value5 = SettingsStore.joystickCircleCorrection.value as Boolean
                    // The stored setting is kept unless every axis was calibrated.
                    val finalCircleCorrection = if (allAxesCalibrated) needsMoreSweep else value5
                    SettingsStore.toggleJoystickCircleCorrection(finalCircleCorrection)
                    // A partial calibration always gives partialMessage. Otherwise the result
                    // follows needsMoreSweep: true gives correctedMessage and false gives
                    // uncorrectedMessage.
                    val summaryRes = when {
                        !stickCalibrator.allAxesCalibrated() -> partialMessage
                        finalCircleCorrection -> correctedMessage
                        else -> uncorrectedMessage
                    }
                    // The summary is sent before signature is invoked.
                    backAction.invoke(summaryRes, EnumValueList.NORMAL)
                    signature.invoke()
                } else {
                    val DEFAULT = CalibrationDefaults.DEFAULT.value as FloatArray
                    // Steps advance by ordinal. Ordinal 7 does nothing, and any unknown ordinal is
                    // reported and returns null instead of Unit.
                    when (stickCalibrator.getStep().ordinal) {
                        0 -> {
                            stepState.value = CalibrationStep2.CENTER
                        }
                        1 -> {
                            // copyOf gives the calibrator its own array, so writes to values leave
                            // the DEFAULT array intact.
                            stickCalibrator.values = DEFAULT.copyOf()
                            for (axis in StickAxis.entries) {
                                // Each axis maps to itself and its sweep low starts at its default
                                // value. For example, the axis with ordinal 2 gets axisIndices[2]
                                // = 2 and sweepLow[2] = values[2].
                                stickCalibrator.axisIndices[axis.ordinal] = axis.ordinal
                                val sweepLow = stickCalibrator.sweepLow
                                val ordinal = axis.ordinal
                                val values = stickCalibrator.values
                                // Guards against a defaults array shorter than the axis list, in
                                // which case missing entries start at 0f.
                                sweepLow[ordinal] = if (ordinal >= 0 && ordinal < values.size) {
                                    values[ordinal]
                                } else 0.0f
                            }
                            stickCalibrator.resetSweep()
                            stepState.value = CalibrationStep2.DIR_ROLL
                        }
                        // These steps move on through advanceStep rather than by setting stepState
                        // directly.
                        2, 3, 4, 5 -> {
                            stickCalibrator.advanceStep()
                        }
                        6 -> {
                            stepState.value = CalibrationStep2.DONE
                        }
                        7 -> {}
                        else -> {
                            ErrorReporter.report()
                            return null
                        }
                    }
                }
                return Unit
            }
            else -> {
                val path = context as String
                val viewModel = callback as MainViewModel
                val launcher = state as ResultLauncher
                val selection = value as MutableState<*>
                val appContext = holder as Context
                val pendingSelection = source as MutableState<Any?>
                // toList takes a copy, so later changes to the selection do not alter what is
                // queued or stored.
                val selected = (selection.value as Set<*>).toList()
                val resolvedFolder = rememberedLogFolder(path, ProjectionHelper(appContext, 2))
                // A remembered folder is used directly, and with no log link nothing is queued.
                if (resolvedFolder != null) {
                    val treeUri = Uri.parse(resolvedFolder)
                    if (viewModel.logLink != null) {
                        viewModel.logDownloads().startDownloadQueue(
                            selected,
                            TreeUriLogDownloadSink(viewModel.getApplication<Application>(), treeUri),
                            viewModel.viewModelScope
                        )
                    }
                } else {
                    // No remembered folder: keep the selection and ask for one.
                    pendingSelection.value = selected
                    launcher.launch(null)
                }
                return Unit
            }
        }
        // Branches 1, 3 and 4 fall through to here and return Unit.
        return Unit
    }
}
