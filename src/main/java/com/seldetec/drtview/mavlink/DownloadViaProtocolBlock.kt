/*
 * Downloads a vehicle log into a file one chunk at a time, asking for ranges of 90-byte LOG_DATA
 * packets and writing each packet at its own offset. A collector coroutine starts first and is
 * awaited until ready. It feeds the packets channel, which the main loop reads against a deadline
 * while a BitSet marks which packets of the current chunk have been stored. When the deadline
 * passes, the first gap is requested again; when a chunk is full, speed is updated and the next
 * chunk is requested.
 */
package com.seldetec.drtview.mavlink

import com.IxbeNex.common.msg_log_data
import com.IxbeNex.common.msg_log_request_data
import com.seldetec.drtview.mavlink.vehicle.VehicleTxn
import java.io.File
import java.io.RandomAccessFile
import java.util.BitSet
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.telemetry2.DebugLog
import util.nowMillis

/**
 * MAVLink LOG_DATA 프토콜을 통한 실시간 다운로드 로직.
 * 청크 기반 전송, 패킷 로스 복구, 진행률 업데이트를 담당합니다.
 */
private suspend fun LogDownloadManager.downloadViaProtocol(
    destFile: File,
    txn: VehicleTxn,
    logId: Int,
    packets: Channel<msg_log_data>,
    totalSize: Long,
    numChunks: Int,
) {
    // 청크(184320바이트) 하나에 들어가는 LOG_DATA 패킷(90바이트) 수
    fun binsOf(size: Long, chunk: Int): Int {
        // The last chunk may be shorter than 184320 bytes, and its count rounds up: size 200000,
        // chunk 1 gives 15680 bytes and (15680+89)/90 = 175 bins.
        val chunkBytes = minOf(184320L, size - chunk * 184320L)
        return ((chunkBytes + 89L) / 90L).toInt()
    }

    withContext(Dispatchers.IO) {
        val collectorReady = CompletableDeferred<Unit>()
        val collector = launch {
            // The first request is sent only after this collector completes collectorReady.
            collectDownloadPackets(collectorReady, txn, logId, packets)
        }
        // collector가 수신 준비를 마칠 때까지 대기
        collectorReady.await()
        try {
            // The file is sized to totalSize up front so packets arriving out of order can be
            // written straight to their offsets.
            RandomAccessFile(destFile, "rw").use { pfd ->
                pfd.setLength(totalSize)
                var currentChunk = 0
                var chunkTotal = binsOf(totalSize, currentChunk)
                val bins = BitSet(chunkTotal)
                // 다음 재요청 시각 (응답 대기 기한)
                var lastPacketTime = 0L
                var chunkStartTime = nowMillis()
                var totalBytesReceived = 0L
                var speedBps = 0.0
                var retryCount = 0

                fun sendRequest(startBin: Int, endBin: Int) {
                    val req = msg_log_request_data().apply {
                        target_system = txn.targetSystem
                        target_component = txn.targetComponent
                        id = logId
                        // Offset and length come from bin indices. For chunk 2 and bins 10 to 15,
                        // ofs is 368640+900 = 369540 and count is 5*90 = 450. Each call also moves
                        // the reply deadline 500ms ahead.
                        ofs = (currentChunk.toLong() * 184320L) +
                              (startBin.toLong() * 90L)
                        count = (endBin - startBin) * 90L
                    }
                    mavlinkManager.sendPacket(txn.vehicle, req.pack())
                    // 응답 대기 500ms
                    lastPacketTime = nowMillis() + 500L
                }

                fun requestMissingBins() {
                    val firstMissing = bins.nextClearBit(0)
                    // Only the first contiguous gap is asked for. It ends at the next stored bin,
                    // or at chunkTotal when nextSetBit finds none (-1). With bins 0–4 and 8 set,
                    // bins 5 to 8 are requested.
                    val firstReceived = bins.nextSetBit(firstMissing).let { if (it < 0 || it > chunkTotal) chunkTotal else it }
                    sendRequest(firstMissing, firstReceived)
                }

                chunkStartTime = nowMillis()
                sendRequest(0, chunkTotal)

                while (true) {
                    if (!txn.isValid) throw CancellationException("기체 전환 — 로그 다운로드 중단")

                    // A deadline already in the past counts as a timeout without reading the
                    // channel.
                    val listenWindow = lastPacketTime - nowMillis()
                    val msg = if (listenWindow > 0L) {
                        withTimeoutOrNull(listenWindow) { packets.receive() }
                    } else {
                        null
                    }

                    if (msg == null) {
                        retryCount++
                        if (retryCount == 1) {
                            val missing = chunkTotal - bins.cardinality()
                            DebugLog.addEntry("DEBUG",
                                "로그 #$logId 빠진 조각 재요청 — offset ${currentChunk.toLong() * 184320L} 묶음 $missing/$chunkTotal 패킷")
                        }
                        requestMissingBins()
                        continue
                    }

                    val packetOffset = msg.ofs
                    val packetSize = msg.count.toInt().coerceIn(0, msg.data.size)
                    // Packets that are unaligned, past the end of the file or from another chunk
                    // are dropped.
                    if (packetOffset % 90L != 0L || packetOffset >= totalSize) continue
                    val chunkForPacket = (packetOffset / 184320L).toInt()
                    if (chunkForPacket != currentChunk) continue

                    val bin = ((packetOffset - currentChunk.toLong() * 184320L) / 90L).toInt()
                    if (bin >= chunkTotal) continue
                    // Every packet is 90 bytes except the final one. For totalSize 1000, offset
                    // 990 expects 10.
                    val expectedPacketSize = minOf(90L, totalSize - packetOffset).toInt()
                    if (packetSize != expectedPacketSize) continue

                    // A duplicate is not written again, but it still extends the deadline below.
                    if (!bins.get(bin)) {
                        val chunkData = ByteArray(packetSize) { (msg.data[it].toInt() and 0xFF).toByte() }
                        pfd.seek(packetOffset)
                        pfd.write(chunkData)
                        bins.set(bin)
                        totalBytesReceived += packetSize
                        // Each stored bin counts as 90 bytes, so a short last packet can overshoot
                        // totalSize. The coerceIn keeps progress at or below 1.
                        val doneSoFar = bins.cardinality() * 90L + currentChunk.toLong() * 184320L
                        _downloadProgress.value = (doneSoFar.toFloat() / totalSize).coerceIn(0f, 1f)
                    }
                    if (retryCount > 0) {
                        DebugLog.addEntry("DEBUG", "로그 #$logId 수신 재개 — 재요청 ${retryCount}회 뒤")
                    }
                    lastPacketTime = nowMillis() + 500L

                    if (bins.cardinality() >= chunkTotal) {
                        // 청크 내 모든 패킷 수신 완료
                        val elapsed = nowMillis() - chunkStartTime
                        if (elapsed > 0 && totalBytesReceived > 0) {
                            val smoothing = 0.1
                            val instantSpeed = totalBytesReceived * 1000.0 / elapsed
                            // Bytes times 1000 over milliseconds gives bytes per second, blended
                            // with weight 0.1. For example, an old speed of 10000 and a new one of
                            // 20000 give 11000.
                            speedBps = if (speedBps == 0.0) instantSpeed
                                       else instantSpeed * smoothing + speedBps * (1 - smoothing)
                            _downloadSpeed.value = speedBps.toLong()
                        }

                        currentChunk++
                        if (currentChunk >= numChunks) break  // 모든 청크 완료

                        // 다음 청크 시작
                        chunkTotal = binsOf(totalSize, currentChunk)
                        bins.clear()
                        chunkStartTime = nowMillis()
                        sendRequest(0, chunkTotal)
                        totalBytesReceived = 0L
                        retryCount = 0
                    } else {
                        // If the next bin was already stored, this packet filled the end of a gap,
                        // so the next gap is requested at once instead of waiting for the
                        // deadline.
                        val lastReceived = bin < chunkTotal - 1 && bins.get(bin + 1)
                        if (lastReceived) {
                            requestMissingBins()
                        }
                        retryCount = 0
                    }
                }
            }
        } finally {
            // The collector is stopped whether the loop finishes or throws.
            collector.cancel()
        }
    }
}
