/*
 * Holds constants for a media library: a private log tag, a default relative folder under the
 * public Movies directory, and lowercase extension sets for image files and video files.
 */
package com.seldetec.drtview.data.media;

import android.os.Environment;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class MediaLibraryKt {
    private static final String TAG = "MediaLibrary";
    /**
     * Built from the platform's standard Movies directory name with a DRTView subfolder appended.
     */
    static final String DEFAULT_PUBLIC_RELATIVE_PATH = Environment.DIRECTORY_MOVIES + "/DRTView";
    /**
     * Entries are lowercase with no leading dot, so a membership check must pass the extension in
     * the same form.
     */
    static final Set<String> IMAGE_EXTENSIONS = SetsKt.setOf(new String[]{"jpg", "jpeg", "png", "webp", "gif", "bmp",
            "heic", "heif"});
    static final Set<String> VIDEO_EXTENSIONS = SetsKt.setOf(new String[]{"mp4", "mkv", "webm", "3gp", "avi", "mov",
            "ts"});
}
