package app.map

import app.vehicle2.MainViewModel

/**
 * The mission commands' result callbacks under the name StateActionCallable (and the plan panel's actions) use:
 * ActionDispatcher's kinds 5 (download), 6 (clear), 7 (upload), each a toast of the result.
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun ViewModelCallback(kind: Int, viewModel: MainViewModel) = ActionDispatcher(kind, viewModel) as (Boolean) -> Unit
