/*
 * Packs several unrelated roles into one mutable object, where kind decides how bits and next are
 * read. As a chain of bit sets, each node stores 64 bits and links to a further node for higher
 * indexes, and insert, remove, set and count recurse down the chain with the index reduced by 64
 * per node. As a drag tracker, bits holds two packed float components and next the orientation. As
 * a wrapped input, each interface call is forwarded to next and reported positions are shifted by
 * bits. As a frame parser, next is a growing byte buffer and bits counts discarded bytes.
 */
package app.link;

import java.util.ArrayList;
import java.util.Arrays;

import app.feed.sync.Feedback;
import app.feed.sync.FrameCodecKt;
import app.net.NetUtil;
import animation.p1_2;
import pool.ErrorReporter;

/**
 * Multi-purpose holder whose role is selected by {@link #kind}: a chain of 64-bit sets
 * ({@code kind == 3}), a drag tracker along an orientation ({@code kind == 5}), an extractor
 * input/output wrapper that hides a start offset ({@code kind == 6}), or a byte buffer for
 * frame parsing.
 */
public final class ChainedBitSet implements u5.j_2, u5.k_2 {
    /**
     * Chooses the role; toString treats only 3 specially, and the no-argument constructor and
     * ensureNext produce kind 3 nodes.
     */
    public int kind;
    /**
     * Role-dependent: the 64 bits of this node (index 0 is the lowest bit), two raw float bit
     * patterns, the hidden start offset, or the count of discarded bytes.
     */
    public long bits;
    /**
     * Role-dependent: the following node or null, the orientation or null, the wrapped input, or
     * the pending byte array, which the parser expects to be set before its first call.
     */
    public Object next;

    /**
     * Builds the kind 6 wrapper; the condition passed to s4.v_2.super_ compares the wrapped
     * input's current position with bits before bits is stored.
     */
    public ChainedBitSet(u5.j_2 next, long bits) {
        kind = 6;
        this.next = next;
        s4.v_2.super_(next.getPosition() >= bits);
        this.bits = bits;
    }

    /**
     * Shifts every bit at index i and above up one place and writes value at i; the bit pushed out
     * of position 63 is inserted at index 0 of the next node, so the carry ripples down the chain.
     * Example: bits 0b1011 with insertBit(1, true) shifts to 0b10101 and then sets bit 1, giving
     * 0b10111.
     */
    public void insertBit(int i, boolean value) {
        if (i >= 64) {
            ensureNext();
            ((ChainedBitSet) next).insertBit(i - 64, value);
            return;
        }
        long bits = this.bits;
        // Captured before the shift because the shift discards bit 63.
        boolean overflow = (0x8000000000000000L & bits) != 0L;
        long lowMask = (1L << i) - 1L;
        // Bits below i stay put and the rest move up, leaving index i zero until setBit or
        // clearBit writes it.
        this.bits = (bits & ~lowMask) << 1 | bits & lowMask;
        if (value) {
            setBit(i);
        } else {
            clearBit(i);
        }
        // A new node is created only when a set bit spills over; an existing node must still shift
        // even for a false carry, or its contents would stay misaligned by one.
        if (!overflow && next == null) {
            return;
        }
        ensureNext();
        ((ChainedBitSet) next).insertBit(0, overflow);
    }

    /**
     * This and the other interface methods below forward to the wrapped input held in next; they
     * assume the kind 6 role, since next is cast without a check.
     */
    @Override
    public boolean break_(int i, boolean z) {
        return ((u5.j_2) next).break_(i, z);
    }

    @Override
    public boolean case_(byte[] bs, int i, int i1, boolean z) {
        return ((u5.j_2) next).case_(bs, i, i1, z);
    }

    @Override
    public boolean catch_(byte[] bs, int i, int i1, boolean z) {
        return ((u5.j_2) next).catch_(bs, i, i1, z);
    }

    /**
     * Offsets from the wrapped input are reported relative to the start offset in bits, as in
     * getLength and getPosition: a wrapped value of 1000 with bits 200 reads as 800.
     */
    @Override
    public long class_() {
        return ((u5.j_2) next).class_() - bits;
    }

    /** Reads the component along the orientation from a packed pair of floats. */
    public float bitsToFloat(long packed) {
        // The Horizontal orientation takes the high 32 bits; any other orientation, including
        // null, takes the low 32 bits.
        return Float.intBitsToFloat((int) ((p1_2) next == p1_2.Horizontal ? packed >> 32 : packed & 0xffffffffL));
    }

