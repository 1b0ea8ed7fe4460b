// androidx.documentfile's DocumentFile under its R8 name (subtype of the one class, see README):
// try_ = fromTreeUri, new_ = findFile.
package j4;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

public abstract class l_2 extends DocumentFile {
    public static o_2 try_(Context context, Uri treeUri) {
        return (o_2) DocumentFile.fromTreeUri(context, treeUri);
    }

    public final DocumentFile new_(String displayName) {
        return findFile(displayName);
    }
}
