package com.seldetec.drtview.data.geo;

import java.io.File;
import java.io.IOException;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.text2.Helpers;

import kotlin.io.FilesKt;

public final class GeoIndexKt {
    /// Moves source over target atomically, falling back to a plain replacing move on file
    /// systems where the atomic move is unsupported.
    public static final void moveReplacing(File source, File target) throws IOException {
        try {
            Files.move(source.toPath(), target.toPath(), StandardCopyOption.ATOMIC_MOVE,
                    StandardCopyOption.REPLACE_EXISTING);
        } catch (AtomicMoveNotSupportedException e) {
            // Without ATOMIC_MOVE the replacement is not guaranteed atomic, but an existing target
            // is still overwritten.
            Files.move(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /// Writes bytes to a ".part" sibling, then moves it over the target.
    public static final void writeAtomically(File file, byte[] bytes) throws IOException {
        File parentFile = file.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }
        // The temp file sits beside the target, so both share a file system for the atomic move.
        // Example: "a.db" is written as "a.db.part".
        File temp = new File(Helpers.concat(file.getPath(), ".part"));
        FilesKt.writeBytes(temp, bytes);
        moveReplacing(temp, file);
    }
}
