package com.seldetec.drtview.data.parameter;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 파라미터 적용 실패 요약 텍스트.
 */
public final class ParameterApplyReport {
    public static final int $stable = 0;
    /** 요약에 이름을 나열할 최대 개수. */
    public static final int MAX_LISTED_FAILURES = 5;
    public static final com.seldetec.drtview.data.parameter.ParameterApplyReport INSTANCE = new ParameterApplyReport();
    
    private ParameterApplyReport() {
        super();
    }
    
    /**
     * 실패 파라미터명 요약 — 처음 5개를 쉼표로 잇고 초과분은 ` +N`으로 표기한다.
     *  예: `"A, B, C, D, E +3"`. 빈 목록이면 빈 문자열.
     */
    public final java.lang.String failureSummary(java.util.List<java.lang.String> failedNames) {
        if (failedNames.isEmpty()) {
            return "";
        }
        // take(5) already bounds the list, so the -1 limit and the "..." truncation never apply.
        String listed = CollectionsKt.joinToString(CollectionsKt.take(failedNames, MAX_LISTED_FAILURES), ", ", "", "",
                -1, "...", null);
        // Exactly 5 names gives hidden = 0, so no " +N" suffix is added.
        int hidden = failedNames.size() - MAX_LISTED_FAILURES;
        if (hidden > 0) {
            return listed + " +" + hidden;
        }
        return listed;
    }
}
