/*
 * Single two-argument function whose behavior is chosen by caseId. Cases 0-6 query intrinsic
 * sizes. Cases 7 to 13, apart from 11, null-check their arguments or render a composable section.
 * Case 11 reads a note's version code. Cases 14-28 and the default turn state objects into plain
 * values or lists, converting some parts through ConverterRegistry with the SampleContext. Each
 * case casts its arguments to the types it expects, so a caseId paired with the wrong argument
 * types fails with ClassCastException.
 */
package app.motor;

import Kotlin.Unit;
import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.home.HomeGuide;
import app.home.HomeScreenKt;
import app.home.MutableInteractionSource;
import app.home.SettingsScreensKt;
import app.layout2.LazyListState;
import app.saveable.SampleContext;
import app.ui.lambdas.IntrinsicMeasurable;
import com.seldetec.drtview.data.ReleaseNotesStore;
import font.FontFamilyValue;
import font.FontStyleValue;
import font.FontWeight;
import geometry.DelayEvent;
import geometry.Point2;
import graphics.ColorDelay;
import graphics.ColorUtils;
import java.util.ArrayList;
import java.util.List;
import lists.Lists;
import text.ConverterRegistry;
import text.DimensionConverted;
import text.FloatConverted;
import text.ListItem;
import text.LongConverted;
import textstyle.DimensionValue;
import textstyle.ElementValue;
import textstyle.FloatPair;
import textstyle.FloatValue;
import textstyle.LongPair;
import textstyle.Options;
import textstyle.WrappedValue;
import units.PackedLong;

public final class ComposeLambdaSwitch implements BinaryFunction {
    /**
     * Any value outside 0-28, including negatives, selects the default FontFamilyValue case.
     */
    public final int caseId;

    public ComposeLambdaSwitch(int caseId) {
        this.caseId = caseId;
    }

    /**
     * Only cons is stored; the id argument has no effect on behavior.
     */
    public ComposeLambdaSwitch(int id, int cons) {
        this.caseId = cons;
    }

