/*
 * Holds an integer tag plus three general slots, `size`, `data` and `extra`. Their meaning is
 * fixed by whichever constructor built the instance, or by callers that fill the public fields
 * directly. Each method casts `data` and `extra` to the types one constructor stores, so it may
 * only be called on a holder built that way; any other pairing fails with a ClassCastException.
 * The roles shown are: interval lists and key maps over them, an RTSP request sender, a
 * transport-stream timestamp seeker, a string splitter, an interleaved key/value builder,
 * ImageView tint handling, a path builder and a packed tree of node bounds stored three longs per
 * node.
 */
package app.widget

import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.widget.ImageView
import androidx.datastore.preferences.protobuf.c_2
import app.styleable.StyleableAttributes
import auth.AuthException
import spatial.BitLayout
import app.check.Assertions
import collect.CapacityPolicy
import collect.CollectUtil
import app.collect.ErrorState
import app.collect.HeadersSnapshot
import collect.KeyIterator
import app.collect.KeySetView
import app.coroutines.flow.QuaternaryFunction
import ui.elements.Element2
import ui.elements.ModeOption
import errors.Logger2
import fail.Failures
import app.stream.DelegatingAdapter
import app.json.DefaultInstances
import layout.IndexRange
import lazy.Callback
import lazy.DefaultKey
import lazy.IntervalContent
import lazy.Segment
import maps.ObjectIntMap
import maps.ObjectIntMaps
import media.MediaUtil
import media.ParsableBuffer
import app.playback.TimestampAdjuster
import owner.Owner
import res.DrawableLoader
import rtsp.AuthState
import rtsp.RtspHeaders
import rtsp.RtspMessages
import rtsp.RtspRequest
import seek.ExtractorInput
import seek.TimestampSearchResult
import seek.TimestampSeeker
import source.Source
import app.util4.CharIsMatcher
import split.SingleCharMatcher
import app.util4.SplitterStrategy
import app.util4.SplittingIterator
import splitting.SeparatorStrategy
import app.compose2.CharSplitStrategy
import styled.ValueMapHolder
import text.Messages
import app.compat.TintApplier
import app.compat.TintHelper
import app.compat.TintInfo
import ts.PcrReader
import vector.NodeArray
import app.collect.HeaderMap
import java.util.Collections

class ValueHolder : TimestampSeeker {
  /**
   * Tag fixed by the building constructor; `toString` reads it and calls `buildPath` only for tag
   * 10.
   */
  @JvmField
  val type: Int
  /**
   * Meaning depends on the role: total item count, first index offset, request counter, lookup
   * cursor, packet size, status code, pair count or used length of the node array.
   */
  @JvmField
  var size: Int = 0
  /**
   * Main payload whose type depends on the role, for example NodeArray, ObjectIntMap, RtspRequest,
   * SparseArray, ImageView or the packed node LongArray.
   */
  @JvmField
  var data: Any? = null
  /**
   * Secondary payload such as a key array, AuthState, cached Segment, ParsableBuffer, index
   * IntArray or the traversal stack for `offsetSubtree`.
   */
  @JvmField
  var extra: Any? = null

