/*
 * Static helpers shared across the app: string concatenation and StringBuilder steps, hash-code
 * steps of the form (hash(value) + hash) * multiplier, composer calls that emit a sized modifier
 * or read a string resource, release of resources by type, and a lazily created icon. Many helpers
 * take their arguments in a different order from the one the output uses, so check each signature
 * before swapping one helper for another.
 */
package app.playback;

import android.content.res.TypedArray;
import android.database.Cursor;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import app.input.key.IntLogger;
import app.telemetry2.DebugLog;

import com.seldetec.drtview.rfu.ParcelException;

import errors.CoroutineErrors;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.flow.FlowKt;

import modifier.ModifierFactory;
import resources.StringResources;
import ui.layout.LayoutModifiers;
import ui.layout.SizeModifiers;
import app.compose2.i_2;

public abstract class PlayerUtils {
    public static void setFlags(i_2 composer, boolean flag, boolean flag2, boolean flag3) {
        composer.public_(flag);
        composer.public_(flag2);
        composer.public_(flag3);
    }

    public static String joinWithInt(int i, String str, String str2) {
        // getClass throws NullPointerException on a null str; the result is str, then i, then
        // str2, so (3, "a", "b") gives "a3b".
        str.getClass();
        return str + i + str2;
    }

    public static int combineHash(int i, int i2, boolean flag) {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so combineHash(0, 31, true) is
        // 1231 * 31 = 38161.
        return (Boolean.hashCode(flag) + i) * i2;
    }

    public static String appendValue(int i, String str, StringBuilder sb) {
        // The string goes before the number, unlike appendLong, which writes the number first;
        // both return the whole builder's text.
        sb.append(str);
        sb.append(i);
        return sb.toString();
    }

    public static String appendLong(long value, String str, StringBuilder sb) {
        sb.append(value);
        sb.append(str);
        return sb.toString();
    }

    public static String concatMixed(String str, int i, String str2, int i2, String str3) {
        str.getClass();
        // ("w", 2, "h", 3, "px") gives "w2h3px".
        return str + i + str2 + i2 + str3;
    }

    public static void appendWithLong(long value, String str, String str2, StringBuilder sb) {
        sb.append(str);
        sb.append(value);
        sb.append(str2);
    }

    public static ParcelException createStub() {
        FlowKt.noImpl();
        return new ParcelException(0);
    }

