package text

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * MavlinkService's start bookkeeping ([kind] 2): [started] is set by onCreate until its first start command
 * claims it; [refCount] counts the start commands since. MainActivity reads the count as [pending].
 */
class ClientSession(val kind: Int) {
    @JvmField val started = AtomicBoolean()
    @JvmField val refCount = AtomicInteger()

    val pending: Any get() = refCount
}
