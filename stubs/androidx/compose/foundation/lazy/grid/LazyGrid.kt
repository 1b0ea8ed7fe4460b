// Stand-in for androidx.compose.foundation.lazy.grid (LazyVerticalGrid's scopes): every item is composed in order in
// the grid's one node (nothing is lazy, spanned or scrolled here). Java item content takes (scope, composer, changed),
// or (scope, index, composer, changed) for items, as the compiled lambdas do.
package androidx.compose.foundation.lazy.grid

interface LazyGridItemScope

private object GridItemScope : app.lists.ItemScope, v.c_2

class LazyGridScope : v.a_2 {
    /** One item; [fullSpan] makes it take the whole row (a section header). */
    fun item(key: Any?, fullSpan: Boolean, content: Function3<Any?, Any?, Any?, Any?>) {
        androidx.compose.runtime.key(key) { content.invoke(GridItemScope, w0.i_2.current(), 0) }
    }

    fun items(count: Int, key: ((Int) -> Any)?, itemContent: Function4<Any?, Any?, Any?, Any?, Any?>) {
        for (i in 0 until count) {
            androidx.compose.runtime.key(key?.invoke(i) ?: i) { itemContent.invoke(GridItemScope, i, w0.i_2.current(), 0) }
        }
    }

    /** items(count, key, contentType, itemContent) under its R8 name (Java content); the content type changes nothing here. */
    @Suppress("UNCHECKED_CAST")
    override fun import_(count: Int, key: Any?, contentType: Any?, itemContent: Any?) {
        for (i in 0 until count) {
            androidx.compose.runtime.key((key as ((Any?) -> Any?)?)?.invoke(i) ?: i) {
                w0.j_2.call(itemContent, GridItemScope, i, w0.i_2.current(), 0)
            }
        }
    }
}
