// Stand-in for Compose foundation's Arrangement.Vertical under the HUD overlay's invented name. The overlay types
// ui.layout.Alignments.center (an alignment value) as one and hands it to the column policy, so ui.BoxAlignment
// extends it; ui.layout.BoxFactory.create turns that Center into Arrangement.Center.
package layout;

public interface VerticalArrangement {
}
