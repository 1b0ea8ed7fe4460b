/*
 * A single UnaryFunction whose behaviour is picked by the integer given to the constructor: invoke
 * switches on it, casts the argument to the type that branch expects, and returns a value or the
 * shared Empty unit. The branches read night mode from Resources, format bytes as hex, log with a
 * level picked from the text, work out delete extents around a text cursor, split link ranges by
 * style, resolve host names, filter text-processing activities, copy telemetry store values into
 * report fields, format and translate strings, and tear down a map container's callbacks and
 * lifecycle. The instance holds nothing but the selector. A selector outside 0 to 28 returns
 * Boolean.FALSE, and an argument of the wrong type for the chosen branch fails with
 * ClassCastException.
 */
package app.telemetry;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import animation.Orientation;

import app.compose.lambdas.ComponentCallback;
import app.compose.lambdas.MapStateHolder;
import app.compose.lambdas.ParameterPanel;
import app.coroutines.flow.UnaryFunction;
import app.feed.state.BrushSource;
import app.input2.EditResult;
import app.map.util.MapContainerView;
import app.search.Match;
import app.search.MatchGroups;
import app.search.RegexMatch;
import app.search.StringMatcher;
import app.search.StringUtils;
import app.telemetry2.AppLogger;
import app.ui.AxisValue;
import app.ui.TextNavigator;

import chars.CharClass;

import collections.CollectionUtils;

import com.seldetec.drtview.mavlink.MavlinkMessageTranslations;
import com.seldetec.drtview.mavlink.MavlinkStore;
import com.google.android.gms.maps.model.CameraPosition;

import core.Empty;
import core.Failure;
import core.ValuePair;

import extras.ReportFields;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import layout.MeasureResult;
import layout.Placement;

import lists.Lists;

import lookup.Searcher;

import org.w3c.dom.Node;

import report.ChartConfig;
import report.InitializationOperation;
import report.JsonParser2;
import report.MessageEntry;
import report.MessageList;

import text.LinkItem;
import text.LinkStyles;
import text.StyledRange;
import text.TextStyleSpec;

import xml.DomNodeWrapper;

public final class Frame implements UnaryFunction {
    /**
     * Branch selector for invoke, fixed for the life of the instance.
     */
    public final int switching_field;

    public Frame(int i) {
        this.switching_field = i;
    }

