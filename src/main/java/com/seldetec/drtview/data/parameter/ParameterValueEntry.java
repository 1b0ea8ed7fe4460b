/*
 * Stateless helpers for editing a parameter value. They convert between float and whole values,
 * produce warnings from metadata limits, bitmasks and allowed values, and toggle or test bits.
 * warnings calls undefinedSetBits, which relies on bitWidth and isBitSet, so every bit check is
 * limited to the width of the parameter type.
 */
package com.seldetec.drtview.data.parameter;

import com.seldetec.drtview.mavlink.MavParamType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.ranges.RangesKt;

/**
 * 파라미터 값 입력(비트마스크 판정 / 허용값 경고) 순수 로직.
 * [displayNumber]는 **표시 전용**이고, 와이어에 싣는 값은 [wholeValueOf] / [packWhole]가 맡는다.
 */
public final class ParameterValueEntry {
    public static final com.seldetec.drtview.data.parameter.ParameterValueEntry INSTANCE = new ParameterValueEntry();
    public static final int $stable = 0;
    
    private ParameterValueEntry() {
        super();
    }
    
    /**
     * 정수 계열 타입이면 [MavParamType.packIntegerIntoFloat]로 Float에 싣고, 그 외 타입은 값을 그대로 Float로 바꾼다.
     */
    public final float packWhole(long raw, int paramType) {
        MavParamType types = MavParamType.INSTANCE;
        // Integer types use type-specific packing instead of a plain conversion. For other types
        // the long becomes the nearest float, so 16777217 is returned as 16777216.
        if (types.isIntegerType(paramType)) {
            return types.packIntegerIntoFloat(raw, paramType);
        }
        return raw;
    }
    
    /** 입력된 Float를 정수 값으로 변환한다. NaN/무한대는 0. */
    public final long wholeValueOf(float value) {
        if (!Float.isNaN(value) && !Float.isInfinite(value)) {
            // The cast truncates toward zero, so 2.9f gives 2 and -2.9f gives -2. Finite values
            // beyond the long range saturate at Long.MIN_VALUE or Long.MAX_VALUE.
            return (long) value;
        }
        return 0L;
    }
    
