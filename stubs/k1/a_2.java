// Stand-in for Compose ui's Alignment.Vertical.
package k1;

public interface a_2 {
}
