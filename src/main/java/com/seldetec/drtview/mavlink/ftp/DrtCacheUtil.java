/*
 * Holds one shared Gson instance and resolves cache directories on disk. The singleton INSTANCE
 * exposes both, so callers reuse the same serializer.
 */
package com.seldetec.drtview.mavlink.ftp;

import com.google.gson.Gson;

import java.io.File;

public final class DrtCacheUtil {
    public static final com.seldetec.drtview.mavlink.ftp.DrtCacheUtil INSTANCE = new DrtCacheUtil();
    private static final com.google.gson.Gson gson = new Gson();
    public static final int $stable = 8;

    private DrtCacheUtil() {
        super();
    }

    public final com.google.gson.Gson getGson() {
        return gson;
    }

    // Creates (if needed) and returns a cache sub-directory under LOCALAPPDATA, falling back to the user home.
    public final java.io.File cacheDir(java.lang.String subDir) {
        java.lang.String localAppData = System.getenv("LOCALAPPDATA");
        // When LOCALAPPDATA is unset, the user home directory becomes the base; for subDir
        // "params" the result is then the home directory plus Sample_GCS/params.
        java.lang.String baseDir = localAppData == null ? System.getProperty("user.home") : localAppData;
        File file = new File(baseDir, "Sample_GCS/".concat(subDir));
        // mkdirs returns false both when the directory already exists and when it cannot be
        // created; the result is not checked, so callers get the File either way.
        file.mkdirs();
        return file;
    }
}
