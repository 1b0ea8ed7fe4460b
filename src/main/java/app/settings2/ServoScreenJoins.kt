package app.settings2

import app.rc.Edit
import app.rc.EditStore
import app.servo.LastCommand
import app.servo.OutputChoice
import app.servo.OutputParams
import app.servo.ServoOutput
import app.servo.ServoState
import app.servo.TestState
import app.settings.FeatureSection
import app.settings.SettingCounter
import app.settings.SettingRow
import app.vehicle2.MainViewModel
import com.seldetec.drtview.mavlink.sendDrtServoCommand

// ServoScreenKt (a newer source of the servo page) names the older servo model's members differently: these join
// the two, one line each. In it, the view model is the page's state and app.servo.ServoState holds the test
// commands' state (the newest request, the last command, the DRTS_EN value seen first).

@Suppress("UNCHECKED_CAST")
val FeatureSection.params: List<SettingRow> get() = rows as List<SettingRow>
val SettingRow.name: String get() = key

@Suppress("UNCHECKED_CAST")
val SettingCounter.changes: Map<String, Float> get() = values as Map<String, Float>
fun SettingCounter.revision(key: String): Int = getCount(key)
@Suppress("UNCHECKED_CAST")
fun SettingCounter.applyTo(map: Map<String, Float>): Map<String, Float> = withoutEmptyKeys(map) as Map<String, Float>
fun SettingCounter.clear() = resetCounts()
fun SettingCounter.isWriting(writer: EditStore): Boolean = hasAnyKeyIn(writer)

@Suppress("UNCHECKED_CAST")
fun EditStore.merge(values: Map<String, Float>): LinkedHashMap<String, Float> = mergeEdits(values) as LinkedHashMap<String, Float>
/** The last parameter whose write the vehicle refused. */
@Suppress("UNCHECKED_CAST")
val EditStore.failedParam: w0.v0_2<String?> get() = lastEditedKey as w0.v0_2<String?>
/** The writes not answered yet. */
@Suppress("UNCHECKED_CAST")
fun EditStore.queue(): Map<String, Edit> = (getEdits() as Map<String, Edit>).filterValues { !it.acknowledged }

val TestState.canMove: Boolean get() = enabled
val TestState.canStop: Boolean get() = stopEnabled
val TestState.canSweep: Boolean get() = sweepEnabled
val TestState.canStab: Boolean get() = stabEnabled

val LastCommand.mode get() = action
val LastCommand.timeMillis: Long get() = atMillis

val ServoOutput.channel: OutputParams get() = params
val ServoOutput.minPwm: Int? get() = min
val ServoOutput.maxPwm: Int? get() = max
val OutputChoice.channel: OutputParams get() = params
val OutputParams.group: String get() = prefix
fun OutputParams.functionKey(): String = functionName()
fun OutputParams.minKey(): String = minName()
fun OutputParams.maxKey(): String = maxName()

var ServoState.enableCaptured: Boolean
    get() = active
    set(v) { active = v }
var ServoState.initialEnable: Float?
    get() = value
    set(v) { value = v }
@Suppress("UNCHECKED_CAST")
val ServoState.lastCommand: w0.v0_2<LastCommand?> get() = holder as w0.v0_2<LastCommand?>
/** The request number of the test commands. */
val ServoState.targetId: Int get() = level
/** The last command and its outcome. */
fun ServoState.record(command: LastCommand) {
    holder.value = command
}

/** A parameter write in the type the vehicle reported (integers travel as their bits); REAL32 when unknown. */
suspend fun MainViewModel.writeParameter(name: String, value: Float, type: Int?): Boolean =
    if (type == null || type == 9) setParameter(name, value, 9) else setParameter(name, Float.fromBits(value.toInt()), type)

/** A DRTS servo test command (DrtServoCommand.of's action and value, as its pair gives them) to the vehicle. */
suspend fun MainViewModel.sendCommand(command: Any?, argument: Any?, target: Int): Boolean =
    mavlinkManager.sendDrtServoCommand(command as Int, argument as Float)

