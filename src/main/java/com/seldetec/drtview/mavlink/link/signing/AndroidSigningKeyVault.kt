package com.seldetec.drtview.mavlink.link.signing

import android.content.Context
import java.io.File
import java.io.IOException

/**
 * [SigningKeyVault] that keeps the key blob in a file of the app's no-backup folder, so keys survive a
 * restart and are not copied into device backups.
 */
class AndroidSigningKeyVault(context: Context) : SigningKeyVault {
    private val file = File(context.noBackupFilesDir, "mavlink_signing_keys.bin")

    @Synchronized
    override fun read(): ByteArray? {
        if (!file.exists()) return null
        return try {
            file.readBytes()
        } catch (e: IOException) {
            throw SigningKeyVaultException(e.message ?: file.path)
        }
    }

    @Synchronized
    override fun write(blob: ByteArray) {
        val tmp = File(file.parentFile, file.name + ".tmp")
        tmp.writeBytes(blob)
        if (!tmp.renameTo(file)) {
            file.writeBytes(blob)
            tmp.delete()
        }
    }

    @Synchronized
    override fun clear() {
        file.delete()
    }
}
