// Stand-in for Compose foundation's Arrangement.SpacedAligned (spacedBy(space, alignment)) under the HUD overlay's
// invented name: an s.ba_2 of kind spacedBy.
package layout;

public final class SpacedArrangement extends s.ba_2 {
    public final boolean rtlMirror;

    public SpacedArrangement(float space, boolean rtlMirror, Object alignment) {
        super("spacedBy", space, alignment);
        this.rtlMirror = rtlMirror;
    }
}