    public static void closeQuietly(Cursor cursor) {
        // The type checks run in this order, and the first match decides how the object is
        // released.
        if (cursor instanceof AutoCloseable) {
            cursor.close();
            return;
        }
        if (cursor instanceof ExecutorService) {
            ExecutorService executorService = (ExecutorService) cursor;
            // The shared common pool is never shut down.
            if (executorService != ForkJoinPool.commonPool()) {
                boolean terminated = executorService.isTerminated();
                if (!terminated) {
                    executorService.shutdown();
                    boolean interrupted = false;
                    while (!terminated) {
                        try {
                            // Waits in one-day slices until the pool terminates; the first
                            // interrupt switches to shutdownNow, and the interrupt status is
                            // restored once the pool has terminated.
                            terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException unused) {
                            if (!interrupted) {
                                executorService.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            return;
        }
        if (cursor instanceof TypedArray) {
            ((TypedArray) cursor).recycle();
            return;
        }
        if (cursor instanceof MediaMetadataRetriever) {
            try {
                ((MediaMetadataRetriever) cursor).release();
            } catch (java.io.IOException e) {
                // release can throw IOException, which is rethrown unchecked.
                throw new java.io.UncheckedIOException(e);
            }
        } else {
            if ((Object) cursor instanceof MediaDrm) {
                ((MediaDrm) (Object) cursor).release();
                return;
            }
            // Any other type is handed to CoroutineErrors.fail.
            CoroutineErrors.fail();
        }
    }

    public static String concatTwoInts(String str, String str2, int i, int i2) {
        str.getClass();
        // Unlike concatMixed there is no trailing string: ("x", "y", 1, 2) gives "x1y2".
        return str + i + str2 + i2;
    }

    public static void logConcat(String str, String str2) {
        str.getClass();
        l_2.static_(str + str2);
    }

    public static int hashFloat(int i, float f, int i2) {
        // Float.hashCode is the float's raw bit pattern, so 0.0f and -0.0f give different results.
        return (Float.hashCode(f) + i) * i2;
    }

    public static ClassCastException castFailure(Object obj) {
        // The exception is returned, not thrown, so callers write throw castFailure(x); a null
        // argument throws NullPointerException first.
        obj.getClass();
        return new ClassCastException();
    }

    public static String applyAndFormat(
            ModifierFactory modifierFactory, float f, i_2 composer, int i, i_2 composer2) {
        // The sized modifier is emitted before the string is read, and the two steps may use
        // different composer arguments.
        LayoutModifiers.emit(SizeModifiers.sized(modifierFactory, f), composer);
        return StringResources.getString(i, composer2);
    }

    public static String setIntAndFormat(
            i_2 composer, int i, int i2, i_2 composer2, boolean flag) {
        // Calls run in this order: t(i), then the string read through composer2, then
        // public_(flag).
        composer.t(i);
        String text = StringResources.getString(i2, composer2);
        composer.public_(flag);
        return text;
    }

    public static int hashInt(int i, int i2, int i3) {
        // Integer.hashCode(i) is i itself, so hashInt(5, 7, 31) is (5 + 7) * 31 = 372.
        return (Integer.hashCode(i) + i2) * i3;
    }

    public static void sendMessage(String str, String str2, String str3) {
        str.getClass();
        // str3 is the first argument to DebugLog.addEntry, and the joined str + str2 is the
        // second.
        DebugLog.addEntry(str3, str + str2);
    }

    public static void appendLongStringInt(StringBuilder sb, long value, String str, int i) {
        sb.append(value);
        sb.append(str);
        sb.append(i);
    }

    public static StringBuilder buildString(int i, String str, String str2, String str3, String str4) {
        str.getClass();
        // Output follows argument order except for the int, which goes between str3 and str4.
        return new StringBuilder(str).append(str2).append(str3).append(i).append(str4);
    }

    public static StringBuilder buildLongString(long value, String str, String str2) {
        str.getClass();
        return new StringBuilder(str).append(value).append(str2);
    }

    public static StringBuilder buildFormattedBuilder(
            String str, int i, String str2, int i2, String str3) {
        str.getClass();
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3);
    }

    public static String concatFive(
            String str, String str2, String str3, String str4, String str5) {
        str.getClass();
        return str + str2 + str3 + str4 + str5;
    }

    public static void forEachValue(int i, int i2, int i3, int i4, int i5) {
        // Logs the five values in argument order, one call each.
        IntLogger.log(i);
        IntLogger.log(i2);
        IntLogger.log(i3);
        IntLogger.log(i4);
        IntLogger.log(i5);
    }

    public static String concatIntString(int i, String str) {
        str.getClass();
        return str + i;
    }

    public static String appendFloatChar(StringBuilder sb, float f, char c) {
        // append(float) uses Java's float formatting, so 1.5f and 'x' give "1.5x".
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }

    public static void putTwo(int i, HashMap map, String str, int i2, String str2) {
        // The ints are boxed as map values; if str equals str2, the second put replaces the first.
        map.put(str, i);
        map.put(str2, i2);
    }

    public static int hashLong(int i, int i2, long value) {
        // Long.hashCode XORs the high and low 32 bits, so hashLong(0, 1, 5L) is 5.
        return (Long.hashCode(value) + i) * i2;
    }

    public static String appendBoolean(StringBuilder sb, boolean flag, String str) {
        // The boolean is written as true or false before str.
        sb.append(flag);
        sb.append(str);
        return sb.toString();
    }

    /** One step of a data class hashCode: (hash(value) + hash) * multiplier. */
    public static int hashStep(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    /**
     * hashAppend and mixHash give exactly the same result as hashStep.
     */
    public static int hashAppend(int value, int hash, int multiplier) {
        return hashStep(value, hash, multiplier);
    }

    public static int mixHash(int value, int hash, int multiplier) {
        return hashStep(value, hash, multiplier);
    }

    /** The start of a data class toString: str, i, str2, i2, str3. */
    public static StringBuilder startBuilder(String str, int i, String str2, int i2, String str3) {
        return buildFormattedBuilder(str, i, str2, i2, str3);
    }

    /**
     * beginToString and appendPairs delegate the same way, so all three return identical builders,
     * including the null check on str.
     */
    public static StringBuilder beginToString(String str, int i, String str2, int i2, String str3) {
        return buildFormattedBuilder(str, i, str2, i2, str3);
    }

    public static StringBuilder appendPairs(String str, int i, String str2, int i2, String str3) {
        return buildFormattedBuilder(str, i, str2, i2, str3);
    }

    public static String endToString(StringBuilder sb, boolean value, String str) {
        // Closes what the builders above start: appends the last value and closing string and
        // returns the text.
        return sb.append(value).append(str).toString();
    }

    public static String finishString(long value, String str, StringBuilder sb) {
        return sb.append(value).append(str).toString();
    }

    public static String concat(int value, String str) {
        // There is no null check here, so a null str gives "null" followed by the number.
        return str + value;
    }

    public static String concatNumber(int value, String str, String str2) {
        return str + value + str2;
    }

    // Material icons the mission panel caches here (rest): Icons.Filled.ArrowDownward (built by MissionDrawer) and
    // Icons.AutoMirrored.Filled.Undo (a placeholder vector).
    public static app.vector.ImageVector arrowDownwardIcon;
    private static app.vector.ImageVector returnIcon;

    public static app.vector.ImageVector returnIcon() {
        // The icon is built on the first call, and the same instance is returned after that.
        if (returnIcon == null) {
            returnIcon = app.hud.PlanIcons.placeholder("AutoMirrored.Filled.Undo");
        }
        return returnIcon;
    }

    // The mission panel's R8-outlined helpers (rest): the HUD scale (HudScale), a string read in its own group, and
    // the spacer-then-string of the item editor under the composer's other name.
    public static float scaleFactor(w0.i_2 composer) {
        return app.hud.HudScale.factor(composer);
    }

    public static long scaledFontSize(long fontSize, w0.i_2 composer) {
        return app.hud.HudScale.sp(fontSize, composer);
    }

    public static String groupedString(w0.i_2 composer, int key, int id, w0.i_2 composer2, boolean isNode) {
        return app.text2.Helpers.stringInGroup(composer, key, id, composer2, isNode);
    }

    /**
     * Same steps as the other applyAndFormat, but for a k1.k_2 modifier and with the string read
     * through app.res.StringResources.stringResource.
     */
    public static String applyAndFormat(k1.k_2 modifier, float f, w0.i_2 composer, int i, w0.i_2 composer2) {
        LayoutModifiers.emit(SizeModifiers.sized(modifier, f), composer);
        return app.res.StringResources.stringResource(i, composer2);
    }
}
