/*
 * Routes one-argument calls to members of a bound receiver, with the opcode fixed at construction
 * choosing the branch and so how the receiver and argument are cast. The branches cover key input
 * for a text editor, message removal, restarting parked timer collectors, feedback submission,
 * simulation updates, settings toggles, language and connection changes, and the full reset and
 * rewiring done when a new MAVLink manager is supplied. Each branch casts p1 and the receiver to
 * the types it expects, so a mismatched opcode fails with a ClassCastException. Most branches
 * return Unit: the key branch returns whether the key was consumed, and opcodes 11 to 13 and 15
 * return what the forwarded call returns.
 */
package app.ui

import android.view.KeyCharacterMap
import androidx.lifecycle.i0_2
import app.collections.Lists
import app.collectors.SoftwareCollector
import app.coroutines.flow.UnaryFunction
import app.events.DelayEvent
import app.feed.nav.CollectorInvocation
import app.feed.nav.Timer
import app.feed.state.EditContext
import app.feedback2.FeedbackEvent
import app.home.ActionDispatcher
import app.home.ControllerTask
import app.host.Dispatcher
import app.host.SuspendHost
import app.input.key.IntLogger
import app.input.key.KeyEventHolder
import app.input2.TextInput
import app.lambdas.BoundLambda
import app.node.NodeLocals
import app.registry.CallbackHost
import app.runner.RunnerLocals
import ui.runtime.ScopedRunner
import app.servo.ServoSettings
import animation.SuspendTask
import app.telemetry2.FeedbackDraft
import app.telemetry2.MavlinkPollingTask
import app.telemetry2.MessageLog
import app.tiles.Simulation
import app.tiles.UpdateJob
import app.ui.components.StringKeyedState
import app.vehicle2.ActuatorTestCoroutine
import app.vehicle2.MainViewModel
import app.vehicle2.MavlinkErrorHandler
import app.vehicle2.MissionStartCoroutine
import app.vehicle2.NoticeEventHandler
import app.vehicle2.MavlinkEventLambda
import com.seldetec.drtview.MainActivity
import com.seldetec.drtview.data.AirframeConfig
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.data.parameter.ParameterUpdater
import com.seldetec.drtview.mavlink.LogDownloadManager
import com.seldetec.drtview.mavlink.MavlinkManager
import com.seldetec.drtview.mavlink.MavlinkStore
import girl.LocaleController
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow
import kotlinx.coroutines.launch

/**
 * Bound function reference: [opcode] selects which member of the bound receiver the call forwards to.
 */
class BoundActionInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val opcode: Int,
) : kotlin.jvm.internal.c_2(arity, flags, owner, receiver, name, signature),
    UnaryFunction {
    /**
     * Any opcode not matched below, including negative ones, falls to the last branch, which
     * treats p1 as a Boolean and toggles joystick expo.
     */
    override fun invoke(p1: Any?): Any? =
        when (opcode) {
            // This branch returns true only when the key was consumed: composed text was
            // dispatched, or a resolved binding left its accepted flag set.
            0 -> {
                val keyState = p1 as KeyEventHolder
                val trueCap = receiver as KeyDispatchState
                val keyEvent = keyState.event
                // pending is cleared after a text dispatch and is also handed to the EditContext
                // for bindings. captureEnabled gates both text delivery and repeatable bindings.
                val pendingKey = trueCap.pending
                val canListen = trueCap.captureEnabled
                // A printable key-down becomes text input; a dead key is combined with the next character.
                val composed = if (keyEvent.action == ACTION_DOWN && !Character.isISOControl(keyEvent.unicodeChar)) {
                    // For example, a key-down carrying the combining-accent flag stores the masked
                    // accent and yields no text. The next key-down is run through getDeadChar, and
                    // if that returns 0 (no combined character), the plain character is used
                    // instead.
                    val deadKeyState = trueCap.deadKey
                    val unicodeChar = keyEvent.unicodeChar
                    val ch: Int? =
                        if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                            // Remember the accent and wait for the character it applies to.
                            deadKeyState.pendingAccent = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                            // A dead key yields null, so composed is null and the event falls
                            // through to the binding check below.
                            null
                        } else {
                            val accent = deadKeyState.pendingAccent
                            if (accent != null) {
                                // A stored accent is used up by exactly one following character,
                                // whether or not the two combine.
                                deadKeyState.pendingAccent = null
                                KeyCharacterMap.getDeadChar(accent, unicodeChar).takeIf { it != 0 } ?: unicodeChar
                            } else {
                                unicodeChar
                            }
                        }
                    // Character.toChars turns code points above the Basic Multilingual Plane into
                    // a surrogate pair, so the String can be two chars long.
                    ch?.let { TextInput(String(Character.toChars(it)), 1) }
                } else {
                    null
                }
                when {
                    // Text is only delivered while capture is enabled.
                    composed != null -> {
                        // When capture is off, composed text is refused and false is returned. The
                        // binding branch is not tried for this key.
                        if (canListen) {trueCap.dispatch(Lists.of(composed)); pendingKey.key = null; true} else false
                    }
                    // Only events that IntLogger.classify puts in class 2 are looked up as
                    // bindings. Any other event is not consumed.
                    IntLogger.classify(keyEvent) == 2 ->
                        trueCap.keyBindings.resolve(keyEvent)?.takeIf { isRepeat -> !isRepeat.repeatable || canListen }?.let { binding ->
                            val accepted = Ref.BooleanRef().apply { element = true }
                            val activate = SystemTimeSource(binding, trueCap, accepted, 4)
                            val current = trueCap.editResult
                            // The context starts from the current edit result, so the comparison
                            // below sees only what the binding changed.
                            val context = EditContext(current, trueCap.currentText, trueCap.editor.snapshot(), pendingKey)
                            activate.invoke(context)
                            // Report the edit only when the command changed the selection or the text.
                            if (context.selection != current.selection || context.text != current.text) {
                                trueCap.onEdit.invoke(
                                    current.copy(context.text, context.selection),
                                )
                            }
                            // If a formatter is present, it is marked dirty after every binding
                            // run, even when the text and selection are unchanged.
                            trueCap.formatter?.apply { dirty = true }
                            // The command may clear this to leave the key unconsumed.
                            accepted.element
                        } ?: false
                    else -> false
                }
            }
            1 -> {
                val longData = p1 as Number
                // p1 may be any Number; it is narrowed to Long before the message is removed.
                MessageLog.removeMessage(longData.toLong())
                Unit
            }
            2 -> {
                val offset = (p1 as DelayEvent).delay
                val host = this.receiver as SuspendHost
                // When the host's locals hold no ScopedRunner, nothing is launched and the delay
                // is dropped.
                val runner = NodeLocals.currentValueOf(host, RunnerLocals.current) as ScopedRunner?
                if (runner != null) {
                    val dispatcher = Dispatcher(host, offset)
                    host.scope().launch(block = HostDispatchJob(host, offset, runner, dispatcher, null))
                }
                Unit
            }
            3 -> {
                val action = p1 as UnaryFunction
                (this.receiver as CallbackHost).callbacks.register(action)
                Unit
            }
            4 -> {
                val booleanValue = p1 as Boolean
                val aptxRef = this.receiver as Timer
                val parkedSlots = aptxRef.slots
                // true stops the timers and leaves the parked slots and pendingValue untouched.
                // false relaunches the parked collectors and then clears them.
                if (booleanValue) {
                    aptxRef.stopTimers()
                } else {
                    val pendingEntries = aptxRef.pendingEntries
                    // With no pending entries, nothing is relaunched, but the slots, pendingValue
                    // and state are still cleared below.
                    if (pendingEntries != null) {
                        val slotValues = parkedSlots.values
                        val ctrl = parkedSlots.control
                        // Each control word covers eight slots and the final control word is not
                        // scanned. With a control array of size 1, lastFullGroup is -1 and the
                        // loop is skipped entirely.
                        val lastFullGroup = ctrl.size - 2
                        if (lastFullGroup >= 0) {
                            var groupIndex = 0
                            outer@ while (true) {
                                var eightEntryMask = ctrl[groupIndex]
                                // Skip control words in which every slot is empty or deleted.
                                val emptySlotMask = (eightEntryMask.inv() shl 7) and eightEntryMask and EMPTY_FILTER
                                if (emptySlotMask != EMPTY_FILTER) {
                                    val occupied =
                                        if (groupIndex == lastFullGroup) {
                                            // For the last scanned group, (0).inv() ushr 31 is 1,
                                            // so occupied is 8 - 1 = 7. Only seven slots are
                                            // visited there and the loop then breaks; earlier
                                            // groups visit all 8.
                                            ENTRIES_IN_TAIL_GROUP - ((groupIndex - lastFullGroup).inv() ushr 31)
                                        } else {
                                            ENTRIES_IN_TAIL_GROUP
                                        }
                                    for (eightElementIndex in 0 until occupied) {
                                        // A byte below 128 (high bit clear) marks a full slot,
                                        // whose index is groupIndex * 8 plus the byte's position
                                        // in the word.
                                        if (eightEntryMask and BYTE_MASK < EMPTY_SLOT) {
                                            val entry = slotValues[groupIndex shl 3 or eightElementIndex] as SoftwareCollector
                                            // Each parked collector gets its own coroutine in the
                                            // timer's scope, launched with final argument 0. The
                                            // single pendingValue below uses 1 instead.
                                            aptxRef.scope().launch(block = CollectorInvocation(aptxRef, entry, null, 0))
                                        }
                                        // Shifting brings the next slot's control byte into the
                                        // low eight bits for the test above.
                                        eightEntryMask = eightEntryMask shr 8
                                    }
                                    if (occupied != ENTRIES_IN_TAIL_GROUP) break@outer
                                }
                                if (groupIndex == lastFullGroup) break@outer
                                groupIndex++
                            }
                        }
                        aptxRef.pendingValue?.let { singleCollector ->
                            val cItme = CollectorInvocation(aptxRef, singleCollector, null, 1)
                            aptxRef.scope().launch(block = cItme)
                        }
                    }
                    // The clear runs only after all the launches, so every collector is read out
                    // of its slot before the slots are emptied.
                    parkedSlots.clear()
                    aptxRef.pendingValue = null
                    aptxRef.resetState()
                }
                Unit
            }
            5 -> {
                val feedbackEvent = p1 as FeedbackEvent
                val mainVmRef = this.receiver as MainViewModel
                // Any pending draft is dropped before the event is published as the result.
                mainVmRef.pendingFeedback.value = null
                mainVmRef.feedbackResult.value = feedbackEvent
                Unit
            }
            6 -> {
                val feedbackOutcome = p1 as FeedbackDraft
                val mainVmRef = this.receiver as MainViewModel
                // Ignore a second submission while one is still running.
                if (!(mainVmRef.updateInProgress.value as Boolean)) {
                    mainVmRef.updateInProgress.value = true
                    mainVmRef.pendingFeedback.value = null
                    // updateInProgress is set to true before the launch, so a call that arrives
                    // while the task runs is ignored. This branch never sets it back to false.
                    val cInvkr = SuspendTask(feedbackOutcome, mainVmRef, null, 21)
                    i0_2.catch_(mainVmRef).launch(block = cInvkr)
                }
                Unit
            }
            7 -> {
                val delay = (p1 as DelayEvent).delay
                val ctrState = this.receiver as Simulation
                if (ctrState.isActive()) {
                    // This gives the largest power of two not above scale/2. For example, scale 10
                    // gives ln(5)/ln(2) ≈ 2.32, which floors to 2, so the result is 4.0.
                    val roundedScale = 2.0.pow(floor(ln((ctrState.scale.get() / 2).toDouble()) / ln(2.0)))
                    // The stored angle is scaled by the fixed factor and negated before the delay
                    // vector is rotated by it.
                    val angle = -(ctrState.angle.get() * 0.017453292f)
                    val rotated1 = ctrState.rotateVector(angle, delay)
                    val drawContext = ctrState.scope
                    // When the simulation has no scope, the update is skipped without notice.
                    drawContext?.launch(block = UpdateJob(ctrState, rotated1, roundedScale, null, 1))
                }
                Unit
            }
            8 -> {
                val booleanValue = p1 as Boolean
                val broadcasterRef = this.receiver as SettingsStore
                broadcasterRef.setAgreementReshowPending(booleanValue)
                Unit
            }
            9 -> {
                val booleanValue = p1 as Boolean
                val defaultsRef = this.receiver as SettingsStore
                defaultsRef.setGuidePromptPending(booleanValue)
                Unit
            }
            10 -> {
                val booleanValue = p1 as Boolean
                val aptxRef = this.receiver as SettingsStore
                aptxRef.toggleShowAppAutoUpdatePopup(booleanValue)
                Unit
            }
            // Opcodes 11 and 13 both forward to changeAppLanguage, and the result of that call,
            // like the one from opcode 12, is returned unchanged.
            11, 13 -> (this.receiver as MainActivity).changeAppLanguage(p1 as String)
            12 -> (this.receiver as MainActivity).changeConnectionType(p1 as String)
            14 -> {
                val mavManager = p1 as MavlinkManager
                val promptRef = this.receiver as MainViewModel
                val prevTarget = promptRef.mavlinkManager
                // This is an identity comparison: passing the same manager instance again keeps
                // the actuator test and log download state. A null previous manager counts as
                // different.
                val sameVehicle = prevTarget != null && prevTarget === mavManager
                promptRef.mavlinkManager = mavManager
                // The vehicle-switch callback is installed again on every call, even when the
                // manager is the same one.
                mavManager.setOnVehicleSwitched(ActionDispatcher(13, promptRef, mavManager))
                if (!sameVehicle) {
                    // A different manager: tear down the state tied to the previous one.
                    promptRef.resetActuatorTest()
                    // The old log download manager is told it has been replaced before a new one
                    // is built on the new manager.
                    if (promptRef.logDownloadManager != null) {
                        promptRef.requireLogDownloadManager().onManagerReplaced()
                    }
                    promptRef.cancelStatusJob()
                    promptRef.initialConnectMachine.reset()
                    promptRef.logDownloadManager =
                        LogDownloadManager(
                            mavManager,
                            NoticeEventHandler(promptRef, null, 0),
                        )
                }

                // Start the long-running collectors only once.
                if (!promptRef.started) {
                    // The flag is set before the launches, so these coroutines start once per view
                    // model even when later calls switch managers.
                    promptRef.started = true

                    promptRef.connectionWatcher.start(i0_2.catch_(promptRef))
                    i0_2.catch_(promptRef).launch(block = ActuatorTestCoroutine(promptRef, null, 4))

                    i0_2.catch_(promptRef).launch(block = MissionStartCoroutine(promptRef, null, 0))
                    i0_2.catch_(promptRef).launch(block = MavlinkPollingTask(2, 5, null))
                }

                // Reset the parameter-load state for the new connection.
                promptRef.paramsJob?.cancel()
                promptRef.paramsJob = null
                promptRef.currentSessionToken = null
                promptRef.cachedVehicleInstanceToken = null
                promptRef.clearActuatorTestState()
                promptRef.paramList.value = qa.n_2.goto_
                promptRef.loading.value = false
                promptRef.paramsState.value = qa.q_2.goto_
                promptRef.isLoadingParams.value = false

                promptRef.pendingUpdateFlow.value = null
                MavlinkStore.clearModelMarkers()
                promptRef.mainOutputParams.clear()
                promptRef.rotorParams.clear()
                MavlinkStore.clearVehicleConfigState()
                promptRef.parameterMetadataResolver.onSessionBoundary()
                promptRef.refreshParamSetUsable()
                // The parameter cache is restored only after the lists, stores and metadata have
                // been cleared for the new session.
                promptRef.restoreParamCache()

                // The static ParameterUpdater hooks are pointed at this view model's probe and
                // token before any parameters are loaded.
                ParameterUpdater.setModelMarkerProbe(promptRef.modelMarkerProbe)
                ParameterUpdater.setVehicleSessionToken(promptRef.sessionToken)
                mavManager.setActuatorGenerationProvider(BoundLambda(21, promptRef))
                mavManager.setOnParameterLoadIncomplete(MavlinkEventLambda(promptRef, mavManager, 0))
                mavManager.setOnParameterWriteFailed(MavlinkErrorHandler(promptRef, mavManager, 0))
                mavManager.setOnGcsSysIdCollision(MavlinkErrorHandler(promptRef, mavManager, 1))
                mavManager.setOnCommandFailed(MavlinkEventLambda(promptRef, mavManager, 1))

                // This runs only after every handler above is set on the manager and all session
                // state has been reset.
                promptRef.loadParameters(false)

                promptRef.connectJob?.cancel()
                // The previous connectJob is cancelled first, so only the newly launched task
                // stays referenced.
                promptRef.connectJob = i0_2.catch_(promptRef).launch(block = ControllerTask(promptRef, null, 22))
                Unit
            }
            15 -> {
                val categoryKey = p1 as String
                // This returns whatever createSection returns rather than Unit, and the receiver
                // is not used.
                ServoSettings.pwmPattern.createSection(categoryKey)
            }
            16 -> {
                val actParams = p1 as Number
                val actParamsFloat = actParams.toFloat()
                val liveVehicleRef = this.receiver as MainViewModel
                // Without a manager, no actuator session is started and the rejected flag is left
                // as it was.
                if (liveVehicleRef.mavlinkManager != null) {
                    liveVehicleRef.actuatorAckRejected = false
                    val vehicleConfigValue = MavlinkStore.airframeConfig.value as AirframeConfig?
                    vehicleConfigValue?.motors?.let {
                        for (locationElement in it) {
                            liveVehicleRef.actuatorSession().start(locationElement.function, actParamsFloat)
                        }
                    }
                }
                Unit
            }
            17 -> {
                val mod = p1 as Number
                val modFloat = mod.toFloat()
                val currentVehicle = this.receiver as MainViewModel
                val modPKG = MavlinkStore.airframeConfig.value as AirframeConfig?
                modPKG?.motors?.let {
                    for (deserializationContext in it) {
                        currentVehicle.actuatorSession().update(deserializationContext.function, modFloat)
                    }
                }
                Unit
            }
            18 -> {
                val currentTab = p1 as String
                val sorterRef = this.receiver as StringKeyedState
                sorterRef.keyState.value = currentTab
                Unit
            }
            // Opcodes 19 to 28 each pass p1 as a Boolean straight to one SettingsStore setter,
            // with no further checks.
            19 -> {
                val booleanValue = p1 as Boolean
                val preferencesRef = this.receiver as SettingsStore
                preferencesRef.setForwardMavlink(booleanValue)
                Unit
            }
            20 -> {
                val booleanValue = p1 as Boolean
                val utilsRef = this.receiver as SettingsStore
                utilsRef.setTelemetrySave(booleanValue)
                Unit
            }
            21 -> {
                val booleanValue = p1 as Boolean
                val filterRef = this.receiver as SettingsStore
                filterRef.setTelemetrySaveNotArmed(booleanValue)
                Unit
            }
            22 -> {
                val booleanValue = p1 as Boolean
                val newRef = this.receiver as SettingsStore
                newRef.setMavlinkSigningEnabled(booleanValue)
                Unit
            }
            23 -> {
                val booleanValue = p1 as Boolean
                val ctrState = this.receiver as SettingsStore
                ctrState.toggleJoystickReverseRoll(booleanValue)
                Unit
            }
            24 -> {
                val booleanValue = p1 as Boolean
                val boolVal2 = this.receiver as SettingsStore
                boolVal2.toggleJoystickReversePitch(booleanValue)
                Unit
            }
            25 -> {
                val booleanValue = p1 as Boolean
                val readNow = this.receiver as SettingsStore
                readNow.toggleJoystickReverseYaw(booleanValue)
                Unit
            }
            26 -> {
                val booleanValue = p1 as Boolean
                val calcTelemetry = this.receiver as SettingsStore
                calcTelemetry.toggleJoystickReverseThrottle(booleanValue)
                Unit
            }
            27 -> {
                val booleanValue = p1 as Boolean
                val dropTestVal2 = this.receiver as SettingsStore
                dropTestVal2.toggleVirtualJoystick(booleanValue)
                Unit
            }
            28 -> {
                val restoreRef = p1 as Boolean
                val orchestratorRef = this.receiver as SettingsStore
                orchestratorRef.toggleJoystickEnabled(restoreRef)
                Unit
            }
            else -> {
                val isOn = p1 as Boolean
                val cItrolRef = this.receiver as SettingsStore
                cItrolRef.toggleJoystickExpo(isOn)
                Unit
            }
        }
    companion object {
        /**
         * This is the action value that opcode 0 treats as a key press.
         */
        private const val ACTION_DOWN = 0

        // High bit of every byte in a control word.
        private const val EMPTY_FILTER = -9187201950435737472L
        /**
         * Each control word holds this many slots, and visiting fewer than this many marks the
         * last scanned group.
         */
        private const val ENTRIES_IN_TAIL_GROUP = 8
        private const val BYTE_MASK = 255L
        /**
         * Control bytes at or above this value have the high bit set and are not full slots.
         */
        private const val EMPTY_SLOT = 128L
    }
}