  /**
   * Builds tag 12: maps each index in the range, clamped to the content, to its key, and also
   * stores the keys in `extra`. For example, range 3..10 over 6 items clamps `last` to 5, giving
   * count 3, `size` 3 and keys for indices 3, 4 and 5.
   */
  constructor(range: IndexRange, content: IntervalContent) {
    type = 12
    val intervals = content.intervals
    val first = range.first
    // A negative start is only handed to `reportError` here; the bounds checks below report it
    // again through `reportIndexError`.
    if (first < 0) {
      Logger2.reportError("negative nearestRange.first")
    }
    val last = Math.min(range.last, intervals.size - 1)
    // An empty clamped range leaves an empty map, an empty key array and offset 0, so `getIndex`
    // returns -1 and `getKey` returns null for every index.
    if (last < first) {
      data = ObjectIntMaps.EMPTY
      extra = arrayOfNulls<Any>(0)
      size = 0
    } else {
      val count = last - first + 1
      extra = arrayOfNulls<Any>(count)
      // `size` holds the first index, so slot `i` of `extra` belongs to index `first + i`;
      // `getKey` undoes this offset.
      size = first
      val map = ObjectIntMap(count)
      val vector = intervals.data as NodeArray
      if (first < 0 || first >= intervals.size) {
        Logger2.reportIndexError(Messages.builder(first, "Index ", ", size ").append(intervals.size).toString())
      }
      if (last < 0 || last >= intervals.size) {
        Logger2.reportIndexError(Messages.builder(last, "Index ", ", size ").append(intervals.size).toString())
      }
      if (last < first) {
        Logger2.reportArgumentError("toIndex (" + last + ") should be not smaller than fromIndex (" + first + ")")
      }
      // The binary search finds the segment holding `first`; the loop then walks forward through
      // the following segments until one starts past `last`.
      var intervalIndex = IntervalContent.binarySearch(first, vector)
      var start = (vector.content[intervalIndex] as Segment).startIndex
      while (start <= last) {
        val segment = vector.content[intervalIndex] as Segment
        val keyFactory = segment.value.key
        val segmentStart = segment.startIndex
        // Intersects the range with this segment, so only indices inside both get keys.
        var index = Math.max(first, segmentStart)
        val end = Math.min(last, segment.size + segmentStart - 1)
        if (index <= end) {
          while (true) {
            // The key factory receives the index local to the segment; a segment without a factory
            // falls back to a DefaultKey of the global index.
            val key = keyFactory?.invoke(index - segmentStart) ?: DefaultKey(index)
            map.put(index, key)
            (extra as Array<Any?>)[index - size] = key
            if (index == end) {
              break
            }
            index++
          }
        }
        // Advances to the next segment's start, which equals the running sum of segment sizes.
        start += segment.size
        intervalIndex++
      }
      data = map
    }
  }

  /**
   * Resends the last request stored in `data`. It copies every header except CSeq, User-Agent,
   * Session and Authorization, which `buildRequest` creates fresh, so the retry gets a new
   * sequence number and new credentials.
   */
  fun retryLastRequest() {
    val req = data as RtspRequest
    val headers = req.headers.values
    val newHeaders = HashMap<String, String>()
    val keys = (headers.map.keys as KeySetView).unmodifiableIterator() as KeyIterator
    while (keys.hasNext()) {
      val key = keys.next() as String
      if (!key.equals(
          "CSeq"
        ) && !key.equals("User-Agent") && !key.equals("Session") && !key.equals("Authorization")
      ) {
        // Only one value per header name is carried over, the one `CollectUtil.pick` returns from
        // that header's list.
        newHeaders[key] = CollectUtil.pick(headers.get(key)) as String
      }
    }
    val last = data as RtspRequest
    sendRequest(buildRequest(last.method, (extra as AuthState).sessionId, newHeaders, last.uri))
  }

  /**
   * The request must carry a numeric CSeq header; a missing header throws at `!!` and a
   * non-numeric one throws in `toInt`.
   */
  fun sendRequest(req: RtspRequest) {
    val cseq = req.headers.get("CSeq")!!
    val cseqInteger = cseq.toInt()
    val m = extra as AuthState
    val pending = m.pendingRequests
    // Each CSeq may be pending only once; the request is registered before it is sent, so a reply
    // can be matched to it by sequence number.
    Assertions.checkState(pending.get(cseqInteger) == null)
    pending.append(cseqInteger, req)
    val lines = RtspMessages.serializeRequest(req)
    m.sender.send(lines)
    // The request is kept as the last one sent, for `retryLastRequest`.
    data = req
  }

