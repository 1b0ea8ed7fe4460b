package com.seldetec.drtview.data.actuator

const val FIRST_MOTOR_OUTPUT_FUNCTION = 101

// Matches names like SERVO3_FUNC3: group 1 is the prefix, group 2 the channel number.
private val FUNCTION_PARAM_REGEX = Regex("^(.+)_FUNC(\\d+)$")

/**
 * Prefixes of the output groups that have at least one channel whose function
 * lies in [firstFunction] until [firstFunction] + [motorCount].
 */
fun groupsCarryingMotors(
    params: Map<String, Int>,
    motorCount: Int,
    firstFunction: Int = FIRST_MOTOR_OUTPUT_FUNCTION,
): List<String> =
    scanOutputFunctionGroups(params)
        .filter { group ->
            group.channels.any {
                val function = it.function
                // The range is half-open. With the default start 101 and motorCount 4, functions
                // 101 to 104 match and 105 does not. A motorCount of 0 or less matches nothing.
                firstFunction <= function && function < firstFunction + motorCount
            }
        }
        .map { it.prefix }

/**
 * Splits [names] into those that have a value in [params] and those that are missing.
 */
fun resolveOutputFunctionResync(
    names: Collection<String>,
    params: Map<String, Int>,
): OutputFunctionResync {
    // Linked collections keep the order of [names], so both results list names in input order.
    val resolved = LinkedHashMap<String, Int>()
    val missing = LinkedHashSet<String>()
    for (name in names) {
        val value = params[name]
        if (value != null) {
            resolved[name] = value
            continue
        }
        missing.add(name)
    }
    return OutputFunctionResync(resolved, missing)
}

/** Function params grouped by prefix, channels sorted within each group, groups sorted by prefix. */
fun scanOutputFunctionGroups(params: Map<String, Int>): List<OutputFunctionGroup> =
    scanOutputFunctionParams(params)
        .groupBy { it.groupPrefix }
        .map { (prefix, channels) ->
            OutputFunctionGroup(prefix, channels.sortedBy { it.channel })
        }
        .sortedBy { it.prefix }

/** Every `<prefix>_FUNC<n>` param with n >= 1, sorted by prefix then channel. */
fun scanOutputFunctionParams(params: Map<String, Int>): List<OutputFunctionParam> =
    params.mapNotNull { (key, function) ->
        val match = FUNCTION_PARAM_REGEX.matchEntire(key) ?: return@mapNotNull null
        // A channel number too large for Int gives null, so the key is skipped instead of
        // throwing.
        val channel = match.groupValues[2].toIntOrNull() ?: return@mapNotNull null
        // Channels count from 1, so a _FUNC0 key is dropped.
        if (channel >= 1) {
            OutputFunctionParam(key, match.groupValues[1], channel, function)
        } else {
            null
        }
    }.sortedWith(compareBy({ it.groupPrefix }, { it.channel }))
