package com.seldetec.drtview.mavlink.link.replay

/** Lets one log replay play at a time: a replay that starts pauses the one that was playing. */
object ReplayGate {
    private var holder: LogReplayWorker? = null

    fun acquire(worker: LogReplayWorker) {
        val previous = synchronized(this) {
            holder.also { holder = worker }
        }
        if (previous != null && previous !== worker) previous.pause()
    }

    fun release(worker: LogReplayWorker) {
        synchronized(this) {
            if (holder === worker) holder = null
        }
    }
}
