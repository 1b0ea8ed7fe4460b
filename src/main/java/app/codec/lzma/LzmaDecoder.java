/*
 * Decodes an LZMA stream into an LzWindow. Each pass of decode() reads one packet from the range
 * decoder: a literal byte, a new match with an explicitly coded distance, or a repeat of one of
 * the four most recent distances. Packets are decoded until the window's writePos reaches its
 * limit. The state value and repDistances carry over between packets and between calls, and they
 * choose which probability arrays each bit uses. The constructor runs reset() so decoding starts
 * from fresh probabilities; a match cut off by the limit is finished at the start of the next
 * decode() call.
 */
package app.codec.lzma;

import androidx.lifecycle.p0;

import app.playback.BitReader;
import app.playback.ComposeState;

import compress.window.LzWindow;

import errors.DecodeException;

import holders.MutableInt;

import session.ClientSession;

public final class LzmaDecoder {
    public final LzWindow outWindow;
    public final BitReader rangeDecoder;
    /**
     * Low bits of the output position that pick the posState; with pb = 2 the mask is 3, so
     * positions 5 and 9 both use posState 1.
     */
    public final int posMask;

    /**
     * Four most recent match distances, newest first, stored as distance minus one: 0 means the
     * byte just written, as the matched-literal read at writePos - rep0 - 1 shows.
     */
    public final int[] repDistances = new int[4];
    /**
     * reset() in the constructor sets this to 0. Every literal leaves it in 0–6 and every match
     * sets 7–11, so a value below 7 means the last packet was a literal.
     */
    public final MutableInt state = new MutableInt(3);

    public final ComposeState literalDecoder;
    public final p0 matchLenDecoder = new p0(this);
    public final p0 repLenDecoder = new p0(this);

    // State-based probabilities
    public final short[] isRepProbs;
    public final short[] isRepG0Probs;
    public final short[] isRepG1Probs;
    public final short[] isRepG2Probs;
    public final short[][] isMatchProbs;
    public final short[] alignProbs;
    public final short[][] posSlotProbs;
    public final short[][] distSpecProbs;
    public final short[][] repLenProbs;

    public LzmaDecoder(LzWindow window, BitReader reader, int lc, int lp, int pb) {
        isRepProbs = new short[12];
        isRepG0Probs = new short[12];
        isRepG1Probs = new short[12];
        isRepG2Probs = new short[12];
        // Indexed by state, then posState, so posMask must not exceed 15 (pb at most 4).
        isMatchProbs = new short[12][16];
        alignProbs = new short[16];
        // One 6-bit slot tree (64 entries) for each of the four lenState values 0–3.
        posSlotProbs = new short[4][64];
        // Rows serve posSlot 4 to 13 in order, each sized 2^numDirectBits: slot 4 needs 1 bit (2
        // entries) and slot 13 needs 5 bits (32 entries).
        distSpecProbs = new short[][]{new short[2], new short[2], new short[4], new short[4], new short[8], new short[8], new short[16], new short[16], new short[32], new short[32]};
        // Despite the name, decode() uses this by state and posState for the short-rep versus
        // long-rep bit.
        repLenProbs = new short[12][16];
        posMask = (1 << pb) - 1;
        outWindow = window;
        rangeDecoder = reader;
        literalDecoder = new ComposeState(this, lc, lp);
        reset();
    }

    public final void reset() {
        repDistances[0] = 0;
        repDistances[1] = 0;
        repDistances[2] = 0;
        repDistances[3] = 0;
        state.value = 0;
        for (short[] probs : isMatchProbs) {
            BitReader.initProbs(probs);
        }
        BitReader.initProbs(isRepProbs);
        BitReader.initProbs(isRepG0Probs);
        BitReader.initProbs(isRepG1Probs);
        BitReader.initProbs(isRepG2Probs);
        for (short[] probs : repLenProbs) {
            BitReader.initProbs(probs);
        }
        for (short[] probs : posSlotProbs) {
            BitReader.initProbs(probs);
        }
        for (short[] probs : distSpecProbs) {
            BitReader.initProbs(probs);
        }
        BitReader.initProbs(alignProbs);
        // Each literal coder slot owns its own probability array, and every one of them is reset
        // here.
        for (ClientSession probDecoder : (ClientSession[]) literalDecoder.slots) {
            BitReader.initProbs(((short[]) probDecoder.probs));
        }
        matchLenDecoder.finally_();
        repLenDecoder.finally_();
    }

