package vehicle

import kotlinx.coroutines.flow.MutableStateFlow
import com.seldetec.drtview.data.parameter.ParameterDiffResult

/** The main view model under the name VehicleCoroutine's parameter phases (7 and 8) use. */
typealias VehicleViewModel = app.vehicle2.MainViewModel

/** The parameter-diff result the parameter screen shows (MainViewModel.paramDiffResult). */
val VehicleViewModel.parameterDiff: MutableStateFlow<ParameterDiffResult?> get() = paramDiffResult

/** Whether the parameter screen warns of a file from another vehicle (MainViewModel.showVehicleIdWarning). */
val VehicleViewModel.showVehicleIdMismatch: MutableStateFlow<Boolean> get() = showVehicleIdWarning
