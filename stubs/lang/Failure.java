// Stand-in name for kotlin.Result.Failure (invented): a pa.a_2.
package lang;

public final class Failure extends pa.a_2 {
    public Failure(Throwable exception) {
        super(exception);
    }
}
