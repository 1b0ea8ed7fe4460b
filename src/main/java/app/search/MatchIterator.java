/*
 * Splits source.text into the pieces between matches of source.search and hands them out one at a
 * time. computeNext finds the next piece and stores it in current. hasNext and next call
 * computeNext lazily. state -1 means nothing is computed yet, 1 means current is ready, and 0
 * means iteration is done.
 */
package app.search;

import java.util.Iterator;

import app.api2.SearchMarker;

import j7.CoroutineErrors;

import jb.ja_2;

import ju.StringResources;

import pa.Pair2;

public final class MatchIterator implements Iterator, SearchMarker {
    public final CommandResult source;
    public int position;
    public int matchCount;
    public ja_2 current;
    public int nextStart;
    public int state;

    public MatchIterator(CommandResult source) {
        this.source = source;
        this.state = -1;
        this.nextStart = position = StringResources.startOffset(0, 0, source.text.length());
    }

    public void computeNext() {
        CharSequence text = source.text;

        if (nextStart < 0) {
            state = 0;
            current = null;
            return;
        }

        // matchCount grows only when limit is positive. With limit 2, the first call searches and
        // the second returns the rest of the text, so at most limit pieces come out. Setting
        // nextStart to -1 makes the following call finish.
        if (source.limit > 0 && ++matchCount >= source.limit || nextStart > text.length()) {
            Object empty = ja_2.catch_;
            int last = text.length() - 1;
            current = new ja_2(position, last, 1);
            nextStart = -1;
        } else {
            Pair2 match = (Pair2) source.search.invoke(text, nextStart);
            if (match == null) {
                Object empty = ja_2.catch_;
                int last = text.length() - 1;
                current = new ja_2(position, last, 1);
                nextStart = -1;
            } else {
                // The piece ends where the match starts. position then jumps past the match, so
                // the matched text itself is never returned.
                int matchIndex = ((Number) match.first).intValue();
                int matchLength = ((Number) match.second).intValue();
                current = StringResources.rangeOf(position, matchIndex);
                position = matchIndex + matchLength;
                // an empty match moves the next search one character ahead
                nextStart = position + (matchLength == 0 ? 1 : 0);
            }
        }
        state = 1;
    }

    @Override
    public boolean hasNext() {
        if (state == -1) computeNext();
        return state == 1;
    }

    @Override
    public Object next() {
        if (state == -1) computeNext();
        if (state == 0) {
            CoroutineErrors.fail();
            return null;
        }
        ja_2 result = current;
        result.getClass();
        // Clearing current and resetting state makes the next hasNext or next call compute a fresh
        // piece.
        current = null;
        state = -1;
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
