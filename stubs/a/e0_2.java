// Stand-in for androidx.activity's SystemBarStyle lambdas under their R8 name: case 0 tells from Resources whether the
// night (dark) theme is on.
package a;

import android.content.res.Configuration;
import android.content.res.Resources;

public final class e0_2 implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int id;

    public e0_2(int id) {
        this.id = id;
    }

    @Override
    public Object invoke(Object resources) {
        int night = ((Resources) resources).getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }
}
