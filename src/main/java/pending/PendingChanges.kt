package pending

// The servo screen's names for the settings' pending values and sections (one class each).
/** The edits not yet applied, by parameter (SettingCounter: values laid over the vehicle's, a revision per key). */
typealias PendingChanges = app.settings.SettingCounter
/** A titled group of parameter rows (FeatureSection). */
typealias ParamSection = app.settings.FeatureSection
