package app.search;

import java.util.List;

import app.coroutines.flow.BinaryFunction;

import fb.FileIo;

import jb.ja_2;
import jb.ly_2;

import k1.ModifierFactory;

import app.ui.theme.TextStyles;
import app.ui.theme.ThemeColors;

import pa.Pair2;
import pa.r_2;

import qa.CollectionUtils;

import ui.layout.LayoutModifiers;

import app.home.HomeScreenKt;

import u2.k0_2;

import app.compose2.i_2;
import app.compose2.j_2;

import y2.n_2;

/**
 * DelimiterSearch's kinds 0-2, which nothing in the program constructs, moved aside verbatim from DelimiterSearch.java
 * (left out).
 */
final class DelimiterSearchMovedCases {
    public final List delimiters;
    public final int kind;

    DelimiterSearchMovedCases(int kind, List delimiters) {
        this.kind = kind;
        this.delimiters = delimiters;
    }

    public Object invoke(Object input1, Object input2) {
        switch (kind) {
            case 0: {
                CharSequence text = (CharSequence) input1;
                int from = (Integer) input2;
                // Throws NullPointerException here if text is null, before any searching starts.
                text.getClass();
                List delimiters = this.delimiters;
                int size = delimiters.size();
                Pair2 result = null;
                Pair2 pair;
                // A single delimiter goes to StringUtils.indexOf. Several delimiters go to the
                // position-by-position scan below.
                if (size == 1) {
                    String delimiter = (String) CollectionUtils.first(delimiters);
                    int index = StringUtils.indexOf(text, delimiter, from, false, 4);
                    pair = index >= 0 ? new Pair2(index, delimiter) : null;
                } else {
                    // A negative start index is treated as 0.
                    int start = from < 0 ? 0 : from;
                    ly_2 range = new ja_2(start, text.length(), 1);
                    int last = range.this_;
                    // Plain Strings use String.regionMatches, which returns false when the region
                    // runs past the end. Other CharSequences go through StringUtils.regionMatches.
                    if (text instanceof String) {
                        if (start <= last) {
                            while (true) {
                                String match = null;
                                // Delimiters are tried in list order, so an earlier one shadows a
                                // later one it prefixes. With ["a", "ab"] on "ab", "a" wins and
                                // the length is 1.
                                for (Object item : delimiters) {
                                    String delimiter = (String) item;
                                    if (delimiter.regionMatches(0, (String) text, start, delimiter.length())) {
                                        match = delimiter;
                                        break;
                                    }
                                }
                                if (match != null) {
                                    result = new Pair2(start, match);
                                    break;
                                }
                                // Positions are visited from start through last inclusive, and the
                                // first position with any match ends the scan.
                                if (start == last) {
                                    break;
                                }
                                start++;
                            }
                        }
                    } else if (start <= last) {
                        while (true) {
                            String match = null;
                            for (Object item : delimiters) {
                                String delimiter = (String) item;
                                if (StringUtils.regionMatches(delimiter, 0, text, start, delimiter.length(), false)) {
                                    match = delimiter;
                                    break;
                                }
                            }
                            if (match != null) {
                                result = new Pair2(start, match);
                                break;
                            }
                            if (start == last) {
                                break;
                            }
                            start++;
                        }
                    }
                    pair = result;
                }
                // The matched delimiter is replaced by its length. For example, "::" found at 5
                // yields (5, 2), and no match yields null.
                return pair == null ? null : new Pair2(pair.first, ((String) pair.second).length());
            }
            case 1:
                // Kinds 1 and 2 do the same thing. The second argument is only checked for null
                // here.
                i_2 composer2 = (i_2) input1;
                ((Integer) input2).getClass();
                HomeScreenKt.PreflightBlockers(delimiters, composer2, j_2.volatile_(1));
                break;
            case 2:
                i_2 composer3 = (i_2) input1;
                ((Integer) input2).getClass();
                HomeScreenKt.PreflightBlockers(delimiters, composer3, j_2.volatile_(1));
                break;
        }
        return r_2.for_;
    }
}
