/*
 * Seals a message with a Salsa20-family stream cipher and a Poly1305 authenticator, using static
 * methods only. seal checks for a 32-byte key and a 24-byte nonce. It passes the key and the first
 * 16 nonce bytes through deriveOneTimeKey to get a subkey, then runs chachaBlock over counter
 * blocks built from that subkey and the last 8 nonce bytes. The first 32 keystream bytes become
 * the Poly1305 key, and the rest are XORed with the plaintext. The tag covers the ciphertext only.
 * readLe32 and readLeBigInt do all the little-endian decoding, and nothing is kept between calls.
 */
package com.seldetec.drtview.rfu;

import java.math.BigInteger;
import java.util.Arrays;

/**
 * XSalsa20 + Poly1305 구현. [seal] 결과는 16B tag 뒤에 ciphertext.
 */
public abstract class ChaChaPoly1305 {
    /**
     * Four fixed words that both deriveOneTimeKey and seal place on the state diagonal, at indices
     * 0, 5, 10 and 15.
     */
    public static final int[] ChaChaConstants = {1634760805, 857760878, 2036477234, 1797285236};
    public static final BigInteger PolyPrime;
    public static final BigInteger ChachaClamp;
    public static final BigInteger TwoPow128;

    static {
        // The Poly1305 modulus 2^130 − 5, the clamp mask applied to r, and 2^128 for reducing the
        // final tag are each built once here.
        BigInteger twoPow130 = BigInteger.TWO.pow(130);
        BigInteger five = BigInteger.valueOf(5L);
        PolyPrime = twoPow130.subtract(five);
        ChachaClamp = new BigInteger("0ffffffc0ffffffc0ffffffc0fffffff", 16);
        TwoPow128 = BigInteger.TWO.pow(128);
    }

    /**
     * For n from 1 to 31 this rotates value left by n bits; the right shift is unsigned, so no
     * sign bits leak in.
     */
    public static int rotl32(int value, int n) {
        return value >>> 32 - n | value << n;
    }

    /** 20 rounds (column + row) 적용한 복사본 반환 */
    public static int[] chachaBlock(int[] input) {
        // The rounds work on a copy so the caller's state stays intact, because seal needs the
        // original words for its feed-forward addition.
        int[] x = Arrays.copyOf(input, input.length);
        // Ten iterations, each a column round followed by a row round, make the 20 rounds; int
        // additions wrap modulo 2^32 as the cipher requires.
        for (int round = 20; round > 0; round -= 2) {
            // Column quarter-rounds run on (0,4,8,12), (5,9,13,1), (10,14,2,6) and (15,3,7,11)
            // with rotations 7, 9, 13 and 18; each step reads the word updated just before it, so
            // the steps cannot be reordered.
            int t1 = x[4] ^= rotl32(x[0] + x[12], 7);
            int t2 = x[8];
            int t3 = x[8] = rotl32(t1 + x[0], 9) ^ t2;
            int t4 = x[12];
            int t5 = x[12] = rotl32(t3 + x[4], 13) ^ t4;
            int t6 = x[0];
            x[0] = rotl32(t5 + x[8], 18) ^ t6;
            int t7 = x[9] ^= rotl32(x[5] + x[1], 7);
            int t8 = x[13];
            int t9 = x[13] = rotl32(t7 + x[5], 9) ^ t8;
            int t10 = x[1];
            int t11 = x[1] = rotl32(t9 + x[9], 13) ^ t10;
            int t12 = x[5];
            x[5] = rotl32(t11 + x[13], 18) ^ t12;
            int t13 = x[14] ^= rotl32(x[10] + x[6], 7);
            int t14 = x[2] ^= rotl32(t13 + x[10], 9);
            int t15 = x[6] ^= rotl32(t14 + x[14], 13);
            x[10] ^= rotl32(t15 + x[2], 18);
            int t16 = x[3] ^= rotl32(x[15] + x[11], 7);
            int t17 = x[7] ^= rotl32(t16 + x[15], 9);
            int t18 = x[11] ^= rotl32(t17 + x[3], 13);
            x[15] ^= rotl32(t18 + x[7], 18);
            // Row quarter-rounds run on (0,1,2,3), (5,6,7,4), (10,11,8,9) and (15,12,13,14), using
            // the results of the column round.
            int t19 = x[1] ^= rotl32(x[0] + x[3], 7);
            int t20 = x[2];
            int t21 = x[2] = rotl32(t19 + x[0], 9) ^ t20;
            int t22 = x[3];
            int t23 = x[3] = rotl32(t21 + x[1], 13) ^ t22;
            int t24 = x[0];
            x[0] = rotl32(t23 + x[2], 18) ^ t24;
            int t25 = x[6] ^= rotl32(x[5] + x[4], 7);
            int t26 = x[7];
            int t27 = x[7] = rotl32(t25 + x[5], 9) ^ t26;
            int t28 = x[4];
            int t29 = x[4] = rotl32(t27 + x[6], 13) ^ t28;
            int t30 = x[5];
            x[5] = rotl32(t29 + x[7], 18) ^ t30;
            int t31 = x[11] ^= rotl32(x[10] + x[9], 7);
            int t32 = x[8];
            int t33 = x[8] = rotl32(t31 + x[10], 9) ^ t32;
            int t34 = x[9];
            int t35 = x[9] = rotl32(t33 + x[11], 13) ^ t34;
            int t36 = x[10];
            x[10] = rotl32(t35 + x[8], 18) ^ t36;
            int t37 = x[12] ^= rotl32(x[15] + x[14], 7);
            int t38 = x[13];
            int t39 = x[13] = rotl32(t37 + x[15], 9) ^ t38;
            int t40 = x[14];
            int t41 = x[14] = rotl32(t39 + x[12], 13) ^ t40;
            int t42 = x[15];
            x[15] = rotl32(t41 + x[13], 18) ^ t42;
        }
        // No input is added back here: deriveOneTimeKey uses the raw mixed words, and seal adds
        // the input itself.
        return x;
    }

