/*
 * A single two-argument function object that runs one of eight bodies, chosen by index, against
 * the value it captures. Most bodies take a Composer and a changed-flags Int, render composable
 * content and return Unit. One body folds a modifier element into an accumulator, and one compares
 * two layout directions and returns a Boolean. The expected type of captured depends on the index,
 * so a mismatched pairing fails with a ClassCastException only when invoke runs.
 */
package app.ui.lambdas

import animation.LayoutDirection
import animation.PostExitState
import composables.PanelContent
import composables.SemanticsBlocks
import composables.SurfaceContent
import content.LayoutContainers
import kotlin.jvm.internal.Lambda
import modifier.ComposedElement
import modifier.EmptyModifier
import modifier.ModifierElement
import modifier.ModifierMaterializer
import modifier.UiModifier
import node.NodeCompanion
import platform.HostContent
import platform.HostContentGroup
import runtime.Composables
import app.compose2.Composer
import app.compose2.Empty
import runtime.ValueState
import semantics.SemanticsModifiers

/** Two-argument lambda whose body is picked by [index]; [captured] is the value it closes over. */
class DispatchLambda(val index: Int, val captured: Any?) :
    Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {

  /**
   * Keeps only content and index; the middle argument is discarded.
   */
  constructor(content: HostContent, ignored: Int, index: Int) : this(index, content)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (index) {
      0 -> {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        // The body runs only when shouldExecute accepts bit 0 of changed and whether the low two
        // bits differ from 2; for example, changed = 2 passes false as the second argument. When
        // it declines, skipToGroupEnd keeps the composer's group structure aligned.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          val contents = captured as List<(Composer, Int) -> Unit>
          val size = contents.size
          for (i in 0 until size) {
            val content = contents[i]
            val hash = composer.compositeKeyHash.hashCode()
            val nodeConstructor = NodeCompanion.nodeConstructor
            // Emit one layout node per content function.
            composer.startReusableNode()
            // On first insertion a new node is built with the companion constructor; on
            // recomposition the existing node is reused, and the hash update below applies to
            // whichever one is current.
            if (composer.inserting) {
              composer.createNode(nodeConstructor)
            } else {
              composer.useNode()
            }
            // The composite key hash is read before the node starts, so each emitted node records
            // the hash of its enclosing position.
            Composables.applyUpdate(composer, hash, NodeCompanion.setCompositeKeyHash)
            content.invoke(composer, 0)
            // Closes the reusable node opened at the top of this iteration; each start must be
            // paired with an end before the next content runs.
            composer.end(true)
          }
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      1 -> {
        val initial = p1 as LayoutDirection
        val target = p2 as LayoutDirection
        val postExit = LayoutDirection.PostExit
        // True only when both directions are PostExit and the captured state's status is not
        // active; any other pair yields false.
        return initial == postExit && target == postExit && !(captured as PostExitState).status.active
      }
      2 -> {
        val acc = p1 as UiModifier
        var element: UiModifier = p2 as ModifierElement
        val composer = captured as Composer
        // A composed element is expanded by calling its factory on the empty modifier and
        // materializing the result with the captured composer; plain elements are appended
        // unchanged.
        if (element is ComposedElement) {
          val factory = element.factory as (UiModifier, Composer, Int) -> UiModifier
          element = ModifierMaterializer.materialize(factory.invoke(EmptyModifier.instance, composer, 0), composer)
        }
        return acc.then(element)
      }
      3 -> {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          (captured as HostContent).renderContent(0, composer)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      4 -> {
        // The incoming changed value is read but not used; the group is rendered with the flags
        // derived from 1.
        val composer = p1 as Composer
        (p2 as Number).toInt()
        (captured as HostContentGroup).renderGroup(Composables.updateChangedFlags(1), composer)
        return Unit
      }
      5 -> {
        val composer = p1 as Composer
        val changed = (p2 as Number).toInt()
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
          var remembered: Any? = composer.rememberedValue()
          // On first composition the slot holds the sentinel, so the default block is stored;
          // later recompositions reuse that same instance.
          if (remembered === Empty.sentinel) {
            remembered = SemanticsBlocks.defaultBlock
            composer.updateRememberedValue(remembered)
          }
          val block = remembered as (Any?) -> Unit
          // The container receives a semantics modifier built with false and the remembered block,
          // and takes its content from the captured state's current value.
          LayoutContainers.container(
            SemanticsModifiers.semantics(EmptyModifier.instance, false, block),
            (captured as ValueState<*>).value as (Composer, Int) -> Unit,
            composer,
            0,
          )
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      6 -> {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        (captured as PanelContent).renderPanel(Composables.updateChangedFlags(1), composer)
        return Unit
      }
      else -> {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        (captured as SurfaceContent).renderSurface(Composables.updateChangedFlags(1), composer)
        return Unit
      }
    }
  }
}
