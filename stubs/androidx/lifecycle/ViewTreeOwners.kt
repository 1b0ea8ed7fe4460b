// Stand-in for the Android-only view-tree owner lookups of androidx.lifecycle (ViewTreeLifecycleOwner,
// ViewTreeViewModelStoreOwner): the owner is a view tag, found on the view or its nearest ancestor. The tag
// ids are the app's resources (R.id.view_tree_lifecycle_owner ...), looked up by name.
@file:JvmName("ViewTreeOwners")

package androidx.lifecycle

import android.view.View

fun View.findViewTreeLifecycleOwner(): LifecycleOwner? = findViewTreeOwner("view_tree_lifecycle_owner")

fun View.findViewTreeViewModelStoreOwner(): ViewModelStoreOwner? = findViewTreeOwner("view_tree_view_model_store_owner")

fun View.setViewTreeLifecycleOwner(owner: LifecycleOwner?) = setTag(ownerTagId("view_tree_lifecycle_owner"), owner)

fun View.setViewTreeViewModelStoreOwner(owner: ViewModelStoreOwner?) =
    setTag(ownerTagId("view_tree_view_model_store_owner"), owner)

internal fun View.ownerTagId(name: String): Int = resources.getIdentifier(name, "id", context.packageName)

/** The tag [name] of this view or of its closest ancestor that has one, when it is a [T]. */
inline fun <reified T> View.findViewTreeOwner(name: String): T? {
    val id = resources.getIdentifier(name, "id", context.packageName)
    if (id == 0) return null
    var view: View? = this
    while (view != null) {
        val owner = view.getTag(id)
        if (owner is T) return owner
        view = view.parent as? View
    }
    return null
}
