/*
 * Holds event and enum definitions read from a JSON document and formats event arguments for
 * display. parseDefinitions walks each numbered component and builds two maps: one from Long key
 * to EventDef, filled for both the bare event id and the component id shifted left 24 bits ORed
 * with the event id, and one from normalized enum name to its base type and id-to-description
 * entries. Both maps replace the previous ones only when the document has a components object.
 * sizeOf gives the byte width of an argument type, resolving enum names to their base type, and
 * formatArgument turns one message placeholder into text, using those enums and the fallback
 * lookup.
 */
package app.telemetry2;

import android.content.Context;

import app.common.MessageLookup;
import app.search.Regex;
import app.search.StringMatcher;
import app.search.StringUtils;
import app.telemetry.LambdaDispatch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class MessageDefinitions {

    /**
     * Set true at the end of every parseDefinitions call that does not throw, even when the
     * document had no components and nothing was replaced.
     */
    public boolean loaded;
    /**
     * Used by formatArgument as a function from an enum entry label to display text; a null result
     * from it keeps the raw number.
     */
    public final Object fallback;
    public final Object source;
    /**
     * Normalized enum name to a Pair of the base type name and a Map from Long entry id to
     * description.
     */
    public Object enumsByName;
    /**
     * Matches "{n}" or "{n:.d}": group 1 is the 1-based argument number, group 2 the optional
     * decimal count.
     */
    public Object formatPattern;
    /**
     * Long key to EventDef; each event is stored under its bare id and under (componentId << 24) |
     * eventId.
     */
    public Object messagesById;
    /**
     * Matches a tag in angle brackets whose contents are 1 to 40 characters other than '>'.
     */
    public Object tagPattern;

    public MessageDefinitions(LambdaDispatch lambdaDispatch, LambdaDispatch lambdaDispatch2) {

        this.source = lambdaDispatch;
        this.fallback = lambdaDispatch2;
        this.formatPattern = new Regex("\\{(\\d+)(?::\\.(\\d+))?\\}");
        this.tagPattern = new Regex("<[^>]{1,40}>");
        this.messagesById = MapsKt.emptyMap();
        this.enumsByName = MapsKt.emptyMap();
    }

    /**
     * Gson parses the whole text first, so invalid JSON or a root that is not an object throws
     * before any field changes.
     */
    public void parseDefinitions(String str) {
        String stringOr;
        JsonObject jsonObjectAsJsonObject = JsonParser.parseString(str).getAsJsonObject();
        // Both maps are filled locally and swapped in only at the end, so a throw partway through
        // leaves the old definitions intact.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        JsonObject jsonObject = BannerUtils.INSTANCE.getJsonObject(jsonObjectAsJsonObject, "components");
        if (jsonObject != null) {
            Iterator it = jsonObject.keySet().iterator();
            while (it.hasNext()) {
                String str2 = (String) it.next();
                JsonObject jsonObject2 = BannerUtils.INSTANCE.getJsonObject(jsonObject, str2);
                if (jsonObject2 == null) {
                    continue;
                }
                // Only component keys that StringMatcher.parseLong reads as base-10 numbers are
                // used; a component whose value is not an object is skipped.
                Long componentId = StringMatcher.parseLong(10, str2);
                if (componentId == null) {
                    continue;
                }
                long componentIdValue = componentId;
                JsonObject jsonObject3 = BannerUtils.INSTANCE.getJsonObject(jsonObject2, "enums");
                if (jsonObject3 != null) {
                    Iterator it2 = jsonObject3.keySet().iterator();
                    while (it2.hasNext()) {
                        String str3 = (String) it2.next();
                        JsonObject jsonObject4 = BannerUtils.INSTANCE.getJsonObject(jsonObject3, str3);
                        if (jsonObject4 != null) {
                            LinkedHashMap linkedHashMap3 = new LinkedHashMap();
                            JsonObject jsonObject5 = BannerUtils.INSTANCE.getJsonObject(jsonObject4, "entries");
                            if (jsonObject5 != null) {
                                // Each entry maps its numeric key to its description, falling back
                                // to the key text when the entry is not an object or when
                                // getStringOr falls back to its default.
                                for (String str4 : jsonObject5.keySet()) {
                                    Long entryId = StringMatcher.parseLong(10, str4);
                                    if (entryId != null) {
                                        JsonObject jsonObject6 = BannerUtils.INSTANCE.getJsonObject(jsonObject5, str4);
                                        if (jsonObject6 != null) {
                                            stringOr = BannerUtils.INSTANCE.getStringOr(jsonObject6, "description", str4);
                                        } else {
                                            stringOr = str4;
                                        }
                                        linkedHashMap3.put(entryId, stringOr);
                                    }
                                }
                            }
                            // Enums from all components share one map keyed by normalized name, so
                            // a later component's enum of the same name replaces an earlier one;
                            // the type defaults to uint32_t.
                            linkedHashMap2.put(StringUtils.normalize(str3), new Pair(BannerUtils.INSTANCE.getStringOr(jsonObject4, "type", "uint32_t"), linkedHashMap3));
                        }
                    }
                }
                JsonObject jsonObject7 = BannerUtils.INSTANCE.getJsonObject(jsonObject2, "event_groups");
                if (jsonObject7 != null) {
                    Iterator it3 = jsonObject7.keySet().iterator();
                    while (it3.hasNext()) {
                        String str5 = (String) it3.next();
                        JsonObject jsonObject8 = BannerUtils.INSTANCE.getJsonObject(jsonObject7, str5);
                        JsonObject eventsObject;
                        if (jsonObject8 != null && (eventsObject = BannerUtils.INSTANCE.getJsonObject(jsonObject8, "events")) != null) {
                            Iterator it4 = eventsObject.keySet().iterator();
                            while (it4.hasNext()) {
                                String str6 = (String) it4.next();
                                Long eventId = StringMatcher.parseLong(10, str6);
                                if (eventId != null) {
                                    long eventIdValue = eventId;
                                    JsonObject jsonObject9 = BannerUtils.INSTANCE.getJsonObject(eventsObject, str6);
                                    if (jsonObject9 != null) {
                                        ArrayList arrayList = new ArrayList();
                                        JsonArray asJsonArray = null;
                                        // Only a JSON array under "arguments" is used; any other
                                        // value gives an event with no argument types.
                                        JsonElement jsonElement = jsonObject9.get("arguments");
                                        if (jsonElement != null) {
                                            if (!jsonElement.isJsonArray()) {
                                                jsonElement = null;
                                            }
                                            if (jsonElement != null) {
                                                asJsonArray = jsonElement.getAsJsonArray();
                                            }
                                        }
                                        if (asJsonArray != null) {
                                            for (JsonElement jsonElement2 : asJsonArray) {
                                                if (!jsonElement2.isJsonObject()) {
                                                    jsonElement2 = null;
                                                }
                                                JsonObject asJsonObject = jsonElement2 != null ? jsonElement2.getAsJsonObject() : null;
                                                // Each array element adds one type, uint8_t when the
                                                // element is not an object or lacks a type, so the
                                                // list has one type per element.
                                                arrayList.add(asJsonObject != null ? BannerUtils.INSTANCE.getStringOr(asJsonObject, "type", "uint8_t") : "uint8_t");
                                            }
                                        }
                                        EventDef definition = new EventDef(
                                                BannerUtils.INSTANCE.getStringOr(jsonObject9, "name", ""),
                                                BannerUtils.INSTANCE.getStringOr(jsonObject9, "message", ""),
                                                arrayList,
                                                str5,
                                                BannerUtils.INSTANCE.getStringOr(jsonObject9, "type", "")
                                        );
                                        // The bare id key is shared by all components, so the last
                                        // component to define an id owns it; the combined key
                                        // keeps the parts apart only while the event id fits in 24
                                        // bits, e.g. component 1 with event 5 gives 16777216 + 5 =
                                        // 16777221.
                                        linkedHashMap.put(eventId, definition);
                                        // Also keyed by component id in the upper bits
                                        linkedHashMap.put(Long.valueOf((componentIdValue << 24) | eventIdValue), definition);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            this.messagesById = linkedHashMap;
            this.enumsByName = linkedHashMap2;
        }
        this.loaded = true;
    }

    /**
     * Byte width of a C integer or float type name; an enum name resolves through its declared
     * type recursively, and any unknown name counts as 4, so an enum declared as uint16_t gives 2.
     */
    public int sizeOf(String str) {
        switch (StringUtils.normalize(str)) {
            case "uint8_t":
            case "int8_t":
                return 1;
            case "int16_t":
            case "uint16_t":
                return 2;
            case "float":
            case "uint32_t":
            case "int32_t":
                return 4;
            case "int64_t":
            case "uint64_t":
                return 8;
            default:
                // Looked up with the same normalization that parseDefinitions uses for the map
                // keys.
                Pair enumPair = (Pair) ((Map) this.enumsByName).get(StringUtils.normalize(str));
                String str2 = enumPair != null ? (String) enumPair.getFirst() : null;
                if (str2 == null) {
                    return 4;
                }
                return sizeOf(str2);
        }
    }

    /**
     * One "{n}" or "{n:.d}" placeholder of an event message (formatPattern's match), filled from the decoded
     * arguments: a float with d decimals (2 when none are given, rounded half to even, no sign when it rounds
     * to zero), an enum argument by its entry's label through the fallback lookup, anything else as its
     * number. A placeholder past the arguments stays as written.
     */
    public String formatArgument(mb.b match, List values, List argTypes) {
        List<String> groups = match.for_();
        // Placeholders count from 1, so "{1}" reads values[0]; "{0}" or a number beyond the list
        // returns the matched text unchanged.
        int index = Integer.parseInt(groups.get(1)) - 1;
        if (index < 0 || index >= values.size()) {
            return match.matcher.group();
        }
        Object raw = values.get(index);
        if (raw instanceof Float) {
            Integer requested = StringsKt.toIntOrNull(groups.get(2));
            // A missing or non-numeric decimal count selects 2.
            int decimals = requested != null ? requested : 2;
            float value = (Float) raw;
            long scale = 1L;
            for (int i = 0; i < decimals; i++) {
                scale *= 10L;
            }
            // Rounds the magnitude to whole units of 1/scale: 2.345f is about 2.3450000286, so
            // with 2 decimals scaled is 235, whole part 2, remainder 35, printed "2.35".
            long scaled = (long) Math.rint(Math.abs((double) value) * scale);
            StringBuilder builder = new StringBuilder();
            // With the sign skipped on a zero result, -0.004 at 2 decimals prints "0.00".
            if (value < 0.0f && scaled != 0L) {
                builder.append('-');
            }
            builder.append(scaled / scale);
            if (decimals > 0) {
                // The remainder is padded with leading zeros to the decimal count: 1.05f at 2
                // decimals gives scaled 105, whole 1, remainder 5, printed "1.05".
                builder.append('.').append(StringsKt.padStart(Long.toString(scaled % scale), decimals, '0'));
            }
            return builder.toString();
        }
        // Non-float values look up the argument's declared type; an index past argTypes prints the
        // value as a plain number.
        Object type = index < argTypes.size() ? argTypes.get(index) : null;
        Pair entry = type != null ? (Pair) ((Map) this.enumsByName).get(StringUtils.normalize((String) type)) : null;
        // Entry maps built by parseDefinitions use Long keys, so the value must equal a Long entry
        // id to find a label.
        Object label = entry != null ? ((Map) entry.getSecond()).get(raw) : null;
        if (label != null) {
            // A null from the fallback lookup falls through to the raw number, not to the label.
            Object shown = ((MessageLookup) this.fallback).invoke(label);
            if (shown != null) {
                return (String) shown;
            }
        }
        return raw.toString();
    }

    public MessageDefinitions(Context context) {
        this.source = context;
        this.fallback = new LambdaDispatch(23);
        this.enumsByName = MapsKt.emptyMap();
    }
}
