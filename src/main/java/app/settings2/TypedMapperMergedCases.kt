package app.settings2

import errors.ErrorFactory
import model.EntryKind
import settings.ParamSettings

/**
 * Moved aside from TypedMapper.kt: the variants of that group no file of the program constructs (5 with its
 * ParamSettings constructor, 6, 7 and the zb.j_2 reader); ErrorFactory, EntryKind, ParamSettings and zb.j_2 are
 * declared nowhere, so this file stays out of the build (README).
 */
class TypedMapperMergedCases(val variant: Int) : (Any?) -> Any? {
    // The settings are not read; this variant always throws.
    constructor(settings: ParamSettings) : this(5)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            5 -> throw ErrorFactory.create(p1)
            6 -> {
                // Produces "key:NAME", using the EntryKind's enum name.
                val entry = p1 as Map.Entry<*, *>
                "${entry.key}:${(entry.value as EntryKind).name}"
            }
            7 -> {
                // Needs at least two elements; fewer throws IndexOutOfBoundsException.
                val list = p1 as List<*>
                val first = list[0]
                val textSaver = u2.z_2.for_
                // A false or null element leaves text null, so the !! throws NullPointerException.
                // The same holds for range.
                val text = (if (first == false || first == null) {
                    null
                } else {
                    (textSaver.break_ as (Any?) -> Any?).invoke(first) as u2.ja_2
                })!!
                val second = list[1]
                val rangeSaver = u2.z_2.import_
                val range = (if (second == false || second == null) {
                    null
                } else {
                    (rangeSaver.break_ as (Any?) -> Any?).invoke(second) as u2.j0_2
                })!!
                z2.q_2(text, range.for_, null)
            }
            else -> (p1 as zb.j_2).for_
        }
    }
}
