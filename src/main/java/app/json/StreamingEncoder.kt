/*
 * Encodes values by writing them straight to one shared writer, with one encoder per write mode.
 * try_ opens a structure, writes any pending discriminator and returns the encoder for the new
 * mode. transient_ writes the separator, and in the default mode the element name, before each
 * element, and for_ writes the closing token. const_ decides whether a discriminator is needed and
 * leaves it in pendingTag and pendingName for the next try_. Encoders made by try_ share the
 * encoders array, indexed by mode ordinal, so each mode's encoder is built once and then reused.
 */
package app.json

import app.json.ba_2
import app.json.d_2
import app.json.ja_2
import app.json.s_2
import app.json.w_2

class StreamingEncoder(
    val writer: e9.u_2,
    val config: ub.v_2,
    val writeMode: w_2,
    val encoders: Array<ub.k_2?>?
) : rc.e_2(), ub.k_2 {
    val serializersModule: u5.ja_2 = config.new_
    val options: ub.c_2 = config.for_
    /**
     * Set together with pendingName by const_; try_ writes both once and clears both, so a
     * discriminator is emitted only into the next structure opened.
     */
    var pendingTag: String? = null
    var pendingName: String? = null
    /**
     * Set per element by transient_ in modes 2 and 3. While it is set, every primitive writer
     * emits its text through abstract_ instead of its raw form, as map keys and the type name
     * need.
     */
    var forceStringValues = false

    init {
        val idx = writeMode.ordinal
        // Registers this encoder in its mode's slot, so a later try_ for this mode returns it
        // instead of building another.
        if (encoders != null && encoders[idx] != this) encoders[idx] = this
    }

    override fun abstract_(value: String) {
        writer.catch_(value)
    }

    override fun new_(): u5.ja_2 = serializersModule

    override fun final_(value: Boolean) {
        if (forceStringValues) {
            abstract_(value.toString())
            return
        }
        (writer.this_ as b1.g_2).while_(value.toString())
    }

    override fun class_(value: Byte) {
        if (forceStringValues) {
            abstract_(value.toString())
            return
        }
        writer.case_(value)
    }

    override fun break_(value: Short) {
        if (forceStringValues) {
            abstract_(value.toString())
            return
        }
        writer.break_(value)
    }

    override fun default_(value: Int) {
        if (forceStringValues) {
            abstract_(value.toString())
            return
        }
        writer.goto_(value)
    }

    override fun package_(value: Long) {
        if (forceStringValues) {
            abstract_(value.toString())
            return
        }
        writer.this_(value)
    }

    override fun throw_(value: Float) {
        if (forceStringValues) {
            abstract_(value.toString())
        } else {
            (writer.this_ as b1.g_2).while_(value.toString())
        }
        // The value is written before the check, so a non-finite value is already in the writer's
        // text when the exception is built from that text.
        if (!options.allowSpecialFloatingPointValues && !value.isFinite()) throw d_2.for_((writer.this_ as b1.g_2).toString(), value)
    }

    override fun this_(value: Double) {
        if (forceStringValues) {
            abstract_(value.toString())
        } else {
            (writer.this_ as b1.g_2).while_(value.toString())
        }
        if (!options.allowSpecialFloatingPointValues && !value.isFinite()) throw d_2.for_((writer.this_ as b1.g_2).toString(), value)
    }

    /**
     * Chars always go through abstract_, whatever forceStringValues holds.
     */
    override fun native_(value: Char) = abstract_(value.toString())

    override fun else_() {
        (writer.this_ as b1.g_2).while_("null")
    }

    override fun finally_(descriptor: rb.e_2): Boolean = options.for_

    override fun <T> const_(serializer: qb.l_2<T>, value: T) {
        val json = config
        val configuration = json.for_
        val isPolymorphic = serializer is qb.e_2<*>
        val mode = configuration.this_
        val discriminator: String? =
            if (isPolymorphic) {
                if (mode == ub.l_2.NONE) null else d_2.catch_(serializer.descriptor, json)
            } else {
                // For a non-polymorphic serializer, only mode ordinal 1 can yield a discriminator,
                // and only for the two descriptor kinds checked.
                when (mode.ordinal) {
                    0 -> null
                    1 -> {
                        val kind = serializer.descriptor.else_()
                        if (kind == rb.b.new_ || kind == rb.b.else_) d_2.catch_(serializer.descriptor, json) else null
                    }
                    2 -> null
                    else -> {
                        // An unknown mode ordinal stops here: nothing is serialized.
                        pb.a_2.else_()
                        return
                    }
                }
            }
        var actualSerializer: qb.l_2<T> = serializer
        if (isPolymorphic) {
            if (value == null) {
                // A polymorphic serializer needs a non-null value to pick the actual serializer;
                // on null it reports and returns without writing.
                pb.a_2.catch_(
                    "Value for serializer ",
                    serializer.descriptor,
                    " should always be non-null. Please report issue to the kotlinx.serialization tracker."
                )
                return
            }
            @Suppress("UNCHECKED_CAST")
            val actual = l9.ly_2.import_(serializer as qb.e_2<Any>, this, value) as qb.l_2<T>
            // With a discriminator, the actual serializer and its descriptor kind are checked
            // before the tag is stored.
            if (discriminator != null) {
                d_2.else_(serializer, actual, discriminator)
                d_2.break_(actual.descriptor.else_())
            }
            actualSerializer = actual
        }
        if (discriminator != null) {
            val serialName = actualSerializer.descriptor.for_()
            pendingTag = discriminator
            pendingName = serialName
        }
        actualSerializer.serialize(this, value)
    }

    override fun extends_(descriptor: rb.e_2): sb.e_2 {
        if (s_2.for_(descriptor)) {
            // Wraps the writer in ja_2 unless it already is one. The new encoder gets no encoders
            // array, so it is neither registered nor reused.
            val writer2: e9.u_2 = if (writer is ja_2) writer else ja_2(writer.this_ as b1.g_2, forceStringValues)
            return StreamingEncoder(writer2, config, writeMode, null)
        }
        if (descriptor.isInline && descriptor == ub.h_2.for_) {
            val writer2: e9.u_2 = if (writer is ba_2) writer else ba_2(writer.this_ as b1.g_2, forceStringValues)
            return StreamingEncoder(writer2, config, writeMode, null)
        }
        // With a tag pending, the inline descriptor's name replaces the one const_ stored.
        if (pendingTag != null) pendingName = descriptor.for_()

        return this
    }

    override fun try_(descriptor: rb.e_2): sb.o_2 {
        val newMode = d_2.while_(descriptor, config)
        // Sets writer.goto_ after the opening token, so transient_ writes no comma before the
        // first element.
        writer.else_(newMode.goto_)
        writer.goto_ = true
        val tag = pendingTag
        if (tag != null) {
            val name = pendingName ?: descriptor.for_()
            writer.try_()
            writer.catch_(tag)
            writer.else_(':')
            abstract_(name)
            pendingTag = null
            pendingName = null
        }
        // Reused encoders keep their writer and state, such as forceStringValues.
        if (writeMode == newMode) return this  // reuse this encoder when the mode is unchanged

        val arr = encoders
        if (arr != null) {
            val reused = arr[newMode.ordinal]
            if (reused != null) return reused
        }

        return StreamingEncoder(writer, config, newMode, arr)
    }

    override fun for_(descriptor: rb.e_2) {
        // Cleared so that the parent's next element gets its comma.
        writer.goto_ = false
        writer.else_(writeMode.this_)
    }

    // Writes the separator for the current mode before each element; the default mode also writes the element name.
    override fun transient_(index: Int, descriptor: rb.e_2) {
        when (writeMode.ordinal) {
            1 -> {
                if (!writer.goto_) writer.else_(',')
                writer.try_()
            }
            2 -> {
                // Keys and values alternate by index. For example, index 2 writes ',' and forces a
                // string key, and index 3 writes ':' and writes its value raw.
                if (!writer.goto_) {
                    if (index % 2 == 0) {
                        writer.else_(',')
                        writer.try_()
                        forceStringValues = true
                    } else {
                        writer.else_(':')
                        writer.class_()
                        forceStringValues = false
                    }
                } else {
                    forceStringValues = true
                    writer.try_()
                }
            }
            // Index 0 is the type name, forced to a string; index 1 writes ',' and then the value,
            // unforced.
            3 -> {
                if (index == 0) forceStringValues = true
                if (index == 1) {
                    writer.else_(',')
                    writer.class_()
                    forceStringValues = false
                }
            }
            else -> {
                // The default mode writes a comma unless this is the first element, then the
                // quoted element name and ':'.
                if (!writer.goto_) writer.else_(',')
                writer.try_()
                d_2.super_(descriptor, config)
                abstract_(descriptor.this_(index))
                writer.else_(':')
                writer.class_()
            }
        }
    }
}
