// Stand-in for Compose ui's Alignment.Horizontal.
package k1;

public interface ne {
}
