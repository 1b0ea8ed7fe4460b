/*
 * Lazily splits a char sequence into trimmed strings, one per hasNext/next pair. The strategy
 * gives the separator: a single-char matcher in mode 0 and a literal string otherwise. The
 * ValueHolder supplies a trim matcher and a piece limit. hasNext computes and stores the next
 * piece while state tracks the cycle, and next hands that piece out and clears it. offset holds
 * the resume position, with -1 meaning the input is used up.
 */
package app.util4;

import app.check.Assertions;
import app.compose2.CharSplitStrategy;
import app.osd.CodecString;
import app.widget.ValueHolder;
import camera.state.CameraUtils;
import Support.CoroutineErrors;

import java.util.Iterator;

public final class SplittingIterator implements Iterator {
    public String nextToken;
    public final int mode;
    public final SplitterStrategy strategy;
    public int state;
    public int offset;
    public final CharMatcher trimmer;
    public int limit;
    public final CharSequence sequence;

    public SplittingIterator(SplitterStrategy split, ValueHolder separatorFactory, CharSequence toSplit, int mode) {
        this.mode = mode;
        this.strategy = split;
        // state starts at 2, the same value next leaves after handing out a piece, so the first
        // hasNext takes the same route as later ones.
        this.state = 2;
        this.offset = 0;
        this.trimmer = (CharMatcher) separatorFactory.data;
        this.limit = separatorFactory.size;
        this.sequence = toSplit;
    }

    private String computeNext() {
        // start stays fixed for the whole call; the loop repeats only when an empty separator
        // matches where the piece began.
        int start = offset;

        while (true) {
            int end = offset;
            if (end == -1) {
                state = 3;
                return null;
            }
            // Find the next separator at or after the current offset
            search:
            switch (mode) {
                case 0: {
                    CharIsMatcher separator = (CharIsMatcher) ((CharSplitStrategy) strategy).matcher;
                    int length = sequence.length();
                    Assertions.checkPositionIndex(end, length);
                    for (; end < length; end++) {
                        if (separator.matches(sequence.charAt(end))) {
                            break search;
                        }
                    }
                    end = -1;
                    break;
                }
                default: {
                    String separator = ((CodecString) strategy).text;
                    int length = separator.length();
                    int last = sequence.length() - length;
                    candidates:
                    while (end <= last) {
                        for (int i = 0; i < length; i++) {
                            if (sequence.charAt(i + end) != separator.charAt(i)) {
                                end++;
                                continue candidates;
                            }
                        }
                        break search;
                    }
                    end = -1;
                    break;
                }
            }
            // Didn't find separator?
            if (end == -1) {
                // With no separator left, the rest of the input is the final piece, and offset -1
                // makes the next call report the end.
                end = sequence.length();
                offset = -1;
            } else {
                switch (mode) {
                    case 0:
                        offset = end + 1;
                        break;
                    default:
                        offset = ((CodecString) strategy).text.length() + end;
                        break;
                }
            }

            // Only an empty separator makes offset equal start; stepping one char and searching
            // again turns "abc" into a, b, c, and after the last char offset passes the length and
            // becomes -1.
            if (offset == start) {
                offset++;
                if (offset > sequence.length()) {
                    offset = -1;
                }
                continue;
            }
            // Trim
            while (start < end && trimmer.matches(sequence.charAt(start))) start++;
            while (end > start && trimmer.matches(sequence.charAt(end - 1))) end--;

            // Enforce limit.
            if (limit == 1) {
                // At limit 1, the rest of the input becomes this piece with only its end trimmed,
                // so limit 2 on a,b,c with ',' gives a then b,c. A limit of 0 or less only keeps
                // decreasing and never stops splitting.
                end = sequence.length(); // pretend we hit EOF
                offset = -1; // the next call to hasNext() will return false

                while (end > start && trimmer.matches(sequence.charAt(end - 1))) end--;
            } else {
                limit--;
            }

            // Empty pieces are kept, so a,,b split on ',' yields a, an empty string, then b.
            return sequence.subSequence(start, end).toString();
        }
    }

    @Override
    public boolean hasNext() {
        // Rejects a call made while a piece is still being computed, which is marked by state 4.
        Assertions.check(state != 4);
        // The switch reads state through CameraUtils.decrementNonZero: a result of 0 returns true,
        // 2 returns false, and anything else computes a piece, ending with state 3 if none was
        // found or 1 if one was.
        switch (CameraUtils.decrementNonZero(state)) {
            case 0: return true;
            case 2: return false;
            default:
                state = 4;
                nextToken = computeNext();
                if (state != 3) {
                    state = 1;
                    return true;
                } else {
                    return false;
                }
        }
    }

    @Override
    public Object next() {
        if (hasNext()) {
            state = 2;
            String result = nextToken;
            nextToken = null;
            return result;
        } else {
            // Without a piece, CoroutineErrors.throwNoSuchElement is called; the null return is
            // reached only if that call returns.
            CoroutineErrors.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
