/*
 * Value pair of a stage label and a percentage.
 */
package com.seldetec.drtview.rfu;

public final class Progress {

    public final String stage;

    public final int percent;

    public Progress(String str, int i) {

        this.stage = str;
        this.percent = i;
    }

    /**
     * Compares stage with equals and percent numerically, so two instances holding the same values
     * match.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Progress) {
                Progress progress = (Progress) obj;
                if (this.stage.equals(progress.stage) && this.percent == progress.percent) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * stage "a" (hash 97) and percent 50 gives 97*31 + 50 = 3057.
     */
    @Override
    public final int hashCode() {
        return Integer.hashCode(this.percent) + (this.stage.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "RfuProgress(stage=" + this.stage + ", percent=" + this.percent + ")";
    }

}
