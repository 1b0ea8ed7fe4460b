/*
 * Bundles diff items with file totals, unchanged count, mismatch flag and header.
 */
package com.seldetec.drtview.data.parameter

data class ParameterDiffResult(
    val items: List<ParameterDiffItem>,
    val totalInFile: Int,
    val unchangedCount: Int,
    val vehicleIdMismatch: Boolean,
    val fileHeader: ParamFileHeader,
)
