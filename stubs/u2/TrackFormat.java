// Stand-in for Compose ui text (androidx.compose.ui.text) (u2.TrackFormat under its R8 name): the members its callers use; it draws, measures and animates nothing.
package u2;

public class TrackFormat {
}