    @Override // app.coroutines.flow.UnaryFunction
    public final Object invoke(final Object obj) {
        Boolean boolValueOf;
        // Returned by branches that work only through side effects or ignore their argument.
        Object unit = Empty.INSTANCE;
        switch (this.switching_field) {
            // uiMode & 48 keeps the night-mode bits (mask 0x30), and 32 is the "night yes" value.
            // For example, uiMode 33 gives 33 & 48 = 32, so true; uiMode 17 gives 16, so false.
            case 0:
                // true when the night UI mode is active
                boolValueOf = Boolean.valueOf((((Resources) obj).getConfiguration().uiMode & 48) == 32);
                return boolValueOf;
            case 1:
                // Validates the radix before it is used for formatting.
                CharClass.checkRadix(16);
                // For example, 10 becomes "a", then padStart brings it to two characters and it is
                // upper-cased. 255 gives "FF", values above 255 give more than two digits, and
                // negative values keep their minus sign.
                String input = Integer.toString(((Number) obj).intValue(), 16);
                return StringUtils.padStart(2, input).toUpperCase(Locale.ROOT);
            case 2:
                String message = (String) obj;
                String str = "WARN";
                // Messages ending in " ack" or starting with "tx " are logged at INFO; all others
                // at WARN.
                if (StringMatcher.endsWith(message, " ack", false) || StringMatcher.startsWith(message, "tx ", false)) {
                    str = "INFO";
                }
                // Every message gets the same fixed prefix before it is added to the log.
                String strConcat = "XF Z-2Mini ".concat(message);
                AppLogger.addEntry(str, strConcat);
                return unit;
            case 3:
                DomNodeWrapper wrapper = (DomNodeWrapper) obj;
                String nodeName = ((Node) wrapper.wrapped).getNodeName();
                // Only DOM nodes named exactly "item" match, since equals is case-sensitive.
                return Boolean.valueOf(nodeName.equals("item"));
            case 4:
                // Cases 4 and 6 ignore their argument; case 5 returns it unchanged.
                return unit;
            case 5:
                return obj;
            case 6:
                return unit;
            case 7: {
                BrushSource source = (BrushSource) obj;
                String text = source.content.text;
                // The cursor is the low 32 bits of the packed selection long; for example,
                // 0x0000000500000007 gives 7.
                int cursor = (int) (source.selection & 0xffffffffL);
                // start of the code point (or emoji) before the cursor
                int offsetByCodePoints;
                // With the cursor at 0 there is nothing before it, so the branch returns null.
                if (cursor > 0) {
                    // When a searcher is loaded it finds where the unit ending at cursor - 1
                    // starts. If it returns a negative value, or no searcher is loaded, the code
                    // steps back one code point, so a surrogate pair still counts as one.
                    Searcher searcher = TextNavigator.loadedSearcher();
                    if (searcher == null) {
                        offsetByCodePoints = Character.offsetByCodePoints(text, cursor, -1);
                    } else {
                        offsetByCodePoints = searcher.findStart(text, cursor - 1);
                        if (offsetByCodePoints < 0) {
                            offsetByCodePoints = Character.offsetByCodePoints(text, cursor, -1);
                        }
                    }
                } else {
                    offsetByCodePoints = -1;
                }
                EditResult result = null;
                if (offsetByCodePoints != -1) {
                    // The first EditResult argument counts chars before the cursor. For example,
                    // cursor 7 with a surrogate pair at 5..6 gives start 5 and EditResult(2, 0).
                    int before = (int) (source.selection & 0xffffffffL) - offsetByCodePoints;
                    result = new EditResult(before, 0);
                }
                return result;
            }
            case 8: {
                BrushSource source = (BrushSource) obj;
                String text = source.content.text;
                // nextBreak returns -1 when there is no break, and the branch then returns null.
                // For example, cursor 3 with the next break at 4 gives EditResult(0, 1).
                int next = TextNavigator.nextBreak((int) (source.selection & 0xffffffffL), text);
                EditResult result = null;
                if (next != -1) {
                    int after = next - (int) (source.selection & 0xffffffffL);
                    result = new EditResult(0, after);
                }
                return result;
            }
            case 9: {
                BrushSource source = (BrushSource) obj;
                // A null offset means no earlier suggestion, and the result is null. Otherwise the
                // distance back goes in the first argument: cursor 10 with a suggestion at 6 gives
                // EditResult(4, 0).
                Number offset = source.previousSuggestion();
                EditResult result = null;
                if (offset != null) {
                    result = new EditResult((int) (source.selection & 0xffffffffL) - offset.intValue(), 0);
                }
                return result;
            }
            case 10: {
                BrushSource source = (BrushSource) obj;
                // For the forward case the distance goes in the second argument: cursor 10 with
                // the next suggestion at 15 gives EditResult(0, 5).
                Number offset = source.nextSuggestion();
                EditResult result = null;
                if (offset != null) {
                    result = new EditResult(0, offset.intValue() - (int) (source.selection & 0xffffffffL));
                }
                return result;
            }
            case 11: {
                BrushSource source = (BrushSource) obj;
                // Cases 11 and 12 mirror 9 and 10 but use preview positions instead of
                // suggestions.
                Number offset = source.previousPreview();
                EditResult result = null;
                if (offset != null) {
                    result = new EditResult((int) (source.selection & 0xffffffffL) - offset.intValue(), 0);
                }
                return result;
            }
            case 12: {
                BrushSource source = (BrushSource) obj;
                Number offset = source.nextPreview();
                EditResult result = null;
                if (offset != null) {
                    result = new EditResult(0, offset.intValue() - (int) (source.selection & 0xffffffffL));
                }
                return result;
            }
            case 13:
                // Expects a list of [Float, Boolean]. Index 1 true selects Vertical and false
                // selects Horizontal, and index 0 supplies the axis value.
                List<? extends Object> list = (List) obj;
                Object obj2 = list.get(1);
                Orientation orientation = ((Boolean) obj2).booleanValue() ? Orientation.Vertical : Orientation.Horizontal;
                Object obj3 = list.get(0);
                return new AxisValue(orientation, ((Float) obj3).floatValue());
            case 14: {
                StyledRange range = (StyledRange) obj;
                Object item = range.item;
                // Only a LinkItem with at least one non-null style state (base, focused, hovered
                // or pressed) gets an extra range; anything else passes through on its own.
                if (item instanceof LinkItem) {
                    LinkStyles styles = ((LinkItem) item).styles();
                    if (styles != null
                            && (styles.style != null || styles.focusedStyle != null || styles.hoveredStyle != null
                            || styles.pressedStyle != null)) {
                        Object linkItem = range.item;
                        LinkStyles linkStyles = ((LinkItem) linkItem).styles();
                        TextStyleSpec style;
                        // If only focused, hovered or pressed styles are set, the base style is
                        // null and a default TextStyleSpec is used for the added range instead.
                        if (linkStyles == null || (style = linkStyles.style) == null) {
                            style = new TextStyleSpec(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                                    null, null, 65535);
                        }
                        // the original range followed by a copy carrying the link's base style
                        StyledRange[] ranges = new StyledRange[2];
                        int start = range.start;
                        int end = range.end;
                        // The original range stays first, so the added base-style range follows it
                        // over the same start and end.
                        ranges[0] = range;
                        ranges[1] = new StyledRange(start, end, style);
                        return Lists.listOf(ranges);
                    }
                }
                // Items without link styling come back as a one-element list, so callers always
                // get a list.
                return Lists.listOf(new StyledRange[]{range});
            }
            case 15:
                ((MeasureResult) obj).placeChildren(Placement.START, unit);
                return unit;
            case 16:
                Object lookupResult;
                String it = (String) obj;
                // Any Throwable from the lookup, such as an unknown host, is turned into a
                // Failure, which then maps to null, so callers see null rather than an exception.
                try {
                    lookupResult = InetAddress.getByName(it);
                } catch (Throwable th) {
                    lookupResult = new Failure(th);
                }
                return (InetAddress) (lookupResult instanceof Failure ? null : lookupResult);
            case 17:
                PackageManager packageManager = ((Context) obj).getPackageManager();
                // Asks for every activity that accepts a PROCESS_TEXT intent with plain-text type,
                // using no query flags.
                List<ResolveInfo> listQueryIntentActivities = packageManager.queryIntentActivities(new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0);
                Context context = (Context) obj;
                // Sized to the query result, which is the most entries the filtered list can hold.
                ArrayList arrayList = new ArrayList(listQueryIntentActivities.size());
                // own activities always; others only when exported and permitted
                for (Object obj4 : listQueryIntentActivities) {
                    ResolveInfo resolveInfo = (ResolveInfo) obj4;
                    // A result of 0 from checkSelfPermission means the permission is granted.
                    // Activities with no permission requirement pass once they are exported.
                    if (context.getPackageName().equals(resolveInfo.activityInfo.packageName) || (resolveInfo.activityInfo.exported && (resolveInfo.activityInfo.permission == null || context.checkSelfPermission(resolveInfo.activityInfo.permission) == 0))) {
                        arrayList.add(obj4);
                    }
                }
                return arrayList;
            case 18:
                ((ChartConfig) obj).enabled = true;
                return unit;
            case 19:
                InitializationOperation initializationOperation = (InitializationOperation) obj;
                // Each field has its own try, so a value that is missing or fails to read skips
                // only that key and the other fields are still written.
                try {
                    // The model markers are copied into a list and joined with commas into one
                    // string field.
                    ReportFields.putString(initializationOperation, "model_markers", CollectionUtils.joinToString(CollectionUtils.toList((Iterable) MavlinkStore.INSTANCE.getModelMarkers().getValue()), ",", null, null, null, 62));
                } catch (Throwable unused) {
                }
                try {
                    ReportFields.putNumber(initializationOperation, "mav_type", (Number) MavlinkStore.INSTANCE.getMavType().getValue());
                } catch (Throwable unused2) {
                }
                try {
                    ReportFields.putNumber(initializationOperation, "system_status", (Number) MavlinkStore.INSTANCE.getSystemStatus().getValue());
                } catch (Throwable unused3) {
                }
                try {
                    // nav_state is written only when the store holds a non-null value; the other
                    // numeric fields are passed as read.
                    Number navState = (Integer) MavlinkStore.INSTANCE.getNavState().getValue();
                    if (navState != null) {
                        ReportFields.putNumber(initializationOperation, "nav_state", navState.intValue());
                    }
                } catch (Throwable unused4) {
                }
                try {
                    ReportFields.putNumber(initializationOperation, "gps_fix", (Number) MavlinkStore.INSTANCE.getGpsFixType().getValue());
                } catch (Throwable unused5) {
                }
                try {
                    ReportFields.putNumber(initializationOperation, "satellites", (Number) MavlinkStore.INSTANCE.getGpsSatellites().getValue());
                } catch (Throwable unused6) {
                }
                try {
                    ReportFields.putNumber(initializationOperation, "battery_pct", (Number) MavlinkStore.INSTANCE.getBatteryPercent().getValue());
                } catch (Throwable unused7) {
                }
                try {
                    ReportFields.putNumber(initializationOperation, "battery_v", (Number) MavlinkStore.INSTANCE.getBatteryVoltage().getValue());
                } catch (Throwable unused8) {
                }
                try {
                    ReportFields.putNumber(initializationOperation, "altitude_m", (Number) MavlinkStore.INSTANCE.getAltitude().getValue());
                } catch (Throwable unused9) {
                }
                try {
                    ReportFields.putNumber(initializationOperation, "rc_rssi", (Number) MavlinkStore.INSTANCE.getRcRssi().getValue());
                } catch (Throwable unused10) {
                }
                return unit;
            case 20:
                MessageList messageList = (MessageList) obj;
                // A single try wraps the whole loop, so a failure stops adding further entries but
                // keeps those already added; the unit is returned either way. takeLast(50) on a
                // shorter list yields all of its entries.
                try {
                    // the last 50 messages as "[first] second"
                    for (ValuePair pair : (List<ValuePair>) CollectionUtils.takeLast(50, (List) MavlinkStore.INSTANCE.getMessages().getValue())) {
                        MessageEntry messageEntry = JsonParser2.parse("[" + ((String) pair.first) + "] " + ((String) pair.second));
                        messageList.entries.add(messageEntry);
                    }
                    return unit;
                } catch (Throwable unused11) {
                    return unit;
                }
            case 21:
                Map.Entry entry = (Map.Entry) obj;
                String key = (String) entry.getKey();
                // Long keys are shortened through truncate with a limit of 120 before quoting. For
                // example, key abc with value 3 gives "abc" ×3.
                String strTruncate = StringUtils.truncate(120, key);
                StringBuilder sb = new StringBuilder("\"");
                sb.append(strTruncate);
                sb.append("\" ×");
                sb.append(entry.getValue());
                return sb.toString();
            case 22:
                String template = (String) obj;
                // Cases 22 and 23 hand the template string to the shared translation object, one
                // for event templates and one for enum descriptions.
                return MavlinkMessageTranslations.INSTANCE.translateEventTemplate(template);
            case 23:
                String template2 = (String) obj;
                return MavlinkMessageTranslations.INSTANCE.translateEventEnumDescription(template2);
            case 24:
                Match match = (Match) obj;
                // The match is replaced by capture group 1 followed by the fixed marker, so the
                // rest of the matched text is dropped.
                return ((MatchGroups) ((RegexMatch) match).getGroups()).get(1) + "[redacted]@";
            case 25:
                // Wraps the camera position in a new state holder.
                return new MapStateHolder((CameraPosition) obj);
            case 26:
                return unit;
            // Cases 26 and 27 ignore their argument and return the unit.
            case 27:
                return unit;
            case 28:
                MapContainerView parsedId = (MapContainerView) obj;
                // The view's tag must hold a ParameterPanel. After this branch the tag is null, so
                // a second call on the same view fails when it reads the panel's fields.
                Object tag = parsedId.getTag();
                ParameterPanel parameterPanel = (ParameterPanel) tag;
                ComponentCallback callback = parameterPanel.callbacks;
                LifecycleRegistry registry = parameterPanel.registry;
                // The panel's component callbacks are unregistered from the view's context before
                // its lifecycle is ended.
                parsedId.getContext().unregisterComponentCallbacks(callback);
                // Only a registry that has moved past INITIALIZED is moved to DESTROYED; one still
                // INITIALIZED is left as it is.
                if (registry.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) > 0) {
                    registry.setCurrentState(Lifecycle.State.DESTROYED);
                }
                // Clearing the tag drops the view's reference to the panel.
                parsedId.setTag(null);
                return unit;
            default:
                return Boolean.FALSE;
        }
    }
}
