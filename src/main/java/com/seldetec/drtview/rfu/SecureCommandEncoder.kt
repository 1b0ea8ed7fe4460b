package com.seldetec.drtview.rfu

import java.security.SecureRandom
import java.util.Base64

object SecureCommandEncoder {

    val random = SecureRandom()
    val base64Encoder = Base64.getEncoder()

    /**
     * 주어진 문자열을 JSON 문자열 리터럴로 이스케이프하여 [builder]에 추가한다.
     *
     * - '"', '\\', \b, \f, \n, \r, \t 는 이스케이프 시퀀스로
     * - 출력 가능한 ASCII (0x20–0x7E)는 그대로
     * - 그 밖의 문자(제어 문자, 비-ASCII)는 \uXXXX
     */
    fun appendJsonString(s: String, builder: StringBuilder) {
        builder.append('"')
        for (c in s) {
            when (c) {
                '"'  -> builder.append("\\\"")
                '\\' -> builder.append("\\\\")
                '\b' -> builder.append("\\b")
                '\u000C' -> builder.append("\\f")
                '\n' -> builder.append("\\n")
                '\r' -> builder.append("\\r")
                '\t' -> builder.append("\\t")
                else -> {
                    if (c.code < 0x20 || c.code > 0x7E) {
                        builder.append("\\u")
                        builder.append(c.code.toString(16).padStart(4, '0'))
                    } else {
                        builder.append(c)
                    }
                }
            }
        }
        builder.append('"')
    }

    // ────────────── 커맨드 인코딩 ──────────────

    /**
     * 커맨드를 JSON 직렬화 → 암호화 → Base64 인코딩하여 문자열로 반환.
     *
     * JSON 필드(키 이름순으로 출력): v, command_type, request_id, retry_token, boot_nonce,
     * _counter, queryOnly 시 query_only, 그리고 커맨드의 params.
     *
     * @param encryptionKey 암호화 키
     * @param protocol     커맨드 객체
     * @param requestId    request_id 값
     * @param retryToken   retry_token 값
     * @param bootNonce    boot_nonce 값
     * @param counter      _counter 값
     * @param queryOnly    true 시 `query_only: true` 필드 추가
     * @return Base64 인코딩된 암호문
     */
    fun encodeCommand(
        encryptionKey: ByteArray,
        protocol: RfuProtocol,
        requestId: String?,
        retryToken: String?,
        bootNonce: String,
        counter: Long,
        queryOnly: Boolean = false
    ): String {
        val fields = hashMapOf<String, Any?>(
            "v"            to 1,
            "command_type" to protocol.commandType,
            "request_id"   to requestId,
            "retry_token"  to retryToken,
            "boot_nonce"   to bootNonce,
            "_counter"     to counter
        )
        if (queryOnly) {
            fields["query_only"] = true
        }
        // Params go in last, so a param sharing a key with a base field replaces it. Values must
        // be String, Boolean, Int or Long, or serialization fails.
        fields.putAll(protocol.params as Map<String, Any>)

        val jsonString = StringBuilder("{")
        var first = true
        // Keys are sorted by String order, so the same fields always give the same JSON;
        // "_counter" sorts before all lowercase keys.
        for (key in fields.keys.sorted()) {
            if (!first) jsonString.append(',')
            first = false
            // key 이스케이프
            appendJsonString(key, jsonString)
            jsonString.append(':')
            when (val value = fields.getValue(key)) {
                is String  -> appendJsonString(value, jsonString)
                is Boolean -> jsonString.append(if (value) "true" else "false")
                is Int     -> jsonString.append(value.toString())
                is Long    -> jsonString.append(value.toString())
                else       -> error("지원하지 않는 필드 타입: ${value!!::class}")
            }
        }
        jsonString.append('}')

        // Every non-ASCII character was escaped, so these UTF-8 bytes are plain ASCII.
        val jsonBytes = jsonString.toString().toByteArray(Charsets.UTF_8)
        // 암호화에 쓴 난수 버퍼는 사용 후 0으로 지운다 (best-effort).
        val randomIv = ByteArray(32)
        CipherHelper.random.nextBytes(randomIv)
        try {
            val encrypted = CipherHelper.encrypt(randomIv, encryptionKey, jsonBytes)
            // The standard encoder pads with '=' and inserts no line breaks.
            return base64Encoder.encodeToString(encrypted)
        } finally {
            // Runs even when encrypt throws, so the IV buffer is cleared on both paths.
            randomIv.fill(0)
        }
    }

    /**
     * ByteArray를 소문자 hex 문자열로 변환.
     */
    fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }
}
