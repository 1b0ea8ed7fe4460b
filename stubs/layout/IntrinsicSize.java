// Stand-in for Compose foundation-layout's IntrinsicSize under the HUD overlay's invented name.
package layout;

public enum IntrinsicSize {
    Min
}
