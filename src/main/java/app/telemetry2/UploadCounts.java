/*
 * Pair of done and pending upload counts with value equality, a hash combining both fields, and a
 * readable text form.
 */
package app.telemetry2;

public final class UploadCounts {
    public final int done;
    public final int pending;

    public UploadCounts(int i, int i2) {
        done = i;
        pending = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UploadCounts)) {
            return false;
        }
        UploadCounts uploadCounts = (UploadCounts) obj;
        if (done != uploadCounts.done) {
            return false;
        }
        return pending == uploadCounts.pending;
    }

    public final int hashCode() {
        // Example: done 2 and pending 3 hash to 2*31+3 = 65. Equal pairs always give the same
        // hash, as equals requires.
        return (Integer.hashCode(done) * 31) + Integer.hashCode(pending);
    }

    public final String toString() {
        return "UploadCounts(done=" + done + ", pending=" + pending + ")";
    }
}
