package com.seldetec.drtview.mavlink.protocol

import java.util.concurrent.ConcurrentHashMap

// 한 MAVLink 세션의 식별자를 기억해 둔다. 한 번이라도 잡힌 식별자는 그 세션이 끝날 때까지
// 유지하고, 새 값이 잡히면 그 값으로 바꾼다.
class SessionIdentifierMemory {

    data class Identifiers(val smartSerial: String?, val droneUid: String?)

    private val bySession = ConcurrentHashMap<String, Identifiers>()

    /**
     * 이번에 알게 된 식별자로 세션 기억을 갱신한 뒤 합쳐진 값을 돌려준다.
     * - 이번 값에 식별자가 없으면 기억을 싣고, 같은 기체면 빈 칸을 기억으로 채운다.
     * - [sessionEnded]가 참이면 해당 세션의 기억을 지운다.
     */
    fun resolve(sessionKey: String, raw: Identifiers, sessionEnded: Boolean): Identifiers {
        /**
         * Blank strings count as absent, so an empty field neither replaces a remembered value nor
         * counts as a mismatch.
         */
        val incoming = Identifiers(
            smartSerial = raw.smartSerial.takeIf { !it.isNullOrBlank() },
            droneUid = raw.droneUid.takeIf { !it.isNullOrBlank() },
        )
        val remembered = bySession[sessionKey]
        val resolved = when {
            incoming.smartSerial == null && incoming.droneUid == null -> remembered ?: incoming
            remembered == null -> incoming
            sameVehicle(incoming, remembered) -> Identifiers(
                smartSerial = incoming.smartSerial ?: remembered.smartSerial,
                droneUid = incoming.droneUid ?: remembered.droneUid,
            )
            else -> incoming // 다른 기체로 보이면 이번 값을 기준으로 삼는다.
        }
        /**
         * An all-null result is never stored. When the session ends, its entry is removed, but the
         * merged value is still returned.
         */
        if (sessionEnded) bySession.remove(sessionKey) else if (resolved.smartSerial != null || resolved.droneUid != null) bySession[sessionKey] = resolved
        return resolved
    }

    // 양쪽이 함께 가진 식별자가 하나 이상 있고 그 값이 모두 같을 때만 같은 기체로 본다.
    private fun sameVehicle(a: Identifiers, b: Identifiers): Boolean {
        // a = (serial X, uid null) and b = (serial null, uid Y) share no identifier, so they count
        // as different vehicles and the incoming value replaces the memory.
        val haveBoth = (a.droneUid != null && b.droneUid != null) || (a.smartSerial != null && b.smartSerial != null)
        if (!haveBoth) return false
        val droneSame = a.droneUid == null || b.droneUid == null || a.droneUid == b.droneUid
        val serialSame = a.smartSerial == null || b.smartSerial == null || a.smartSerial == b.smartSerial
        return droneSame && serialSame
    }
}