  /**
   * Assembles a request from the user agent, session id and the current `size`, which is then
   * incremented, so successive requests get successive counter values.
   */
  fun buildRequest(
    m: Int,
    captureSessionId: String?,
    headers: Map<out String?, String?>,
    seqUrlRef: Uri?,
  ): RtspRequest {
    val mo = extra as AuthState
    val headersBuilder = DelegatingAdapter(mo.userAgent, captureSessionId, size++)
    // An Authorization header is added only when authentication is configured; `userInfo` must
    // then be non-null.
    if (mo.authentication != null) {
      val userInfo = mo.userInfo!!
      try {
        headersBuilder.add("Authorization", mo.authentication.getAuthorizationHeader(userInfo, seqUrlRef, m))
      } catch (e: AuthException) {
        // A failed authorization is passed to the AuthState error reporter, and the request is
        // still built without that header.
        AuthState.reportError(mo, c_2(e))
      }
    }
    // Caller headers are added after the generated ones.
    for ((key, value) in headers) {
      headersBuilder.add(key, value)
    }
    return RtspRequest(seqUrlRef, m, RtspHeaders(headersBuilder), "")
  }

  /**
   * Builds tag 11: an empty interval list with room for 16 segments; `size` grows through
   * `addInterval` to the total item count.
   */
  constructor() {
    type = 11
    data = NodeArray(arrayOfNulls<Segment>(16))
  }

  /**
   * Builds tag 0 and rejects an empty change list after the fields are assigned.
   */
  constructor(
    buffer: ArrayList<*>,
    size: Int,
    timeFunction: MotionEvent?,
  ) {
    type = 0
    this.data = buffer
    this.size = size
    this.extra = timeFunction
    if (buffer.isEmpty()) {
      Failures.throwIllegalArgument("changes cannot be empty")
    }
  }

  /**
   * Builds tag 6: a response whose status code is kept in `size`, its headers in `data` and its
   * body in `extra`.
   */
  constructor(status: Int, headers: RtspHeaders, body: String?) {
    type = 6
    this.size = status
    this.data = headers
    this.extra = body
  }

  /**
   * Builds tag 3 around an ImageView; `extra` stays null until tint info is set, and
   * `applyImageTint` skips tinting in that case.
   */
  constructor(img: ImageView) {
    this.type = 3
    this.size = 0
    this.data = img
  }

  /**
   * Sets only the tag; `size` stays 0 and both slots stay null until a caller fills the public
   * fields.
   */
  constructor(type: Int, marker: Byte) {
    this.type = type
  }

  /**
   * Builds tag 8: a position lookup whose cursor in `size` starts at -1, meaning not yet placed.
   */
  constructor(source: Source) {
    type = 8
    data = SparseArray<Any?>()
    extra = source
    size = -1
  }

  /**
   * Builds tag 1, the seeker: `size` is the packet size given to PcrReader and `data` adjusts each
   * PCR; the buffer in `extra` is reused across searches.
   */
  constructor(
    packetSize: Int,
    adjuster: TimestampAdjuster,
  ) {
    type = 1
    size = packetSize
    data = adjuster
    extra = ParsableBuffer()
  }

  /**
   * Builds tag 13 for splitting: `extra` holds the strategy that receives this holder in
   * `splitToList`, and `size` starts at Int.MAX_VALUE.
   */
  constructor(fmtp: SplitterStrategy) {
    type = 13
    extra = fmtp
    data = CharIsMatcher.INSTANCE
    this.size = Int.MAX_VALUE
  }

  constructor(owner: Owner) {
    type = 7
    data = owner
  }

  constructor(client: AuthState) {
    type = 5
    extra = client
  }

  /**
   * Builds tag 14 with keys and values interleaved in one array; room for `capacity` pairs, and
   * `size` counts pairs.
   */
  constructor(capacity: Int) {
    type = 14
    data = arrayOfNulls<Any>(capacity * 2)
    size = 0
  }

