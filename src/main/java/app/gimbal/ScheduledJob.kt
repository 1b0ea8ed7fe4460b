package app.gimbal

import com.seldetec.drtview.mavlink.MavlinkManagerCore

/** A queued gimbal command; timeoutMillis holds the stop sequence it was queued under. */
class ScheduledJob(val timeoutMillis: Long, val block: suspend (MavlinkManagerCore) -> Unit)
