/*
 * Locates an app folder at the root of shared external storage and decides, per Android version,
 * whether the app may write there. refresh recomputes access and publishes it through granted, so
 * observers see the latest result. writableDir calls refresh before creating the folder. From API
 * 30, access means all-files access granted in system settings, and openAllFilesAccessSettings
 * tries to open that settings screen.
 */
package com.seldetec.drtview.data.recording;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.List;

import app.compose2.j_2;
import app.compose2.s2_2;
import app.compose2.v0_2;

/** The DRTView folder in shared storage and whether the app may write there. */
public final class RecordingRootFolder {
    public static final int $stable = 0;
    public static final RecordingRootFolder INSTANCE = new RecordingRootFolder();
    public static final String NAME = "DRTView";
    private static final String TAG = "RecordingRootFolder";
    public static final String WRITE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Holds false until the first refresh; granted is the same object, exposed under the s2_2
     * type.
     */
    private static final v0_2 _granted = j_2.static_(Boolean.FALSE);
    private static final s2_2 granted = _granted;

    private RecordingRootFolder() {
    }

    private final boolean hasAccess(Context context) {
        int i = Build.VERSION.SDK_INT;
        // From API 30 only all-files access counts. API 29 also needs legacy external storage,
        // since scoped storage would block direct paths even with the permission.
        if (i >= 30) {
            return Environment.isExternalStorageManager();
        }
        if (i == 29) {
            return Environment.isExternalStorageLegacy() && writeGranted(context);
        }
        return writeGranted(context);
    }

    private final boolean writeGranted(Context context) {
        // Compared with 0, the value Android uses for a granted permission.
        return l9.ly_2.this_(context, WRITE_PERMISSION) == 0;
    }

    public final File getDir() {
        return new File(Environment.getExternalStorageDirectory(), NAME);
    }

    public final s2_2 getGranted() {
        return granted;
    }

    public final boolean getNeedsSettingsScreen() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public final boolean openAllFilesAccessSettings(Context context) {
        if (Build.VERSION.SDK_INT < 30) {
            return false;
        }
        // The app-specific settings screen is tried first, then the general one. A missing
        // activity moves on to the next candidate, and false means neither could be opened.
        for (Intent intent : (List<Intent>) j9.l_2.protected_(new Intent[]{new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", Uri.parse("package:" + context.getPackageName())), new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION")})) {
            try {
                context.startActivity(intent.addFlags(268435456));
                return true;
            } catch (ActivityNotFoundException e) {
                // try the next candidate
            }
        }
        return false;
    }

    public final boolean refresh(Context context) {
        boolean hasAccess = hasAccess(context);
        _granted.setValue(hasAccess);
        return hasAccess;
    }

    /** The folder when access is granted, creating it if needed; null if it cannot be used. */
    public final File writableDir(Context context) {
        // Checking access first keeps granted current even when the folder ends up unused.
        if (!refresh(context)) {
            return null;
        }
        File dir = getDir();
        // An existing directory is reused. Null is returned when the path is not a directory and
        // cannot be created, for example when a plain file already has that name.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            dir.getAbsolutePath();
            return null;
        }
        return dir;
    }
}
