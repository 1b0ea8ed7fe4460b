/*
 * Lists four sources that metadata can come from. getEntries returns them in declaration order
 * from an EnumEntries list built once from values().
 */
package com.seldetec.drtview.data.parameter;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * 파라미터 메타데이터 출처 (내장/캐시/번들/FTP)
 */
public enum ParameterMetadataOrigin {
    BUILTIN,
    CACHE,
    BUNDLE,
    FTP;
    
    private static final EnumEntries<ParameterMetadataOrigin> $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    ParameterMetadataOrigin() {
    }
    
    public static EnumEntries<ParameterMetadataOrigin> getEntries() {
        return $ENTRIES;
    }
}
