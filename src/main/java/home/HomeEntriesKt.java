package home;

import java.util.List;

/**
 * The home guide's pages (StartupValueProvider 21 gives their count to the guide's pager): one page per topic of
 * HomeGuideScreen.guideTopicTitles, in that order (the pager's page content, DispatchingFunction 4, draws them).
 */
public final class HomeEntriesKt {
    public static final List entries = app.home.HomeGuideScreen.guideTopicTitles;

    private HomeEntriesKt() {
    }
}
