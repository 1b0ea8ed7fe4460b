// Stand-in for androidx.compose.runtime.Composer: a name of the one composer class w0.i_2 (a subtype of it).
package androidx.compose.runtime;

public class Composer extends app.compose2.Composer {
}
