/*
 * Routes one untyped argument to a method picked by caseIndex, casting both the receiver and the
 * argument for that case. Case 3 looks up parameter metadata and returns the result. Every other
 * case passes a Boolean to a SettingsStore setter or toggle and returns Unit.
 */
package app.settings2

import com.seldetec.drtview.data.SettingsStore
import com.seldetec.drtview.data.parameter.ParameterMetadataManager

// Bound method reference: caseIndex selects which method of the receiver is invoked.
class SettingsToggleHandler(private val caseIndex: Int, private val receiver: Any) : db.d_2 {
  /** The bound-reference form the decompiled sections build (arity, receiver, owner, name, signature, flags, case). */
  constructor(arity: Int, receiver: Any, owner: Class<*>, name: String, signature: String, flags: Int, caseIndex: Int) : this(caseIndex, receiver)

  /**
   * Fixes the case at 3, so invoking this handler looks up source metadata by a String key.
   */
  constructor(manager: ParameterMetadataManager) : this(3, manager)

  /**
   * Casts run only here, so a receiver or argument of the wrong type fails at invoke time with
   * ClassCastException, not at construction.
   */
  override fun invoke(p1: Any?): Any? = when (caseIndex) {
    0 -> { (receiver as SettingsStore).toggleJoystickCircleCorrection(p1 as Boolean); Unit }
    1 -> { (receiver as SettingsStore).toggleMapLabels(p1 as Boolean); Unit }
    2 -> { (receiver as SettingsStore).toggleKoreaAirspace(p1 as Boolean); Unit }
    // The only branch returning a value, the metadata lookup's result.
    3 -> (receiver as ParameterMetadataManager).getSourceMetaData(p1 as String)
    4 -> { (receiver as SettingsStore).toggleAutoRecordOnArm(p1 as Boolean); Unit }
    5 -> { (receiver as SettingsStore).setRecordingSubtitle(p1 as Boolean); Unit }
    6 -> { (receiver as SettingsStore).setRecordingAutoCleanup(p1 as Boolean); Unit }
    7 -> { (receiver as SettingsStore).toggleAirspaceVoice(p1 as Boolean); Unit }
    8 -> { (receiver as SettingsStore).toggleRecordingButton(p1 as Boolean); Unit }
    9 -> { (receiver as SettingsStore).toggleDisarmButton(p1 as Boolean); Unit }
    10 -> { (receiver as SettingsStore).toggleThrottleGauge(p1 as Boolean); Unit }
    11 -> { (receiver as SettingsStore).toggleTelemetryCluster(p1 as Boolean); Unit }
    12 -> { (receiver as SettingsStore).toggleGimbalTouchControl(p1 as Boolean); Unit }
    13 -> { (receiver as SettingsStore).toggleHorizon(p1 as Boolean); Unit }
    14 -> { (receiver as SettingsStore).toggleObstacleDistance(p1 as Boolean); Unit }
    // Any index outside 0 to 15, negatives included, falls to the else branch below.
    15 -> { (receiver as SettingsStore).toggleUseMapView(p1 as Boolean); Unit }
    else -> { (receiver as SettingsStore).toggleShowAutoUpdatePopup(p1 as Boolean); Unit }
  }
}
