package app.actions

import android.view.Choreographer

/** A per-frame callback bound to its Choreographer; DeferredAction kind 1 posts it for the next vsync. */
abstract class Progress(@JvmField val owner: Choreographer) : Choreographer.VsyncCallback
