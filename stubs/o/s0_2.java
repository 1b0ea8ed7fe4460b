// Stand-in for Compose foundation gestures (androidx.compose.foundation.gestures) (o.s0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package o;

public class s0_2 {
}
