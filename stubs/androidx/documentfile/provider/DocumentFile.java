// Stand-in for androidx.documentfile.provider.DocumentFile: a document of a storage-access tree, reached
// through DocumentsContract on the content resolver. The tree implementation is j4.o_2 (see README).
package androidx.documentfile.provider;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

public abstract class DocumentFile {
    public abstract Uri getUri();

    public abstract String getName();

    public abstract DocumentFile createFile(String mimeType, String displayName);

    public abstract DocumentFile[] listFiles();

    public DocumentFile findFile(String displayName) {
        for (DocumentFile file : listFiles()) {
            if (displayName.equals(file.getName())) {
                return file;
            }
        }
        return null;
    }

    public static DocumentFile fromTreeUri(Context context, Uri treeUri) {
        String id = DocumentsContract.isDocumentUri(context, treeUri)
                ? DocumentsContract.getDocumentId(treeUri)
                : DocumentsContract.getTreeDocumentId(treeUri);
        return new j4.o_2(context, DocumentsContract.buildDocumentUriUsingTree(treeUri, id));
    }
}
