package diagnostics

import android.util.Log

/** Reports malformed input that the parser skips past (HevcParser reads on with a default value). */
object Support {
    @JvmStatic
    fun reportInvalid(message: String) {
        Log.w("Support", message)
    }
}
