// Stand-in for androidx.compose.runtime.collection.MutableVector: a growable array with a size.
package androidx.compose.runtime.collection

@Suppress("UNCHECKED_CAST")
class MutableVector<T>(var content: Array<T?>, size: Int) {
    var size: Int = size
        private set

    fun add(element: T): Boolean {
        if (size == content.size) {
            content = content.copyOf(maxOf(16, size * 2))
        }
        content[size++] = element
        return true
    }

    operator fun get(index: Int): T = content[index] as T

    fun removeAt(index: Int): T {
        val removed = content[index] as T
        System.arraycopy(content, index + 1, content, index, size - index - 1)
        content[--size] = null
        return removed
    }

    fun isEmpty(): Boolean = size == 0

    fun isNotEmpty(): Boolean = size != 0
}
