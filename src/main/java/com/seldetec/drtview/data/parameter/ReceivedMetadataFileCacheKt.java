package com.seldetec.drtview.data.parameter;

import java.io.File;
import java.io.IOException;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import kotlin.io.FilesKt;

public final class ReceivedMetadataFileCacheKt {
    
    /**
     * 같은 폴더의 임시 파일에 다 쓴 뒤 대상 파일로 옮긴다. 원자적 이동이 지원되지 않으면
     * 일반 이동(기존 파일 덮어쓰기)으로 대신하고, 임시 파일은 끝나면 항상 지운다.
     */
    public static final void writeAtomically(java.io.File file, byte[] bytes) throws java.io.IOException {
        // Uses the absolute path so that a bare file name still has a parent folder.
        File parentFile = file.getAbsoluteFile().getParentFile();
        if (parentFile == null) {
            throw new IOException("\uce90\uc2dc \ud3f4\ub354\uac00 \uc5c6\ub2e4: " + file);
        }
        // The mkdirs result is ignored. If the folder is missing, createTempFile throws.
        parentFile.mkdirs();
        // The temp file sits in the target folder so the move stays on one file system and can be
        // atomic.
        File tempFile = File.createTempFile(file.getName(), ".tmp", parentFile);
        try {
            FilesKt.writeBytes(tempFile, bytes);
            try {
                Files.move(tempFile.toPath(), file.toPath(), StandardCopyOption.ATOMIC_MOVE,
                        StandardCopyOption.REPLACE_EXISTING);
            } catch (AtomicMoveNotSupportedException e) {
                Files.move(tempFile.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } finally {
            // After a successful move the temp path is gone and delete just returns false. After a
            // failure it removes the partial file.
            tempFile.delete();
        }
    }
}
