// Stand-in for Compose foundation's Row measure policy under the HUD overlay's invented name; s.k1_2 is it.
package layout;

public interface RowSpec extends measure.LayoutPolicy {
}
