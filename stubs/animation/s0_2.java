// Stand-in for Compose foundation's FlingBehavior under a second R8 name: a subclass of o.s0_2.
package animation;

public class s0_2 extends o.s0_2 {
}
