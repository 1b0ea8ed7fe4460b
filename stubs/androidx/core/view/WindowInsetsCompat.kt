// Stand-in for androidx.core.view.WindowInsetsCompat: the inset type masks, the platform's values.
package androidx.core.view

import android.view.WindowInsets

class WindowInsetsCompat private constructor() {
    object Type {
        @JvmStatic
        fun systemBars(): Int = WindowInsets.Type.systemBars()
    }
}
