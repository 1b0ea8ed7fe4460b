package app.player;

/**
 * ServiceHealth's selectors under the name the app update dialog builds them (10: its progress bar's stop
 * indicator, which draws nothing): nb.ly_2 runs them.
 */
public final class SelectorFunction extends nb.ly_2 {
    public SelectorFunction(int selector) {
        super(selector);
    }
}
