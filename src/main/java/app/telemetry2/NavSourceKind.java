/*
 * Position sources a navigation status can resolve to, each with English, Korean and Japanese
 * display text. The GNSS entries are shown as GPS in all three languages.
 */
package app.telemetry2;

public enum NavSourceKind {
    GNSS_AND_SLAM("GPS+SLAM", "GPS+SLAM", "GPS+SLAM"),
    SLAM("SLAM", "SLAM", "SLAM"),
    GNSS("GPS", "GPS", "GPS"),
    GNSS_SLAM_VERIFYING("GPS (verifying SLAM)",
            "GPS (SLAM 확인 중)",
            "GPS (SLAM確認中)"),
    INERTIAL("Inertial only", "관성 센서만", "慣性センサーのみ"),
    UNKNOWN("Unknown", "확인 불가", "不明");

    public final String english;
    public final String korean;
    public final String japanese;

    NavSourceKind(String english, String korean, String japanese) {
        this.english = english;
        this.korean = korean;
        this.japanese = japanese;
    }
}
