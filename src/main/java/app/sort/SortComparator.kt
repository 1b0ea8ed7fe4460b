/*
 * Supplies many unrelated orderings through one Comparator, with the kind fixed at construction
 * picking which one. Each branch casts both arguments to the type its kind expects, so mixing
 * kinds and element types throws ClassCastException. Several kinds give descending order by
 * swapping the arguments or by subtracting in reverse. Kinds 10 and 14 build on each other: kind
 * 10 ranks lists of candidates by their best element under kind 13, then by list size, then by
 * their best element under kind 14. It creates new instances of this class for those inner
 * comparisons.
 */
package app.sort

import app.collect.CompareChain
import app.collect.CompareChains
import app.compose2.KeyedEntry
import app.formats.TrackItem
import app.formats.TrackOrdering
import app.layout.LayoutNodeRef
import app.lists.IndexedItem
import app.lists.ListItem
import app.pairs.NumberPair
import app.points.ScoredPoint
import app.rank.RankedEntry
import app.samples.SampleData
import app.selection.GroupedTrack
import app.selection.IndexedTrack
import app.selection.RankedTrack
import app.selection.TrackCandidate
import app.selection.TrackOrders
import app.streams.StreamInfo
import java.util.Collections
import java.util.Comparator

/**
 * Comparator whose ordering is selected by [kind].
 */
