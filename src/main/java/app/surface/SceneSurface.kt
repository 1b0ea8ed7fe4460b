package app.surface

import android.graphics.SurfaceTexture
import android.view.Surface

/**
 * A Surface over a SurfaceTexture and the tasks drawing into it; DeferredAction kind 2 tells their
 * listeners the surface is gone, then releases both.
 */
class SceneSurface {
    @JvmField var texture: SurfaceTexture? = null
    @JvmField var surface: Surface? = null
    @JvmField val tasks = ArrayList<SurfaceTask>()

    /** One drawer into the surface. */
    class SurfaceTask(@JvmField val listener: SurfaceListener)

    /** Told of the surface to draw into, or null when there is none. */
    fun interface SurfaceListener {
        fun updateSurface(surface: Surface?)
    }
}
