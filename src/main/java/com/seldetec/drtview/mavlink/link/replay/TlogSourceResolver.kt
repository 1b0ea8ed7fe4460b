package com.seldetec.drtview.mavlink.link.replay

import com.seldetec.drtview.mavlink.protocol.TlogCrypto
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

/**
 * Opens a log file for replay. A plain tlog (8-byte timestamp before each frame) is read from the file;
 * an encrypted DRTLOG1 container needs its file key from the log server first, so it is refused here.
 */
object TlogSourceResolver {
    fun openOrThrow(file: File): TlogSource {
        val raf = RandomAccessFile(file, "r")
        val head = ByteArray(minOf(16L, raf.length()).toInt())
        raf.readFully(head)
        raf.seek(0L)
        if (TlogCrypto.hasMagic(head)) {
            raf.close()
            throw IOException(TlogUnlockFailure.LOCKED.name)
        }
        return FileTlogSource(raf)
    }

    private class FileTlogSource(private val raf: RandomAccessFile) : TlogSource {
        override fun getSize(): Long = raf.length()
        override fun getPosition(): Long = raf.filePointer
        override fun atEnd(): Boolean = raf.filePointer >= raf.length()
        override fun seek(position: Long): Boolean {
            if (position < 0) return false
            raf.seek(minOf(position, raf.length()))
            return true
        }
        override fun readByte(): Int = raf.read()
        override fun read(count: Int): ByteArray {
            val buf = ByteArray(maxOf(0, minOf(count.toLong(), raf.length() - raf.filePointer).toInt()))
            raf.readFully(buf)
            return buf
        }
        override fun close() = raf.close()
    }
}
