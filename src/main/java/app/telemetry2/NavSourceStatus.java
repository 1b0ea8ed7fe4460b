package app.telemetry2;

/** The word the nav-hold indicator shows beside its sources, in English, Korean and Japanese, with its tone. */
public enum NavSourceStatus {
    FEED_LOST("No data", "수신 없음", "受信なし", ToneLevel.MUTED),
    SOON("Switching", "전환 예정", "切替予定", ToneLevel.DANGER),
    SWITCHED("Switched", "전환됨", "切替済み", ToneLevel.DANGER),
    MONITOR_LOST("Monitor lost", "감시 끊김", "監視途絶", ToneLevel.CAUTION),
    DISAGREE("Disagree", "불일치", "不一致", ToneLevel.CAUTION);

    public final String englishLabel;
    public final String localLabel;
    public final String japaneseLabel;
    public final ToneLevel tone;

    NavSourceStatus(String englishLabel, String localLabel, String japaneseLabel, ToneLevel tone) {
        this.englishLabel = englishLabel;
        this.localLabel = localLabel;
        this.japaneseLabel = japaneseLabel;
        this.tone = tone;
    }
}
