/*
 * Hold-state labels, each carrying English, Korean and Japanese text, from which localize picks
 * one by language code.
 */
package app.telemetry2;

public enum HoldLabel {
    NORMAL("Normal", "정상", "正常"),
    CAUTION("Caution", "주의", "注意"),

    SOON("At risk", "곧 풀림", "まもなく解除"),
    SWITCHED("Lost", "풀림", "解除"),
    NO_DATA("No data", "정보 없음", "情報なし");

    public final String english;
    public final String korean;
    public final String japanese;

    HoldLabel(String english, String korean, String japanese) {
        this.english = english;
        this.korean = korean;
        this.japanese = japanese;
    }

    /**
     * Only the exact codes "ko" and "ja" select a translation. Any other code, including a
     * region-tagged one such as "ko-KR", gets English, and a null code throws.
     */
    public final String localize(String language) {
        if (language.equals("ko")) {
            return this.korean;
        }
        if (language.equals("ja")) {
            return this.japanese;
        }
        return this.english;
    }
}
