/*
 * Round-trips single rows of the tab-separated .params format through ParamsFileCodec. Formatting
 * writes system, component, name, value and type. Parsing gives back an equal ParamFileEntry, or
 * null.
 */
package com.seldetec.drtview.data.parameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** .params rows: export format and import parse (job 7). */
public class ParamsFileCodecTest {
    private final ParamsFileCodec codec = ParamsFileCodec.INSTANCE;

    @Test
    public void rowWrittenIsReadBack() {
        String row = codec.formatRow(1, 1, "MPC_XY_VEL_MAX", 12.5, 9);
        assertEquals("1\t1\tMPC_XY_VEL_MAX\t12.5\t9", row);
        assertEquals(new ParamFileEntry(1, 1, "MPC_XY_VEL_MAX", 12.5, 9), codec.parseLine(row));
    }

    @Test
    public void integerTypesTruncateAndOtherSeparatorsParse() {
        // Type 6 is written as an integer by truncation, so 3.9 becomes 3, not 4.
        assertEquals("3", codec.formatValue(3.9, 6));
        // Commas and spaces are accepted between the fields as well as tabs.
        assertEquals(new ParamFileEntry(1, 1, "SYS_AUTOSTART", 4001.0, 6), codec.parseLine("1, 1 SYS_AUTOSTART 4001 6"));
    }

    @Test
    public void notANumberRowIsWrittenAndReadBack() {
        String row = codec.formatRow(1, 1, "NAME", Double.NaN, 9);
        // NaN is written as the text NaN and parses back to NaN.
        assertEquals("1\t1\tNAME\tNaN\t9", row);
        assertEquals(new ParamFileEntry(1, 1, "NAME", Double.NaN, 9), codec.parseLine(row));
    }

    @Test
    public void commentsAndShortRowsAreSkipped() {
        assertNull(codec.parseLine("# Onboard parameters"));
        // A row with only four fields, or with a value that is not a number, parses to null rather
        // than throwing.
        assertNull(codec.parseLine("1\t1\tNAME\t2.0"));
        assertNull(codec.parseLine("1\t1\tNAME\tx\t9"));
    }
}
