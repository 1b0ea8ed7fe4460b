/*
 * Saves downloaded logs in two stages. open prepares a cache work file under a name the tree
 * folder does not yet use and returns a target for it. The caller fills that work file, and then
 * either commit creates the tree document and copies the bytes in, or discard drops them. commit
 * deletes the work file whether it succeeds or fails, and it removes a half-written tree document
 * before rethrowing.
 */
package com.seldetec.drtview.mavlink;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

/** 선택한 SAF 트리 폴더([treeUri])에 로그를 저장하는 [LogDownloadSink].
 * 받는 동안은 캐시 아래 임시 파일에 쓰고, 커밋할 때 폴더의 새 문서로 복사한다. */
public final class TreeUriLogDownloadSink implements LogDownloadSink {
    final Context context;
    private final Uri treeUri;
    private final File stagingDir; // 드론에서 받은 바이트를 모아두는 임시 폴더 (cacheDir)

    public TreeUriLogDownloadSink(Context context, Uri treeUri) {
        this.context = context;
        this.treeUri = treeUri;
        // Only the path is fixed here; the folder itself is created by open when it is missing.
        this.stagingDir = new File(context.getCacheDir(), "log-download");
    }

    @Override
    public LogDownloadTarget open(String remoteName) {
        // If the folder is missing and mkdirs fails, open returns null instead of a target, so
        // callers must handle a null result.
        if (!stagingDir.isDirectory() && !stagingDir.mkdirs()) {
            pb.a_2.super_("로그 임시 폴더 생성 실패 — " + stagingDir.getPath());
            return null;
        }
        // folder may be null. open still succeeds in that case, and the failure surfaces later as
        // an IOException from commit.
        final j4.o_2 folder = j4.l_2.try_(context, treeUri);
        // With a null folder, hasChildNamed is false for every name, so no candidate name counts
        // as taken.
        final String displayName = LogDownloadSinkKt.uniqueLogFileName(
            remoteName,
            name -> hasChildNamed(folder, (String) name));
        final File work = new File(stagingDir, displayName);
        work.delete(); // 이전 시도 잔여물은 제거

        return new LogDownloadTarget() {
            @Override
            public String getDisplayName() {
                return displayName;
            }

            @Override
            public File getWorkFile() {
                return work;
            }

            @Override
            public void commit() {
                try {
                    if (folder == null) {
                        throw new IOException("로그 저장 폴더를 열 수 없음");
                    }
                    final j4.o_2 created = folder.for_("application/octet-stream", displayName);
                    if (created == null) {
                        throw new IOException("로그 파일 생성 실패 — " + displayName);
                    }
                    try {
                        final OutputStream out = context.getContentResolver().openOutputStream(created.new_);
                        if (out == null) {
                            throw new IOException("로그 파일 쓰기 실패 — " + displayName);
                        }
                        try (OutputStream output = out;
                             FileInputStream input = new FileInputStream(work)) {
                            r9.ly_2.case_(input, output, 8192);
                        }
                    } catch (Exception e) {
                        // 도중 실패하면 만든 SAF 문서를 지워, 재시도마다 번호가 붙는 고아 파일이 쌓이지 않게 한다.
                        try {
                            DocumentsContract.deleteDocument(created.for_.getContentResolver(), created.new_);
                        } catch (Exception ignored) {
                        }
                        // Any failure of the delete attempt is swallowed, so the original
                        // exception is the one that propagates.
                        throw e;
                    }
                } catch (Throwable t) {
                    // sneakyThrow lets the checked IOException escape commit even though commit
                    // declares no exceptions. It never returns, so this outer throw is never
                    // reached.
                    throw sneakyThrow(t);
                } finally {
                    // This runs after success and after failure, so once commit returns or throws,
                    // the work file no longer exists.
                    work.delete();
                }
            }

            @Override
            public void discard() {
                work.delete();
            }
        };
    }

    /**
     * True only when folder is non-null and folder.new_(name) returns non-null.
     */
    public static boolean hasChildNamed(j4.l_2 folder, String name) {
        return (folder != null ? folder.new_(name) : null) != null;
    }

    /** 검사 예외를 선언 없이 그대로 다시 던진다. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and thrown is rethrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
