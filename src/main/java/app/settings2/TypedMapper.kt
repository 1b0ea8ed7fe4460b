package app.settings2

import errors.ErrorFactory
import model.EntryKind
import settings.ParamSettings

/**
 * variant picks the behaviour; any unlisted value reads for_ from a zb.j_2 argument.
 */
class TypedMapper(val variant: Int) : (Any?) -> Any? {
    // The settings are not read; this variant always throws.
    constructor(settings: ParamSettings) : this(5)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> false
            4 -> Unit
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
            8 -> app.video.configureProfileJson(p1 as kotlinx.serialization.json.JsonBuilder)
            9 -> throw IllegalStateException("Android platform doesn't support SVG format.")
            else -> (p1 as zb.j_2).for_
        }
    }
}