  /**
   * Drains the strategy's iterator into a list and returns a read-only view of it.
   */
  fun splitToList(string: CharSequence): List<String> {
    val elements = (extra as SplitterStrategy).split(this, string) as SplittingIterator
    val target = ArrayList<String>()
    while (true) {
      if (!elements.hasNext()) {
        return Collections.unmodifiableList(target)
      }
      target.add(elements.next() as String)
    }
  }

  /**
   * Writes a path starting with "$" for the `size + 1` levels in `data`. An indexed Element2 adds
   * "[n]", unless its index in `extra` is -1; a named one adds "." plus its element name when the
   * index is non-negative. Other objects add "['obj']", except DefaultInstances.INSTANCE, which
   * adds nothing. For example, one indexed level at index 2 gives "$[2]".
   */
  fun buildPath(): String {
    val output = StringBuilder("\$")
    val count = size + 1
    for (i in 0 until count) {
      val curObj = (data as Array<Any?>)[i]
      if (curObj is Element2) {
        val element = curObj
        val isIndexed = element.kind == ModeOption.INDEXED
        val indices = extra as IntArray
        if (isIndexed) {
          if (indices[i] != -1) {
            output.append("[")
            output.append((extra as IntArray)[i])
            output.append("]")
          }
        } else {
          val extraIndex = indices[i]
          if (extraIndex >= 0) {
            output.append(".")
            output.append(element.getElementName(extraIndex))
          }
        }
      } else if (curObj !== DefaultInstances.INSTANCE) {
        output.append("['")
        output.append(curObj)
        output.append("']")
      }
    }
    return output.toString()
  }

  /**
   * Maps mode 2 to 2048 and mode 3 to 512; any other mode gives 0.
   */
  fun flagsForMode(): Int {
    val mode = size
    if (mode != 2) {
      if (mode != 3) {
        return 0
      }
      return 512
    }
    return 2048
  }

  /**
   * Returns the index stored for the key, or -1 when the key is absent.
   */
  fun getIndex(data: Any?): Int {
    val map = this.data as ObjectIntMap
    val index = map.findKeyIndex(data)
    if (index >= 0) {
      return map.values[index]
    }
    return -1
  }

  /**
   * Both arrays become `size * 2` long, computed from `size` rather than the current length, so
   * `extra` must not already be longer. New index slots are -1, which `buildPath` skips.
   */
  fun resize() {
    val suffixBase = size * 2
    data = (data as Array<Any?>).copyOf(suffixBase)
    val suffixWithBase = IntArray(suffixBase)
    for (i in 0 until suffixBase) {
      suffixWithBase[i] = -1
    }
    (extra as IntArray).copyInto(suffixWithBase)
    extra = suffixWithBase
  }

  /**
   * Appends a segment starting at the current total; a size of 0 adds nothing, and a negative size
   * is reported.
   */
  fun addInterval(size: Int, callback: Callback) {
    if (size < 0) {
      Logger2.reportArgumentError("size should be >=0")
    }
    if (size == 0) {
      return
    }
    val segment = Segment(this.size, size, callback)
    this.size += size
    (data as NodeArray).add(segment)
  }

  /**
   * Returns the segment containing the index. The last segment found is cached in `extra`, so
   * repeated lookups inside one segment skip the binary search.
   */
  fun getInterval(observationNumber: Int): Segment {
    if (observationNumber < 0 || observationNumber >= size) {
      Logger2.reportIndexError(
        Messages.builder(observationNumber, "Index ", ", size ").append(size).toString()
      )
    }
    val current = extra as Segment?
    if (current != null) {
      val curStartOffset = current.startIndex
      if (observationNumber < current.size + curStartOffset && curStartOffset <= observationNumber) {
        return current
      }
    }
    val segments = data as NodeArray
    val pos = IntervalContent.binarySearch(observationNumber, segments)
    val segment = segments.content[pos] as Segment
    extra = segment
    return segment
  }