    /**
     * Counts the set bits at indexes below i across the chain. Example: bits 0b1101 with i = 3
     * masks to 0b101 and returns 2.
     */
    public int cardinality(int i) {
        ChainedBitSet next = (ChainedBitSet) this.next;
        if (next == null) {
            long bits = this.bits;
            // With no further node, an index past 63 counts the whole node.
            if (i >= 64) {
                return Long.bitCount(bits);
            }
            return Long.bitCount((1L << i) - 1L & bits);
        }
        if (i < 64) {
            return Long.bitCount(this.bits & (1L << i) - 1L);
        }
        // Only indexes of 64 and more reach the next node, with i reduced by 64.
        int rest = next.cardinality(i - 64);
        return Long.bitCount(this.bits) + rest;
    }

    /**
     * Appends an empty kind 3 node, so callers can index past 63 without checking for null.
     */
    public void ensureNext() {
        if (next == null) {
            next = new ChainedBitSet();
        }
    }

    @Override
    public void final_(int i) {
        ((u5.j_2) next).final_(i);
    }

    @Override
    public u5.e0_2 finally_(int i, int i1) {
        return ((u5.k_2) next).finally_(i, i1);
    }

    @Override
    public void for_(int i, int i1, byte[] bs) {
        ((u5.j_2) next).for_(i, i1, bs);
    }

    @Override
    public long getLength() {
        return ((u5.j_2) next).getLength() - bits;
    }

    @Override
    public long getPosition() {
        return ((u5.j_2) next).getPosition() - bits;
    }

    @Override
    public int goto_(int i, int i1, byte[] bs) {
        return ((u5.j_2) next).goto_(i, i1, bs);
    }

    /**
     * Indexes of 64 and above allocate nodes as needed: setting index 200 on a lone node builds
     * three further nodes and sets bit 8 of the last.
     */
    public void setBit(int i) {
        if (i >= 64) {
            ensureNext();
            ((ChainedBitSet) next).setBit(i - 64);
            return;
        }
        bits |= 1L << i;
    }

    @Override
    public void native_() {
        ((u5.j_2) next).native_();
    }

