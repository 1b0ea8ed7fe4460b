/*
 * Lists four resolution states. getEntries returns them in declaration order from an EnumEntries
 * list built once from values() at class load.
 */
package com.seldetec.drtview.data.parameter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 파라미터 메타데이터 해석 상태
 */
public enum ParameterMetadataStatus {
    IDLE,
    RESOLVING,
    VEHICLE,
    FAILED;
    
    private static final EnumEntries<ParameterMetadataStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    ParameterMetadataStatus() {
    }
    
    public static EnumEntries<ParameterMetadataStatus> getEntries() {
        return $ENTRIES;
    }
}
