package actions

/** What the flight screen's detail sheet shows: a tapped telemetry item (one class: app.display.TelemetryItem). */
typealias SheetContent = app.display.TelemetryItem
