package lambdas

/** Callbacks over two callbacks, by kind: 25 (the settings panel's exit) runs the first, then the second. */
class PairAction(private val kind: Int, private val first: () -> Unit, private val second: () -> Unit) : () -> Unit {
    override fun invoke() {
        when (kind) {
            25 -> {
                first()
                second()
            }
            else -> throw IllegalStateException("PairAction kind $kind")
        }
    }
}
