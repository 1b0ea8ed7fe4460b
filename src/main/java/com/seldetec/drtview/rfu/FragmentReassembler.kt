package com.seldetec.drtview.rfu

/**
 * 조각난 프레임을 (sessionId, msgType, transportSeq) 키 별로 모아, 0..last 조각이 모두 모이면
 * 하나의 payload 로 이어 붙인다.
 *
 *  - 세션이 없는데 0 이 아닌 조각이 오면 orphan 으로 [ConflictException].
 *  - 같은 조각이 다시 오면 body/last 가 첫 도착과 같아야 하며, 다르면 세션을 버리고 [ConflictException].
 *  - last 위치 모순(다른 last, last 위의 조각, last 플래그 뒤집힘, last 를 넘는 조각)도
 *    세션을 버리고 [ConflictException].
 *  - 5000ms 넘게 조각이 오지 않은 세션은 버리고, 세션은 최대 64개까지 둔다(오래된 것부터 제거).
 *
 * 같은 맵으로 u5.d_2 인덱스들을 모아 합치는 데에도 쓰인다.
 *
 * @param mode 1 이면 접근 순서, 그 밖에는 삽입 순서의 맵을 쓴다.
 */
class FragmentReassembler(mode: Int) {
    val entries: LinkedHashMap<Any, Any> = when (mode) {
        // In access order, reading a key with get also moves it to the end.
        1 -> LinkedHashMap(0, 0.75f, true)
        else -> LinkedHashMap()
    }

    /** 첫 else_ 값을 키로 하여, 그 키가 아직 없을 때만 인덱스를 추가한다. */
    fun add(index: u5.d_2) {
        val keys = index.else_
        // An index with an empty else_ is ignored, and only the first index seen for a key is
        // kept.
        if (keys.size > 0) {
            val firstKey = keys[0]
            if (!entries.containsKey(firstKey)) {
                entries[index.else_[0]] = index
            }
        }
    }

    /** 모아 둔 인덱스들의 배열을 넣은 순서대로 이어 붙여 하나로 합친다. */
    fun merge(): u5.d_2 {
        val intArrays = ArrayList<IntArray>()
        val firstLongArrays = ArrayList<LongArray>()
        val secondLongArrays = ArrayList<LongArray>()
        val keyArrays = ArrayList<LongArray>()
        for (value in entries.values) {
            val index = value as u5.d_2
            intArrays.add(index.new_)
            firstLongArrays.add(index.try_)
            secondLongArrays.add(index.case_)
            keyArrays.add(index.else_)
        }
        val ints = intArrays.toTypedArray()
        var total = 0L
        for (array in ints) {
            total += array.size.toLong()
        }
        // Summing as Long lets an Int overflow show up as a mismatch with the cast value.
        val size = total.toInt()
        s4.v_2.throw_(total == size.toLong(), total, "the total number of elements (%s) in the arrays must fit in an int")
        val mergedInts = IntArray(size)
        var pos = 0
        for (array in ints) {
            System.arraycopy(array, 0, mergedInts, pos, array.size)
            pos += array.size
        }
        val mergedFirst = l9.ly_2.break_(*firstLongArrays.toTypedArray())
        val mergedSecond = l9.ly_2.break_(*secondLongArrays.toTypedArray())
        val mergedKeys = l9.ly_2.break_(*keyArrays.toTypedArray())
        return u5.d_2(mergedInts, mergedFirst, mergedSecond, mergedKeys)
    }

    /**
     * 조각 하나를 반영하고, 0..last 가 모두 모였으면 이어 붙인 payload 를, 아니면 null 을 돌려준다.
     */
    fun reassemble(frame: RfuFrame, nowMs: Long): ByteArray? {
        val body = frame.body
        val nowMsLong = nowMs

        // 오래된 세션부터 앞에 있으므로, 아직 유효한 세션을 만나면 멈춘다.
        val iter = entries.entries.iterator()
        while (iter.hasNext()) {
            val s = iter.next().value as TransferSession
            // sessionId holds the last fragment time (set at creation and on each fragment), e.g.
            // last seen at 1000, now 6001: dropped.
            if (nowMsLong - s.sessionId > 5000L) {
                iter.remove()
            } else {
                break
            }
        }

        val key = RfuFrameKey(frame.session, frame.msgType, frame.transportSeq)

        var session = entries[key] as TransferSession?
        if (session == null) {
            // Only frag 0 may open a session, so a fragment arriving after completion, expiry or
            // abort fails instead of starting a partial.
            if (frame.fragIndex.toInt() != 0) {
                throw ConflictException(key, "orphan frag ${frame.fragIndex} (partial 없음, frag0 기대)")
            }
            session = TransferSession(nowMsLong)
            entries[key] = session
            // The new session sits at the end, so only older ones are evicted.
            while (entries.size > 64) {
                val oldest = entries.keys.iterator().next()
                entries.remove(oldest)
            }
        } else {
            session.sessionId = nowMsLong
        }

        @Suppress("UNCHECKED_CAST") val byFrag = session.pendingByKey as HashMap<Int, Boolean>
        @Suppress("UNCHECKED_CAST") val chunks = session.orderedPending as LinkedHashMap<Int, ByteArray>

        // 최근에 쓴 세션이 맨 뒤로 가도록 다시 넣는다.
        entries.remove(key)
        entries[key] = session

        val existing = chunks[frame.fragIndex]
        // An identical repeat (same body and last) passes and is simply stored again.
        if (existing != null && (!existing.contentEquals(body) || byFrag[frame.fragIndex] != frame.last)) {
            abort(key, "frag ${frame.fragIndex} body/last 불일치")
        }

        val declaredLast = session.lastOpId
        if (frame.last) {
            if (declaredLast != null && declaredLast != frame.fragIndex) {
                abort(key, "last 위치 모순: $declaredLast vs ${frame.fragIndex}")
            }
            // These checks run before storing, so a last below an already received higher index is
            // rejected.
            for (idx in chunks.keys) {
                if (idx > frame.fragIndex) abort(key, "last=${frame.fragIndex} 아래에 상위 frag 존재")
            }
        } else if (declaredLast != null && declaredLast == frame.fragIndex) {
            abort(key, "frag ${frame.fragIndex} last 플래그 뒤집힘")
        }
        val lastOpId = session.lastOpId
        if (lastOpId != null && frame.fragIndex > lastOpId) {
            abort(key, "frag ${frame.fragIndex} > 선언된 last $lastOpId")
        }

        chunks[frame.fragIndex] = body
        byFrag[frame.fragIndex] = frame.last
        if (frame.last) session.lastOpId = frame.fragIndex

        // Stays null until some fragment carried the last flag.
        val lastOpIndex = session.lastOpId ?: return null
        for (i in 0..lastOpIndex) {
            if (!chunks.containsKey(i)) return null
        }
        var total = 0
        for (i in 0..lastOpIndex) total += chunks.getValue(i).size
        val out = ByteArray(total)
        var off = 0
        for (i in 0..lastOpIndex) {
            val part = chunks.getValue(i)
            part.copyInto(out, off)
            off += part.size
        }
        // A finished session is removed, so a repeated frag 0 starts a fresh one.
        entries.remove(key)
        return out
    }

    private fun abort(k: RfuFrameKey, msg: String): Nothing {
        // The whole session is discarded before throwing, so later fragments of this key count as
        // orphans.
        entries.remove(k)
        throw ConflictException(k, msg)
    }

}
