/*
 * Restores or creates a value tied to the composition's key hash, and keeps a side effect
 * registered that writes it back through a saver. The internal function looks up a registry read
 * from the composer and restores through the saver, or falls back to the factory, then remembers a
 * PendingAction. Two public wrappers copy the key array and pack their flags before delegating.
 * The state-holder helper uses the same path and reattaches the current registry on each
 * composition.
 */
package app.saveable

import app.compose2.ComposeEffects
import app.compose2.Composer
import app.compose2.Empty
import app.enums.ValueHolder
import app.functions.SaverLambda
import app.subtitle.TaggedHolder
import com.seldetec.drtview.mavlink.link.signing.SigningDispatcher
import com.seldetec.drtview.mavlink.protocol.ValueMapper

object RememberSaveableKt {

    /**
     * The saver used when none is given.
     */
    val Saver: TaggedHolder =
        TaggedHolder(SigningDispatcher(9), ValueMapper(13), false, 17)

    /**
     * Returns the value restored from the registry under a key built from the composition's key hash
     * (base 36), or the one created by [fragmentStateList]. The value is re-registered by a side effect
     * whenever its inputs change.
     */
    @JvmStatic
    fun rememberSaveableInternal(
        originalKeys: Array<Any?>,
        skHashTable: ResourceProvider,
        fragmentStateList: () -> Any?,
        composer: Composer,
        i: Int,
    ): Any? {
        // Base 36 keeps the registry key short: a hash of 1295 becomes "zz", and a negative hash
        // keeps its minus sign.
        val skHashTable2 = composer.compoundKeyHash
        val annotations_toString = skHashTable2.toString(36)
        val aboutBinding = composer.consume(ViewUtils.AboutBinding) as HashTable?
        var prevStackTopCaseIndex: Any? = composer.rememberedValue()
        // First composition only: the restored or newly created value is captured here and reused
        // on later compositions.
        if (prevStackTopCaseIndex === Empty.Marker) {
            val valueState = if (aboutBinding != null) {
                val contentList = aboutBinding.get(annotations_toString)
                if (contentList != null) skHashTable.restore(contentList) else null
            } else null
            val prevStackTopString = valueState ?: fragmentStateList.invoke()
            val created = PendingAction(skHashTable, aboutBinding, annotations_toString, prevStackTopString, originalKeys)
            composer.updateRemembered(created)
            prevStackTopCaseIndex = created
        }
        val pendingAction = prevStackTopCaseIndex as PendingAction
        var result: Any? = null
        // Keys are compared element by element; any difference, or a stored null value, makes the
        // factory run again on this composition.
        if (originalKeys.contentEquals(pendingAction.values)) {
            result = pendingAction.value
        }
        if (result == null) {
            result = fragmentStateList.invoke()
        }
        // Bits 4..6 of [i] tell whether the saver is known to be unchanged (0x10) or changed (0x20).
        val z2 = composer.changed(pendingAction) or
            (((i and 0x70) xor 0x30) > 32 && composer.changed(skHashTable) || (i and 0x30) == 32) or
            // The Boolean or does not short-circuit, so every changed check runs each composition
            // even after one returns true. With the wrappers' flags, bits 4..6 of i are clear: 0
            // xor 0x30 is 48, which is above 32, so the saver is always compared.
            composer.changed(aboutBinding) or
            composer.changedKey(annotations_toString) or
            composer.changed(result) or
            composer.changed(originalKeys)
        var prevStackTopCaseIndex2 = composer.rememberedValue()
        // The callback is rebuilt only when an input changed or the slot is new; otherwise the
        // remembered one is reused.
        if (z2 || prevStackTopCaseIndex2 === Empty.Marker) {
            prevStackTopCaseIndex2 = ActionLambda(pendingAction, skHashTable, aboutBinding, annotations_toString, result, originalKeys, 0)
            composer.updateRemembered(prevStackTopCaseIndex2)
        }
        ComposeEffects.sideEffect(prevStackTopCaseIndex2 as () -> Any?, composer)
        return result
    }

    /**
     * Remembers the saveable state holder and attaches the current registry to it.
     */
    @JvmStatic
    fun rememberStateHolder(composer: Composer): ServiceHealth {
        composer.startReplaceableGroup(1967007413)
        var fragmentStateList = composer.rememberedValue()
        // Remembering the factory keeps the same instance across compositions.
        if (fragmentStateList === Empty.Marker) {
            fragmentStateList = ValueHolder(7)
            composer.updateRemembered(fragmentStateList)
        }
        // With no keys, the key comparison always matches, so the holder is created or restored
        // once and then kept.
        val emptyArray: Array<Any?> = arrayOfNulls(0)
        val obj = rememberSaveableWithArgs(
            emptyArray,
            ServiceHealth.Saver,
            fragmentStateList as () -> Any?,
            composer,
            384,
        )
        val obj2 = obj as ServiceHealth
        val skHashTable = composer.consume(ViewUtils.AboutBinding) as HashTable?
        obj2.caseIndex = skHashTable
        composer.endReplaceableGroup(false)
        return obj2
    }

    @JvmStatic
    fun rememberSaveableNoArgs(originalKeys: Array<Any?>, fragmentStateList: () -> Any?, composer: Composer, i: Int): Any? {
        // Caller flags shift left by 6 and are masked to bits 10..12 before 384 is added: i = 16
        // gives 1024, stays 1024 after the mask, then becomes 1408.
        return rememberSaveableInternal(originalKeys.copyOf(), Saver, fragmentStateList, composer, i shl 6 and 7168 or 384)
    }

    /**
     * Same packing shifted by 3, so i = 128 also becomes 1408; the key array is copied before it
     * is stored for later comparisons.
     */
    @JvmStatic
    fun rememberSaveableWithArgs(originalKeys: Array<Any?>, skHashTable: ResourceProvider, fragmentStateList: () -> Any?, composer: Composer, i: Int): Any? =
        rememberSaveableInternal(originalKeys.copyOf(), skHashTable, fragmentStateList, composer, i shl 3 and 7168 or 384)

    /**
     * Message for a value that the registry cannot store.
     */
    @JvmStatic
    fun unsavableMessage(value: Any?): String =
        "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."

    /**
     * Builds a saver from a [save] and a [restore] function.
     */
    @JvmStatic
    fun saverOf(save: (Any?, Any?) -> Any?, restore: (Any?) -> Any?): TaggedHolder =
        TaggedHolder(SaverLambda(7, save), restore, false, 17)
}