    @Override // app.coroutines.flow.BinaryFunction
    public final Object invoke(Object a, Object argument) {
        switch (this.caseId) {
            case 0:
                // Cases 0-6 pass the Integer argument straight to the measurable, and several of
                // them call the same query. 0 and 4 call minIntrinsicWidth, 1 and 6 call
                // maxIntrinsicWidth, 2 and 3 call minIntrinsicHeight, and 5 calls
                // maxIntrinsicHeight.
                return ((IntrinsicMeasurable) a).minIntrinsicWidth((Integer) argument);
            case 1:
                return ((IntrinsicMeasurable) a).maxIntrinsicWidth((Integer) argument);
            case 2:
                return ((IntrinsicMeasurable) a).minIntrinsicHeight((Integer) argument);
            case 3:
                return ((IntrinsicMeasurable) a).minIntrinsicHeight((Integer) argument);
            case 4:
                return ((IntrinsicMeasurable) a).minIntrinsicWidth((Integer) argument);
            case 5:
                return ((IntrinsicMeasurable) a).maxIntrinsicHeight((Integer) argument);
            case 6:
                return ((IntrinsicMeasurable) a).maxIntrinsicWidth((Integer) argument);
            case 7: {
                MutableInteractionSource source = (MutableInteractionSource) a;
                Point2 point = (Point2) argument;
                // This case only does null checks: if either argument is null it throws
                // NullPointerException, and nothing else happens.
                source.getClass();
                point.getClass();
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) a;
                ((Integer) argument).getClass();
                HomeGuide.BasicSettingsGuide(ComposerKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) a;
                ((Integer) argument).getClass();
                HomeGuide.PresetSection(ComposerKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) a;
                ((Integer) argument).getClass();
                HomeGuide.MapGuide(ComposerKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            }
            case 11: {
                ((Integer) a).intValue();
                ReleaseNotesStore.Note note = (ReleaseNotesStore.Note) argument;
                note.getClass();
                return Integer.valueOf(note.getVersionCode());
            }
            case 12: {
                Composer composer = (Composer) a;
                ((Integer) argument).getClass();
                HomeScreenKt.BatteryStatus(ComposerKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) a;
                ((Integer) argument).getClass();
                SettingsScreensKt.DeviceTypeSection(ComposerKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            }
            case 14: {
                SampleContext context = (SampleContext) a;
                Integer[] integers = new Integer[2];
                LazyListState lazyListState = (LazyListState) argument;
                // Reads the current index and offset of the scroll position into a two-element
                // list, with the index first.
                integers[0] = Integer.valueOf(lazyListState.scrollPosition.index.current());
                integers[1] = Integer.valueOf(lazyListState.scrollPosition.offset.current());
                return Lists.toList(integers);
            }
            case 15: {
                Object[] values = new Object[2];
                SampleContext context = (SampleContext) a;
                FloatConverted floatConverted = (FloatConverted) argument;
                values[0] = floatConverted.value;
                // The raw value is kept as is, while its type is converted with the default
                // converter, giving [value, converted type].
                values[1] = ConverterRegistry.convert(floatConverted.type, ConverterRegistry.defaultConverter, context);
                return Lists.listOf(values);
            }
            case 16: {
                SampleContext context = (SampleContext) a;
                return Float.valueOf(((FloatValue) argument).value);
            }
            case 17: {
                SampleContext context = (SampleContext) a;
                Float[] floats = new Float[2];
                FloatPair floatPair = (FloatPair) argument;
                floats[0] = Float.valueOf(floatPair.start);
                floats[1] = Float.valueOf(floatPair.end);
                return Lists.listOf(floats);
            }
            case 18: {
                Object[] values = new Object[2];
                SampleContext context = (SampleContext) a;
                LongPair longPair = (LongPair) argument;
                // Both ends are wrapped in PackedLong before conversion, so the list holds two
                // converted objects rather than raw longs.
                values[0] = ConverterRegistry.convert(new PackedLong(longPair.start), ConverterRegistry.longType, context);
                values[1] = ConverterRegistry.convert(new PackedLong(longPair.end), ConverterRegistry.longType, context);
                return Lists.listOf(values);
            }
            case 19: {
                SampleContext context = (SampleContext) a;
                // Returns the weight field as stored, with no conversion.
                return ((FontWeight) argument).weight;
            }
            case 20: {
                Object[] values = new Object[2];
                SampleContext context = (SampleContext) a;
                DimensionConverted dimensionConverted = (DimensionConverted) argument;
                values[0] = dimensionConverted.value;
                // Same shape as case 15, except the type is converted with dimensionType.
                values[1] = ConverterRegistry.convert(dimensionConverted.type, ConverterRegistry.dimensionType, context);
                return Lists.listOf(values);
            }
            case 21: {
                SampleContext context = (SampleContext) a;
                return ((ElementValue) argument).value;
            }
            case 22: {
                SampleContext context = (SampleContext) a;
                List list = (List) argument;
                // The output has the same length and order as the input, with each item converted
                // using itemType. An empty input yields an empty ArrayList.
                ArrayList arrayList = new ArrayList(list.size());
                int count = list.size();
                for(int i = 0; i < count; ++i) {
                    arrayList.add(ConverterRegistry.convert((ListItem) list.get(i), ConverterRegistry.itemType, context));
                }

                return arrayList;
            }
            case 23: {
                SampleContext context = (SampleContext) a;
                Integer[] integers = new Integer[2];
                LongConverted longConverted = (LongConverted) argument;
                // Splits the long into its high and low 32-bit halves: (5L << 32) | 3 gives [5,
                // 3]. A low half of 0xFFFFFFFF comes out as -1, because the int cast keeps the
                // sign bit.
                integers[0] = (int) (longConverted.value >> 32);
                integers[1] = (int) (longConverted.value & 0xFFFFFFFFL);
                return Lists.listOf(integers);
            }
            case 24: {
                Object[] values = new Object[3];
                SampleContext context = (SampleContext) a;
                ColorDelay colorDelay = (ColorDelay) argument;
                // Color and delay are rewrapped in ColorUtils and DelayEvent before conversion,
                // while the label is stored as is, giving a three-element list.
                values[0] = ConverterRegistry.convert(new ColorUtils(colorDelay.color), ConverterRegistry.colorType, context);
                values[1] = ConverterRegistry.convert(new DelayEvent(colorDelay.delay), ConverterRegistry.delayType, context);
                values[2] = colorDelay.label;
                return Lists.listOf(values);
            }
            case 25: {
                SampleContext context = (SampleContext) a;
                // Cases 25 to 28 each unwrap a single field and box primitives. The SampleContext
                // cast still checks the type of the first argument.
                return Integer.valueOf(((Options) argument).value);
            }
            case 26: {
                SampleContext context = (SampleContext) a;
                return Float.valueOf(((DimensionValue) argument).value);
            }
            case 27: {
                SampleContext context = (SampleContext) a;
                return Boolean.valueOf(((WrappedValue) argument).value);
            }
            case 28: {
                SampleContext context = (SampleContext) a;
                return ((FontStyleValue) argument).value;
            }
            default: {
                SampleContext context = (SampleContext) a;
                return ((FontFamilyValue) argument).value;
            }
        }
    }
}
