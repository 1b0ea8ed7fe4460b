// Stand-in for Compose foundation gestures (androidx.compose.foundation.gestures) (o.q1_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package o;

public class q1_2 {
}
