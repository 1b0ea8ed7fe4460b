// Stand-in for an androidx.lifecycle class under its R8 name (p0): ChangeList kind 0 (built by nothing) makes one; no
// member of it is called.
package androidx.lifecycle;

public class p0 {
}
