/*
 * Fetches log entries for the ID range on the IO dispatcher. It hands collectLogEntries the
 * request to send, and collectLogEntries fills the result map.
 */
package com.seldetec.drtview.mavlink

import com.seldetec.drtview.data.ULogEntry
import com.seldetec.drtview.mavlink.vehicle.VehicleTxn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 지정된 ID 범위(range) 만큼의 로그 목록을 요청하고 수신합니다.
 */
private suspend fun LogDownloadManager.refreshLogListViaProtocol(
    txn: VehicleTxn,
    result: MutableMap<Int, ULogEntry>,
    range: IntRange,
) = withContext(Dispatchers.IO) {
    collectLogEntries(txn, result, range) {
        sendLogRequestList(txn, range.first, range.last)
    }
}
