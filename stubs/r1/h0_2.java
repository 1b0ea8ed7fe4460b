// Stand-in for Compose ui's Shape (nothing is drawn with it here).
package r1;

public interface h0_2 {
}
