package com.seldetec.drtview.mavlink;

public final class ArmingReportAssemblerKt {

    /**
     * The status type to show for [statusType] given the blockers in [report]: CRITICAL stays
     * CRITICAL; otherwise any error in [report] makes it CRITICAL and any warning makes it WARNING.
     * A null [report] leaves [statusType] unchanged.
     */
    public static StatusType effectiveTrafficType(StatusType statusType,
                                                  ArmingReport report,
                                                  Integer sinceChunk) {
        // A CRITICAL input returns before the report is read, so the filter is never consulted for
        // it.
        if (statusType == StatusType.CRITICAL) return StatusType.CRITICAL;

        if (report != null) {
            ArmingReportFilter filter = ArmingReportFilter.INSTANCE;
            // Errors are checked first, so a report with both errors and warnings gives CRITICAL.
            if (filter.errorCount(report, sinceChunk) > 0)   return StatusType.CRITICAL;
            if (filter.warningCount(report, sinceChunk) > 0) return StatusType.WARNING;
        }
        return statusType;
    }
}
