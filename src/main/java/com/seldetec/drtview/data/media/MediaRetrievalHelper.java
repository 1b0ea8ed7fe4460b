package com.seldetec.drtview.data.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import dalvik.system.DelegateLastClassLoader;

/**
 * 미디어 관련 플랫폼 API 호출 모음 — 동영상 썸네일 프레임 추출 등.
 */
public abstract class MediaRetrievalHelper {
    
    public MediaRetrievalHelper() {
        super();
    }
    
    /**
     * Has no body. A call only makes sure this class is loaded and initialized.
     */
    public static void warmUp() {
    }
    
    /**
     * 0µs 위치에 가장 가까운 sync 프레임을 320x320 이내로 축소해 가져온다.
     */
    @androidx.annotation.RequiresApi(value = 27)
    public static Bitmap scaledThumbnail(MediaMetadataRetriever retriever) {
        // Option 2 is OPTION_CLOSEST_SYNC. The returned frame keeps its aspect ratio and fits
        // within 320x320.
        return retriever.getScaledFrameAtTime(0L, 2, 320, 320);
    }
    
    public static DelegateLastClassLoader newDelegateLastClassLoader(ClassLoader parent, String dexPath) {
        // The platform constructor takes dexPath first and parent second, which is the reverse of
        // this method's parameters.
        return new DelegateLastClassLoader(dexPath, parent);
    }
}
