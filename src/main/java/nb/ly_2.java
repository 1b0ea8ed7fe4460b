package nb;

/**
 * The screens' obfuscated name for the app's one-argument lambda group app.player.ServiceHealth (8: the live
 * PlayerView factory, 9: its release, 12, 16, 28 ...): a subclass, so both names run the same selectors.
 */
public final class ly_2 extends app.player.ServiceHealth {
    public ly_2(int selector) {
        super(selector);
    }
}
