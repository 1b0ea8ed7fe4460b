/*
 * Holds the outcome of a check run before motor assignment. Ready, Reassign and AssignAll let
 * assignment go ahead. Incomplete and NotEnoughChannels block it and carry the counts that explain
 * why.
 */
package com.seldetec.drtview.data.actuator

sealed interface MotorAssignmentPrecheck {
    val targetFunctions: Map<String, Int>

    /**
     * This is false only for Incomplete and NotEnoughChannels, whose targetFunctions is always
     * empty.
     */
    val canProceed: Boolean get() =
        this is Ready || this is Reassign || this is AssignAll

    /**
     * Ready can proceed even though its targetFunctions map is empty.
     */
    data object Ready : MotorAssignmentPrecheck {
        override val targetFunctions: Map<String, Int> get() = emptyMap()
    }

    data class Reassign(
        val targetFunctionGroup: String,
        val fromGroups: List<String>,
        override val targetFunctions: Map<String, Int>
    ) : MotorAssignmentPrecheck

    data class AssignAll(
        val targetFunctionGroup: String,
        override val targetFunctions: Map<String, Int>
    ) : MotorAssignmentPrecheck

    data class Incomplete(val foundFunctions: Int, val targetFunctionCount: Int) : MotorAssignmentPrecheck {
        override val targetFunctions: Map<String, Int> get() = emptyMap()
    }

    data class NotEnoughChannels(
        val targetFunctionGroup: String,
        val foundChannels: Int,
        val targetFunctionCount: Int
    ) : MotorAssignmentPrecheck {
        override val targetFunctions: Map<String, Int> get() = emptyMap()
    }
}
