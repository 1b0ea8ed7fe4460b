/*
 * Holds an immutable set of longs as a 128-value bitmap window starting at offset, with lowBits
 * covering offset..offset+63 and highBits covering offset+64..offset+127, plus a sorted overflow
 * array for values below the window. Every update returns a new instance and leaves the receiver
 * unchanged, reusing the untouched words and, where nothing below the window changes, the same
 * overflow array. add moves the window up when a value lies above it and pushes the dropped bits
 * into overflow. union and difference fall back to per-element add and remove unless both sets
 * share offset and overflow array.
 */
package app.iter

import app.stream.DelegatingAdapter

/**
 * An efficient, immutable set of longs that prefers a compact encoding. It prefers a long bitset
 * representation, but may fall back to an immutable array.
 */
class PersistentLongSet(
    @JvmField val highBits: Long,
    @JvmField val lowBits: Long,
    @JvmField val offset: Long,
    /** Long values that overflow the compact encoding. */
    @JvmField val overflow: LongArray?,
) : Iterable<Long> {

    /**
     * Classifies the value by its distance from offset: 0..63 tests lowBits, 64..127 tests
     * highBits, anything larger lies above the window and is absent, and a negative distance is
     * looked up by binary search in overflow, which relies on overflow being sorted.
     */
    operator fun contains(l: Long): Boolean {
        val offsetLocal = l - offset
        if (offsetLocal in 0..63) {
            val mask = 1L shl offsetLocal.toInt()
            return lowBits and mask != 0L
        }
        if (offsetLocal in 64..127) {
            val mask = 1L shl (offsetLocal.toInt() - 64)
            return highBits and mask != 0L
        }
        if (offsetLocal > 0) {
            return false
        }
        if (overflow != null) {
            val index = overflow.binarySearch(l)
            if(index >= 0) return true
        }
        return false
    }

    /**
     * Lazily yields lowBits values ascending from offset, then highBits values from offset + 64,
     * then overflow entries in array order; add stores only values below offset in overflow, yet
     * they come last, so the sequence is not sorted overall.
     */
    override fun iterator(): Iterator<Long> = iterator {
        if (lowBits != 0L) {
            for (i in 0..63) {
                if (lowBits and (1L shl i) != 0L) {
                    yield(offset + i)
                }
            }
        }
        if (highBits != 0L) {
            for (i in 0..63) {
                if (highBits and (1L shl i) != 0L) {
                    yield(offset + i + 64)
                }
            }
        }
        if (overflow != null) {
            for (j in overflow.indices) {
                yield(overflow[j])
            }
        }
    }

    /**
     * Returns this when the value is already present, otherwise a new set: an in-window value sets
     * one bit, a value below the window is inserted into overflow, and a value above it shifts the
     * window up and retries.
     */
    fun add(value: Long): PersistentLongSet {
        val offsetLocal = value - offset
        if (offsetLocal in 0..63) {
            val mask = 1L shl offsetLocal.toInt()
            if ((lowBits and mask) == 0L) {
                return PersistentLongSet(
                    highBits,
                    lowBits or mask,
                    offset,
                    overflow
                )
            }
        } else if (offsetLocal in 64..127) {
            val mask = 1L shl (offsetLocal.toInt() - 64)
            if ((highBits and mask) == 0L) {
                return PersistentLongSet(
                    highBits or mask,
                    lowBits,
                    offset,
                    overflow
                )
            }
        } else if (offsetLocal < 128) {
            // Reached only for a negative distance, since 0..127 was handled above; the first such
            // value creates a one-element overflow array.
            if (overflow == null) {
                return PersistentLongSet(
                    highBits,
                    lowBits,
                    offset,
                    longArrayOf(value)
                )
            }
            // binarySearch returns -(insertion point) - 1 when the value is absent: with overflow
            // [3, 9] and value 5 it returns -2, giving insertion index 1 and the new array [3, 5,
            // 9]. A non-negative result means the value is already stored, so it falls through to
            // return this.
            val index = overflow.binarySearch(value)
            if (index < 0) {
                val index = -(index + 1)
                val newOverflow = LongArray(overflow.size + 1)
                overflow.copyInto(newOverflow, 0, 0, index)
                overflow.copyInto(newOverflow, index + 1, index, overflow.size)
                newOverflow[index] = value
                return PersistentLongSet(
                    highBits,
                    lowBits,
                    offset,
                    newOverflow
                )
            }
        } else if (!contains(value)) {
            // Move the bit window up so the value fits; bits that fall below the new offset go to the overflow array
            var newOffset = ((value + 1) / 64) * 64
            // Example: value = Long.MAX_VALUE makes value + 1 wrap to Long.MIN_VALUE, so the
            // rounded offset is negative; the replacement window then covers the last 128 longs,
            // ending at Long.MAX_VALUE.
            if (newOffset < 0) {
                // The rounding wrapped around near Long.MAX_VALUE
                newOffset = Long.MAX_VALUE - 128 + 1
            }
            // Example: offset 0 and value 200 give newOffset = (201 / 64) * 64 = 192; the loop
            // moves the set bits of lowBits and highBits into adapter.state as absolute values,
            // the rebuilt set has offset 192 with empty words, and the final add sets bit 8 of
            // lowBits.
            var adapter: DelegatingAdapter? = null
            var innerHighBits: Long = highBits
            var innerLowBits: Long = lowBits
            var innerOffset: Long = offset
            var newLowBits = 0L
            // Walks the old window one 64-bit word at a time. Each word that starts below
            // newOffset has its set bits appended, then the high word slides into the low
            // position. The walk stops when no high word is left, or when the current word already
            // starts at or past newOffset, in which case that word becomes the new low word.
            while (true) {
                if (innerOffset >= newOffset) {
                    newOffset = innerOffset
                    newLowBits = innerLowBits
                    break
                }
                if (innerLowBits != 0L) {
                    // The adapter is created from the current overflow only when a word has set
                    // bits, so an empty window leaves overflow untouched.
                    if (adapter == null) {
                        adapter = DelegatingAdapter(overflow)
                    }
                    for (j in 0..63) {
                        if (((innerLowBits and (1L shl j)) != 0L)) {
                            adapter.state.add(j + innerOffset)
                        }
                    }
                }
                if (innerHighBits == 0L) {
                    break
                }
                innerOffset += 64
                innerLowBits = innerHighBits
                innerHighBits = 0L
            }
            // Copies the collected values into a fresh LongArray sized to their count; if nothing
            // was collected, the existing overflow is kept.
            val newOverflow = if (adapter != null) {
                val list = adapter.state
                val size = list.size
                var packed: LongArray? = null
                if (size != 0) {
                    packed = LongArray(size)
                    val content = list.content
                    for (i in 0 until size) {
                        packed[i] = content[i]
                    }
                }
                packed ?: overflow
            } else overflow
            // The recursive add now finds the value inside the shifted window and sets its bit.
            return PersistentLongSet(innerHighBits, newLowBits, newOffset, newOverflow).add(value)
        }
        // Reached when the value is already present; returning the same instance avoids an
        // allocation.
        return this
    }

    /**
     * Mirror of add: it clears the bit for an in-window value or drops the value from overflow.
     * Values above the window, and values the set does not hold, return this unchanged.
     */
    fun remove(value: Long): PersistentLongSet {
        val offsetLocal = value - offset
        if (offsetLocal in 0..63) {
            val mask = 1L shl offsetLocal.toInt()
            if ((lowBits and mask) != 0L) {
                return PersistentLongSet(
                    highBits,
                    lowBits and mask.inv(),
                    offset,
                    overflow
                )
            }
        } else if (offsetLocal in 64..127) {
            val mask = 1L shl (offsetLocal.toInt() - 64)
            if ((highBits and mask) != 0L) {
                return PersistentLongSet(
                    highBits and mask.inv(),
                    lowBits,
                    offset,
                    overflow
                )
            }
        } else if (offsetLocal < 0) {
            if (overflow != null) {
                val index = overflow.binarySearch(value)
                if (index >= 0) {
                    // Example: overflow [3, 5, 9] and value 5 give index 1, and the slices before
                    // and after it are copied into [3, 9]. Removing the only entry leaves
                    // newOverflow null rather than an empty array.
                    var newOverflow: LongArray? = null
                    val size = overflow.size - 1
                    if (size != 0) {
                        newOverflow = LongArray(size)
                        if (index > 0) {
                            overflow.copyInto(newOverflow, 0, 0, index)
                        }
                        if (index < overflow.size - 1) {
                            overflow.copyInto(newOverflow, index, index + 1, overflow.size)
                        }
                    }
                    return PersistentLongSet(
                        highBits,
                        lowBits,
                        offset,
                        newOverflow
                    )
                }
            }
        }
        return this
    }

    /**
     * EMPTY is matched by identity, since the class defines no equals, so only the shared EMPTY
     * instance takes these shortcuts.
     */
    fun union(other: PersistentLongSet): PersistentLongSet {
        if (other == EMPTY) return this
        if (this == EMPTY) return other
        var lowBits = lowBits
        var highBits = highBits
        val otherHighBits: Long = other.highBits
        val otherLowBits: Long = other.lowBits
        val otherOffset: Long = other.offset
        val otherOverflow = other.overflow
        // LongArray == compares references, so this path needs both sets to share one overflow
        // array instance, or both to have null, as sets derived from each other by in-window add
        // or remove do.
        if (otherOffset == offset && otherOverflow == overflow) {
            // Typical case, can union quickly without adjusting offsets
            highBits = highBits or otherHighBits
            lowBits = lowBits or otherLowBits
            return PersistentLongSet(
                highBits,
                lowBits,
                offset,
                overflow
            )
        }

        // With no overflow of its own, this set contributes only window bits, so they are added
        // one by one into other, which keeps its own overflow.
        if (overflow == null) {
            var set: PersistentLongSet = other
            if (lowBits != 0L) {
                for (b in 0..63) {
                    if (lowBits and (1L shl b) != 0L) {
                        set = set.add(b + offset)
                    }
                }
            }
            if (highBits != 0L) {
                for (b in 0..63) {
                    if (highBits and (1L shl b) != 0L) {
                        set = set.add(b + offset + 64)
                    }
                }
            }
            return set
        }
        // Otherwise each value of other is added to this, overflow entries first and then the low
        // and high words; each add may allocate a new set or shift the window.
        var set: PersistentLongSet = this
        if (otherOverflow != null) {
            for (j in otherOverflow.indices) {
                set = set.add(otherOverflow[j])
            }
        }
        if (otherLowBits != 0L) {
            for (b in 0..63) {
                if (otherLowBits and (1L shl b) != 0L) {
                    set = set.add(b + otherOffset)
                }
            }
        }
        if (otherHighBits != 0L) {
            for (b in 0..63) {
                if (otherHighBits and (1L shl b) != 0L) {
                    set = set.add(b + otherOffset + 64)
                }
            }
        }
        return set
    }

    /**
     * Removes every value of other from this; if either side is the EMPTY instance, the receiver
     * is returned unchanged.
     */
    fun difference(other: PersistentLongSet): PersistentLongSet {
        if (other == EMPTY) return this
        if (this == EMPTY) return this
        var lowBits = lowBits
        var highBits = highBits
        val otherHighBits: Long = other.highBits
        val otherLowBits: Long = other.lowBits
        val otherOffset: Long = other.offset
        val otherOverflow = other.overflow
        // Same reference test as in union; when both sets share offset and overflow, only the
        // window words are combined.
        if (otherOffset == offset && otherOverflow == overflow) {
            // Typical case, can subtract quickly without adjusting offsets
            highBits = highBits and otherHighBits.inv()
            lowBits = lowBits and otherLowBits.inv()
            return PersistentLongSet(
                highBits,
                lowBits,
                offset,
                overflow
            )
        }
        // General path: removes each of other's values through remove, which returns the set
        // unchanged for values it does not hold.
        var set: PersistentLongSet = this
        if (otherOverflow != null) {
            for (j in otherOverflow.indices) {
                set = set.remove(otherOverflow[j])
            }
        }
        if (otherLowBits != 0L) {
            for (b in 0..63) {
                if (otherLowBits and (1L shl b) != 0L) {
                    set = set.remove(b + otherOffset)
                }
            }
        }
        if (otherHighBits != 0L) {
            for (b in 0..63) {
                if (otherHighBits and (1L shl b) != 0L) {
                    set = set.remove(b + otherOffset + 64)
                }
            }
        }
        return set
    }

    /**
     * Prefixes the default object representation to the elements listed in iterator order.
     */
    override fun toString(): String {
        return super.toString() + " " + this.joinToString(prefix = "[", postfix = "]", separator = ", ")
    }

    companion object {
        /**
         * An empty set whose window covers 0..127; union and difference recognise this instance by
         * reference.
         */
        @JvmField val EMPTY = PersistentLongSet(0, 0, 0, null)
    }
}
