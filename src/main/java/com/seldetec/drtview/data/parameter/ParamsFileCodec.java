/*
 * Converts between .params text lines and parameter entries. parseLine splits a line into five
 * columns and returns an entry, or null for a line to skip. formatRow writes the tab-separated
 * form and relies on formatValue to write the value as an integer, a double or a float according
 * to the type code. The separator pattern is compiled once and shared.
 */
package com.seldetec.drtview.data.parameter;

import com.seldetec.drtview.mavlink.MavParamType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * `.params` 파일 행 파싱/포맷.
 *
 * 행 형식(5 컬럼): `vehicleId\tcomponentId\tname\tvalueString\ttype` — 읽을 때는 탭/공백/쉼표를 구분자로 받는다.
 * value 는 정수 계열은 소수점 없는 정수 표기로, REAL64 만 double 정밀도로, 그 외는 float 정밀도로 적는다.
 */
public final class ParamsFileCodec {
    public static final com.seldetec.drtview.data.parameter.ParamsFileCodec INSTANCE = new ParamsFileCodec();
    /**
     * A run of tabs, spaces or commas counts as one separator, so "a, b" splits into two tokens.
     */
    private static final Regex COLUMN_SEPARATOR = new Regex("[\\t ,]+");
    public static final int $stable = 8;
    
    private ParamsFileCodec() {
        super();
    }
    
    /**
     * 한 행 파싱 — 빈 줄/주석/컬럼 형식 기각/숫자 기각은 오류가 아니라 **건너뛰기**(null)로 취급.
     */
    public final com.seldetec.drtview.data.parameter.ParamFileEntry parseLine(java.lang.String line) {
        String trimmed = StringsKt.trim(line).toString();
        // Blank lines and lines whose first non-space character is # fall through to the null
        // return.
        if (trimmed.length() != 0 && !StringsKt.startsWith(trimmed, "#", false)) {
            int start = 0;
            // A limit of 0 means the number of splits is not capped.
            StringsKt.requireNonNegativeLimit(0);
            Matcher matcher = COLUMN_SEPARATOR.toPattern().matcher(trimmed);
            List<String> tokens;
            // With no separator the whole trimmed line is a single token, which then fails the
            // five-column check.
            if (!matcher.find()) {
                tokens = CollectionsKt.listOf(trimmed);
            } else {
                ArrayList<String> parts = new ArrayList<>(10);
                do {
                    // Text between separators becomes a token, and the text after the last
                    // separator is added as the final token.
                    parts.add(trimmed.subSequence(start, matcher.start()).toString());
                    start = matcher.end();
                } while (matcher.find());
                parts.add(trimmed.subSequence(start, trimmed.length()).toString());
                tokens = parts;
            }
            // Exactly five tokens are required: "1 1 RATE_P 0.15 9" parses, while a line with a
            // sixth column is skipped.
            if (tokens.size() == 5) {
                Integer vehicleId = StringsKt.toIntOrNull(tokens.get(0));
                if (vehicleId != null) {
                    Integer componentId = StringsKt.toIntOrNull(tokens.get(1));
                    if (componentId != null) {
                        String name = tokens.get(2);
                        if (name.length() != 0) {
                            // The value is parsed as a double, so exponent forms such as 1e-3 are
                            // accepted.
                            Double value = StringsKt.toDoubleOrNull(tokens.get(3));
                            if (value != null) {
                                Integer type = StringsKt.toIntOrNull(tokens.get(4));
                                if (type != null) {
                                    return new ParamFileEntry(vehicleId, componentId, name, value, type);
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }
    
    public final java.lang.String formatRow(int vehicleId, int componentId, java.lang.String name, double value,
            int type) {
        // Single tabs join the columns, so a formatted row splits back into the same five fields
        // in parseLine.
        return vehicleId + "\t" + componentId + "\t" + name + "\t" + formatValue(value, type) + "\t" + type;
    }
    
    public final java.lang.String formatValue(double value, int type) {
        if (MavParamType.INSTANCE.isIntegerType(type)) {
            // Integer types are truncated to long, so 3.0 is written as 3 and 2.9 as 2.
            return String.valueOf((long) value);
        }
        // 타입 10(REAL64)은 double 정밀도 그대로
        if (type == 10) {
            if (Double.isNaN(value) || Double.isInfinite(value)) {
                return String.valueOf(value);
            }
            // Building a BigDecimal from the decimal string avoids scientific notation, so 1.0E-5
            // is written as 0.000010.
            return new BigDecimal(String.valueOf(value)).toPlainString();
        }
        // NaN and infinities cannot become a BigDecimal, so they are written with String.valueOf
        // instead.
        if (Float.isNaN((float) value) || Float.isInfinite((float) value)) {
            return String.valueOf((float) value);
        }
        // Going through the float string keeps only float-sized digits, so 0.1 is written as 0.1
        // rather than the long double expansion of 0.1f.
        return new BigDecimal(String.valueOf((float) value)).toPlainString();
    }
}