class SortComparator(val kind: Int) : Comparator<Any> {
    /**
     * Every branch casts with as to a non-null type, so a null argument throws in every case.
     */
    override fun compare(any: Any?, any2: Any?): Int {
        when (this.kind) {
            0 -> return compareValues(
                    (any as EvGateStatus).status.rank,
                    (any2 as EvGateStatus).status.rank
                )
            1 -> return compareValues(
                    (any as TimedCueEntry).represIds,
                    (any2 as TimedCueEntry).represIds
                )
            2 -> {
                val x2 = (any as RankedEntry).score
                val x3 = (any2 as RankedEntry).score
                // The arguments are swapped so a higher score sorts first. Scores 9 and 4 give
                // compareValues(4, 9) < 0, so the 9 entry leads. Ties fall back to primaryKey and
                // then secondaryKey, both ascending.
                var result = compareValues(x3, x2)
                if (result == 0) {
                    result = any.primaryKey.compareTo(any2.primaryKey)
                    if (result == 0) {
                        result = any.secondaryKey.compareTo(any2.secondaryKey)
                    }
                }
                return result
            }
            3 -> {
                val x5 = (any as RankedEntry).weight
                val x6 = (any2 as RankedEntry).weight
                var result = compareValues(x6, x5)
                if (result == 0) {
                    // Unlike kind 2, the tie-breakers are reversed too, so equal weights order by
                    // primaryKey and then secondaryKey descending.
                    result = any2.primaryKey.compareTo(any.primaryKey)
                    if (result == 0) {
                        result = any2.secondaryKey.compareTo(any.secondaryKey)
                    }
                }
                return result
            }
            // Orders ints by their count of set bits, most first. compare(3, 1) = bitCount(1) -
            // bitCount(3) = 1 - 2 = -1, so 3 precedes 1. Values with equal bit counts compare as
            // 0.
            4 -> return Integer.bitCount(any2 as Int) - Integer.bitCount(any as Int)
            5 -> {
                val x9 = (any as LayoutNodeRef).node.placement.drawOrder
                val x10 = (any2 as LayoutNodeRef).node.placement.drawOrder
                // When drawOrder is equal, each reference's placeOrder() breaks the tie.
                if (x9 == x10) {
                    return any.placeOrder().compareTo(any2.placeOrder())
                }
                return x9.compareTo(x10)
            }
            6 -> return TrackOrdering.compare(
                    (any as TrackItem).format.label,
                    (any2 as TrackItem).format.label
                )
            // Sorts by descending priority. Priority 5 against 2 gives 2 - 5 = -3, so the 5 item
            // comes first.
            7 -> return (any2 as SampleData).priority - (any as SampleData).priority
            8 -> {
                val p7 = any as Int
                val p8 = any2 as Int
                // -1 is smaller than every other value and equal only to itself. compare(-1, 5) =
                // -1, compare(5, -1) = 1 and compare(3, 5) = 3 - 5 = -2.
                return if (p7 == -1) {
                    if (p8 == -1) 0 else -1
                } else {
                    if (p8 == -1) 1 else p7 - p8
                }
            }
            // Only the first element of each list is compared, so both lists must be non-empty.
            9 -> return compareValues(
                    ((any as List<*>)[0] as IndexedTrack).order,
                    ((any2 as List<*>)[0] as IndexedTrack).order
                )
            10 -> {
                val list = any as List<TrackCandidate>
                val list2 = any2 as List<TrackCandidate>
                // Collections.max throws on an empty list, so each list needs at least one
                // candidate. List size is compared only when the best candidates tie under kind
                // 13. The best candidates under kind 14 are compared only when the sizes are also
                // equal.
                return CompareChains.fromResult(
                    TrackCandidate.compareCandidates(
                        Collections.max(list, SortComparator(13)) as TrackCandidate,
                        Collections.max(list2, SortComparator(13)) as TrackCandidate
                    )
                ).compareInts(list.size, list2.size)
                    .compareWith(
                        Collections.max(list, SortComparator(14)) as TrackCandidate,
                        Collections.max(list2, SortComparator(14)) as TrackCandidate,
                        SortComparator(14)
                    ).result()
            }
            // Each list is ranked by its maximum under the natural ordering of RankedTrack, so
            // both lists must be non-empty.
            11 -> return (Collections.max(any as List<RankedTrack>) as RankedTrack).compareRank(Collections.max(
                    any2 as List<RankedTrack>
                ) as RankedTrack)
            12 -> return (any as List<GroupedTrack>)[0].compareRank((any2 as List<GroupedTrack>)[0])
            13 -> return TrackCandidate.compareCandidates(any as TrackCandidate, any2 as TrackCandidate)
            14 -> {
                val candidate = any as TrackCandidate
                val other = any2 as TrackCandidate
                val z = candidate.isWithinBounds
                val z2 = candidate.qualityValue
                // The direction comes from the left candidate alone. If it is both within bounds
                // and supported, orderKey and qualityValue use TrackOrders.DEFAULT; otherwise they
                // use its flipped form.
                val order = if (z && candidate.isSupported) TrackOrders.DEFAULT else TrackOrders.DEFAULT.flipped()
                val chain = CompareChain.START.compareBools(
                    candidate.isPreferred,
                    other.isPreferred
                )
                    .compareWith(candidate.orderKey, other.orderKey, order)
                // secondaryValue is compared only when both of the left candidate's secondary
                // flags are set; otherwise that step is skipped.
                val chain2 =
                    if (candidate.secondaryEnabled && candidate.secondaryApplicable) chain.compareInts(candidate.secondaryValue, other.secondaryValue)
                    else chain
                // isExact is checked before quality, and quality uses the same order that orderKey
                // used.
                return chain2.compareBools(candidate.isExact, other.isExact).compareWith(
                    z2,
                    other.qualityValue,
                    order
                ).result()
            }
            15 -> return (any as ScoredPoint).index - (any2 as ScoredPoint).index
            16 -> return compareValues(
                    (any as ScoredPoint).score,
                    (any2 as ScoredPoint).score
                )
            // The arguments are swapped, so higher priority sorts first.
            17 -> return compareValues(
                    (any2 as StreamInfo).priority,
                    (any as StreamInfo).priority
                )
            18 -> {
                val bArr = any as ByteArray
                val bArr2 = any2 as ByteArray
                // A shorter array sorts first whatever its content. For equal lengths, bytes are
                // compared as signed values: [1, 5] against [1, 3] returns 5 - 3 = 2, and a byte
                // of -1 sorts before 1.
                if (bArr.size != bArr2.size) {
                    return bArr.size - bArr2.size
                }
                for (i in bArr.indices) {
                    if (bArr[i] != bArr2[i]) {
                        return bArr[i] - bArr2[i]
                    }
                }
                return 0
            }
            // Compares spans by their length, end - start. (2, 7) has length 5 and (0, 3) has
            // length 3, so the result is 2 and the shorter span sorts first.
            19 -> return ((any as NumberPair).end as Number).toInt() - (any.start as Number).toInt() - (((any2 as NumberPair).end as Number).toInt() - (any2.start as Number).toInt())
            // The arguments are swapped, so the larger position sorts first.
            20 -> return (any2 as ListItem).position.compareTo((any as ListItem).position)
            // Sorts by ascending index. Any kind not listed, including negative ones, falls
            // through to ascending KeyedEntry key order.
            21 -> return (any as IndexedItem).index.compareTo((any2 as IndexedItem).index)
            else -> return (any as KeyedEntry).key.compareTo((any2 as KeyedEntry).key)
        }
    }

}