  /**
   * Moves a cursor over the sorted keys instead of searching from scratch, which is cheap when
   * positions change gradually. For keys [0, 10, 20] with the cursor at 0, position 15 steps
   * forward once and returns the value for key 10. Positions before the first key return the first
   * value, and the array must not be empty.
   */
  fun getValueFor(position: Int): Any? {
    val values = data as SparseArray<*>
    if (size == -1) {
      size = 0
    }
    while (true) {
      val current = size
      // Steps back while the position lies before the key at the cursor.
      if (current <= 0 || position >= values.keyAt(current)) {
        break
      }
      size--
    }
    // Steps forward while the next key is still at or before the position.
    while (size < values.size() - 1 && position >= values.keyAt(size + 1)) {
      size++
    }
    return values.valueAt(size)
  }

  /**
   * Drops the buffered bytes after a seek by pointing the buffer at an empty array.
   */
  override fun onSeekFinished() {
    val buffer = extra as ParsableBuffer
    val empty = MediaUtil.EMPTY_BYTE_ARRAY
    buffer.resetData(empty.size, empty)
  }

  /**
   * Peeks up to 112800 bytes, without consuming input, and scans 188-byte packets for PCRs. The
   * result means one of: the target lies before the first PCR (-1), a position was found (0), or
   * the target lies past every PCR (-2). With no PCR, the result is NO_RESULT. For example, with
   * target 1,000,000 and PCRs 850,000 then 950,000, the second one is within 100000 and its packet
   * start is returned.
   */
  override fun searchForTimestamp(input: ExtractorInput, targetTimestamp: Long): TimestampSearchResult {
    val position = input.position
    val bytesToSearch = Math.min(112800L, input.length - position).toInt()
    val buffer = extra as ParsableBuffer
    buffer.reset(bytesToSearch)
    input.peekFully(0, bytesToSearch, buffer.data)
    val limit = buffer.limit
    // -9223372036854775807L marks "no timestamp" for the PCR read and the remembered last PCR.
    var lastPacketEnd = -1L
    var lastPcrPosition = -1L
    var lastPcr = -9223372036854775807L
    while (buffer.bytesLeft() >= 188) {
      val bytes = buffer.data
      // Find the next sync byte.
      var start = buffer.position
      // Bytes before the sync byte are skipped; the loop stops once a full 188-byte packet no
      // longer fits.
      while (start < limit && bytes[start].toInt() != 71) {
        start++
      }
      val end = start + 188
      if (end > limit) {
        break
      }
      val pcr = PcrReader.readPcr(buffer, start, size)
      if (pcr != -9223372036854775807L) {
        val adjusted = (data as TimestampAdjuster).adjustTimestamp(pcr)
        if (adjusted > targetTimestamp) {
          if (lastPcr == -9223372036854775807L) {
            // The first PCR found is already past the target, so its adjusted time is reported
            // instead of a position.
            return TimestampSearchResult(-1, adjusted, position)
          }
          // A PCR past the target after an earlier one returns the start of the packet holding
          // that earlier PCR.
          return TimestampSearchResult(0, -9223372036854775807L, position + lastPcrPosition)
        }
        if (100000L + adjusted > targetTimestamp) {
          return TimestampSearchResult(0, -9223372036854775807L, position + start)
        }
        lastPcr = adjusted
        lastPcrPosition = start.toLong()
      }
      buffer.setPosition(end)
      lastPacketEnd = end.toLong()
    }
    // No PCR exceeded the target: reports the last PCR and the end of the last complete packet
    // scanned.
    if (lastPcr != -9223372036854775807L) {
      return TimestampSearchResult(-2, lastPcr, position + lastPacketEnd)
    }
    return TimestampSearchResult.NO_RESULT
  }

  /**
   * Grows the array first when the next pair would not fit, then validates the entry and writes
   * the key and value at slots `2*size` and `2*size + 1`.
   */
  fun put(key: Any?, value: Any?) {
    val required = (size + 1) * 2
    val entries = data as Array<Any?>
    if (required > entries.size) {
      data = entries.copyOf(CapacityPolicy.expandedCapacity(entries.size, required))
    }
    CollectUtil.checkEntry(key, value)
    val current = data as Array<Any?>
    val count = size
    val index = count * 2
    current[index] = key
    current[index + 1] = value
    size = count + 1
  }

