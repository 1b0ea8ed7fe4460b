/*
 * Emits every direct child of the wrapped DOM node to the FeedWriter in document order. Element
 * children are wrapped in DomNodeWrapper, and all other node types are wrapped in
 * TrackLabelFormatter.
 */
package xmltree

import feed.FeedWriter
import java.util.Objects
import org.w3c.dom.Element
import xmlelements.DomNodeWrapper
import media.ui.TrackLabelFormatter

class ChildNodeWalker(
    private val root: DomNodeWrapper,
) {
    suspend operator fun invoke(feedWriter: FeedWriter) {
        val parent = root.node
        val children = parent.childNodes
        val size = children.length

        for (index in 0 until size) {
            val child = children.item(index)
            val wrapped =
                if (child is Element) {
                    DomNodeWrapper(child)
                } else {
                    // requireNonNull throws if item returns null; here the index stays below
                    // length.
                    TrackLabelFormatter(Objects.requireNonNull(child))
                }
            feedWriter.emit(wrapped)
        }
    }
}
