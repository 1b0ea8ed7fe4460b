/*
 * Runs one of three view-holder tasks chosen by switch, each tied to one layout node. Case 0
 * registers the holder and node in both lookup maps of the owner's Android views handler and
 * parents the wrapped view. Case 1 only syncs holder and node. The last case also syncs, then
 * re-dispatches window insets when the view's screen location or position differs from what the
 * holder stored on the previous call. Every case returns Unit.
 */
package app.ui.callbacks

import android.view.View

import app.ui.lambdas.ViewCanvas
import app.ui.lambdas.PositionSource
import app.layout.LayoutNodeRef
import app.layout.LayoutOwner

import app.spatial.Spatial
import app.coroutines.flow.UnaryFunction

import k2.d_2
import k2.p_2
import kotlin.jvm.internal.g_2
import app.window.h0_2

/**
 * Interface adapters for UI callbacks.
 */
class LayoutCallback(
    val viewHolder: ViewHolder,
    val layoutNode: LayoutNodeRef,
    val switch: Int
) : g_2(1), UnaryFunction<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (switch) {
            0 -> {
                // The cast throws if p1 is not a LayoutOwner; the registration below runs only
                // when the owner is also a p_2, while the wrapped view is added in either case.
                val root = p1 as LayoutOwner
                (root as? p_2)?.let { owner ->
                    owner.`getAndroidViewsHandler$ui`().holderToLayoutNode[viewHolder] = layoutNode
                    owner.`getAndroidViewsHandler$ui`().addView(viewHolder)
                    owner.`getAndroidViewsHandler$ui`().layoutNodeToHolder[layoutNode] = viewHolder

                    viewHolder.setImportantForAccessibility(
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    )
                    h0_2.class_(
                        viewHolder,
                        d_2(owner, layoutNode, owner)
                    )
                }

                // Add the wrapped view unless this holder is already its parent
                viewHolder.getView().takeIf { it.parent !== viewHolder }?.let { viewHolder.addView(it) }
            }
            1 -> {
                val p = p1 as ViewCanvas
                LayoutNodes.sync(viewHolder, layoutNode)
            }
            else -> {
                val layoutCoordinates = p1 as PositionSource
                LayoutNodes.sync(viewHolder, layoutNode)

                (viewHolder.owner as p_2).a = true

                // The location array is reused, so its old values are copied out before
                // getLocationOnScreen overwrites it; an old [10, 20] and a new [10, 24] differ in
                // top and trigger a redispatch.
                val location = viewHolder.location
                val oldLeft = location[0]
                val oldTop = location[1]
                viewHolder.getView().getLocationOnScreen(location)
                val oldStaticMatrix = viewHolder.lastPosition
                // The new position is stored before the comparison, so the next call compares
                // against this one.
                val newStaticMatrix = layoutCoordinates.position().also { viewHolder.lastPosition = it }

                // Re-dispatch insets when the on-screen location or position changed
                val insets = viewHolder.insets
                if (
                    insets != null &&
                    (oldLeft != location[0] ||
                            oldTop  != location[1] ||
                            !Spatial.isEqual(oldStaticMatrix, newStaticMatrix))
                ) {
                    // If new_() yields null, no insets are dispatched.
                    viewHolder.adjustInsets(insets).new_()?.let {
                        viewHolder.getView().dispatchApplyWindowInsets(it)
                    }
                }
            }
        }
        return Unit
    }
}
