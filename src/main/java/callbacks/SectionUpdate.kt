package callbacks

/** The settings panel's section-tab setter: the app's one-argument setter group b0.u_2 (kind 22). */
typealias SectionUpdate = b0.u_2
