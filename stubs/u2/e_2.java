// Stand-in for Compose ui-text's AnnotatedString.Builder (u2.e_2 under its R8 name): text (goto_), the open style
// stack (this_) and the span styles (break_); try_ = pop(index), case_ = toAnnotatedString().
package u2;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    public final StringBuilder goto_ = new StringBuilder();
    public final List<v_2> this_ = new ArrayList<>();
    public final List<v_2> break_ = new ArrayList<>();

    /** pop(index): closes the ranges pushed at index and after at the current text end. */
    public void try_(int index) {
        while (this_.size() - 1 >= index) {
            this_.remove(this_.size() - 1).end = goto_.length();
        }
    }

    public ja_2 case_() {
        List<v_2> spans = new ArrayList<>();
        for (v_2 range : break_) {
            v_2 closed = new v_2(null, range.start, range.end == Integer.MIN_VALUE ? goto_.length() : range.end, 0);
            closed.item = range.item;
            spans.add(closed);
        }
        return new ja_2(goto_.toString(), spans);
    }
}
