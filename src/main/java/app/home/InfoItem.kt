package app.home

import com.seldetec.drtview.R

/** The rows of the guide's info page, in order: each guide topic with its introduction. */
enum class InfoItem(val titleRes: Int, val descriptionRes: Int) {
    MODES(R.string.home_guide_topic_modes_title, R.string.home_guide_topic_modes_intro),
    WARNINGS(R.string.home_guide_topic_warning_title, R.string.home_guide_topic_warning_intro),
    BATTERY(R.string.home_guide_topic_battery_title, R.string.home_guide_topic_battery_intro),
    SETTINGS(R.string.home_guide_topic_settings_title, R.string.home_guide_topic_settings_intro),
    MAP(R.string.home_guide_topic_map_title, R.string.home_guide_map_intro),
}
