package app.motor

import app.calendar.DisplayedMonth
import app.layout2.LazyListState
import app.vehicle2.MainViewModel

/**
 * One coroutine object, two behaviours:
 *
 * 0 — scroll the months list to the chosen year:
 *     scrollToItem((kk - yearRange.first) * 12 + month - 1).
 * 1 — PWM timer: build the key, setParameterChecked(key, value, 6, value) and,
 *     when accepted, store the value and publish it.
 */
class PwmTimerCoroutine : suspend (Any?) -> Any? {
    val thingy: Any
    val kk: Int
    val value: Any?
    val month: DisplayedMonth?
    val kind: Int

    constructor(listState: LazyListState, year: Int, yearRange: IntRange, month: DisplayedMonth) {
        this.thingy = listState
        this.kk = year
        this.value = yearRange
        this.month = month
        this.kind = 0
    }

    constructor(vm: MainViewModel, idx: Int, label: String) {
        this.thingy = vm
        this.kk = idx
        this.value = label
        this.month = null
        this.kind = 1
    }

    override suspend fun invoke(scope: Any?): Any? {
        when (kind) {
            0 -> {
                val listState = thingy as LazyListState
                val yearRange = value as IntRange
                // Months are laid out 12 per year from yearRange.first; e.g. year 2024, range from
                // 2020, month 3 gives (4 * 12) + 3 - 1 = 50.
                listState.scrollToItem((kk - yearRange.first) * 0xc + month!!.month - 1)
            }
            else -> {
                val vm = thingy as MainViewModel
                val label = value as String
                val key: String = "PWM_" + label + "_TIM0"
                // fvalue reads kk's bits as a float, while the stored value is kk converted
                // numerically.
                val fvalue = java.lang.Float.intBitsToFloat(kk)
                // The value is stored and published only when setParameterChecked accepts it; a
                // rejected value leaves mainOutputParams untouched.
                if (vm.setParameterChecked(key, fvalue, 6, kk.toFloat())) {
                    vm.mainOutputParams.put(key, kk.toFloat())
                    vm.publishParamsToStores()
                }
            }
        }
        return Unit
    }
}
