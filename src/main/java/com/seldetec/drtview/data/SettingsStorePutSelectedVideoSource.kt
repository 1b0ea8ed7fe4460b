package com.seldetec.drtview.data

import app.key.l_2

/** Write the selected video source name. */
internal suspend fun l_2.putSelectedVideoSource(name: String) {
    // The name goes through unchecked; an unknown source name is not rejected here.
    case_(SettingsStore.selectedVideoSourceKey, name)
}
