package com.seldetec.drtview.mavlink

import com.seldetec.drtview.data.ULogEntry

/** 로그 항목을 ID 역순(내림차순)으로 정렬 */
class RefreshLogListComparator<T> : Comparator<ULogEntry> {
    override fun compare(a: ULogEntry, b: ULogEntry): Int {
        // The arguments are swapped, so ids 3 and 7 sort as 7, 3.
        return compareValues(b.id, a.id) // 역순: b가 a보다 크면 양수 반환
    }
}
