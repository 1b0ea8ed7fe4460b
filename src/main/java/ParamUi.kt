import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.rc.Edit
import app.rc.EditStore
import app.settings.FeatureSection
import app.settings.SettingCounter
import app.settings.SettingRow
import app.settings2.ParamWriteCoroutine
import com.seldetec.drtview.R
import com.seldetec.drtview.data.parameter.ParameterMetaData
import com.seldetec.drtview.data.parameter.ParameterMetadataManager
import com.seldetec.drtview.mavlink.MavlinkStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import servo.ServoEnvironment

/**
 * The parameter pages' helpers (the servo screen's): a writer that sends edits to the vehicle one after another and
 * keeps them as in-flight edits (EditStore) until answered, section defaults, metadata clamping and strings by name.
 */
object ParamUi {
    /** The writer a page remembers: its in-flight edits ([this_]) and the write (name, value, type) it runs them with. */
    class Writer(@JvmField val this_: EditStore, val scope: CoroutineScope, val write: w0.v0_2<suspend (String, Float, Int) -> Boolean>)

    /**
     * The page's writer over [loader] (name, value) -> accepted; the loader is replaced on each composition, the
     * in-flight edits are kept. An answered edit is dropped once the vehicle's value ([values]) shows it.
     */
    @Composable
    fun rememberParamWriter(values: Map<String, Float>, connected: Boolean, loader: suspend (String, Float) -> Boolean): Writer {
        val scope = rememberCoroutineScope()
        val store = remember { EditStore() }
        // The newest loader and link state, kept outside the composition's state (a write here would recompose).
        val current = remember { arrayOfNulls<Any>(2) }
        current[0] = loader
        current[1] = connected
        @Suppress("UNCHECKED_CAST")
        val write = remember {
            mutableStateOf<suspend (String, Float, Int) -> Boolean>({ name, value, _ ->
                current[1] == true && (current[0] as suspend (String, Float) -> Boolean)(name, value)
            })
        }
        @Suppress("UNCHECKED_CAST")
        val answered = (store.getEdits() as Map<String, Edit>).filter { (key, edit) -> edit.acknowledged && values[key] == edit.value }.keys
        if (answered.isNotEmpty()) editsOf(store).value = store.getEdits() as Map<String, Edit> - answered
        return remember(store, scope) { Writer(store, scope, write as w0.v0_2<suspend (String, Float, Int) -> Boolean>) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun editsOf(store: EditStore): w0.v0_2<Any?> = store.edits as w0.v0_2<Any?>

    /**
     * Writes the pending values of [keys] in that order: each becomes an in-flight edit, then goes to the vehicle; an
     * accepted one leaves [changes]. A parameter that [needsDisarmed] is not sent while the vehicle is armed.
     */
    fun applyParams(keys: List<String>, changes: SettingCounter, writer: Writer, needsDisarmed: (String) -> Boolean) {
        @Suppress("UNCHECKED_CAST")
        val pending = changes.values as Map<String, Float>
        writer.scope.launch {
            for (key in keys) {
                val value = pending[key] ?: continue
                if (needsDisarmed(key) && MavlinkStore.isArmed.value) continue
                send(writer, key, value)
                if (writer.this_.getEdits().containsKey(key)) changes.increment(key)
            }
        }
    }

    private suspend fun send(writer: Writer, key: String, value: Float) {
        val store = writer.this_
        @Suppress("UNCHECKED_CAST")
        editsOf(store).value = store.getEdits() as Map<String, Edit> + (key to Edit(value, false))
        // The value goes as it is (9); the page's loader writes it in the type the vehicle reported.
        ParamWriteCoroutine(9, value, store, key, writer.write).run()
    }

    /** The keys of [section] whose value in [params] differs from the metadata's default. */
    fun changedFromDefault(section: FeatureSection, params: Map<String, Float>): List<String> = section.rows.mapNotNull { row ->
        val key = (row as SettingRow).key
        val default = ParameterMetadataManager.getMetaData(key)?.default
        val value = params[key]
        if (default != null && value != null && value != default) key else null
    }

    /** Writes the defaults of [changed] (a preset's known value first), dropping their pending edits. */
    fun resetToDefaults(section: FeatureSection, changed: List<String>, pending: SettingCounter, environment: ServoEnvironment, writer: Writer) {
        writer.scope.launch {
            for (key in changed) {
                val value = environment.knownValues[key] ?: ParameterMetadataManager.getMetaData(key)?.default ?: continue
                pending.increment(key)
                send(writer, key, value)
            }
        }
    }

    /** [value] within the metadata's min/max (unchanged without metadata). */
    fun clampToMeta(meta: ParameterMetaData?, value: Float): Float? {
        var v = value
        meta?.min?.let { if (v < it) v = it }
        meta?.max?.let { if (v > it) v = it }
        return v
    }

    /** The badge of an output row while no output drives the servo. */
    val noOutputBadge: @Composable () -> Unit = { Text(stringResource(R.string.drtservo_output_none)) }

    /** The app's string named [name], or "" when it has none. */
    @Composable
    fun stringByName(name: String): String {
        val context = LocalContext.current
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id == 0) "" else context.getString(id)
    }
}
