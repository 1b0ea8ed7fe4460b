package app.net

/**
 * Rates of the SIYI RC channel stream (command 0x42); code is the one byte sent.
 */
enum class SiyiRate(val code: Int) {
    OFF(0), HZ_2(1), HZ_4(2), HZ_5(3), HZ_10(4), HZ_20(5), HZ_50(6), HZ_100(7)
}

/** The stream request SiyiControlState sends. */
typealias PendingCommand = SiyiRate
