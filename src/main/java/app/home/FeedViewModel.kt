/*
 * Single-argument callable whose kind chooses one of three tasks: filter out resolved activities
 * of this app, refresh the recording root folder, or check whether a persisted document URI can
 * still be written. Kinds 0 and 2 return Booleans, and kind 1 returns Unit.
 */
package app.home

import android.content.Context
import android.content.UriPermission
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import com.seldetec.drtview.data.recording.RecordingRootFolder

internal class FeedViewModel(
    private val context: Context,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                val info = argument as ResolveInfo
                // True for activities from any other package, so a filter using it drops this
                // app's own entries.
                return info.activityInfo.applicationInfo.packageName != (context).getPackageName()
            }

            1 -> {
                argument as Boolean
                RecordingRootFolder.INSTANCE.refresh(context)
                return Unit
            }

            else -> {
                val uriString = argument as String
                val uri: Uri = Uri.parse(uriString)
                val ctx = context
                // The first persisted grant for this URI that holds both read and write decides
                // the answer; with none, the loop ends and false is returned.
                for (permission: UriPermission in ctx.getContentResolver().persistedUriPermissions) {
                    if (permission.getUri() == uri && permission.isReadPermission() && permission.isWritePermission()) {
                        val doc: j4.o_2 = j4.l_2.try_(ctx, uri)
                        val docContext: Context = doc.for_
                        val docUri: Uri = doc.new_
                        // 2 = write permission grant, 0 = granted
                        if (docContext.checkCallingOrSelfUriPermission(docUri, 2) != 0) {
                            return false
                        }
                        val mimeType: String? = y4.ly_2.implements_(docContext, docUri, "mime_type")
                        var flags = 0L
                        var cursor: Cursor? = null
                        try {
                            cursor = docContext.getContentResolver().query(docUri, arrayOf("flags"), null, null, null)
                            // A failed query is caught and leaves flags at 0, which fails every
                            // flag test below.
                            if (cursor!!.moveToFirst() && !cursor.isNull(0)) {
                                flags = cursor.getLong(0)
                            }
                        } catch (e: Exception) {
                            e.toString()
                        } finally {
                            y4.ly_2.import_(cursor)
                        }
                        // Worked case: flags 12 sets bits 4 and 8, so the result is true for any
                        // non-empty mime type; flags 0 or an empty mime type gives false.
                        val docFlags = flags.toInt()
                        // Writable if the document supports delete, is a directory supporting create, or supports write.
                        return !TextUtils.isEmpty(mimeType) && ((docFlags and 4) != 0 ||
                            "vnd.android.document/directory" == mimeType && (docFlags and 8) != 0 ||
                            !TextUtils.isEmpty(mimeType) && (docFlags and 2) != 0)
                    }
                }
            }
        }
        return false
    }
}
