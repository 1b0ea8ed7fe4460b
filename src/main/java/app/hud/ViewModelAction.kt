package app.hud

import app.vehicle2.MainViewModel

// Actions on the main view model, selected by index.
class ViewModelAction(
    val caseIndex: Int,
    val viewModel: MainViewModel,
) : app.coroutines.flow.NullaryFunction {

    /**
     * Runs the action picked by caseIndex for its side effects only; the result is always Unit.
     */
    private fun _invoke(): Any {
        when (caseIndex) {
            4 -> run {
                val hVMParams = viewModel
                val vm = hVMParams
                vm.loadParameters(forceFullReload = true)
            }
            14 -> run {
                val hVMParams = viewModel
                hVMParams.dialogVisible.value = false
            }
            // (the kinds of this group that nobody constructs are moved aside to ViewModelActionMovedCases.kt)
            else -> run {
                // Any index not listed, including negative ones, falls back to the same full
                // parameter reload as cases 4 and 15.
                val hVMParams = viewModel
                val vm = hVMParams
                vm.loadParameters(forceFullReload = true)
            }
        }
        return Unit
    }

    override fun invoke(): Any {
        return _invoke()
    }
}
