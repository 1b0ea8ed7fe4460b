// Stand-in for Compose ui's Measurable: measure(constraints) gives a Placeable.
package h2;

public interface k0_2 {
    a1_2 continue_(long constraints);
}
