package com.seldetec.drtview.mavlink;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import collections.CollectionUtils;
import collections.CollectionUtils2;
import collections.EmptySets;
import entries.EnumEntryLists;
import app.enums.EnumListView;
import lists.Lists;

/**
 * Assembles one arming report from an arming-check summary, the blockers that follow it and the
 * health summary that closes the batch.
 *
 * A report is committed only when the closing health summary carries the same chunk as the
 * arming-check summary that opened the batch; a frame out of that order resets the batch, so a
 * half-loaded report is never committed.
 *
 * Not synchronized.
 */
public final class ArmingReportAssembler {
    /**
     * Last committed report, or null before the first one and after [clear]. Survives [reset], so
     * the last known state stays available while a new batch is being assembled; only a new commit
     * replaces it.
     */
    private ArmingReport committed;

    /** Which kind of frame the assembler accepts next. */
    public enum Expected {
        ARMING_CHECK_SUMMARY, OTHER;

        private static final EnumListView ENTRIES = EnumEntryLists.of(values());

        public static EnumListView getEntries() {
            return ENTRIES;
        }
    }

    /**
     * A blocker or health summary arriving before any arming-check summary finds this value and
     * resets, so it is dropped.
     */
    private Expected expected = Expected.ARMING_CHECK_SUMMARY;
    private int currentChunk;
    /**
     * Holds only the open batch's blockers. It is emptied by reset() and by every new arming-check
     * summary.
     */
    private final List<ArmingBlocker> pending = new ArrayList<>();
    /**
     * Not cleared by reset(). The next arming-check summary always overwrites it before any commit
     * can read it.
     */
    private long pendingCanArm;

    /** Drops the open batch; the last committed report is kept. */
    public void reset() {
        expected = Expected.ARMING_CHECK_SUMMARY;
        pending.clear();
    }

    /** Drops the open batch and the last committed report. */
    public void clear() {
        reset();
        committed = null;
    }

    /** The last committed report, or null before the first one (see [committed]). */
    public ArmingReport getCommittedReport() {
        return committed;
    }

    /**
     * True once an arming-check summary has opened a batch. False until then, after a commit, and
     * after a reset().
     */
    public boolean isBatchActive() {
        return expected == Expected.OTHER;
    }

    /**
     * Opens a new batch for [currentChunk]; the closing health summary must carry the same chunk.
     * [pendingCanArm] is stored for the report this batch commits.
     */
    public void onArmingCheckSummary(int currentChunk, long pendingCanArm) {
        // A second summary before the closing health summary restarts the batch. The blockers
        // collected so far are discarded and the new chunk applies.
        this.currentChunk = currentChunk;
        pending.clear();
        this.pendingCanArm = pendingCanArm;
        expected = Expected.OTHER;
    }

    /**
     * Adds one blocker to the open batch; a null [check] is accepted but not stored.
     *
     * Returns true when a batch is open, false when none is, in which case the assembler is reset.
     */
    public boolean onCheck(ArmingBlocker check) {
        // A blocker outside a batch is dropped, and the assembler goes back to waiting for a
        // summary.
        if (expected != Expected.OTHER) { reset(); return false; }
        if (check != null) pending.add(check);
        return true;
    }

    /**
     * Closes the batch and commits its report when [leadChunkIdx] matches the chunk the batch was
     * opened with. Returns the report together with the blockers whose names were not in the
     * previously committed report, or null when nothing was committed. Resets in either case.
     */
    public ArmingCommit onHealthSummary(int leadChunkIdx) {
        // On a chunk mismatch nothing is committed, and the previously committed report stays as
        // it was.
        if (expected != Expected.OTHER || leadChunkIdx != currentChunk) { reset(); return null; }

        // Copied here because reset() below clears pending, and the report must keep these
        // blockers.
        final List<ArmingBlocker> blockers = CollectionUtils.copyOf(pending);
        // blockers at level 3 or below, then blockers at level 4
        int errors = 0;
        for (ArmingBlocker blocker : pending) {
            // Levels 3 or below count as errors and only level 4 counts as a warning. Other levels
            // stay in the report but are counted in neither. A count wrapping below zero throws.
            if (blocker.getLevel() <= 3 && ++errors < 0) {
                Lists.throwCountOverflow();
            }
        }
        int warnings = 0;
        for (ArmingBlocker blocker : pending) {
            if (blocker.getLevel() == 4 && ++warnings < 0) {
                Lists.throwCountOverflow();
            }
        }

        final ArmingReport next = new ArmingReport(
                blockers,
                errors,
                warnings,
                pendingCanArm
        );

        final Set<?> previouslyCommittedNames;
        Iterable<ArmingBlocker> committedBlockers;
        // If there is no committed report, or its blocker list is null, every blocker of the new
        // report counts as new.
        if (committed != null && (committedBlockers = committed.getBlockers()) != null) {
            Collection<String> names = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(committedBlockers, 10));
            for (ArmingBlocker blocker : committedBlockers) {
                names.add(blocker.getName());
            }
            previouslyCommittedNames = CollectionUtils.toSet(names);
        } else {
            previouslyCommittedNames = EmptySets.EMPTY;
        }
        final List<ArmingBlocker> newBlockers = new ArrayList<>();
        // Matched by name. For example, previous names {A, B} and next blockers [B, C] give [C].
        // Repeated new names are all kept.
        for (ArmingBlocker blocker : next.getBlockers()) {
            if (!previouslyCommittedNames.contains(blocker.getName())) {
                newBlockers.add(blocker);
            }
        }

        // Set before reset(), which leaves committed untouched.
        committed = next;
        reset();
        return new ArmingCommit(next, newBlockers);
    }
}
