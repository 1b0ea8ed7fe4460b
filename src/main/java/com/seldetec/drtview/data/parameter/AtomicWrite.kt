package com.seldetec.drtview.data.parameter

import java.io.File

// The Kotlin names of ReceivedMetadataFileCacheKt's atomic write, as a call and on the file.

fun writeAtomically(file: File, bytes: ByteArray) = ReceivedMetadataFileCacheKt.writeAtomically(file, bytes)

@JvmName("writeFileAtomically")
fun File.writeAtomically(bytes: ByteArray) = ReceivedMetadataFileCacheKt.writeAtomically(this, bytes)
