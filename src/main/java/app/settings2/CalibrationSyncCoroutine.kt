/*
 * Runs the coroutine bodies for a CalibrationController, chosen by kind. Kind 0 forwards combined
 * parameters to a collector. Kind 1 starts RC calibration and then streams frames. Any other kind
 * just sends command 241.
 */
package app.settings2

import kotlinx.coroutines.flow.first

/**
 * Coroutine bodies run for a [CalibrationController]; `kind` selects which one.
 */
internal suspend fun calibrationSendSync(owner: CalibrationController, kind: Int): Any = when (kind) {
    0 -> {
        owner.session.combinedParameters.collect(CalibrationCollector(owner, 0))
        Unit
    }
    1 -> {
        // Suspends until some emission arrives while a manager exists; the predicate reads session
        // state, not the emitted value.
        owner.session.combinedParameters.first { owner.session.state.manager != null }
        val lock = owner.lock
        // The lock is marked started before the command is sent, so the failure branch can
        // recognise a started but unended run.
        synchronized(lock) {
            lock.started = true
        }
        // Command 241 (preflight calibration) with param4 = 1 asks for the RC calibration.
        val started = owner.session.state.manager?.sendCommandLong(241, param4 = 1f) ?: false
        if (started) {
            val frame = owner.session.rcFrames.first { it.connected }
            owner.frameState.value = frame
            val calibrator = owner.state
            // A null result becomes an empty map. That gives enough = false and channelCount = 0,
            // just as any map with fewer than 4 channels leaves enough false.
            val channelMap = normalizeChannelValues(frame.channels, frame.count) ?: IntArray(0)
            val enough = channelMap.size >= 4
            calibrator.enoughChannels = enough
            calibrator.enoughChannelsState.value = enough
            for (i in 0 until 18) {
                calibrator.channels[i] = ChannelCalibration()
            }
            calibrator.mapping.value = emptyList()
            calibrator.channelCount = channelMap.size
            calibrator.applyChannelMap(channelMap)
            calibrator.step.value = CalibrationStep.CENTER_STICKS
            calibrator.activeChannel = -1
            calibrator.sampleCount = 0
            calibrator.completed = false
            calibrator.message.value = ""
            owner.session.rcFrames.collect(CalibrationCollector(owner, 1))
        } else {
            synchronized(lock) {
                if (lock.started && !lock.ended) {
                    lock.ended = true
                }
            }
            // FAILED is queued before CLOSE, so a collector sees the reason first.
            owner.frameChannel.send(CalibrationEvent.FAILED)
            owner.frameChannel.send(CalibrationEvent.CLOSE)
        }
        Unit
    }
    else -> owner.session.state.manager?.sendCommandLong(241) ?: false
}