    /**
     * Appends the first {@code count} bytes of {@code data} to the buffer and returns every
     * complete frame found. Frames start with 0x8A 0x5E, carry their length at offset 2 and end
     * with a big-endian CRC-16; bytes that cannot start a valid frame are dropped and counted.
     */
    public ArrayList parseFrames(int count, byte[] data) {
        // Only the first count bytes of data are read; a count outside 0..data.length fails the
        // requirement check below. Incomplete frames stay in the buffer between calls, so a frame
        // split across two calls is returned by the second.
        if (count >= 0 && count <= data.length) {
            ArrayList list = new ArrayList<>();
            int index = 0;
            while (index < count) {
                byte[] buffer = (byte[]) this.next;
                byte incoming = data[index];
                int length = buffer.length;
                // The buffer grows by exactly one byte per input byte, and the inner loop then
                // handles as many frames or bad bytes as that byte makes decidable.
                byte[] grown = Arrays.copyOf(buffer, length + 1);
                grown[length] = incoming;
                this.next = grown;
                while (true) {
                    byte[] pending = (byte[]) this.next;
                    // Fewer than two pending bytes cannot be judged, so the loop falls through to
                    // fetch the next input byte.
                    if (pending.length >= 2) {
                        if ((pending[0] & 0xff) != 138 || (pending[1] & 0xff) != 94) {
                            this.next = qa.d_2.l(1, pending.length, pending);
                            bits += 1L;
                            continue;
                        }
                        if (pending.length >= 4) {
                            // The length is read low byte first: bytes 0x48, 0x00 give 72.
                            int frameLength = pending[2] & 0xff | (pending[3] & 0xff) << 8;
                            // Lengths outside 71..256 inclusive cannot belong to a valid frame, so
                            // the header is handled like a bad start byte and counted in bits.
                            if (71 > frameLength || frameLength >= 257) {
                                this.next = qa.d_2.l(1, pending.length, pending);
                                bits += 1L;
                                continue;
                            }
                            // Until the declared length has arrived, the loop waits for more input
                            // instead of discarding anything.
                            if (pending.length >= frameLength) {
                                byte[] frame = qa.d_2.l(0, frameLength, pending);
                                int size = frame.length;
                                Feedback feedback;
                                // A full-length frame must also repeat its length, hold 2 at
                                // offset 4 and match the CRC-16 of all bytes but the last two,
                                // which carry the checksum high byte first.
                                if (71 <= size && size < 257 && (frame[0] & 0xff) == 138 && (frame[1] & 0xff) == 94
                                        && FrameCodecKt.readUInt16(frame, 2) == frame.length
                                        && (frame[4] & 0xff) == 2
                                        && NetUtil.crc16(0, frame.length - 2, frame)
                                        == ((frame[frame.length - 2] & 0xff) << 8 | frame[frame.length - 1] & 0xff)) {
                                    // Offset 37 equal to 1 enables the optional fields read from
                                    // offsets 38 to 65. Signed 16-bit values are scaled by
                                    // dividing by 100, 1000 or 10, so a raw 1234 at offset 12
                                    // becomes 12.34 and a raw 65436 becomes -1.0.
                                    boolean extended = (frame[37] & 0xff) == 1;
                                    feedback = new Feedback(frame[5] & 0xff, FrameCodecKt.readUInt16(frame, 6),
                                            (short) FrameCodecKt.readUInt16(frame, 12) / 100.0F,
                                            (short) FrameCodecKt.readUInt16(frame, 14) / 100.0F,
                                            (short) FrameCodecKt.readUInt16(frame, 16) / 100.0F,
                                            (short) FrameCodecKt.readUInt16(frame, 8) / 1000.0F,
                                            (short) FrameCodecKt.readUInt16(frame, 10) / 1000.0F,
                                            extended ? Integer.valueOf(frame[40] & 0xff) : null,
                                            extended ? Integer.valueOf(FrameCodecKt.readUInt16(frame, 41)) : null,
                                            extended ? Float.valueOf(FrameCodecKt.readUInt16(frame, 59) / 10.0F) : null,
                                            extended ? Float.valueOf(FrameCodecKt.readUInt16(frame, 61) / 10.0F) : null,
                                            extended ? Integer.valueOf(FrameCodecKt.readUInt16(frame, 64)) : null,
                                            frame.length >= 72 ? frame[69] & 0xff : 0,
                                            frame.length > 72 ? Integer.valueOf(frame[70] & 0xff) : null,
                                            extended ? Integer.valueOf(frame[38] & 0xff) : null,
                                            extended ? Integer.valueOf(frame[39] & 0xff) : null);
                                } else {
                                    feedback = null;
                                }
                                // A frame that fails validation after its header looked right is
                                // counted in bits just like a bad start byte, and the search
                                // continues.
                                if (feedback == null) {
                                    byte[] rest = (byte[]) this.next;
                                    this.next = qa.d_2.l(1, rest.length, rest);
                                    bits += 1L;
                                    continue;
                                }
                                // Decoded frames leave the drop counter unchanged.
                                list.add(feedback);
                                byte[] rest = (byte[]) this.next;
                                this.next = qa.d_2.l(frameLength, rest.length, rest);
                                continue;
                            }
                        }
                    }
                    // Reached only when the pending bytes are too few to decide; only then does
                    // the outer loop advance to the next input byte.
                    index++;
                    break;
                }
            }
            return list;
        }
        // If failRequirement returns, the caller gets null instead of a list.
        ErrorReporter.failRequirement("Failed requirement.");
        return null;
    }

    /**
     * Reading an index past the chain allocates empty nodes through ensureNext and then returns
     * false.
     */
    public boolean getBit(int i) {
        if (i >= 64) {
            ensureNext();
            return ((ChainedBitSet) next).getBit(i - 64);
        }
        return (bits & 1L << i) != 0L;
    }

    @Override
    public void public_(int i) {
        ((u5.j_2) next).public_(i);
    }

    @Override
    public int read(byte[] bs, int i, int i1) throws c5.e_2, c5.i_2, c5.l_2, c5.m_2, c5.r_2, c5.u_2 {
        return ((u5.j_2) next).read(bs, i, i1);
    }

    @Override
    public void readFully(byte[] bs, int i, int i1) {
        ((u5.j_2) next).readFully(bs, i, i1);
    }

    @Override
    public void return_() {
        ((u5.k_2) next).return_();
    }

    /**
     * Removes index i, shifting every higher bit down one place, and returns whether it was set;
     * bit 0 of the next node moves into bit 63, recursively, so the whole chain closes the gap.
     * Example: bits 0b1101 with removeBit(2) returns true and leaves 0b101.
     */
    public boolean removeBit(int i) {
        if (i >= 64) {
            ensureNext();
            return ((ChainedBitSet) this.next).removeBit(i - 64);
        }
        long mask = 1L << i;
        long bits = this.bits;
        boolean wasSet = (bits & mask) != 0L;
        long cleared = bits & ~mask;
        this.bits = cleared;
        long lowMask = mask - 1L;
        // Bit i was cleared first, so the rotation brings a zero into bit 63, which the step below
        // may then set.
        this.bits = cleared & lowMask | Long.rotateRight(~lowMask & cleared, 1);
        ChainedBitSet next = (ChainedBitSet) this.next;
        if (next != null) {
            if (next.getBit(0)) {
                setBit(63);
            }
            ((ChainedBitSet) this.next).removeBit(0);
        }
        return wasSet;
    }

