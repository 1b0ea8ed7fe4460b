package com.seldetec.drtview.rfu

import java.security.SecureRandom

/** Seals RFU command JSON: the first 24 bytes of the random buffer are the nonce, sent before tag and ciphertext. */
object CipherHelper {
    @JvmField val random = SecureRandom()

    @JvmStatic
    fun encrypt(iv: ByteArray, key: ByteArray, data: ByteArray): ByteArray {
        val nonce = iv.copyOf(24)
        val sealed = ChaChaPoly1305.seal(key, nonce, data) ?: throw InvalidRfuInputException("key 32B, nonce 24B 필요")
        return nonce + sealed
    }
}
