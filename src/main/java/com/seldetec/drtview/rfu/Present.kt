package com.seldetec.drtview.rfu

/** 대기 레코드를 감싸는 래퍼 — 명령 필드는 제공하지 않는다. */
data class Present(val record: RfuPendingRecord) : RfuProtocol() {

    /**
     * Since commandType throws, calling isDisruptive on a Present also throws.
     */
    override fun fields(): Map<*, *> = throw UnsupportedOperationException()

    override fun action(): String? = throw UnsupportedOperationException()

    override fun commandType(): String = throw UnsupportedOperationException()
}
