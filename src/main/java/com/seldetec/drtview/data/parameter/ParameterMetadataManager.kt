package com.seldetec.drtview.data.parameter

import android.app.Application
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/** App-wide parameter metadata: one [ParameterMetadataStore], translated into the app's language. */
object ParameterMetadataManager {
    val store = ParameterMetadataStore()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val content: StateFlow<ParameterMetadataContent> get() = store.content

    fun getMetaData(name: String): ParameterMetaData? = store[name]

    fun getSourceMetaData(name: String): ParameterMetaData? = store.getSource(name)

    /** Applies the translation for the app's locale (the app language once chosen). */
    fun init(application: Application) {
        val language = application.resources.configuration.locales[0].language
        scope.launch {
            store.followLanguage(flowOf(language)) { e -> Log.w("ParameterMetadata", "parameter translation failed", e) }
        }
    }
}