    @Override
    public void super_(u5.x_2 x_) {
        ((u5.k_2) next).super_(new u5.c0_2(this, x_, x_));
    }

    /**
     * Adds a position change to the accumulated total and, once it passes {@code crit}, returns
     * the total reduced by it; otherwise returns the unspecified offset.
     */
    public long fitFloatAt(long l, long l1, float crit) {
        // The running total in bits keeps the unreduced sum even after crit is passed; only the
        // returned value is reduced. With an orientation, only the component read by bitsToFloat
        // is compared against crit.
        long change = q1.o_2.else_(l, l1);
        long total = q1.o_2.goto_(this.bits, change);
        this.bits = total;
        if (((p1_2) this.next == null ? q1.o_2.case_(total) : Math.abs(bitsToFloat(total))) >= crit) {
            p1_2 orientation = (p1_2) this.next;
            long bits = this.bits;
            if (orientation == null) {
                long slop = q1.o_2.this_(crit, q1.o_2.new_(q1.o_2.case_(bits), bits));
                return q1.o_2.else_(this.bits, slop);
            }
            // The main component moves toward zero by crit: 12.5 with crit 8 gives 4.5, and -12.5
            // gives -4.5; the cross component is returned unchanged.
            float main = bitsToFloat(bits) - Math.signum(bitsToFloat(this.bits)) * crit;
            long current = this.bits;
            p1_2 currentOrientation = (p1_2) this.next;
            p1_2 horizontal = p1_2.Horizontal;
            float cross = Float.intBitsToFloat(
                    (int) (currentOrientation == horizontal ? current & 0xffffffffL : current >> 32));
            // The reduced value goes back into the half that bitsToFloat reads: high for
            // Horizontal, low otherwise.
            if ((p1_2) this.next == horizontal) {
                long mainBits = Float.floatToRawIntBits(main);
                return Float.floatToRawIntBits(cross) & 0xffffffffL | mainBits << 32;
            }
            return (long) Float.floatToRawIntBits(cross) << 32 | Float.floatToRawIntBits(main) & 0xffffffffL;
        }
        // Both components NaN: unspecified offset.
        return 9205357640488583168L;
    }

    @Override
    public int throw_(int i) {
        return ((u5.j_2) next).throw_(i);
    }

    /**
     * Unlike setBit, an index past the chain is ignored instead of allocating nodes, since absent
     * nodes already count as zero.
     */
    public void clearBit(int i) {
        if (i >= 64) {
            ChainedBitSet next = (ChainedBitSet) this.next;
            if (next != null) {
                next.clearBit(i - 64);
            }
            return;
        }
        bits &= ~(1L << i);
    }

    @Override
    public String toString() {
        // For kind 3 the highest node prints first and nodes are joined with xx;
        // Long.toBinaryString omits leading zeros, so node widths vary.
        switch (kind) {
            case 3:
                return next == null ? Long.toBinaryString(bits)
                        : ((ChainedBitSet) next).toString() + "xx" + Long.toBinaryString(bits);
            default:
                return super.toString();
        }
    }

    /**
     * Zeroes every node but keeps the chain allocated.
     */
    public void reset() {
        bits = 0L;
        ChainedBitSet next = (ChainedBitSet) this.next;
        if (next != null) {
            next.reset();
        }
    }

    /**
     * General constructors for the other roles; the caller must supply a next value of the type
     * that role casts to.
     */
    public ChainedBitSet(long bits, Object next, int kind) {
        this.kind = kind;
        this.bits = bits;
        this.next = next;
    }

    public ChainedBitSet(Object next, long bits, int kind) {
        this.kind = kind;
        this.next = next;
        this.bits = bits;
    }

    public ChainedBitSet(int kind) {
        this.kind = kind;
    }

    /**
     * An empty kind 3 node, as appended by ensureNext.
     */
    public ChainedBitSet() {
        kind = 3;
        bits = 0L;
    }

    /**
     * Kind 5 tracker with a zero total; when bit 0 of i is set the orientation is dropped, and
     * fitFloatAt then takes its orientation-free path.
     */
    public ChainedBitSet(p1_2 orientation, int i) {
        this((i & 1) != 0 ? null : orientation, 0L, 5);
    }
}
