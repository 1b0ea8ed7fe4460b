// Stand-in for Compose animation core (androidx.compose.animation.core) (k.o1_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package k;

public class o1_2 {
}
