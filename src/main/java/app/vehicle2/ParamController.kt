/*
 * Loads vehicle parameters into MainViewModel state while reporting progress and readiness. A
 * fetch result is stored only if the session generation and session token still match, and the
 * result is complete or longer than the current list. Failures before storing restore readiness to
 * its earlier value. Cleanup always launches a connection task.
 */
package app.vehicle2

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun MainViewModel.loadParameters(isRefresh: Boolean) {
    val previousParams = paramsState.value
    val hadData = previousParams.isNotEmpty()
    // Failures restore readiness to this value, so it stays true only when ready data already
    // existed; otherwise it stays false.
    val isRefreshing = hadData && paramsReady.value
    paramRefetchCoalescer.onLoadStarted()
    // 저장까지 끝났으면 이후 실패에도 이전 상태로 되돌리지 않는다.
    var applied = false

    try {
        if (isRefresh) {
            mavlinkManager.clearParameterCache()
        }
        loadProgress.value = 0f
        paramsReady.value = false
        refreshParamStatus()

        // listener 를 넘겨서 진행률 업데이트 받기
        val sessionGeneration = this.sessionGeneration
        val sessionToken = mavlinkManager.vehicleSessionToken
        val loadVehicle = VehicleManager.activeVehicleState.value
        val result = mavlinkManager.getAllParameters(MultiStepAction(sessionGeneration, this))
        val params = result.parameters
        // fetch 중 세션이 바뀌면 결과를 저장하지 않는다.
        if (sessionGeneration != this.sessionGeneration) return
        if (mavlinkManager.vehicleSessionToken != sessionToken) return

        val complete = result.complete
        // 기존 목록보다 많지 않은 부분 결과는 버리고 이전 상태를 유지한다.
        if (!complete && params.size <= previousParams.size) {
            paramsReady.value = isRefreshing
            refreshParamStatus()
            return
        }

        // 데이터 저장
        val saved = applyParameters(params, complete, sessionToken, loadVehicle)
        if (!saved) return
        applied = true
        ensureActuatorSession(false)

    } catch (e: TimeoutCancellationException) {
        if (!applied) {
            paramsReady.value = isRefreshing
            refreshParamStatus()
        }
    } catch (e: CancellationException) {
        // Cancellations other than a timeout are rethrown so the coroutine still ends; the finally
        // block runs either way.
        throw e
    } catch (e: Exception) {
        Log.e("MainViewModel", "파라미터 로딩 실패: ${e.message}")
        if (!applied) {
            paramsReady.value = isRefreshing
            refreshParamStatus()
        }
    } finally {
        // A newer load may have replaced paramsJob, so only the owning job clears progress and the
        // loading flag.
        val isCurrent = currentCoroutineContext()[Job] == paramsJob
        if (isCurrent) {
            loadProgress.value = null
            loadingFlag.value = false // 로딩 종료
        }
        viewModelScope.launch {
            app.map.VehicleConnectionTask(retry = false)
        }
    }
}