    /** key(32B) + nonce 앞 16B 로 32B subkey 도출 */
    public static byte[] deriveOneTimeKey(byte[] key, byte[] nonce16) {
        int[] words = new int[8];
        int[] state = new int[16];
        int[] constants = ChaChaConstants;
        int i = 0;
        // Key words fill positions 1–4 and 11–14, and the nonce fills 6–9; key needs at least 32
        // bytes and nonce16 at least 16, or readLe32 throws ArrayIndexOutOfBoundsException.
        state[0] = constants[0];
        state[5] = constants[1];
        state[10] = constants[2];
        state[15] = constants[3];
        state[1] = readLe32(0, key);
        state[2] = readLe32(4, key);
        state[3] = readLe32(8, key);
        state[4] = readLe32(12, key);
        state[11] = readLe32(16, key);
        state[12] = readLe32(20, key);
        state[13] = readLe32(24, key);
        state[14] = readLe32(28, key);
        state[6] = readLe32(0, nonce16);
        state[7] = readLe32(4, nonce16);
        state[8] = readLe32(8, nonce16);
        state[9] = readLe32(12, nonce16);
        int[] block = chachaBlock(state);
        byte[] otk = new byte[32];
        // word 0,5,10,15 + 6,7,8,9 = 32B
        words[0] = block[0];
        words[1] = block[5];
        words[2] = block[10];
        words[3] = block[15];
        words[4] = block[6];
        words[5] = block[7];
        words[6] = block[8];
        words[7] = block[9];
        // Each output word is written least significant byte first, so word i fills otk[4i]
        // through otk[4i+3].
        for (; i < 8; i++) {
            int w = words[i];
            int o = i * 4;
            otk[o] = (byte) (w & 0xff);
            otk[o + 1] = (byte) (w >>> 8 & 0xff);
            otk[o + 2] = (byte) (w >>> 16 & 0xff);
            otk[o + 3] = (byte) (w >>> 24 & 0xff);
        }
        return otk;
    }