    public final void decode() throws DecodeException {
        LzWindow out = outWindow;
        // A match that ran past the limit in the previous call left a pending length; copying it
        // first keeps the output in order.
        if (out.pendingLength > 0) {
            out.copyMatch(out.lastDistance, out.pendingLength);
        }

        BitReader rc = rangeDecoder;

        while (out.writePos < out.limit) {
            int posState = out.writePos & posMask;
            // Bit 0 in the isMatch context means the next packet is a literal.
            if (rc.decodeBit(isMatchProbs[state.value], posState) == 0) {
                // Decode literal.
                final ComposeState litState = literalDecoder;
                final LzWindow prevWindow = ((LzmaDecoder) litState.decoder).outWindow;
                final int prevPos = prevWindow.writePos;
                int prevIndex = prevPos - 1;
                // Wraps in the circular buffer: at writePos 0 the previous byte is at bufSize - 1.
                if (prevPos <= 0) {
                    prevIndex += prevWindow.bufSize;
                }
                final int prevByte = prevWindow.buf[prevIndex] & 0xFF;
                final int contextBits = litState.contextBits;
                // Pick the literal coder from the previous byte and the position.
                final int slot = (prevByte >> 8 - contextBits) + ((prevPos & litState.positionMask) << contextBits);
                final ClientSession probDecoder = ((ClientSession[]) litState.slots)[slot];
                final short[] probs = (short[]) probDecoder.probs;
                final LzmaDecoder lit = (LzmaDecoder) ((ComposeState) probDecoder.parent).decoder;
                final LzWindow lout = lit.outWindow;
                final BitReader lc = lit.rangeDecoder;
                final MutableInt st = lit.state;
                final int symbol;
                // After a literal, a plain 8-bit tree is used: ctx starts at 1 and ends at
                // 0x100–0x1FF, and the byte cast below drops bit 8.
                if (st.value < 7) {
                    int ctx = 1;
                    do {
                        ctx = (ctx << 1) | lc.decodeBit(probs, ctx);
                    } while (ctx < 0x100);
                    symbol = ctx;
                } else {
                    // Matched literal: use the byte at distance rep0 as context.
                    final int rep0 = lit.repDistances[0];
                    final int matchPos = lout.writePos;
                    int matchIndex = matchPos - rep0 - 1;
                    // Same wrap as above when the match source lies before index 0.
                    if (rep0 >= matchPos) {
                        matchIndex += lout.bufSize;
                    }
                    int m = lout.buf[matchIndex] & 0xFF;
                    int ctx = 1;
                    // offset stays 0x100 only while each decoded bit equals the match byte's bit,
                    // since ~a ^ -b keeps bit 8 exactly then. After the first mismatch it is 0,
                    // and the rest uses the plain-tree indices. The indices reach 0x2FF, so probs
                    // needs at least 0x300 entries.
                    int offset = 0x100;
                    do {
                        m <<= 1;
                        int a = m & offset;
                        int b = lc.decodeBit(probs, offset + a + ctx);
                        ctx = (ctx << 1) | b;
                        offset &= ~a ^ (0 - b);
                    } while (ctx < 0x100);
                    symbol = ctx;
                }
                byte literal = (byte) symbol;
                byte[] buf = lout.buf;
                int writePos = lout.writePos;
                int next = writePos + 1;
                lout.writePos = next;
                buf[writePos] = literal;
                // full records the highest position written so far.
                if (lout.full < next) {
                    lout.full = next;
                }
                // State transition after a literal.
                int s = st.value;
                // Examples: state 2 gives 0, state 8 gives 5, and state 11 gives 5.
                if (s <= 3) {
                    st.value = 0;
                } else if (s <= 9) {
                    st.value = s - 3;
                } else {
                    st.value = s - 6;
                }
            } else {
                if (rc.decodeBit(isRepProbs, state.value) == 0) {
                    // New match.
                    int len;
                    // 7 if the previous packet was a literal, otherwise 10.
                    if (state.value < 7)
                        state.value = (7);
                    else
                        state.value = (10);
                    // Older distances shift down; rep0 is overwritten by the new distance below.
                    repDistances[3] = repDistances[2];
                    repDistances[2] = repDistances[1];
                    repDistances[1] = repDistances[0];
                    len = matchLenDecoder.final_(posState);
                    // Lengths of 2, 3 and 4 give lenState 0–2, and anything 5 or longer gives 3.
                    int lenState = Math.min(len, 5);
                    lenState -= 2;
                    int posSlot = rc.decodeBitTree(posSlotProbs[lenState]);
                    // Slots 0–3 are the distance itself.
                    if (posSlot >= 4) {
                        int numDirectBits = (posSlot >> 1) - 1;
                        // Example: posSlot 9 gives numDirectBits 3 and base (2 | 1) << 3 = 24, so
                        // the distance is 24–31.
                        repDistances[0] = (2 | (posSlot & 1)) << numDirectBits;

                        if (posSlot < 14) {
                            int dm = 1;
                            int res = 0;
                            int idx = 0;
                            while (true) {
                                final int bit = rc.decodeBit(distSpecProbs[posSlot - 4], dm);
                                dm <<= 1;
                                dm |= bit;
                                // Bits are placed lowest first, so the first decoded bit becomes
                                // bit 0 of res.
                                res |= bit << idx;
                                if (dm >= distSpecProbs[posSlot - 4].length) {
                                    break;
                                }
                                idx++;
                            }

                            repDistances[0] += res;
                        } else {
                            // Slots 14 and above read numDirectBits - 4 bits at a fixed
                            // probability, then 4 align bits. For posSlot 14 that is 2 direct bits
                            // shifted left by 4 plus an align value of 0–15, added to a base of
                            // 128.
                            numDirectBits -= 4;
                            int res = 0;
                            do {
                                final BitReader p = rc;
                                p.normalize();
                                // Halves the range; if code >= range, the range is subtracted and
                                // the bit is 1. d is the sign of code - range, so e is range when
                                // the bit is 1 and 0 otherwise.
                                int a = p.range >>>= 1;
                                int b = p.code;
                                int c = b - a;
                                int d = (c >>> 31);
                                int e = ((d - 1) & a);
                                p.code = (b - e);
                                res = (res << 1) | (1 - d);
                            } while (--numDirectBits != 0);
                            repDistances[0] += (res << 4);

                            int dm = 1;
                            int result = 0;
                            int idx = 0;
                            while (true) {
                                int bit = rc.decodeBit(alignProbs, dm);
                                dm <<= 1;
                                dm |= bit;
                                result |= bit << idx;
                                if (dm >= alignProbs.length) {
                                    break;
                                }
                                idx++;
                            }

                            repDistances[0] += result;
                        }
                    } else {
                        repDistances[0] = posSlot;
                    }
                    // Copies len bytes starting rep0 + 1 bytes back, through the window.
                    out.copyMatch(repDistances[0], len);
                } else {
                    // Repeated match.
                    int len;
                    // Bit 0 means rep0 is reused; the next bit tells a one-byte short rep from a
                    // full rep.
                    if (rc.decodeBit(isRepG0Probs, state.value) == 0) {
                        if (rc.decodeBit(repLenProbs[state.value], posState) == 0) {
                            // Short rep match.
                            state.value = (state.value < 7 ? (9) : 11);
                            len = 1;
                            out.copyMatch(repDistances[0], len);
                            // A short rep has no length to decode, so this skips straight to the
                            // next packet.
                            continue;
                        }
                    } else {
                        int dis;
                        // The chosen distance moves to the front and those newer than it shift
                        // down. Choosing rep2 turns [a,b,c,d] into [c,a,b,d], and choosing rep3
                        // gives [d,a,b,c].
                        if (rc.decodeBit(isRepG1Probs, state.value) == 0) {
                            dis = repDistances[1];
                        } else {
                            if (rc.decodeBit(isRepG2Probs, state.value) == 0) {
                                dis = repDistances[2];
                            } else {
                                dis = repDistances[3];
                                repDistances[3] = repDistances[2];
                            }
                            repDistances[2] = repDistances[1];
                        }
                        repDistances[1] = repDistances[0];
                        repDistances[0] = dis;
                    }
                    // 8 after a literal, otherwise 11.
                    state.value = (state.value < 7 ? (8) : 11);
                    len = repLenDecoder.final_(posState);
                    out.copyMatch(repDistances[0], len);
                }
            }
        }

        // Leaves the range decoder normalized once the limit is reached.
        rangeDecoder.normalize();
    }
}
