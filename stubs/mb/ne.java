// Stand-in for kotlin.text.MatchResult (the interface) under its R8 name; mb.b is the one class that implements it.
// for_() = groupValues.
package mb;

public interface ne {
    a_2 for_();
}
