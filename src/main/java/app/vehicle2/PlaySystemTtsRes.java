/*
 * Notice that asks for the failsafe warning text to be spoken, from a fixed string resource with
 * no format arguments.
 */
package app.vehicle2;

import com.seldetec.drtview.R;

import java.util.List;

import kotlin.collections.EmptyList;

public final class PlaySystemTtsRes extends NoticeMessage {
    /**
     * Always the empty list, so any two instances compare equal and hash alike.
     */
    public final List<?> args = EmptyList.INSTANCE;

    @Override
    public int hashCode() {
        // Hash combines the fixed resource id with the empty argument list.
        return (Integer.hashCode(R.string.alert_failsafe_warning_tts) * 31) + this.args.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaySystemTtsRes)) {
            return false;
        }
        PlaySystemTtsRes other = (PlaySystemTtsRes) obj;
        return this.args.equals(other.args);
    }

    @Override
    public String toString() {
        return "PlaySystemTtsRes(resId=2131820642, args=" + this.args + ")";
    }
}
