/*
 * Acts as a one-argument callback whose effect depends on classId. With 0 it stores the given
 * string in state, with 1 it stores only the string's digit characters, and with any other value
 * it registers a StreamTransport as a video source profile.
 */
package app.settings2;

import com.seldetec.drtview.data.SettingsStore;

import app.video.StreamTransport;

public final class SettingsValueSetter implements app.coroutines.flow.UnaryFunction {
    public final int classId;
    public final w0.v0_2 state;

    public SettingsValueSetter(w0.v0_2 mutableState, int classId) {
        this.classId = classId;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.classId) {
            case 0:
                String it = (String) arg;
                it.getClass();
                this.state.setValue(it);
                return pa.r_2.for_;
            case 1:
                String input = (String) arg;
                // getClass() throws on a null argument before state is touched.
                input.getClass();
                StringBuilder digits = new StringBuilder();
                int length = input.length();
                for (int n = 0; n < length; n++) {
                    char c = input.charAt(n);
                    // Character.isDigit also accepts non-ASCII Unicode digits. For "12a3" the
                    // state becomes "123".
                    if (Character.isDigit(c)) {
                        digits.append(c);
                    }
                }
                String digitsOnly = digits.toString();
                this.state.setValue(digitsOnly);
                return pa.r_2.for_;
            default:
                StreamTransport candidate = (StreamTransport) arg;
                candidate.getClass();
                // State is cleared to null after the add. Unlike the other branches, invoke
                // returns the profile that addVideoSourceProfile returned.
                StreamTransport addedProfile = SettingsStore.INSTANCE.addVideoSourceProfile(candidate);
                this.state.setValue(null);
                return addedProfile;
        }
    }
}