    /** 입력 경고 검사 — 메타 min/max, 비트마스크, 허용값 목록. 메타가 없으면 경고 없음. */
    public final java.util.List<com.seldetec.drtview.data.parameter.ParamValueWarning> warnings(
            com.seldetec.drtview.data.parameter.EditedParamValue value,
            com.seldetec.drtview.data.parameter.ParameterMetaData data, int paramType) {
        if (data == null) {
            return CollectionsKt.emptyList();
        }
        ArrayList<ParamValueWarning> list = new ArrayList<>();
        Number min = data.getMin();
        if (min != null) {
            float minValue = min.floatValue();
            // Both bounds are widened to float and checked separately, and each bound adds at most
            // one warning.
            if (value.getNumber() < minValue) {
                list.add(new ParamValueWarning.BelowMin(minValue));
            }
        }
        Number max = data.getMax();
        if (max != null) {
            float maxValue = max.floatValue();
            if (value.getNumber() > maxValue) {
                list.add(new ParamValueWarning.AboveMax(maxValue));
            }
        }
        Long whole = value.getWhole();
        // An explicit whole value takes priority. Otherwise one is derived only when the number
        // has no fractional part, so 3.0 gives 3 and 3.5 leaves whole null.
        if (whole == null) {
            // 정수이면서 Long 범위 안인 값만 정수로 본다
            double number = value.getNumber();
            if (number == Math.floor(number) && number >= -9.223372036854776E18
                    && number <= 9.223372036854776E18) {
                whole = (long) number;
            }
        }
        Map<Integer, String> bitmask = data.getBitmask();
        // Bit checks need both a bitmask in the metadata and a whole value, so a fractional number
        // skips them.
        if (bitmask != null && whole != null) {
            List<Integer> undefinedBits = INSTANCE.undefinedSetBits(whole, bitmask, paramType);
            if (!undefinedBits.isEmpty()) {
                list.add(new ParamValueWarning.UndefinedBits(undefinedBits));
            }
        }
        Set<Long> allowed = null;
        // A values table takes priority over the boolean flag when choosing the allowed set. Its
        // int keys are widened to long so they can be compared with the whole value.
        Map<Integer, String> values = data.getValues();
        if (values != null) {
            Set<Integer> keys = values.keySet();
            Collection<Long> allowedValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(keys, 10));
            for (Integer key : keys) {
                allowedValues.add((long) key.intValue());
            }
            allowed = CollectionsKt.toSet(allowedValues);
        } else if (data.isBoolean()) {
            allowed = SetsKt.setOf(new Long[]{0L, 1L});
        }
        // A fractional number always fails this check, so 0.5 against a boolean parameter gives an
        // unlisted-value warning.
        if (allowed != null && (whole == null || !allowed.contains(whole))) {
            list.add(new ParamValueWarning.UnlistedValue(value.getNumber()));
        }
        // Warnings appear in a fixed order: min, max, undefined bits, then unlisted value.
        return list;
    }
    
    /** 켜져 있지만 비트마스크에 라벨이 없는 비트 — 타입의 비트 폭 안에서만 본다. */
    public final java.util.List<java.lang.Integer> undefinedSetBits(long bits,
            java.util.Map<java.lang.Integer, java.lang.String> bitmask, int paramType) {
        // Only bit indices below the type's width are tested, so bits 8 and above are ignored for
        // an 8-bit type even when set. For example, bits 0b1011 with labels for bits 0 and 1 give
        // [3].
        Iterable<Integer> bitIndices = RangesKt.until(0, bitWidth(paramType));
        ArrayList<Integer> result = new ArrayList<>();
        for (Integer bit : bitIndices) {
            if (INSTANCE.isBitSet(bits, bit) && !bitmask.containsKey(bit)) {
                result.add(bit);
            }
        }
        return result;
    }
    
    /**
     * 두 값 중 어느 쪽에서든 켜져 있는 미정의 비트 — 중복 없이 정렬해 돌려준다.
     */
    public final java.util.List<java.lang.Integer> undefinedBitRows(long after, long before,
            java.util.Map<java.lang.Integer, java.lang.String> bitmask, int paramType) {
        // Both lists are concatenated, duplicates are dropped and the result is sorted ascending,
        // so after [1, 3] and before [3, 5] give [1, 3, 5].
        return CollectionsKt.sorted(CollectionsKt.distinct(CollectionsKt.plus(
                undefinedSetBits(after, bitmask, paramType), undefinedSetBits(before, bitmask, paramType))));
    }
    
    /** 타입 코드 1·2 → 8비트, 3·4 → 16비트, 그 외 32비트. */
    public final int bitWidth(int paramType) {
        if (paramType != 1 && paramType != 2) {
            if (paramType != 3 && paramType != 4) {
                return 32;
            }
            return 16;
        }
        return 8;
    }
    
    public final boolean isBitSet(long bits, int bit) {
        // An unsigned shift moves the chosen bit to position 0. Java uses only the low six bits of
        // the shift count for a long, so bit 64 acts like bit 0.
        return (bits >>> bit & 1L) == 1L;
    }
    
    public final long toggleBit(long bits, int bit) {
        // XOR with one set bit flips only that bit, so toggling the same bit twice restores the
        // original value.
        return bits ^ 1L << bit;
    }
    
    /** 값 표시 — 정수면 `.0` 없이, 소수면 원형 그대로. */
    public final java.lang.String displayNumber(double number) {
        // Infinity equals its own floor, so it is excluded here to keep it from printing as
        // Long.MAX_VALUE. NaN fails the equality test and prints as NaN.
        if (number == Math.floor(number) && !Double.isInfinite(number)) {
            return String.valueOf((long) number);
        }
        return String.valueOf(number);
    }
}
