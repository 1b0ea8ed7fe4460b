// Stand-in for Compose Multiplatform's resource reader (readResourceBytes, R8 name zb.o_2.for_): on Android the
// composeResources files are packed into the app's assets, so they are read from the running application's assets.
package zb;

import java.io.IOException;
import java.io.InputStream;

public final class o_2 {
    private o_2() {
    }

    public static byte[] for_(String path) throws IOException {
        android.content.Context app;
        try {
            app = (android.content.Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IOException("no application to read " + path + " from", e);
        }
        try (InputStream in = app.getAssets().open(path)) {
            return in.readAllBytes();
        }
    }
}
