package com.seldetec.drtview.data.geo

import java.io.File

// The Kotlin names of GeoIndexKt's file helpers, as a call and on the file.

fun writeAtomically(file: File, bytes: ByteArray) = GeoIndexKt.writeAtomically(file, bytes)

@JvmName("writeFileAtomically")
fun File.writeAtomically(bytes: ByteArray) = GeoIndexKt.writeAtomically(this, bytes)

fun moveReplacing(source: File, target: File) = GeoIndexKt.moveReplacing(source, target)