    /** returning: 16B Poly1305 tag + ciphertext. key/nonce 길이가 틀리면 null. */
    public static byte[] seal(byte[] key, byte[] nonce24, byte[] plaintext) {
        // The key length is checked before the nonce length; on either failure the length and a
        // message go to f5.v_2.try_, and if that call returns, seal returns null.
        if (key.length == 32) {
            if (nonce24.length == 24) {
                // The 32 extra bytes hold the Poly1305 key, so a 100-byte plaintext needs 132
                // bytes: blocks with counters 0, 1 and 2, of which the last supplies only 4 bytes.
                int keystreamLen = plaintext.length + 32; // poly key block + data
                // The subkey comes from the key and the first 16 nonce bytes; nonce bytes 16–23,
                // read next, go into words 6 and 7 of every block.
                byte[] subKey = deriveOneTimeKey(key, qa.d_2.l(0, 16, nonce24));
                byte[] keystream = new byte[keystreamLen];
                int n2w0 = readLe32(16, nonce24);
                int n2w1 = readLe32(20, nonce24);
                long counter = 0L;
                int offset = 0;
                while (offset < keystreamLen) {
                    int[] block = new int[16];
                    int[] constants = ChaChaConstants;
                    block[0] = constants[0];
                    block[5] = constants[1];
                    block[10] = constants[2];
                    block[15] = constants[3];
                    block[1] = readLe32(0, subKey);
                    block[2] = readLe32(4, subKey);
                    block[3] = readLe32(8, subKey);
                    block[4] = readLe32(12, subKey);
                    block[11] = readLe32(16, subKey);
                    block[12] = readLe32(20, subKey);
                    block[13] = readLe32(24, subKey);
                    block[14] = readLe32(28, subKey);
                    block[6] = n2w0;
                    block[7] = n2w1;
                    // The 64-bit block counter is split into its low word at index 8 and its high
                    // word at index 9, starting at 0 for the block that supplies the Poly1305 key.
                    block[8] = (int) (counter & 0xffffffffL);
                    block[9] = (int) (counter >>> 32);
                    int[] mixed = chachaBlock(block);
                    int[] keystreamBlock = new int[16];
                    for (int w = 0; w < 16; w++) {
                        // Feed-forward: adding the input state to the mixed state, with wrap
                        // modulo 2^32, gives each block's keystream words.
                        keystreamBlock[w] = mixed[w] + block[w];
                    }
                    // Words are emitted little-endian, and both loops stop as soon as keystreamLen
                    // bytes exist, so the final block may be only partly used.
                    for (int w = 0; w < 16 && offset < keystreamLen; w++) {
                        int word = keystreamBlock[w];
                        for (int b = 0; b < 4 && offset < keystreamLen; b++, offset++) {
                            keystream[offset] = (byte) (word >>> b * 8 & 0xff);
                        }
                    }
                    counter += 1L;
                }
                byte[] polyKey = qa.d_2.l(0, 32, keystream);
                int length = plaintext.length;
                byte[] ciphertext = new byte[length];
                int plainLength = plaintext.length;
                for (int i = 0; i < plainLength; i++) {
                    // Plaintext byte i pairs with keystream byte i + 32, which skips the Poly1305
                    // key; an empty plaintext gives an empty ciphertext and a tag equal to s.
                    ciphertext[i] = (byte) (plaintext[i] ^ keystream[i + 32]);
                }
                // r is the clamped low half of the Poly1305 key, and s is the high half, which is
                // added only at the end.
                BigInteger r = readLeBigInt(0, 16, polyKey).and(ChachaClamp);
                BigInteger s = readLeBigInt(16, 16, polyKey);
                BigInteger h = BigInteger.ZERO;
                int blockLen;
                for (int i = 0; i < length; i += blockLen) {
                    blockLen = Math.min(16, length - i);
                    // Each chunk of up to 16 bytes is read little-endian with a 1 bit placed just
                    // above its top byte, so a 5-byte final chunk adds 2^40; the sum is then
                    // multiplied by r modulo 2^130 − 5.
                    BigInteger n = readLeBigInt(i, blockLen, ciphertext).add(BigInteger.ONE.shiftLeft(blockLen * 8));
                    h = r.multiply(h.add(n)).mod(PolyPrime);
                }
                // Adding s and reducing modulo 2^128 gives the 16-byte tag, which is written out
                // least significant byte first below.
                BigInteger tag = h.add(s).mod(TwoPow128);
                byte[] tagBytes = new byte[16];
                BigInteger byteMask = BigInteger.valueOf(255L);
                for (int j = 0; j < 16; j++) {
                    tagBytes[j] = (byte) tag.and(byteMask).intValue();
                    tag = tag.shiftRight(8);
                }
                return qa.d_2.D(tagBytes, ciphertext);
            }
            f5.v_2.try_(a5.ly_2.break_(nonce24.length, "nonce \ub294 24B \uc5ec\uc57c \ud568: ", "B"));
        } else {
            f5.v_2.try_(a5.ly_2.break_(key.length, "key \ub294 32B \uc5ec\uc57c \ud568: ", "B"));
        }
        return null;
    }

    public static int readLe32(int offset, byte[] bytes) {
        // Assembles four bytes little-endian, so bytes 01 02 03 04 give 0x04030201; offset + 3
        // must lie inside the array.
        int low = bytes[offset] & 0xff | (bytes[offset + 1] & 0xff) << 8 | (bytes[offset + 2] & 0xff) << 16;
        return (bytes[offset + 3] & 0xff) << 24 | low;
    }

    /** little-endian 부호 없는 정수로 읽기 */
    public static BigInteger readLeBigInt(int offset, int len, byte[] bytes) {
        // Reverses the slice into big-endian order and uses signum 1 so the value is never
        // negative; len 0 gives zero.
        byte[] bigEndian = new byte[len];
        for (int i = 0; i < len; i++) {
            bigEndian[i] = bytes[len - 1 - i + offset];
        }
        return new BigInteger(1, bigEndian);
    }
}
