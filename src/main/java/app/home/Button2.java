package app.home;

import com.seldetec.drtview.R;

/**
 * The vehicle kind the home guide is written for. BASIC (ordinal 0) is the generic PX4 guide, which
 * HomeGuide2.showGuide filters; NEXA1 (ordinal 1) gets the full part list and the NEXA1-only texts.
 * HomeGuideScreen shows each kind as a card (title, description, badge) in its entry view.
 */
public enum Button2 {
    BASIC(R.string.home_guide_kind_basic_title, R.string.home_guide_kind_basic_desc, R.string.home_guide_kind_basic_badge),
    NEXA1(R.string.home_guide_kind_nexa1_title, R.string.home_guide_kind_nexa1_desc, R.string.home_guide_kind_nexa1_badge);

    public final int titleRes;
    public final int descriptionRes;
    public final int badgeRes;

    Button2(int titleRes, int descriptionRes, int badgeRes) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.badgeRes = badgeRes;
    }
}
