/*
 * Suspends while collecting the stored app language and passes each emitted value to
 * AppLanguageCollector.
 */
package com.seldetec.drtview.data

suspend fun observeAppLanguage() {
    SettingsStore.appLanguageFlow.collect { AppLanguageCollector.onLanguageChanged(it) }
}
