package app.saveable

import androidx.lifecycle.LifecycleOwner
import app.activity.ResultRegistration
import app.check.StateObserver
import app.compose2.DisposableEffectResult
import app.remember.ResourceLoader
import app.snapshot.KeyedSet
import kotlin.jvm.internal.Ref

/**
 * Disposal handle; [kind] selects what is released: a saveable registry entry (0), a remembered
 * key (1), or a lifecycle observer together with its result registration (any other value).
 */
class DisposableBinding(
    @JvmField val owner: Any?,
    @JvmField val key: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int,
) : DisposableEffectResult {

    override fun dispose() {
        when (kind) {
            0 -> {
                // Registered entries are kept in source and saved snapshots in kind, both under
                // the same key.
                val map = owner as ServiceHealth
                val registries = map.source
                val key = key
                val previous = registries.remove(key)
                val entry = extra as RegistryEntry
                // Only the entry that is still registered writes its saved state back.
                if (previous === entry) {
                    val persistedMap = map.kind
                    val snapshot = entry.snapshot()
                    // An empty snapshot deletes the key, so the persisted map never holds an empty
                    // entry for it.
                    if (snapshot.isEmpty()) {
                        persistedMap.remove(key)
                    } else {
                        persistedMap.put(key, snapshot)
                    }
                }
            }
            1 -> {
                val remoteCommands = owner as KeyedSet
                val key = key
                remoteCommands.remove(key)
                (extra as ResourceLoader).context.remove(key)
            }
            else -> {
                (owner as LifecycleOwner).lifecycle.removeObserver(key as StateObserver)
                // The registration may still be null, and then only the observer is removed.
                val registration = (extra as Ref.ObjectRef<*>).element as ResultRegistration?
                if (registration != null) {
                    registration.close()
                }
            }
        }
    }
}
