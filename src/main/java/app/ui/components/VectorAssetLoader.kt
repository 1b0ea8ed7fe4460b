/*
 * Callback whose caseIndex selects its job. Case 0 takes a measured IntSize and stores its height
 * in Action.pointState. Any other index takes XML bytes and returns an ImageVector wrapped in
 * EvGateStatus. It parses the bytes into a DOM, reads the root's size, viewport and mirroring
 * attributes to set up ImageVector.Builder, then hands the root and builder to
 * CloseSuppressor.parseNode before building. An argument of the wrong type for the chosen case
 * fails the cast.
 */
package app.ui.components

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.feedback.ClosedCaptionDisabledIconCache
import app.qualifier.EvGateStatus
import audiofocus.CloseSuppressor
import dom.DomNodeWrapper
import java.io.ByteArrayInputStream
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.xml.sax.InputSource
import xmltree.PathBuilder

class VectorAssetLoader(
    val owner: Density,
    val caseIndex: Int
) : (Any?) -> Any? {
    override fun `invoke`(o: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val d = o as IntSize
                // Converts the pixel height to Dp with owner's density before storing it.
                Action.pointState.value =
                    with(owner) { d.height.toDp() }
                return Unit
            }
            else -> {
                val bs = o as ByteArray
        val docBuilderFactory = DocumentBuilderFactory.newInstance()
        docBuilderFactory.isNamespaceAware = true
        try {
            // Vector files need no DTD; refusing one keeps external entities out
            docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
        } catch (e: ParserConfigurationException) {
            // The parser does not know this feature; keep its defaults
        }
        val docBuilder = docBuilderFactory.newDocumentBuilder()
        val inputStream = ByteArrayInputStream(bs)
        // Malformed XML makes parse throw, and the exception leaves invoke unhandled.
        val document = docBuilder.parse(InputSource(inputStream))
        val rootElement = document.documentElement
        val root = DomNodeWrapper(rootElement)

        val pathBuilder = PathBuilder(0)

        val widthStr = CloseSuppressor.getAttr(root, "width")
        val heightStr = CloseSuppressor.getAttr(root, "height")
        val viewportWidthStr = CloseSuppressor.getAttr(root, "viewportWidth")
        val viewportHeightStr = CloseSuppressor.getAttr(root, "viewportHeight")
        val autoMirroredStr = CloseSuppressor.getAttr(root, "autoMirrored")

        val width = ClosedCaptionDisabledIconCache.parseDimension(widthStr, owner).dp
        val height = ClosedCaptionDisabledIconCache.parseDimension(heightStr, owner).dp
        // A missing viewport attribute becomes 0f, and text that is not a number makes toFloat
        // throw.
        val viewportWidth = viewportWidthStr?.toFloat() ?: 0f
        val viewportHeight = viewportHeightStr?.toFloat() ?: 0f
        // Only the exact text true enables mirroring, so True or a missing attribute leaves it
        // off.
        val autoMirrored = autoMirroredStr == "true"

        val builder = ImageVector.Builder(
            defaultWidth = width,
            defaultHeight = height,
            viewportWidth = viewportWidth,
            viewportHeight = viewportHeight,
            autoMirror = autoMirrored
        )

        // parseNode receives the root, the builder and pathBuilder, and it must run before build,
        // since build fixes the image from what the builder holds at that point.
        CloseSuppressor.parseNode(root, builder, pathBuilder)

        val vector = builder.build()
        return EvGateStatus(vector)
            }
        }
    }
}
