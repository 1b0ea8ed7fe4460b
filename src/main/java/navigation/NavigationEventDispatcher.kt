/*
 * Tracks navigation handlers and inputs by direction, keeps the inputs' enabled flags in step with
 * the handlers, and publishes a history. registerInput puts an input into one of three sets and
 * seeds it with the current flag. updateHandlers recomputes the flags from the two handler deques,
 * notifies only the sets whose flag changed, then rebuilds the history. isGestureInProgress and
 * isForwardsGestureInProgress actually hold whether any back or forward handler is enabled.
 */
package navigation

import dispatch.EventDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NavigationEventDispatcher {

    val backHandlers = ArrayDeque<NavigationEventHandle>()
    val forwardHandlers = ArrayDeque<NavigationEventHandle>()

    val defaultInputs = LinkedHashSet<NavigationEventInput>()
    val forwardInputs = LinkedHashSet<NavigationEventInput>()
    val backInputs = LinkedHashSet<NavigationEventInput>()

    fun registerInput(
        owner: EventDispatcher,
        input: NavigationEventInput,
        direction: Int
    ) {
        // An input belongs to one dispatcher at a time. A second registration throws
        // IllegalArgumentException before any set changes.
        require(input.resource == null) {
            "Input '$input' is already added to dispatcher ${input.resource}."
        }
        // Direction 0 means back, 1 means forward, and any other value goes to the default set.
        when (direction) {
            0 -> {
                backInputs.add(input)
            }

            1 -> {
                forwardInputs.add(input)
            }

            else -> {
                defaultInputs.add(input)
            }
        }
        input.resource = owner
        // The seed is the flag from the last updateHandlers call, which is false before the first
        // call.
        input.set(
            when (direction) {
                0 -> isGestureInProgress
                1 -> isForwardsGestureInProgress
                else -> isEnabled
            }
        )
    }

    // === FLOWS ===

    val eventFlow: MutableStateFlow<NavigationEventInfo> =
        MutableStateFlow(NavigationEventInfo.instance)
    val events: StateFlow<NavigationEventInfo> = eventFlow.asStateFlow()

    val historyFlow: MutableStateFlow<NavigationEventHistory> =
        MutableStateFlow(NavigationEventHistory())
    val history: StateFlow<NavigationEventHistory> = historyFlow.asStateFlow()

    // === STATE ===

    var isGestureInProgress = false
    var isForwardsGestureInProgress = false
    var isEnabled = false

    var counter = 0
    var currentInput: NavigationEventInput? = null
    var latestTransitionHandler: NavigationEventHandle? = null

    // === UPDATE HANDLERS ===

    fun updateHandlers() {
        // Example: with one enabled back handler and no forward handler, the flags become back
        // true, forward false and any true. Back inputs are told only if their flag was false
        // before.
        val backHandlersAvailable = backHandlers.any { it.isEnabled }
        val forwardHandlersAvailable = forwardHandlers.any { it.isEnabled }
        val anyHandlersAvailable = backHandlersAvailable || forwardHandlersAvailable

        val backHandlersChanged = isGestureInProgress != backHandlersAvailable
        val forwardHandlersChanged = isForwardsGestureInProgress != forwardHandlersAvailable
        val anyHandlersChanged = isEnabled != anyHandlersAvailable

        if (backHandlersChanged) {
            backInputs.forEach { it.set(backHandlersAvailable) }
        }
        if (forwardHandlersChanged) {
            forwardInputs.forEach { it.set(forwardHandlersAvailable) }
        }
        if (anyHandlersChanged) {
            defaultInputs.forEach { it.set(anyHandlersAvailable) }
        }

        // The flags are stored after notifying, so the next call compares against these values.
        isGestureInProgress = backHandlersAvailable
        isForwardsGestureInProgress = forwardHandlersAvailable
        isEnabled = anyHandlersAvailable

        val oldHandler = latestTransitionHandler ?: findHandlers(currentDirection = 0)
        val newHandler = latestTransitionHandler ?: findHandlers(currentDirection = 0)
        if (newHandler != oldHandler) {
            return
        }
        // With no handler, the history is empty with index -1. Otherwise it holds just the
        // handler's current state at index 0, because handlerHistory stays empty.
        val newHistory = if (newHandler == null) {
            NavigationEventHistory()
        } else {
            // No handler contributes entries around the current state.
            val handlerHistory = ArrayList<Any?>()
            backHandlers.forEach { it.isEnabled }
            forwardHandlers.forEach { it.isEnabled }
            val currentNavigationState = newHandler.currentNavigationState
            val mergedHistory = buildList {
                addAll(handlerHistory)
                add(currentNavigationState)
                addAll(emptyList())
            }

            NavigationEventHistory(
                index = handlerHistory.size,
                mergedHistory = mergedHistory
            )
        }

        // The flow is assigned only when the history differs by value.
        if (historyFlow.value != newHistory) {
            historyFlow.value = newHistory
        }
    }

    /**
     * Directions -1 and 0 pick the first enabled back handler, falling back to the first enabled
     * forward one. Direction 1 always yields null, and any other value throws
     * IllegalStateException.
     */
    fun findHandlers(
        currentDirection: Int,
    ): NavigationEventHandle? {
        return when (currentDirection) {
            -1 -> backHandlers.firstOrNull { it.isEnabled }
                ?: forwardHandlers.firstOrNull { it.isEnabled }

            0 -> backHandlers.firstOrNull { it.isEnabled }
                ?: forwardHandlers.firstOrNull { it.isEnabled }

            1 -> null

            else -> error("Unsupported direction: '${currentDirection}'.")
        }
    }
}
