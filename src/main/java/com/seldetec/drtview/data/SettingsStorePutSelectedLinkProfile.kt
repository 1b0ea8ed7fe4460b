package com.seldetec.drtview.data

import app.key.l_2

/** Write the selected link profile name. */
internal suspend fun l_2.putSelectedLinkProfile(name: String) {
    // The name is not checked here against any list of existing link profiles.
    case_(SettingsStore.selectedLinkProfileKey, name)
}
