// Stand-in for androidx.activity.result.ActivityResultRegistry: keys get request codes; a launch goes to
// onLaunch (the activity starts the intent or asks for the permissions) and dispatchResult hands the parsed
// result to the callback registered under that code.
package androidx.activity.result

import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

abstract class ActivityResultRegistry {
    private class Entry(val contract: ActivityResultContract<*, *>, val callback: ActivityResultCallback<*>)

    private val keyToCode = HashMap<String, Int>()
    private val entries = HashMap<Int, Entry>()
    private var nextCode = 0x10000

    abstract fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I)

    fun <I, O> register(
        key: String,
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>,
    ): ActivityResultLauncher<I> {
        val code = keyToCode.getOrPut(key) { nextCode++ }
        entries[code] = Entry(contract, callback)
        return object : ActivityResultLauncher<I>() {
            override val contract = contract

            override fun launch(input: I) = onLaunch(code, contract, input)

            override fun unregister() {
                keyToCode.remove(key)
                entries.remove(code)
            }
        }
    }

    /** Parses an activity result for [requestCode]; false when no launcher has that code. */
    fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val entry = entries[requestCode] ?: return false
        deliver(entry, entry.contract.parseResult(resultCode, data))
        return true
    }

    /** Hands an already parsed result (a synchronous one) to the callback of [requestCode]. */
    fun <O> dispatchResult(requestCode: Int, result: O): Boolean {
        val entry = entries[requestCode] ?: return false
        deliver(entry, result)
        return true
    }

    @Suppress("UNCHECKED_CAST")
    private fun deliver(entry: Entry, result: Any?) {
        (entry.callback as ActivityResultCallback<Any?>).onActivityResult(result)
    }

    companion object {
        const val RESULT_OK = Activity.RESULT_OK
    }
}
