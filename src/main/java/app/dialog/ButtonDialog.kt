package app.dialog

import android.content.Context

/** The package name an app-op check is made under. */
object ButtonDialog {
    @JvmStatic
    fun getOpPackageName(context: Context): String = context.opPackageName
}
