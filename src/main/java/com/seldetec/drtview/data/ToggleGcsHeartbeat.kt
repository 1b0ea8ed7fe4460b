/*
 * Writes the GCS heartbeat enabled flag from v through editor.
 */
package com.seldetec.drtview.data

import prefs.KeyedEditor

/** 切换 GCS 心跳开关。 */
suspend fun toggleGcsHeartbeat(editor: KeyedEditor, v:Boolean) {
    editor[SettingsStore.gcsHeartbeatEnabledKey] = v
}
