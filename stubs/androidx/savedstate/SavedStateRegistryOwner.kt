// Stand-in for androidx.savedstate's SavedStateRegistryOwner and the view-tree lookup
// (findViewTreeSavedStateRegistryOwner); the tag id is the app's R.id.view_tree_saved_state_registry_owner.
@file:JvmName("ViewTreeSavedStateRegistryOwner")

package androidx.savedstate

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeOwner

interface SavedStateRegistryOwner : LifecycleOwner {
    val savedStateRegistry: SavedStateRegistry
}

fun View.findViewTreeSavedStateRegistryOwner(): SavedStateRegistryOwner? =
    findViewTreeOwner("view_tree_saved_state_registry_owner")

fun View.setViewTreeSavedStateRegistryOwner(owner: SavedStateRegistryOwner?) =
    setTag(resources.getIdentifier("view_tree_saved_state_registry_owner", "id", context.packageName), owner)
