package app.input

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.animation.Animations
import app.collection.LruMap
import app.collection.SimpleMap
import app.collection.ValueObserver
import draw.canvas.DrawScope
import app.effects.KeyTracker
import app.effects.PendingSignal
import app.effects.RegistrationOwner
import app.errors.Errors
import app.focus.Snapshot
import app.fontcache.FontResultCache
import app.fonts.AsyncFontState
import app.fonts.AsyncResult
import app.fonts.CachedFont
import app.fonts.DefaultFamily
import app.fonts.FontCacheKey
import app.fonts.FontEntry
import app.fonts.FontListFamily
import app.fonts.FontRequest
import app.fonts.FontResolver
import app.fonts.FontResult
import app.fonts.GenericFamily
import app.fonts.ImmediateResult
import app.fonts.PlatformFonts
import app.fonts.Weight
import app.grid.ItemFactory
import app.grid.ItemSpan
import app.grid.SpanLayoutProvider
import app.measure.MeasuredLineProvider
import app.motor.PropertyGetter
import app.parameters.ParameterValues
import app.playback.PlaybackController
import app.registry.ParentRegistry
import app.registry.SavePolicy
import app.runtime.CompositionRunner
import app.runtime.FloatValueHolder
import app.runtime.FloatValueState
import app.runtime.MutableValue
import app.runtime.ObservedValue
import app.runtime.RunnerState
import app.runtime.ValueState
import app.scope.RecordingScope
import app.servo.OutputChoice
import app.servo.OutputParams
import app.servo.ServoSettings
import app.sync.SyncLock
import app.synthesis.TypefaceSynthesizer
import app.tasks.LaunchedTask
import app.ui.CleanupAction
import app.ui.ItemsAction
import app.ui.TaggedFunction
import app.ui.components.AlertLevel
import app.ui.components.StringKeyedState
import app.units.PackedConstraints
import app.units.PackedIntPair
import app.units.PixelDensity
import app.video.VideoSourceProfile
import com.seldetec.drtview.R
import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.data.media.MediaEntry
import com.seldetec.drtview.data.media.MediaPermissions
import com.seldetec.drtview.data.parameter.ParameterMetaData
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * DispatchingLambda's kinds but 13 (and the font result cache update that any other kind ran), moved aside from
 * DispatchingLambda.kt: nothing in the build constructs them, and their font cache, lazy grid, composition runner and
 * effect names are declared nowhere (left out).
 */
