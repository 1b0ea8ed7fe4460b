// Stand-in for androidx.documentfile's TreeDocumentFile under its R8 name: a document of a tree; for_ is its
// context and new_ its document URI; for_(mime, name) = createFile.
package j4;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import androidx.documentfile.provider.DocumentFile;

import java.util.ArrayList;

public final class o_2 extends l_2 {
    public final Context for_;
    public final Uri new_;

    public o_2(Context context, Uri uri) {
        this.for_ = context;
        this.new_ = uri;
    }

    @Override
    public Uri getUri() {
        return new_;
    }

    @Override
    public String getName() {
        try (Cursor cursor = for_.getContentResolver().query(new_, new String[]{DocumentsContract.Document.COLUMN_DISPLAY_NAME}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public o_2 for_(String mimeType, String displayName) {
        try {
            Uri created = DocumentsContract.createDocument(for_.getContentResolver(), new_, mimeType, displayName);
            // The created file gets no parent here, unlike androidx's TreeDocumentFile, which
            // makes it a child of this folder.
            return created == null ? null : new o_2(for_, created);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public DocumentFile createFile(String mimeType, String displayName) {
        return for_(mimeType, displayName);
    }

    @Override
    public DocumentFile[] listFiles() {
        ContentResolver resolver = for_.getContentResolver();
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(new_, DocumentsContract.getDocumentId(new_));
        ArrayList<DocumentFile> files = new ArrayList<>();
        try (Cursor cursor = resolver.query(children, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // Each child is made without a parent, whereas androidx's
                // TreeDocumentFile.listFiles gives each one this folder as parent.
                files.add(new o_2(for_, DocumentsContract.buildDocumentUriUsingTree(new_, cursor.getString(0))));
            }
        } catch (Exception e) {
            // an unreadable folder lists as empty
        }
        return files.toArray(new DocumentFile[0]);
    }
}