  /**
   * Grows the array once for the whole set before adding; every element must be a Map.Entry.
   */
  fun putAll(entries: Set<*>) {
    if (entries is Collection<*>) {
      val count = size
      val required = (entries.size + count) * 2
      val current = data as Array<Any?>
      if (required > current.size) {
        data = current.copyOf(CapacityPolicy.expandedCapacity(current.size, required))
      }
    }
    for (entry in entries as Set<Map.Entry<*, *>>) {
      put(entry.key, entry.value)
    }
  }

  /**
   * Fixes the current drawable, then tints it with the ImageView's current drawable state when
   * tint info is present.
   */
  fun applyImageTint() {
    val view = data as ImageView
    val drawable: Drawable? = view.drawable
    if (drawable != null) {
      TintHelper.fixDrawable(drawable)
    }

    if (drawable != null) {
      val info = extra as TintInfo?
      if (info != null) {
        TintApplier.applyTint(drawable, info, view.drawableState)
      }
    }
  }

  /**
   * Builds tag 2 with `state` in `size` and a read-only view of `init`, or the empty list when
   * `init` is null.
   */
  constructor(
    code: Int,
    name: String?,
    state: Int,
    init: ArrayList<*>?,
    timeFunction: ByteArray?,
  ) {
    type = 2
    size = state
    data = if (init == null) {
      Collections.EMPTY_LIST
    } else {
      Collections.unmodifiableList(init)
    }
    extra = timeFunction
  }

  /**
   * When requested, checks the error state in `extra` before and after creating the snapshot, so
   * an error recorded during creation is still thrown.
   */
  fun build(useBlockingBufferCopy: Boolean): HeadersSnapshot {
    if (useBlockingBufferCopy) {
      val readException = extra as ErrorState?
      if (readException != null) {
        throw readException.toException()
      }
    }
    val body2 = HeadersSnapshot.create(size, data as Array<Any?>, this)
    if (useBlockingBufferCopy) {
      val readException = extra as ErrorState?
      if (readException != null) {
        throw readException.toException()
      }
    }
    return body2
  }

  /**
   * Nodes take three longs each, with the id in the low 25 bits of the third. For the first node
   * with that id, true sets bits 63 and 60 and false clears both; bits 61 and 62 are kept.
   */
  fun setNodeFlag(date: Int, watermarkId: Boolean) {
    val id = date and 0x1ffffff
    val treeNodes = data as LongArray
    val count = size
    var i = 0
    while (i < treeNodes.size - 2 && i < count) {
      val flagsIndex = i + 2
      val entry = treeNodes[flagsIndex]
      if ((entry.toInt() and 0x1ffffff) == id) {
        val flag = if (watermarkId) 1L else 0L
        // The mask keeps every bit except 63 and 60, which are then set from the flag.
        treeNodes[flagsIndex] = flag * Long.MIN_VALUE or (0x6fffffffffffffffL and entry or 1152921504606846976L * flag)
        return
      }
      i += 3
    }
  }

  /**
   * Unpacks the first long into left and top and the second into right and bottom, following
   * `addNode`'s layout, and passes them to the callback for the first matching id only.
   */
  fun forNodeBounds(id: Int, callback: QuaternaryFunction) {
    val nodeId = id and 0x1ffffff
    val treeNodes = data as LongArray
    val count = size
    var i = 0
    while (i < treeNodes.size - 2 && i < count) {
      if ((treeNodes[i + 2].toInt() and 0x1ffffff) == nodeId) {
        val first = treeNodes[i]
        i++
        val second = treeNodes[i]
        callback.invoke((first shr 32).toInt(), first.toInt(), (second shr 32).toInt(), second.toInt())
        return
      }
      i += 3
    }
  }

