// Stand-in for Compose foundation's RoundedCornerShape under an invented name: a twin of a0.e_2 (which implements it).
package shape;

public interface RoundedShape extends r1.h0_2 {
}
