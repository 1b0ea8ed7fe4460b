/*
 * Reads a parameter-update block from the cached server JSON and, when its version is newer than
 * the stored drone parameter version and the connected vehicle fits its target, emits an
 * UpdateInfo; applyUpdate later writes those parameters to the vehicle. Flow: checkForUpdates
 * calls serverInfoOrNull, then matchesTarget, which may request model marker params through
 * modelMarkerProbe and poll MavlinkStore. Finally it emits on updateRequiredEvent. A session token
 * is captured at check time and compared with the current one in the check, apply and prime paths,
 * so a reconnect in between voids the update. The host must set vehicleSessionToken, and
 * modelMarkerProbe for probing, before any update can be offered.
 */
package com.seldetec.drtview.data.parameter

import android.content.Context
import android.util.Log
import app.telemetry2.HttpFetcher
import com.seldetec.drtview.R
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.mavlink.DrtModelMarker
import com.seldetec.drtview.mavlink.MavlinkManager
import com.seldetec.drtview.mavlink.MavlinkParamConverter
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.ParamPushTargeting
import com.seldetec.drtview.mavlink.VehicleSessionToken
import com.google.gson.Gson
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object ParameterUpdater {

    private const val TAG = "ParameterUpdater"

    @Volatile
    var vehicleSessionToken: (() -> VehicleSessionToken?)? = null

    private val currentSessionToken: VehicleSessionToken?
        get() = vehicleSessionToken?.invoke()

    /**
     * With no replay, an emit while nobody is collecting is dropped rather than queued.
     */
    val updateRequiredEvent = kotlinx.coroutines.flow.MutableSharedFlow<UpdateInfo>()

    @Volatile
    var modelMarkerProbe: ((String) -> Unit)? = null

    private fun decideTarget(target: ParamTarget?): ParamPushTargeting.Decision =
        ParamPushTargeting.INSTANCE.decide(
            /* deliveryMode = */ target?.mode,
            /* applyModels = */ target?.models,
            /* currentMarkers = */ MavlinkStore.modelMarkers.value,
        )

    /**
     * Probe budget: 4 rounds of 20 polls at 100 ms is at most about 8 s of waiting. Each round
     * re-sends one request per target model.
     */
    private const val PROBE_ROUNDS = 4
    private const val PROBE_POLL_INTERVAL_MS = 100L
    private const val PROBE_POLLS_PER_ROUND = 20

    /**
     * Returns the token captured on entry only when targeting ends in APPLY and the session is
     * unchanged. Null means the update must not be offered.
     */
    private suspend fun matchesTarget(target: ParamTarget?): VehicleSessionToken? {
        val token = currentSessionToken
        return when (decideTarget(target)) {
            ParamPushTargeting.Decision.APPLY -> if (isSameSession(token)) token else null
            ParamPushTargeting.Decision.BLOCK -> null
            ParamPushTargeting.Decision.PROBE -> {
                val probe = modelMarkerProbe ?: return null
                val paramNames = (target?.models ?: emptyList())
                    .map { DrtModelMarker.INSTANCE.paramNameOf(it) }
                var result: VehicleSessionToken? = null
                // Request the model marker params, then poll until the markers allow the update
                probing@ for (round in 0 until PROBE_ROUNDS) {
                    // A reconnect stops probing and leaves result null.
                    if (!isSameSession(token)) break@probing
                    for (name in paramNames) probe.invoke(name)
                    for (poll in 0 until PROBE_POLLS_PER_ROUND) {
                        delay(PROBE_POLL_INTERVAL_MS)
                        // Re-evaluates against the latest markers in MavlinkStore, which change as
                        // probe replies arrive.
                        if (decideTarget(target) == ParamPushTargeting.Decision.APPLY) {
                            result = if (isSameSession(token)) token else null
                            break@probing
                        }
                    }
                }
                result
            }
        }
    }

    /**
     * Null when there is no cached JSON or no non-empty block. Malformed JSON makes Gson throw,
     * which the callers catch.
     */
    private fun serverInfoOrNull(): ParamVersionInfo? {
        val root = HttpFetcher.cachedJson ?: return null
        val block = root.optJSONObject("param_update_json")?.toString().orEmpty()
        if (block.isEmpty()) return null
        return Gson().fromJson(block, ParamVersionInfo::class.java)
    }

    suspend fun checkForUpdates(forceRefresh: Boolean = false): Boolean {
        // Waits for the forced sync to finish but ignores its success flag, so a failed refresh
        // falls back to whatever is cached. The isActive guard keeps a late callback from resuming
        // a cancelled continuation.
        if (forceRefresh) {
            kotlinx.coroutines.withContext(Dispatchers.IO) {
                suspendCancellableCoroutine<Boolean> { cont ->
                    HttpFetcher.scope.launch {
                        HttpFetcher.syncJson(true) { success ->
                            if (cont.isActive) cont.resume(success)
                        }
                    }
                }
            }
        }
        return try {
            val info = serverInfoOrNull()
            if (info != null) {
                // The comparison is strict: server 1.2 against stored "1.1" offers an update, and
                // 1.1 against 1.1 does not. An unset stored version makes !! throw, which ends up
                // as false in the catch below.
                if (info.version > SettingsStore.droneParamVersion.value!!.toFloat()) {
                    val token = matchesTarget(info.target) ?: return false
                    updateRequiredEvent.emit(
                        UpdateInfo(
                            newVersion = info.version,
                            description = info.description,
                            paramList = info.parameters,
                            sessionToken = token,
                        )
                    )
                    return true
                }
            }
            false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "Failed to check for parameter updates", e)
            false
        }
    }

    suspend fun applyUpdate(
        context: Context,
        manager: MavlinkManager,
        info: UpdateInfo,
        progressCallback: (String, Float) -> Unit
    ): UpdateResult {
        // The token came from checkForUpdates. If the vehicle reconnected since, nothing is
        // written.
        if (!isSameSession(info.sessionToken)) return UpdateResult.Failure
        var successCount = 0
        // A Ref lets the flag set inside the withContext lambda be read after the try when
        // choosing the result.
        val rebootRequired = Ref.BooleanRef()

        return try {
            kotlinx.coroutines.withContext(Dispatchers.IO) {

                // Excluded names are skipped silently and do not count toward total.
                val paramsToPush = info.paramList.filter { !isParamExcluded(it.name) }

                // An update with nothing to push counts as a success and stores
                // newVersion.
                if (paramsToPush.isEmpty()) {
                    SettingsStore.setDroneParamVersion(info.newVersion)
                    return@withContext true
                }

                val total = paramsToPush.size

                for ((index, param) in paramsToPush.withIndex()) {

                    val current = index + 1
                    val statusMsg = context.getString(
                        R.string.alert_param_update_step_sending,
                        current,
                        total
                    )

                    withContext(Dispatchers.Main) {
                        // The fraction is reported before each send, so with 4 params the progress
                        // goes 0, 0.25, 0.5, 0.75.
                        progressCallback.invoke(statusMsg, index.toFloat() / total)
                    }

                    val metadata = ParameterMetadataManager.getMetaData(param.name)
                    // This flag is sticky. It only shapes the result when every write succeeds.
                    if (metadata?.rebootRequired == true) {
                        rebootRequired.element = true
                    }

                    val packed = MavlinkParamConverter.INSTANCE.packValueIntoFloat(param.value, param.type)
                    val isInt = MavlinkParamConverter.INSTANCE.isIntegerType(param.type)
                    val realVal = if (isInt) param.value.toLong().toFloat() else param.value.toFloat()

                    // Checked before every write. A reconnect mid-update returns Failure and
                    // leaves earlier writes in place without storing the new version.
                    if (!isSameSession(info.sessionToken)) return@withContext false
                    val success = manager.setParameterRaw(param.name, packed, param.type)

                    if (success) {
                        successCount++
                    } else {
                        Log.e(TAG, "Failed to set parameter: ${param.name}")
                    }

                    // Spaces out consecutive parameter writes.
                    delay(50)
                }

                // The version is stored only when all writes succeed, so a partial update is
                // offered again on the next check.
                if (successCount == total) {
                    SettingsStore.setDroneParamVersion(info.newVersion)
                    true
                } else {
                    Log.e(TAG, "Parameter update failed. Success count: $successCount/$total")
                    false
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e(TAG, "Failed to apply update", e)
            false
        }.let { ok ->
            if (ok && rebootRequired.element) UpdateResult.SuccessWithRebootRequired
            else if (ok) UpdateResult.Success
            else UpdateResult.Failure
        }
    }

    /**
     * Exact name match against the static exclusion list.
     */
    fun isParamExcluded(paramName: String): Boolean = paramName in ParameterWriteExclusionsKt.getStaticParamsToExclude()

    /**
     * Sends marker requests for the models in the cached target ahead of time, so markers may
     * already be known when matchesTarget runs. Any error is swallowed.
     */
    fun primeModelMarkers() {
        try {
            val probe = modelMarkerProbe ?: return
            val token = currentSessionToken
            val models = serverInfoOrNull()?.target?.models ?: emptyList()
            if (!isSameSession(token)) return
            for (name in models) probe.invoke(DrtModelMarker.INSTANCE.paramNameOf(name))
        } catch (e: Exception) {
        }
    }

    /**
     * A null token never matches. Otherwise the result depends on VehicleSessionToken's equality.
     */
    internal fun isSameSession(target: VehicleSessionToken?): Boolean {
        if (target == null) return false
        return currentSessionToken == target
    }
}
