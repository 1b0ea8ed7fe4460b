package com.seldetec.drtview.data.recording

import app.telemetry2.DebugLog
import app.telemetry2.MessageLog
import app.telemetry2.Severity

/**
 * Enforces the recording retention policy against a [RecordingStorage]: deletes the oldest
 * recordings once used space crosses the threshold and reports the storage state in the
 * message log. User-facing strings come from [Messages].
 */
class RecordingStorageGuard(private val messages: Messages) {

    interface Messages {
        suspend fun warning(usedPercent: Int): String

        suspend fun finalized(usedPercent: Int): String

        suspend fun blocked(usedPercent: Int): String

        suspend fun cleaned(count: Int): String
    }

    /** Ids already known undeletable this process — skipped so we don't retry them forever. */
    private val undeletable = HashSet<String>()

    /** True once the storage warning has been shown so it is only reported once. */
    @Volatile private var warnShown = false

    /**
     * Measures + enforces the policy. Returns true when recording may continue or a new one may
     * start, false when recording must be stopped or may not start.
     */
    suspend fun check(storage: RecordingStorage, canDelete: Boolean, finalizing: Boolean, excludeId: String? = null): Boolean {
        // Only a check with finalizing set keeps the warning flag, so the warning appears once per
        // active recording and any other check re-arms it.
        if (!finalizing) warnShown = false
        var total: Long
        var free: Long
        var decision: RecordingStorageDecision
        var deleted = 0
        while (true) {
            // If measuring throws or yields null, recording may continue.
            val measured = runCatching { storage.measure() }.getOrNull() ?: return true
            total = measured.first
            free = measured.second
            val candidates = if (canDelete) {
                // Ids that failed to delete earlier are left out, so each retry pass has fewer
                // candidates and the loop ends.
                runCatching { storage.list() }.getOrDefault(emptyList()).filterNot { it.id in undeletable }
            } else {
                emptyList()
            }
            decision = RecordingStoragePolicy.evaluate(total, free, candidates, canDelete, finalizing, excludeId)
            if (decision.toDelete.isEmpty()) break
            var skipped = false
            for (recording in decision.toDelete) {
                // A thrown exception counts as a failed delete.
                val removed = runCatching { storage.delete(recording) }.getOrDefault(false)
                if (removed) {
                    deleted++
                    DebugLog.addEntry("INFO", "녹화 저장 공간 정리 — 삭제: ${recording.id}")
                } else {
                    undeletable.add(recording.id)
                    DebugLog.addEntry("WARN", "녹화 저장 공간 정리 — 삭제하지 못함(건너뜀): ${recording.id}")
                    skipped = true
                }
            }
            // Re-evaluate without the recordings that could not be deleted.
            if (!skipped) break
        }

        // decision comes from the last pass; its usedPercent is that pass's measurement before
        // deleting.
        if (deleted > 0) {
            DebugLog.addEntry("INFO", "녹화 저장 공간 정리 — 사용률 ${decision.usedPercent}% · ${deleted}개 삭제")
            val text = messages.cleaned(deleted)
            MessageLog.log(text, Severity.INFO, isFc = false)
        }
        return when (decision.action) {
            RecordingStorageAction.OK -> {
                // Clears both storage entries and re-arms the once-only warning.
                synchronized(MessageLog.recentTimes) { MessageLog.entries.value = MessageLog.entries.value.filterNot { it.tag == TAG_WARNING || it.tag == TAG_FULL } }
                warnShown = false
                true
            }
            RecordingStorageAction.WARN -> {
                // WARN drops the full entry but keeps an existing warning.
                synchronized(MessageLog.recentTimes) { MessageLog.entries.value = MessageLog.entries.value.filterNot { it.tag == TAG_FULL } }
                if (!warnShown) {
                    warnShown = true
                    val text = messages.warning(decision.usedPercent)
                    MessageLog.log(text, Severity.WARNING, isFc = false, tag = TAG_WARNING)
                }
                true
            }
            // Logs the critical entry, then returns false for both blocking actions.
            RecordingStorageAction.BLOCK_START, RecordingStorageAction.FINALIZE -> true.also {
                val text = if (decision.action == RecordingStorageAction.FINALIZE) {
                    messages.finalized(decision.usedPercent)
                } else {
                    messages.blocked(decision.usedPercent)
                }
                DebugLog.addEntry("WARN", "녹화 저장 공간 부족 — 사용률 ${decision.usedPercent}% · ${decision.action}")
                // The critical entry replaces the warning so only one storage entry shows.
                synchronized(MessageLog.recentTimes) { MessageLog.entries.value = MessageLog.entries.value.filterNot { it.tag == TAG_WARNING } }
                MessageLog.log(text, Severity.CRITICAL, isFc = false, tag = TAG_FULL)
            }.let { return false }
        }
    }

    companion object {
        const val PERIODIC_CHECK_MS = 60_000L

        private const val TAG_FULL = "recording_storage_full"

        private const val TAG_WARNING = "recording_storage_warning"
    }
}
