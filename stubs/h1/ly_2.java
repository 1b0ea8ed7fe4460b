// Stand-in for Compose's SaveableStateHolder (h1.ly_2): for_ composes content under its key, so each key keeps its
// own remembered values while it stays in the composition.
package h1;

import java.util.Map;

public class ly_2 {
    public final Map<Object, Object> savedStates;

    public ly_2(Map<Object, Object> savedStates) {
        this.savedStates = savedStates;
    }

    /** SaveableStateProvider(key, content) */
    public void for_(Object key, Object content, w0.i_2 composer, int changed) {
        composer.q(207, key);
        w0.j_2.call(content, composer, changed & 14);
        composer.switch_();
    }

    /** removeState(key) */
    public void removeState(Object key) {
        savedStates.remove(key);
    }
}
