// Stand-in for the Compose runtime's DisposableEffectResult (w0.b0_2): what a DisposableEffect's effect returns.
package w0;

public interface b0_2 {
    void dispose();
}
