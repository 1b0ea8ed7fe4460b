/*
 * Creates a subtitle file and returns a stream for writing it. It tries three destinations in
 * order: a sibling of a given File, a new document inside a tree Uri, or a MediaStore entry under
 * the shared Documents directory. Creation failures are reported and yield null. Failures to open
 * a stream are rethrown unchanged, after the content entry is deleted.
 */
package com.seldetec.drtview.data.recording;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.documentfile.provider.DocumentFile;

import Support.CoroutineErrors;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import pool.ErrorReporter;

import app.text2.Helpers;

/** Opens an ASS subtitle file next to a given file, in a document tree, or as a MediaStore entry. */
public final class AndroidSubtitleOutput {
    public static final int $stable = 0;
    public static final AndroidSubtitleOutput INSTANCE = new AndroidSubtitleOutput();
    /**
     * Passed both to DocumentFile.createFile and to the MediaStore row.
     */
    private static final String MIME_ASS = "text/x-ssa";
    /**
     * Built from the standard Documents directory and a fixed subfolder; MediaStore places the
     * entry at this path relative to the volume.
     */
    private static final String MEDIASTORE_RELATIVE_PATH = Helpers.concat(Environment.DIRECTORY_DOCUMENTS, "/DRTView");
    private static final String TAG = "AndroidSubtitleOutput";

    private AndroidSubtitleOutput() {
    }

    public final OutputStream open(Context context, Uri directoryUri, File directory, String name) {
        try {
            ContentResolver resolver = context.getContentResolver();
            // The File branch wins over the Uri. The new file goes into the parent of directory,
            // so directory names a file whose folder is reused.
            if (directory != null) {
                return new FileOutputStream(new File(directory.getParentFile(), name));
            }
            Uri uri;
            if (directoryUri != null) {
                DocumentFile createdFile = DocumentFile.fromTreeUri(context, directoryUri).createFile(MIME_ASS, name);
                if (createdFile == null) {
                    ErrorReporter.report("Cannot create subtitle file");
                    return null;
                }
                uri = createdFile.getUri();
                if (uri == null) {
                    ErrorReporter.report("Cannot create subtitle file");
                    return null;
                }
            } else {
                // The relative_path column exists only from API 29, so older devices without a
                // tree Uri get null.
                if (Build.VERSION.SDK_INT < 29) {
                    CoroutineErrors.logError("Check failed.");
                    return null;
                }
                ContentValues values = new ContentValues();
                values.put("_display_name", name);
                values.put("mime_type", MIME_ASS);
                values.put("relative_path", MEDIASTORE_RELATIVE_PATH);
                uri = resolver.insert(MediaStore.Files.getContentUri("external_primary"), values);
                if (uri == null) {
                    ErrorReporter.report("Cannot create subtitle MediaStore entry");
                    return null;
                }
                uri.toString();
            }
            try {
                OutputStream stream = resolver.openOutputStream(uri, "w");
                // A null stream becomes an IOException so it takes the same cleanup path as a
                // thrown failure.
                if (stream == null) {
                    throw new IOException("Cannot open subtitle file");
                }
                return stream;
            } catch (Exception e) {
                // Remove the half-created entry before passing the failure on.
                try {
                    resolver.delete(uri, null, null);
                } catch (Throwable ignored) {
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // Rethrows every failure as it is, including a checked IOException, without wrapping
            // it.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