  /**
   * Returns the key stored for a global index, or null outside the range built by the tag-12
   * constructor.
   */
  fun getKey(idx: Int): Any? {
    val extras = extra as Array<Any?>
    val index = idx - size
    if (index >= 0 && index < extras.size) {
      return extras[index]
    }
    return null
  }

  /**
   * Applies ImageView attributes from XML and the default style. A source drawable at index 1 is
   * loaded only if the view has none, tint list is index 2 and tint mode is index 3. The attribute
   * holder is recycled even when a step throws.
   */
  fun loadFromAttributes(outputId: AttributeSet?, defStyleAttr: Int) {
    val img = data as ImageView
    val context = img.context
    val styleable = StyleableAttributes.IMAGE_VIEW
    val input = ValueMapHolder.obtain(context, outputId, styleable, defStyleAttr)
    val typedArray = input.array as TypedArray

    HeaderMap.saveAttributes(
      img, img.context, styleable,
      outputId, input.array as TypedArray, defStyleAttr
    )

    try {
      var drawable: Drawable? = img.drawable
      if (drawable == null) {
        val srcId = typedArray.getResourceId(1, -1)
        if (srcId != -1) {
          drawable = DrawableLoader.loadDrawable(img.context, srcId)
          if (drawable != null) {
            img.setImageDrawable(drawable)
          }
        }
      }
      if (drawable != null) {
        TintHelper.fixDrawable(drawable)
      }

      if (typedArray.hasValue(2)) {
        img.imageTintList = input.getColorStateList(2)
      }
      if (typedArray.hasValue(3)) {
        img.imageTintMode = TintHelper.parseTintMode(typedArray.getInt(3, -1), null)
      }
    } finally {
      input.recycle()
    }
  }

  /**
   * Moves the node packed in [id] and all nodes of its subtree by the given offsets, walking the
   * subtree with the stack held in [extra].
   */
  fun offsetSubtree(speedFactor: Int, clockOffset: Int, id: Long) {
    val treeNodes = data as LongArray
    val nodes = extra as LongArray
    // The stack starts with the packed entry given as `id`; each entry holds an id in bits 0-24, a
    // scan start offset in bits 25-49 and a subtree size in bits 50-59.
    nodes[0] = id
    var index = 1
    while (index > 0) {
      index--
      val current = nodes[index]
      val currentId = current.toInt() and 0x1ffffff
      var nodeOffset = (current shr 25).toInt() and 0x1ffffff
      val subtreeSize = (current shr 50).toInt() and 0x3ff
      // A subtree size of 1023 means the size was capped, so the scan runs to the end of the used
      // array; otherwise it covers `subtreeSize` nodes of three longs from the offset.
      val end = if (subtreeSize == 1023) size else subtreeSize * 3 + nodeOffset
      if (nodeOffset < 0) {
        break
      }
      while (nodeOffset < treeNodes.size - 2 && nodeOffset < end) {
        val flagsIndex = nodeOffset + 2
        val candidate = treeNodes[flagsIndex]
        // Children are the nodes whose parent id in bits 25-49 equals the popped id.
        if (((candidate shr 25).toInt() and 0x1ffffff) == currentId) {
          val root = treeNodes[nodeOffset]
          val branchIndex = nodeOffset + 1
          val branch = treeNodes[branchIndex]
          // Left and right, in the high halves, move by `speedFactor`; top and bottom, in the low
          // halves, move by `clockOffset`, each wrapping as 32-bit ints.
          treeNodes[nodeOffset] =
            ((root.toInt() + clockOffset).toLong() and 0xffffffffL) or
              (((root shr 32).toInt() + speedFactor).toLong() shl 32)
          treeNodes[branchIndex] =
            ((branch.toInt() + clockOffset).toLong() and 0xffffffffL) or
              (((branch shr 32).toInt() + speedFactor).toLong() shl 32)
          // Copies bit 63 of the entry into bit 60.
          treeNodes[flagsIndex] = (((candidate shr 63) and 1L) shl 60) or candidate
          // A child with its own subtree is pushed with the scan start set to the node after it;
          // the stack must have room for every pending entry.
          if (((candidate shr 50).toInt() and 0x3ff) > 0) {
            nodes[index] = (BitLayout.CLEAR_OFFSET_MASK and candidate) or
              (((nodeOffset + 3) and 0x1ffffff).toLong() shl 25)
            index++
          }
        }
        nodeOffset += 3
      }
    }
  }

