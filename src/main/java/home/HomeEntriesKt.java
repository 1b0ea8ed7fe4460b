package home;

import java.util.List;

/**
 * The home guide's pages in page order (one topic title each): the guide pager's page count is the size of this
 * list, the same list the guide's dots and titles are drawn from.
 */
public final class HomeEntriesKt {
    public static final List entries = app.home.HomeGuideScreen.guideTopicTitles;

    private HomeEntriesKt() {
    }
}
