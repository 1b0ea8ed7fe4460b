package app.telemetry2

// ── 결과 데이터 ─────────────────────────────────────────────────────────────

data class DecodedMessage(
    val text: String,
    val externalLevel: Int,
    val group: String,
    val name: String,
    val args: List<*>,
    val argTypes: List<*>,
    val id: Long,
    val type: String,
)
