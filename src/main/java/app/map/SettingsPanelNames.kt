package app.map

/** The settings panel's (SettingsScreenContent) one-state lambdas: the app's group b0.q_2 (kinds 9, 10). */
typealias StateAction = b0.q_2
