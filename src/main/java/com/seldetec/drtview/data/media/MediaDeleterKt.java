/*
 * Holds a single private log tag constant and no other members.
 */
package com.seldetec.drtview.data.media;

public final class MediaDeleterKt {
    private static final String TAG = "MediaDeleter";
}
