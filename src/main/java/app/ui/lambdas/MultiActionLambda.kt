/*
 * Runs one of four two-argument bodies chosen by kind, each casting its arguments and the captured
 * first and second values to the types that body needs. Kind 0 either composes or deactivates a
 * reusable group, kind 1 records a draw canvas and layer on a layout coordinator, kind 2 hands
 * content to LocalConfig.provideContent, and any other kind forwards callback events to a
 * TabState. A value whose type doesn't match its kind throws ClassCastException.
 */
package app.ui.lambdas

import app.changes.Operations
import app.compose2.Composer
import app.compose2.ComposerErrors
import app.compose2.ComposerKt
import app.coroutines.flow.BinaryFunction
import app.events.CallbackEvent
import app.graphics.DrawCanvas
import app.layers.DrawLayer
import app.node.DrawCallback
import app.node.LayoutCoordinator
import app.node.ObserverCallbacks
import app.node.OwnerLookup
import app.platform.AndroidComposeView
import app.platform.LocalConfig
import app.platform.SelectionOwner
import app.widgets.TabState
import kotlin.jvm.internal.Lambda

// kind selects which of the bodies below runs; first and second are its captured values.
class MultiActionLambda(val kind: Int, val first: Any?, val second: Any?) : Lambda<Unit>(2), BinaryFunction<Any?, Any?, Unit> {
    /**
     * Fixes kind at 2, so the view and content fit the casts in that branch; the Int argument is
     * ignored.
     */
    constructor(first: AndroidComposeView, second: BinaryFunction<*, *, *>, unused: Int) : this(2, first, second)


    override fun invoke(op1: Any?, op2: Any?) {
        when (kind) {
            0 -> {
                val composer = op1 as Composer
                // Bit 0 of changed is passed as a flag, and shouldExecute also gets whether the
                // low two bits differ from 2: changed = 2 gives 0 and false, changed = 3 gives 1
                // and true.
                val changed = (op2 as Number).toInt()
                if (composer.shouldExecute(
                        changed and 1,
                        (changed and 3) != 2
                    )
                ) {
                    // first must be a FileSource whose state holds a Boolean; that value decides
                    // between composing the nested content and deactivating the group.
                    val rescan = (first as FileSource).state.value as Boolean
                    val nestedGroup = second as BinaryFunction<Any?, Any?, Any?>
                    // The group started here is closed by endGroup(false) on every path through
                    // this branch.
                    composer.startReusableGroup(rescan)
                    // The result is used only when rescan is false and the composer is not
                    // inserting, to choose between deactivating the group and skipping to its end.
                    val sameScope = composer.changed(rescan)
                    if (rescan) {
                        nestedGroup.invoke(composer, 0)
                    } else {
                        // Deactivation requires that no nodes have been emitted yet; otherwise
                        // ComposerErrors.fail is called.
                        if (composer.nodeCount != 0) {
                            ComposerErrors.fail("No nodes can be emitted before calling deactivateToEndGroup")
                        }
                        // While inserting, neither deactivation nor skipping runs.
                        if (!composer.inserting) {
                            if (sameScope) {
                                val group = composer.reader
                                val groupStart = group.currentGroup
                                val groupEnd = group.currentEnd
                                val changes = composer.changeRecorder
                                // Pending changes are flushed first so the deactivate operation is
                                // pushed after them.
                                changes.flushPending(false)
                                changes.changeList.operations.push(Operations.deactivateCurrentGroup)
                                // Invalidations recorded in the group's range are removed before
                                // the reader skips past the group.
                                ComposerKt.removeRange(groupStart, groupEnd, composer.invalidations)
                                composer.reader.skipGroup()
                            } else {
                                composer.skipReaderToGroupEnd()
                            }
                        }
                    }
                    // Reaching the parent of the reusing group ends reuse, resetting reusingGroup
                    // to -1 along with the flag.
                    if (composer.reusing && composer.reader.parent == composer.reusingGroup) {
                        composer.reusingGroup = -1
                        composer.reusing = false
                    }
                    composer.endGroup(false)
                } else {
                    // When shouldExecute is false, the whole group is skipped and first and second
                    // are never read.
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                val rcBuilder = op1 as DrawCanvas
                val selectionInfo = op2 as DrawLayer
                val rootNode: LayoutCoordinator = first as LayoutCoordinator
                val rootOwner = rootNode.layoutNode
                // Only a placed node stores the canvas and layer and has its reads observed with
                // the captured DrawCallback.
                if (rootOwner.isPlaced()) {
                    rootNode.drawCanvas = rcBuilder
                    rootNode.drawLayer = selectionInfo
                    (OwnerLookup.requireOwner(rootOwner) as AndroidComposeView)
                        .snapshotObserver
                        .observer
                        .observeReads(rootNode, ObserverCallbacks.onReadChanged, second as DrawCallback)
                    // lastDrawSkipped is cleared only after observeReads returns; an unplaced node
                    // sets it to true instead.
                    rootNode.lastDrawSkipped = false
                } else {
                    rootNode.lastDrawSkipped = true
                }
            }

            2 -> {
                val composer = op1 as Composer
                (op2 as Number).toInt()
                // op2 is still cast to Number, so a non-numeric value throws even though
                // updateChangedFlags(1) supplies the flags passed on.
                LocalConfig.provideContent(
                    first as AndroidComposeView,
                    second as BinaryFunction<Any?, Any?, Any?>,
                    composer,
                    ComposerKt.updateChangedFlags(1)
                )
            }

            else -> {
                // For the remaining kinds, op1 carries the event code and op2 the CallbackEvent.
                val eventCode = (op1 as Number).toInt()
                val callbackEvent = op2 as CallbackEvent
                val tab = second as TabState
                val selectionInfo = first as SelectionOwner
                // Events whose id is already in the owner's registry are ignored; any other is
                // handled by the tab and then signalled with Unit.
                if (!selectionInfo.registry.contains(callbackEvent.id)) {
                    tab.onEvent(eventCode, callbackEvent)
                    tab.events.trySend(Unit)
                }
            }
        }
    }
}
