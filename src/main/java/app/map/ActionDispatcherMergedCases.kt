package app.map

import android.app.Application
import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.viewModelScope
import com.seldetec.drtview.R
import com.seldetec.drtview.data.AirspaceManager
import com.seldetec.drtview.mavlink.InitialConnectStep
import com.seldetec.drtview.mavlink.mission.MissionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.telemetry2.LocaleHelper
import app.telemetry2.MessageLog
import app.telemetry2.Severity
import app.vehicle2.MainViewModel

/**
 * Moved aside from ActionDispatcher.kt: the kinds of that group no file of the program constructs (DisposeHandler
 * effects, the connect-step banners over another InitialConnectStep, the actuator-test parameter write); their
 * names are declared nowhere, so this file stays out of the build (README).
 *
 * Callbacks bound to [viewModel]; [kind] selects which one this instance performs.
 */
class ActionDispatcherMergedCases(val kind: Int, val viewModel: MainViewModel) : (Any?) -> Any? {

    /**
     * The type of value depends on kind, and a mismatch throws ClassCastException. Commands return
     * Unit. Kinds 2 and 16–19 return a DisposeHandler, 9 a ByteArray or null, and 10 a String.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        2 -> {
            // The cast only checks what the caller passed; the handler is returned as the effect's
            // result.
            value as DisposableEffectScope
            DisposeHandler(0, viewModel)
        }
        8 -> {
            // Only the VERSION and STREAMS steps raise a warning banner; other steps are ignored.
            when (value as InitialConnectStep) {
                InitialConnectStep.VERSION -> MessageLog.showBanner(
                    LocaleHelper.getString(
                        viewModel.getApplication<Application>(), R.string.banner_connect_version_failed
                    ),
                    Severity.WARNING,
                )
                InitialConnectStep.STREAMS -> MessageLog.showBanner(
                    LocaleHelper.getString(
                        viewModel.getApplication<Application>(), R.string.banner_connect_streams_failed
                    ),
                    Severity.WARNING,
                )
                else -> {}
            }
            Unit
        }
        16 -> {
            value as DisposableEffectScope
            DisposeHandler(1, viewModel)
        }
        17 -> {
            value as DisposableEffectScope
            DisposeHandler(2, viewModel)
        }
        18 -> {
            value as DisposableEffectScope
            DisposeHandler(3, viewModel)
        }
        19 -> {
            value as DisposableEffectScope
            // The console session is opened as the effect starts.
            viewModel.mavlinkManager?.openConsoleSession()
            DisposeHandler(4, viewModel)
        }
        else -> {
            // The cast comes before the manager check, so a wrong type throws even with no
            // manager.
            val list = value as List<*>
            val manager = viewModel.mavlinkManager
            if (manager != null) {
                val pendingToken = viewModel.pendingActuatorToken
                // A null pending token means no test is tied to a session, so the parameters are
                // written.
                if (pendingToken != null && pendingToken != manager.vehicleSessionToken) {
                    // The vehicle session changed since the pending test was set up:
                    // reset the test state instead of writing the new parameters.
                    viewModel.clearActuatorTestState()
                    viewModel.viewModelScope.launch {
                        viewModel.onActuatorTestSessionChanged()
                    }
                } else {
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        // mavlinkManager is read again on IO; if it became null meanwhile, nothing
                        // is written.
                        viewModel.mavlinkManager?.setActuatorTestParameters(list)
                    }
                }
            }
            Unit
        }
    }
}
