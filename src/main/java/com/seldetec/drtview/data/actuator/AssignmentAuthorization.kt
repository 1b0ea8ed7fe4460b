/*
 * Result of checking whether a motor assignment may start, or first needs an approved group
 * transfer.
 */
package com.seldetec.drtview.data.actuator

/**
 * 开始分配前的授权结果。
 */
sealed interface AssignmentAuthorization {
    data class NeedsTransferApproval(
        val targetGroup: String,
        val fromGroups: List<String>,
    ) : AssignmentAuthorization

    /** 允许直接开始分配。 */
    data object Allowed : AssignmentAuthorization
}
