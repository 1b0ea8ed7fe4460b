// Stand-in for the Compose snapshot mutable state under the invented name app.compose2.g1_2: the class that
// mutableStateOf makes, a subtype of the one state class w0.g1_2.
package app.compose2;

public class g1_2<T> extends w0.g1_2<T> {
    public g1_2(T value, Object policy) {
        super(value, policy);
    }
}
