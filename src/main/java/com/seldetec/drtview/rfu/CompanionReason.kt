/*
 * Pairs a NavHealthReason code with a list of down services, which is empty by default.
 */
package com.seldetec.drtview.rfu

data class CompanionReason(val code: NavHealthReason, val downServices: List<String> = emptyList())
