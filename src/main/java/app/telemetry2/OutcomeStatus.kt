package app.telemetry2

/**
 * What a banner was raised for (BannerItem.cause), so BannerUtils can tell when that cause has
 * gone: an arming check, the geofence check, a failsafe, an airspace zone or a stale failure.
 */
interface OutcomeStatus