  /**
   * Appends a node of three longs: the packed left/top, the packed right/bottom and an entry
   * holding the flags, the subtree size, the parent id and the id.
   */
  fun addNode(
    id: Int,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
    parentId: Int,
    flag1: Boolean,
    flag2: Boolean,
    flag3: Boolean,
    searchStart: Int,
  ) {
    var start = searchStart
    val treeNodes = data as LongArray
    val offset = size
    val newSize = offset + 3
    size = newSize
    val length = treeNodes.size
    // Both the node array and the stack in `extra` grow together, doubling, so `offsetSubtree`
    // always has a stack as long as the nodes.
    if (length <= newSize) {
      val capacity = Math.max(length * 2, newSize)
      data = treeNodes.copyOf(capacity)
      extra = (extra as LongArray).copyOf(capacity)
    }
    val current = data as LongArray
    current[offset] = (left.toLong() shl 32) or (top.toLong() and 0xffffffffL)
    current[offset + 1] = (right.toLong() shl 32) or (bottom.toLong() and 0xffffffffL)
    // flag3, flag2 and flag1 go to bits 63, 62 and 61; bit 60 is always set; the subtree count in
    // bits 50-59 starts at 0.
    val flags = ((if (flag3) 1L else 0L) shl 63) or ((if (flag2) 1L else 0L) shl 62) or
      ((if (flag1) 1L else 0L) shl 61) or (1L shl 60) or (Math.min(0, 1023).toLong() shl 50)
    val parent = parentId and 0x1ffffff
    current[offset + 2] = flags or (parent.toLong() shl 25) or (id and 0x1ffffff).toLong()
    // With a parent, searches backward from `searchStart`, or from the node before this one when
    // it is -1, for the parent's entry.
    if (parentId >= 0) {
      if (start == -1) {
        start = offset - 3
      }
      // Update the subtree size stored on the parent node.
      while (start >= 0) {
        val flagsIndex = start + 2
        val entry = current[flagsIndex]
        if ((entry.toInt() and 0x1ffffff) == parent) {
          // Stores on the parent how many nodes after it reach this one, capped at 1023; for
          // example, a parent at offset 6 and a new node at 15 give 3.
          val distance = (offset - start) / 3
          current[flagsIndex] = (entry and BitLayout.CLEAR_COUNT_MASK) or (Math.min(distance, 1023).toLong() shl 50)
          return
        }
        start -= 3
      }
    }
  }

  override fun toString(): String {
    // Only tag 10 gets a path string; every other tag uses the default object string.
    return when (type) {
      10 -> buildPath()
      else -> super.toString()
    }
  }

  companion object {
    @JvmStatic
    fun forSeparator(separator: String): ValueHolder {
      Assertions.checkArgument("The separator may not be the empty string.", separator.length != 0)
      if (separator.length == 1) {
        val charAt = separator[0]
        val matcher = SingleCharMatcher(charAt)
        return ValueHolder(CharSplitStrategy(1, matcher))
      }
      return ValueHolder(SeparatorStrategy(separator, false))
    }

    @JvmStatic
    fun addNodeDefault(
      holder: ValueHolder,
      id: Int,
      left: Int,
      top: Int,
      right: Int,
      bottom: Int,
      parentId: Int,
      flag1: Boolean,
      flag2: Boolean,
      flag3: Boolean,
      mask: Int,
    ) {
      holder.addNode(
        id, left, top, right, bottom, if ((mask and 0x20) != 0) -1 else parentId,
        flag1, flag2, flag3, -1
      )
    }
  }
}