class DispatchingLambdaMovedCases(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val animations = target as Animations
            val getter = extra as PropertyGetter
            Animations.drawFrame(p1 as DrawScope, animations, getter.get())
            Unit
        }
        1 -> {
            val provider = target as SpanLayoutProvider
            val converter = extra as MeasuredLineProvider
            val line = provider.lineConfiguration(p1 as Int)
            var itemIndex = line.firstItemIndex
            val spans = line.spans
            val result = ArrayList<Pair<Int, PackedConstraints>>(spans.size)
            // startSlot adds up the spans, so each item starts where the previous one ended. Spans
            // 2, 1, 3 from item 5 give (5, slot 0), (6, slot 2) and (7, slot 3).
            var startSlot = 0
            for (i in 0 until spans.size) {
                val span = (spans[i] as ItemSpan).packedValue.toInt()
                result.add(Pair(itemIndex, PackedConstraints(converter.childConstraints(startSlot, span))))
                itemIndex++
                startSlot += span
            }
            result
        }
        2 -> {
            val lineProvider = target as MeasuredLineProvider
            val factory = extra as ItemFactory
            val index = p1 as Int
            val provider = lineProvider.spanProvider as SpanLayoutProvider
            val span = provider.itemSpan(index)
            // The item is measured as though it starts at slot 0 and covers its own span.
            factory.createItem(index, 0, lineProvider.childConstraints(0, span), span, factory.itemSpacing)
        }
        3 -> {
            val lambda = target as (String, AlertLevel) -> Unit
            val context = extra as Context
            val it = p1 as Uri?
            if (it != null) {
                // A failure to persist the grant is ignored, so the path is still saved and the
                // alert still shown.
                try {
                    context.contentResolver.takePersistableUriPermission(
                        it,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
                    )
                } catch (_: Throwable) {
                }
                SettingsStore.setRecordingSavePath(it.toString())
                lambda(
                    context.getString(R.string.alert_save_path_changed),
                    AlertLevel.NORMAL,
                )
            }
            Unit
        }
        4 -> {
            val context = target as Context
            val onResult = extra as () -> Unit
            if (MediaPermissions.isGranted(context)) {
                onResult()
            }
            Unit
        }
        5 -> {
            val exoPlayer = target as ExoPlayer
            val entry = extra as MediaEntry
            // The media item must be set before prepare. playWhenReady then starts playback once
            // the player is ready.
            val mediaItem = MediaItem.Builder().setUri(entry.uri).build()
            exoPlayer.setMediaItem(mediaItem)
            exoPlayer.prepare()
            exoPlayer.playWhenReady = true
            CleanupAction(10, exoPlayer)
        }
        6 -> {
            val owner = target as RegistrationOwner
            val signal = extra as PendingSignal
            // The listener is removed and cleared before the signal completes, so code resumed by
            // the completion sees no registration.
            owner.registration?.removeListener()
            owner.registration = null
            signal.completion?.complete(Unit)
            // Clearing completion means this path completes the signal at most once.
            signal.completion = null
            Unit
        }
        7 -> {
            val tracker = target as KeyTracker
            val key = extra
            // The key stops being tracked. The returned function captures the same tracker and
            // key.
            tracker.composedKeys.remove(key)
            TaggedFunction(16, tracker, key)
        }
        8 -> {
            val registry = target as ParentRegistry
            val policy = extra as SavePolicy
            val restored = p1 as Map<*, *>
            KeyTracker(registry, restored, policy)
        }
        9 -> {
            val defaults = target as ObservedValue
            val listener = extra as ValueObserver?
            val t0 = p1
            defaults.update(t0)
            listener?.onValue(t0)
            Unit
        }
        10 -> {
            val runner = target as CompositionRunner
            // closeCause and the ShutDown state are set together under the runner's state lock.
            synchronized(runner.stateLock) {
                var cause = extra as Throwable?
                var error = p1 as Throwable?
                if (cause != null) {
                    if (error != null) {
                        // A CancellationException is dropped rather than suppressed, and any other
                        // error is attached to cause. When cause is null the error is dropped as
                        // well and closeCause becomes null.
                        if (error is CancellationException) {
                            error = null
                        }
                        if (error != null) {
                            cause.addSuppressed(error)
                        }
                    }
                } else {
                    cause = null
                }
                runner.closeCause = cause
                runner.state.setValue(RunnerState.ShutDown)
            }
            Unit
        }
        11 -> {
            val handler = target as (String) -> Unit
            val tagName = extra as () -> Unit
            val tag = p1 as String
            // The handler runs with the tag before tagName is called.
            handler(tag)
            tagName()
            Unit
        }
        12 -> {
            val state = target as (String) -> Unit
            val name = extra as MutableValue
            val n = p1 as String
            // The value is set before the callback runs, so a callback that reads it sees the new
            // name.
            name.setValue(n)
            state(n)
            Unit
        }
        14 -> {
            val bounds: ValueState = target as MutableValue
            val list = extra as ArrayList<*>
            val callbacks = p1 as RecordingScope
            val action = ItemsAction(3, list)
            // flag is true only while the action runs and is reset afterwards.
            callbacks.flag = true
            action.invoke(callbacks)
            callbacks.flag = false
            bounds.getValue()
            Unit
        }
        15 -> {
            val outputController = target as PlaybackController
            val rows = extra as ArrayList<*>
            val index = p1 as Int
            val values = outputController.currentValues as Map<*, *>
            val selected = (rows[index] as OutputChoice).params
            // LinkedHashMap keeps insertion order, so the clears are applied before the selected
            // output gets 460.
            val finalEntries = LinkedHashMap<String, Float>()
            // Only the selected output may hold 460; clear it on every other output.
            for (pair in ServoSettings.assignments(values)) {
                val output = pair.first as OutputParams
                val value = (pair.second as Number).toInt()
                if (output != selected && value == 460) {
                    finalEntries[output.settingKey()] = 0.0f
                }
            }
            val current = values[selected.settingKey()] as Float?
            if (current == null || current.toInt() != 460) {
                finalEntries[selected.settingKey()] = 460.0f
            }
            for ((k, v) in finalEntries) {
                outputController.updateValue(k, v)
            }
            Unit
        }
        16 -> {
            val propertyCallback = target as StringKeyedState
            val listener = extra as (Any) -> Unit
            val state = p1 as Snapshot
            // Refresh happens only when the snapshot is not active, and a null refresh result does
            // not reach the listener.
            if (!state.isActive()) {
                propertyCallback.refresh()?.let(listener)
            }
            Unit
        }
        17 -> {
            val sliderViewModel = target as (Any?) -> Unit
            val parameterModel = extra as ParameterMetaData
            val value = p1 as Float?
            val converted = ParameterValues.convert(parameterModel, value)
            sliderViewModel(converted)
            Unit
        }
        18 -> {
            val adaptedProfile = target as VideoSourceProfile
            val profileName = extra as MutableValue
            val remoteProfile = p1 as VideoSourceProfile
            val updated = SettingsStore.updateVideoSourceProfile(adaptedProfile.protocols(), remoteProfile)
            // The profile name is cleared only when the update returns a profile. The result, null
            // or not, is returned to the caller.
            if (updated != null) {
                profileName.setValue(null)
            }
            updated
        }
        19 -> {
            val resolver = target as FontResolver
            val request = extra as FontRequest
            val onAsyncLoaded = p1 as (Any?) -> Unit
            val coordinator = resolver.coordinator
            val loader = resolver.loader
            val fallback = resolver.fallback
            val family = request.family
            var result: Any?
            if (family !is FontListFamily) {
                result = null
            } else {
                var fonts: List<*> = family.fonts
                val weight = request.weight
                val style = request.style
                var matches = ArrayList<Any?>(fonts.size)
                for (i in 0 until fonts.size) {
                    val font = fonts[i]
                    // The first pass keeps fonts of exactly the requested weight, and only when
                    // style is 0.
                    if ((font as FontEntry).weight == weight && style == 0) {
                        matches.add(font)
                    }
                }
                if (matches.isEmpty()) {
                    // With style 0 this copies every font. Otherwise it stays empty and fonts is
                    // left unchanged.
                    val styleMatches = ArrayList<Any?>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if (style == 0) {
                            styleMatches.add(font)
                        }
                    }
                    if (!styleMatches.isEmpty()) {
                        fonts = styleMatches
                    }
                    val targetWeight = weight.value
                    // Below LowerBound the nearest lighter weight wins and an exact weight ends
                    // the search at once. Target 300 with fonts at 200 and 500 picks 200. With
                    // only 500 present it picks 500.
                    if (weight.compareTo(Weight.LowerBound) < 0) {
                        // Closest available weight, preferring the lighter one
                        var lighter: Weight? = null
                        var heavier: Weight? = null
                        for (i in 0 until fonts.size) {
                            val candidate = (fonts[i] as FontEntry).weight
                            val candidateWeight = candidate.value
                            if (candidateWeight < targetWeight) {
                                if (lighter == null || candidateWeight > lighter.value) {
                                    lighter = candidate
                                }
                            } else {
                                if (candidateWeight <= targetWeight) {
                                    lighter = candidate
                                    heavier = lighter
                                    break
                                }
                                if (heavier == null || candidateWeight < heavier.value) {
                                    heavier = candidate
                                }
                            }
                        }
                        if (lighter == null) {
                            lighter = heavier
                        }
                        matches = ArrayList<Any?>(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            // Every font with the chosen weight is kept, but only matches[0] is
                            // loaded below.
                            if ((font as FontEntry).weight == lighter) {
                                matches.add(font)
                            }
                        }
                    } else {
                        val upper = Weight.UpperBound
                        // Above UpperBound the nearest heavier weight wins instead. Target 800
                        // with fonts at 700 and 900 picks 900. With only 700 present it picks 700.
                        if (weight.compareTo(upper) > 0) {
                            // Closest available weight, preferring the heavier one
                            var lighter: Weight? = null
                            var heavier: Weight? = null
                            for (i in 0 until fonts.size) {
                                val candidate = (fonts[i] as FontEntry).weight
                                val candidateWeight = candidate.value
                                if (candidateWeight < targetWeight) {
                                    if (lighter == null || candidateWeight > lighter.value) {
                                        lighter = candidate
                                    }
                                } else {
                                    if (candidateWeight <= targetWeight) {
                                        lighter = candidate
                                        heavier = lighter
                                        break
                                    }
                                    if (heavier == null || candidateWeight < heavier.value) {
                                        heavier = candidate
                                    }
                                }
                            }
                            if (heavier != null) {
                                lighter = heavier
                            }
                            matches = ArrayList<Any?>(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if ((font as FontEntry).weight == lighter) {
                                    matches.add(font)
                                }
                            }
                        } else {
                            // Closest weight not above the upper bound first
                            var lighter: Weight? = null
                            var heavier: Weight? = null
                            for (i in 0 until fonts.size) {
                                val candidate = (fonts[i] as FontEntry).weight
                                // Between the bounds, only fonts at or below UpperBound are tried
                                // first, taking the nearest heavier one and else the nearest
                                // lighter one.
                                if (candidate.value <= upper.value) {
                                    val candidateWeight = candidate.value
                                    if (candidateWeight < targetWeight) {
                                        if (lighter == null || candidateWeight > lighter.value) {
                                            lighter = candidate
                                        }
                                    } else {
                                        if (candidateWeight <= targetWeight) {
                                            lighter = candidate
                                            heavier = lighter
                                            break
                                        }
                                        if (heavier == null || candidateWeight < heavier.value) {
                                            heavier = candidate
                                        }
                                    }
                                }
                            }
                            if (heavier != null) {
                                lighter = heavier
                            }
                            matches = ArrayList<Any?>(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if ((font as FontEntry).weight == lighter) {
                                    matches.add(font)
                                }
                            }
                            if (matches.isEmpty()) {
                                // Then the closest weight at or above the upper bound
                                val lowerLimit: Weight? = Weight.UpperBound
                                var below: Weight? = null
                                var above: Weight? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = (fonts[i] as FontEntry).weight
                                    if (lowerLimit == null || candidate.value >= lowerLimit.value) {
                                        val candidateWeight = candidate.value
                                        if (candidateWeight < targetWeight) {
                                            if (below == null || candidateWeight > below.value) {
                                                below = candidate
                                            }
                                        } else {
                                            if (candidateWeight <= targetWeight) {
                                                below = candidate
                                                above = below
                                                break
                                            }
                                            if (above == null || candidateWeight < above.value) {
                                                above = candidate
                                            }
                                        }
                                    }
                                }
                                if (above != null) {
                                    below = above
                                }
                                matches = ArrayList<Any?>(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as FontEntry).weight == below) {
                                        matches.add(font)
                                    }
                                }
                            }
                        }
                    }
                }
                val cache = coordinator.cache
                val loaded: Pair<List<*>?, Any?>
                if (matches.size > 0) {
                    val font = matches[0] as FontEntry
                    val lock = cache.lock as SyncLock
                    // The resolver LRU map is checked first, then the permanent map, both under
                    // the cache lock.
                    val cached = synchronized(lock) {
                        val key = FontCacheKey(font)
                        ((cache.resultCache as LruMap<Any, Any>).get(key) as CachedFont?)
                            ?: ((cache.permanentCache as SimpleMap<Any, Any>).get(key) as CachedFont?)
                    }
                    var loadFailed = false
                    val typeface: Any?
                    if (cached != null) {
                        typeface = cached.typeface
                    } else {
                        // The lock is not held during loadBlocking. A load exception is replaced
                        // by the fallback result, which is neither cached nor synthesized, so the
                        // font is tried again later.
                        typeface = try {
                            loader.loadBlocking(font)
                        } catch (e: Exception) {
                            loadFailed = true
                            fallback.invoke(request)
                        }
                        val key = FontCacheKey(font)
                        if (!loadFailed) synchronized(cache.lock as SyncLock) {
                            // A null typeface is stored in the permanent map, so later lookups
                            // find a CachedFont with a null typeface. They then skip loading and
                            // go straight to the fallback. Non-null results go to the LRU map and
                            // can be evicted.
                            if (typeface == null) {
                                (cache.permanentCache as SimpleMap<Any, Any>).put(key, CachedFont(null))
                            } else {
                                (cache.resultCache as LruMap<Any, Any>).put(key, CachedFont(typeface))
                            }
                        }
                    }
                    val resolved = typeface ?: fallback.invoke(request)
                    val synthesized = if (loadFailed) resolved else TypefaceSynthesizer.synthesize(
                        request.synthesis,
                        resolved,
                        font,
                        request.weight,
                        request.style,
                    )
                    loaded = Pair<List<*>?, Any?>(null, synthesized)
                } else {
                    loaded = Pair<List<*>?, Any?>(null, fallback.invoke(request))
                }
                val pending = loaded.first
                val initial = loaded.second
                if (pending == null) {
                    result = ImmediateResult(initial, true)
                } else {
                    val state = AsyncFontState(pending, initial, request, coordinator.cache, onAsyncLoaded, loader)
                    coordinator.scope.launch(
                        start = CoroutineStart.UNDISPATCHED,
                        block = LaunchedTask(state, null, 25),
                    )
                    result = AsyncResult(state)
                }
            }
            if (result == null) {
                val platformFonts = resolver.platformResolver.platformFonts as PlatformFonts
                val requestedFamily = request.family
                val style = request.style
                val weight = request.weight
                val immediate: ImmediateResult?
                if (requestedFamily != null && requestedFamily !is DefaultFamily) {
                    if (requestedFamily !is GenericFamily) {
                        immediate = null
                    } else {
                        val typeface: Typeface = platformFonts.createNamed(requestedFamily, weight, style)
                        immediate = ImmediateResult(typeface, true)
                    }
                } else {
                    val typeface: Typeface = platformFonts.createDefault(style, weight)
                    immediate = ImmediateResult(typeface, true)
                }
                if (immediate != null) {
                    result = immediate
                } else {
                    Errors.fail("Could not load font")
                    result = null
                }
            }
            result
        }
        else -> {
            val cache = target as FontResultCache
            val request = extra as FontRequest
            val o = p1 as FontResult
            // Caching happens under the cache lock. A result that is not cacheable removes any
            // earlier entry for the same request, so an older result is no longer returned for it.
            synchronized(cache.lock as SyncLock) {
                val cacheable = o.isCacheable()
                val results = cache.results as LruMap<Any, Any>
                if (cacheable) {
                    results.put(request, o)
                } else {
                    results.remove(request)
                }
            }
            Unit
        }
    }
}
