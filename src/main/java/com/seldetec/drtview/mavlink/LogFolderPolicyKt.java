/*
 * Picks the folder for logs. A stored folder is kept when it is non-null, f_2.z returns false for
 * it and exists accepts it; otherwise createNew supplies one.
 */
package com.seldetec.drtview.mavlink;

import app.coroutines.flow.d_2;
import app.coroutines.flow.l_2;

import app.search.f_2;

public final class LogFolderPolicyKt {
    public static final String rememberedLogFolder(String folder, d_2 exists) {
        return (folder == null || f_2.z(folder) || !((Boolean) exists.invoke(folder)).booleanValue()) ? null : folder;
    }

    public static final String resolveLogFolder(String folder, d_2 exists, l_2 createNew, d_2 onCreateNewSucceeded) {
        String remembered = LogFolderPolicyKt.rememberedLogFolder(folder, exists);
        if (remembered != null) {
            return remembered;
        }
        String fresh = (String) createNew.invoke();
        if (fresh == null) {
            return null;
        }
        // The callback runs only for a newly created, non-null folder, never for a reused one.
        onCreateNewSucceeded.invoke(fresh);
        return fresh;
    }
}
