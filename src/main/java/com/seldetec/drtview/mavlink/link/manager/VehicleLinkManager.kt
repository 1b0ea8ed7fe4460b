package com.seldetec.drtview.mavlink.link.manager

/**
 * [memberId] 가 [members] 에 있고 그 외 멤버가 없으면 true — 이 제거로 마지막 멤버가 빠진다.
 */
fun isLastMemberRemoval(memberId: String, members: Set<String>): Boolean =
    memberId in members && members.all { it == memberId }
