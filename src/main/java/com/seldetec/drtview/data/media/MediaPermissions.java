/*
 * Chooses the media read permissions for the running Android version once, at class load, and
 * checks each of them against a Context. Callers use the singleton both to get the array to
 * request and to test whether every entry is granted.
 */
package com.seldetec.drtview.data.media;

import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * 미디어 읽기 권한 판정.
 *
 * - API 33+: `READ_MEDIA_VIDEO` + `READ_MEDIA_IMAGES`
 * - 그 이하: `READ_EXTERNAL_STORAGE`
 */
public final class MediaPermissions {
    public static final com.seldetec.drtview.data.media.MediaPermissions INSTANCE = new MediaPermissions();
    /**
     * Decided once from SDK_INT during class initialisation: API 33 and later need the two
     * separate media permissions, and older releases need the single external storage permission.
     */
    private static final java.lang.String[] required = Build.VERSION.SDK_INT >= 33
            ? new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES"}
            : new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    public static final int $stable = 8;
    
    private MediaPermissions() {
        super();
    }
    
    /**
     * 목록 갱신에 필요한 권한 배열.
     */
    public final java.lang.String[] getRequired() {
        return required;
    }
    
    /**
     * 현재 필요한 권한이 모두 허용됐는지.
     */
    public final boolean isGranted(Context context) {
        for (String permission : required) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED, and the first permission that is
            // not granted ends the loop with false.
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                return false;
            }
        }
        return true;
    }
}
