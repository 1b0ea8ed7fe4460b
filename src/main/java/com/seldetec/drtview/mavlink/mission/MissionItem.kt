package com.seldetec.drtview.mavlink.mission

import com.IxbeNex.common.msg_mission_item_int
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Represents a single mission waypoint/command in MAVLink format.
 *
 * Coordinates are stored as integers (degrees * 1e7) per MAVLink convention.
 */
data class MissionItem(
    val seq: Int = 0,
    val frame: Short = 6,           // MAV_FRAME_GLOBAL_RELATIVE_ALT_INT
    val command: Int = 16,          // MAV_CMD_NAV_WAYPOINT
    val isCurrent: Short = 0,
    val autocontinue: Short = 1,
    val param1: Float = 0f,         // Hold time (s) / Loiter turns / Loiter time (s)
    val param2: Float = 0f,         // Acceptance radius (m)
    val param3: Float = 0f,         // Pass radius (m, 0=use default)
    val param4: Float = 0f,         // Yaw angle
    val x: Int = 0,                 // Latitude * 1e7
    val y: Int = 0,                 // Longitude * 1e7
    val z: Float = 50f,             // Altitude (m, relative)
    val speed: Float = 5f,           // Speed to next waypoint (m/s)
    val missionType: Short = 0      // MAV_MISSION_TYPE_MISSION
) {
    /** Append a param to the array (null for NaN params). */
    private fun addParam(arr: JsonArray, v: Float) {
        // JSON has no NaN literal, so NaN is written as null. fromJsonObjectParam maps null back
        // to NaN.
        if (v.isNaN()) arr.add(JsonNull.INSTANCE) else arr.add(v.toDouble())
    }

    fun toJsonObject(): JsonObject {
        val o = JsonObject()
        o.addProperty("type", "SimpleItem")
        o.addProperty("frame", frame.toInt())
        o.addProperty("command", command)
        o.addProperty("autoContinue", autocontinue == 1.toShort())
        // doJumpId is 1-based: seq 0 is written as 1.
        o.addProperty("doJumpId", seq + 1)

        val params = JsonArray()
        addParam(params, param1)
        addParam(params, param2)
        addParam(params, param3)
        addParam(params, param4)
        // DO_SET_ROI (195) is not in isDoCommand, so its coordinates are written. Example: x =
        // 473977418 is written as 47.3977418.
        if (command == 20 || (isDoCommand(command) && command != 179)) {
            // RTL / DO_ commands: no lat/lon/alt — use 0,0,0
            params.add(0.0)
            params.add(0.0)
            params.add(0.0)
        } else {
            params.add(x / 1e7)
            params.add(y / 1e7)
            addParam(params, z)
        }
        o.add("params", params)
        // Non-standard field carrying the item's speed.
        if (speed > 0) o.addProperty("_speed", speed.toDouble())
        return o
    }

    /** Convert to MAVLink msg_mission_item_int */
    fun toMavlink(sysId: Int, compId: Int): msg_mission_item_int {
        return msg_mission_item_int().also { msg ->
            msg.target_system = sysId.toShort()
            msg.target_component = compId.toShort()
            msg.seq = seq
            // Only RTL has its frame and position replaced; DO_ commands are sent with their
            // stored frame and coordinates.
            if (command == 20) {
                // RTL: no lat/lon/alt
                msg.frame = 2  // MAV_FRAME_MISSION
                msg.x = 0
                msg.y = 0
                msg.z = 0f
            } else {
                msg.frame = frame
                msg.x = x
                msg.y = y
                msg.z = z
            }
            msg.command = command
            msg.current = isCurrent
            msg.autocontinue = autocontinue
            msg.param1 = param1
            msg.param2 = param2
            msg.param3 = param3
            msg.param4 = param4
            // speed is not part of the message, so fromMavlink yields the default of 5.
            msg.mission_type = missionType
        }
    }

    /** Haversine distance to another item in meters. */
    fun distanceTo(other: MissionItem): Double {
        // Mean Earth radius in metres; x is latitude and y is longitude. Example: x differing by
        // 10000 (0.001°) with equal y gives about 111 m.
        val R = 6371000.0
        val lat1 = x / 1e7 * PI / 180
        val lat2 = other.x / 1e7 * PI / 180
        val dLat = (other.x - x) / 1e7 * PI / 180
        val dLng = (other.y.toDouble() - y) / 1e7 * PI / 180
        val a = sin(dLat / 2) * sin(dLat / 2) +
                cos(lat1) * cos(lat2) * sin(dLng / 2) * sin(dLng / 2)
        return R * 2 * atan2(sqrt(a), sqrt(1 - a))
    }

    /** Calculate travel time from this item to [next] at this item's speed setting. */
    fun timeToReach(next: MissionItem): Double {
        val dist = distanceTo(next)
        // Uses this item's speed, not next's. A speed of zero or less counts as no travel time.
        val speedToUse = speed
        val travelTime = if (speedToUse > 0) dist / speedToUse else 0.0
        // next.param1 is added as hold time for every command type. Example: 100 m at 5 m/s with
        // next.param1 = 3 gives 23 s.
        val holdTime = next.param1.toDouble()
        return travelTime + holdTime
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MissionItem) return false
        return seq == other.seq &&
                frame == other.frame &&
                command == other.command &&
                isCurrent == other.isCurrent &&
                autocontinue == other.autocontinue &&
                param1.equalsFloat(other.param1) &&
                param2.equalsFloat(other.param2) &&
                param3.equalsFloat(other.param3) &&
                param4.equalsFloat(other.param4) &&
                x == other.x &&
                y == other.y &&
                z.equalsFloat(other.z) &&
                speed.equalsFloat(other.speed) &&
                missionType == other.missionType
    }

    /**
     * Float.compare makes NaN equal to NaN, so items whose param4 is NaN still equal their copies.
     * It also tells 0.0 from -0.0, which Float.hashCode below agrees with.
     */
    private fun Float.equalsFloat(other: Float): Boolean =
        java.lang.Float.compare(this, other) == 0

    override fun hashCode(): Int {
        var result = seq.hashCode()
        result = 31 * result + frame.hashCode()
        result = 31 * result + command.hashCode()
        result = 31 * result + isCurrent.hashCode()
        result = 31 * result + autocontinue.hashCode()
        result = 31 * result + param1.hashCode()
        result = 31 * result + param2.hashCode()
        result = 31 * result + param3.hashCode()
        result = 31 * result + param4.hashCode()
        result = 31 * result + x
        result = 31 * result + y
        result = 31 * result + z.hashCode()
        result = 31 * result + speed.hashCode()
        result = 31 * result + missionType.hashCode()
        return result
    }

    /** Human-readable command name */
    val commandName: String get() = when (command) {
        16   -> "Waypoint"
        17   -> "Loiter"
        19   -> "Loiter(T)"
        20   -> "RTL"
        21   -> "Land"
        22   -> "Takeoff"
        31   -> "Loiter\u2192Alt"   // NAV_LOITER_TO_ALT
        34   -> "Orbit"
        93   -> "Nav Delay"        // NAV_DELAY
        112  -> "Delay"
        115  -> "Yaw"
        177  -> "Jump"
        178  -> "Speed"
        179  -> "Set Home"
        183  -> "Servo"
        189  -> "Land Start"
        195  -> "ROI"              // DO_SET_ROI
        197  -> "ROI Off"          // DO_SET_ROI_NONE
        203  -> "Shutter"          // DO_DIGICAM_CONTROL
        205  -> "Gimbal"           // DO_MOUNT_CONTROL
        206  -> "Cam Dist"         // DO_SET_CAM_TRIGG_DIST
        208  -> "Parachute"        // DO_PARACHUTE
        211  -> "Gripper"          // DO_GRIPPER
        288  -> "Gimbal v2"        // DO_GIMBAL_MANAGER_PITCHYAW
        530  -> "Cam Mode"         // DO_SET_CAMERA_MODE
        2000 -> "Photo Start"      // DO_IMAGE_START_CAPTURE
        2001 -> "Photo Stop"       // DO_IMAGE_STOP_CAPTURE
        2003 -> "Trigger"          // DO_TRIGGER_CONTROL
        2500 -> "Video Start"      // DO_VIDEO_START_CAPTURE
        2501 -> "Video Stop"       // DO_VIDEO_STOP_CAPTURE
        else -> "CMD $command"
    }

    companion object {
        /** Create from MAVLink message */
        fun fromMavlink(msg: msg_mission_item_int): MissionItem {
            return MissionItem(
                seq = msg.seq,
                frame = msg.frame,
                command = msg.command,
                isCurrent = msg.current,
                autocontinue = msg.autocontinue,
                param1 = msg.param1,
                param2 = msg.param2,
                param3 = msg.param3,
                param4 = msg.param4,
                x = msg.x,
                y = msg.y,
                z = msg.z,
                missionType = msg.mission_type
            )
        }

        /**
         * An absent params array gives 0, and a JSON null gives NaN. When the array is present it
         * needs at least seven entries, since get throws on an index past the end.
         */
        private fun fromJsonObjectParam(params: JsonArray?, index: Int): Float = when (val el = params?.get(index)) {
            null -> 0f
            is JsonNull -> Float.NaN
            else -> el.asFloat
        }

        /** Parse a JsonObject into a MissionItem. */
        fun fromJsonObject(obj: JsonObject, seqIndex: Int): MissionItem {
            val frame: Short = obj.get("frame")?.asInt?.toShort() ?: 6
            val command = obj.get("command")?.asInt ?: 16
            // Only an explicit false turns autocontinue off; a missing field keeps it on.
            val autocontinue: Short = if (obj.get("autoContinue")?.asBoolean != false) 1 else 0
            val params = obj.getAsJsonArray("params")
            val param1 = fromJsonObjectParam(params, 0)
            val param2 = fromJsonObjectParam(params, 1)
            val param3 = fromJsonObjectParam(params, 2)
            val param4 = fromJsonObjectParam(params, 3)
            val latDouble = params?.get(4)?.takeIf { !it.isJsonNull }?.asDouble ?: 0.0
            val lngDouble = params?.get(5)?.takeIf { !it.isJsonNull }?.asDouble ?: 0.0
            // Math.round rounds to the nearest unit: 47.39774189 becomes 473977419.
            val x = Math.round(latDouble * 1e7).toInt()
            val y = Math.round(lngDouble * 1e7).toInt()
            val z = fromJsonObjectParam(params, 6)
            val speed = if (obj.has("_speed")) obj.get("_speed").asFloat else 0f
            // seq comes from seqIndex, not doJumpId. isCurrent and missionType take their
            // defaults.
            return MissionItem(
                seq = seqIndex, frame = frame, command = command,
                autocontinue = autocontinue, param1 = param1, param2 = param2,
                param3 = param3, param4 = param4, x = x, y = y, z = z, speed = speed
            )
        }

        /** Check if a command is a MAVLink DO_ command (no position data) */
        fun isDoCommand(cmd: Int): Boolean = cmd in listOf(
            197,  // DO_SET_ROI_NONE
            177,  // DO_JUMP
            112,  // CONDITION_DELAY
            115,  // CONDITION_YAW
            183,  // DO_SET_SERVO
            205,  // DO_MOUNT_CONTROL
            2000, // DO_IMAGE_START_CAPTURE
            2001, // DO_IMAGE_STOP_CAPTURE
            2500, // DO_VIDEO_START_CAPTURE
            2501, // DO_VIDEO_STOP_CAPTURE
            206,  // DO_SET_CAM_TRIGG_DIST
            178,  // DO_CHANGE_SPEED
            179,  // DO_SET_HOME
            189,  // DO_LAND_START
            530,  // DO_SET_CAMERA_MODE
            288,  // DO_GIMBAL_MANAGER_PITCHYAW
            203,  // DO_DIGICAM_CONTROL
            2003, // DO_TRIGGER_CONTROL
            93,   // NAV_DELAY
            208,  // DO_PARACHUTE
            211   // DO_GRIPPER
        )

        /** Create a ROI lock command (DO_SET_ROI = 195). */
        fun createROI(seq: Int, lat: Double, lng: Double, alt: Float = 0f): MissionItem {
            // 195 is not in isDoCommand, so toJsonObject keeps these coordinates.
            return MissionItem(
                seq = seq, command = 195, frame = 6,
                x = (lat * 1e7).toInt(), y = (lng * 1e7).toInt(),
                z = alt
            )
        }

        /** Create a ROI clear command (DO_SET_ROI_NONE = 197). */
        fun createROINone(seq: Int): MissionItem {
            return MissionItem(seq = seq, command = 197, frame = 2)
        }

        /** Create a DO_MOUNT_CONTROL command (command=205). */
        fun createMountControl(seq: Int, pitch: Float = -90f, yaw: Float = 0f): MissionItem {
            return MissionItem(seq = seq, command = 205, frame = 2,
                param1 = pitch, param2 = 0f, param3 = yaw)
        }

        /** Create a DO_SET_CAM_TRIGG_DIST command (command=206). */
        fun createCamTrigDist(seq: Int, dist: Float = 25f): MissionItem {
            return MissionItem(seq = seq, command = 206, frame = 2,
                param1 = dist)
        }

        /** Create a Jump command (command=177, no position). */
        fun createJump(seq: Int, targetIndex: Int, count: Int = 1): MissionItem {
            // targetIndex is an input index; collapseSpeedCommands and
            // expandSpeedCommandsWithMapping rewrite it to the output position.
            return MissionItem(seq = seq, command = 177, frame = 2,
                param1 = targetIndex.toFloat(), param2 = count.toFloat())
        }

        /** Create a Loiter command (command=17). */
        fun createLoiterUnlim(seq: Int, lat: Double, lng: Double, alt: Float,
                              radius: Float = 50f): MissionItem {
            return MissionItem(seq = seq, command = 17, frame = 6,
                x = (lat * 1e7).toInt(), y = (lng * 1e7).toInt(), z = alt,
                param3 = radius, param4 = Float.NaN)
        }

        /** Create a Loiter command (command=19). */
        fun createLoiterTime(seq: Int, lat: Double, lng: Double, alt: Float,
                             time: Float = 30f, radius: Float = 50f): MissionItem {
            return MissionItem(seq = seq, command = 19, frame = 6,
                x = (lat * 1e7).toInt(), y = (lng * 1e7).toInt(), z = alt,
                param1 = time, param3 = radius)
        }

        /** Create an Orbit command (command=34). */
        fun createOrbit(seq: Int, lat: Double, lng: Double, alt: Float,
                        radius: Float = 50f, speed: Float = 5f): MissionItem {
            return MissionItem(seq = seq, command = 34, frame = 6,
                x = (lat * 1e7).toInt(), y = (lng * 1e7).toInt(), z = alt,
                param1 = radius, param2 = speed, param3 = 1f, param4 = 0f)
        }

        /** Create a Loiter to Altitude command (command=31). */
        fun createLoiterToAlt(seq: Int, lat: Double, lng: Double, alt: Float,
                              radius: Float = 50f, heading: Int = 0): MissionItem {
            return MissionItem(seq = seq, command = 31, frame = 6,
                x = (lat * 1e7).toInt(), y = (lng * 1e7).toInt(), z = alt,
                param1 = 1f, param2 = radius, param4 = heading.toFloat())
        }

        /** Create a Set Camera Mode command (command=530). */
        fun createSetCameraMode(seq: Int, mode: Int = 0): MissionItem {
            return MissionItem(seq = seq, command = 530, frame = 2,
                param2 = mode.toFloat())
        }

        /** Create a DO_IMAGE_START_CAPTURE command (command=2000). */
        fun createImageStartCapture(seq: Int, interval: Float = 0f, count: Float = 0f): MissionItem {
            return MissionItem(seq = seq, command = 2000, frame = 2,
                param2 = interval, param3 = count)
        }

        /** Create a DO_IMAGE_STOP_CAPTURE command (command=2001). */
        fun createImageStopCapture(seq: Int): MissionItem {
            return MissionItem(seq = seq, command = 2001, frame = 2)
        }

        /** Create a DO_VIDEO_START_CAPTURE command (command=2500). */
        fun createVideoStartCapture(seq: Int): MissionItem {
            return MissionItem(seq = seq, command = 2500, frame = 2)
        }

        /** Create a DO_VIDEO_STOP_CAPTURE command (command=2501). */
        fun createVideoStopCapture(seq: Int): MissionItem {
            return MissionItem(seq = seq, command = 2501, frame = 2)
        }

        /** Create a GIMBAL_MANAGER_PITCHYAW command (command=288). Pitch/yaw in degrees (NaN = no change). */
        fun createGimbalManagerPitchYaw(seq: Int, pitch: Float = -90f, yaw: Float = 0f, pitchRate: Float = Float.NaN, yawRate: Float = Float.NaN): MissionItem {
            return MissionItem(seq = seq, command = 288, frame = 2,
                param1 = pitch, param2 = yaw, param3 = pitchRate, param4 = yawRate)
        }

        /** Create a Condition Yaw command (command=115). */
        fun createConditionYaw(seq: Int, yaw: Float = 0f, speed: Float = 10f, direction: Float = 1f, relative: Float = 0f): MissionItem {
            return MissionItem(seq = seq, command = 115, frame = 2,
                param1 = yaw, param2 = speed, param3 = direction, param4 = relative)
        }

        /** Create a Condition Delay command (command=112). */
        fun createDelay(seq: Int, delaySecs: Float = 5f): MissionItem {
            return MissionItem(seq = seq, command = 112, frame = 2,
                param1 = delaySecs)
        }

        /** Create a DO_DIGICAM_CONTROL / shutter command (command=203). */
        fun createDigicamControl(seq: Int): MissionItem {
            return MissionItem(seq = seq, command = 203, frame = 2,
                param4 = 1f)
        }

        /** Create a DO_TRIGGER_CONTROL command (command=2003). Enable/disable distance trigger. */
        fun createTriggerControl(seq: Int, enable: Boolean, distM: Float = 0f): MissionItem {
            return MissionItem(seq = seq, command = 2003, frame = 2,
                param1 = if (enable) 1f else 0f, param2 = distM)
        }

        /** Create a NAV_DELAY command (command=93). */
        fun createNavDelay(seq: Int, delaySec: Float = 0f, hour: Int = -1, minute: Int = -1, second: Int = -1): MissionItem {
            return MissionItem(seq = seq, command = 93, frame = 2,
                param1 = delaySec, param2 = hour.toFloat(), param3 = minute.toFloat(), param4 = second.toFloat())
        }

        /** Create a DO_SET_HOME command (command=179). */
        fun createSetHome(seq: Int, useCurrent: Boolean = true, lat: Double = 0.0, lng: Double = 0.0, alt: Float = 0f): MissionItem {
            // With useCurrent, the position is zero and param1 is 1.
            return MissionItem(seq = seq, command = 179, frame = 6,
                param1 = if (useCurrent) 1f else 0f,
                x = if (useCurrent) 0 else (lat * 1e7).toInt(),
                y = if (useCurrent) 0 else (lng * 1e7).toInt(),
                z = if (useCurrent) 0f else alt)
        }

        /** Create a DO_PARACHUTE command (command=208). Action: 0=disable, 1=enable, 2=release. */
        fun createParachute(seq: Int, action: Int = 2): MissionItem {
            return MissionItem(seq = seq, command = 208, frame = 2,
                param1 = action.toFloat())
        }

        /** Create a DO_LAND_START command (command=189). */
        fun createLandStart(seq: Int): MissionItem {
            return MissionItem(seq = seq, command = 189, frame = 2)
        }

        /** Create a DO_GRIPPER command (command=211). */
        fun createGripper(seq: Int, grip: Int = 1, grabber: Int = 0): MissionItem {
            return MissionItem(seq = seq, command = 211, frame = 2,
                param1 = grip.toFloat(), param2 = grabber.toFloat())
        }

        /** Create a DO_SET_SERVO command (command=183). */
        fun createSetServo(seq: Int, channel: Float = 1f, pwm: Float = 1500f): MissionItem {
            return MissionItem(seq = seq, command = 183, frame = 2,
                param1 = channel, param2 = pwm)
        }

        /** Create a Takeoff command (command=22). */
        fun createTakeoff(seq: Int, lat: Double, lng: Double, alt: Float): MissionItem {
            return MissionItem(seq = seq, command = 22, frame = 6,
                x = (lat * 1e7).toInt(), y = (lng * 1e7).toInt(), z = alt,
                param4 = Float.NaN)
        }

        /** Create a Land command (command=21). param4=NaN means use current heading. */
        fun createLand(seq: Int, lat: Double, lng: Double): MissionItem {
            return MissionItem(seq = seq, command = 21, frame = 6,
                x = (lat * 1e7).toInt(), y = (lng * 1e7).toInt(), z = 0f,
                param4 = Float.NaN)
        }

        /** Create a Waypoint command (command=16). param4=NaN means do not change yaw. */
        fun createWaypoint(seq: Int, lat: Double, lng: Double, alt: Float): MissionItem {
            return MissionItem(seq = seq, command = 16, frame = 6, // MAV_FRAME_GLOBAL_RELATIVE_ALT
                x = (lat * 1e7).toInt(),
                y = (lng * 1e7).toInt(),
                z = alt,
                param4 = Float.NaN)
        }

        /** Create an RTL command (command=20). */
        fun createRTL(seq: Int, lat: Double = 0.0, lng: Double = 0.0): MissionItem {
            // Whatever lat and lng are stored, toJsonObject and toMavlink both send RTL with a
            // zero position.
            return MissionItem(seq = seq, command = 20,
                x = (lat * 1e7).toInt(),
                y = (lng * 1e7).toInt(),
                z = 0f)
        }

        /**
         * Propagate speed to the commands that follow a DO_CHANGE_SPEED.
         *
         * Every non-DO command gets the current speed as item.speed.
         * DO_CHANGE_SPEED items and other DO_ commands are kept as-is.
         */
        fun foldSpeedCommands(items: List<MissionItem>): List<MissionItem> {
            // Items before the first DO_CHANGE_SPEED get speed 0, which toJsonObject omits and
            // expandSpeedCommandsWithMapping treats as having no speed. A DO_CHANGE_SPEED whose
            // param2 is zero or less leaves the current speed unchanged.
            var currentSpeed = 0f
            return items.map { item ->
                when {
                    item.command == 178 -> {  // DO_CHANGE_SPEED: track speed, preserve as-is
                        if (item.param2 > 0f) currentSpeed = item.param2
                        item
                    }
                    // Commands outside isDoCommand, including RTL (20) and DO_SET_ROI (195), also
                    // receive the current speed.
                    !isDoCommand(item.command) -> {  // Non-DO commands: apply current speed
                        item.copy(speed = currentSpeed)
                    }
                    else -> {  // Other DO_ commands: preserve speed unchanged
                        item
                    }
                }
            }
        }

        /** Check if item is a waypoint or takeoff that should receive speed propagation. */
        private fun isSpeedTarget(item: MissionItem): Boolean =
            item.command == 16 || item.command == 22

        /**
         * Collapse embedded DO_CHANGE_SPEED commands -> speed field.
         * Returns the vehicle seq of each local item for jump param translation.
         */
        fun collapseSpeedCommands(items: List<MissionItem>): VehicleMapping {
            val folded = foldSpeedCommands(items)

            // Drop DO_CHANGE_SPEED items followed by a speed target
            val collapsed = mutableListOf<MissionItem>()
            val collapsedIndices = mutableListOf<Int>()
            var i = 0
            while (i < folded.size) {
                val item = folded[i]
                val nextItem = folded.getOrNull(i + 1)
                // Recorded before the drop check, so collapsedIndices stays parallel to collapsed:
                // entry k is the input index where output k began. For a dropped speed command,
                // that is the speed command's own index, not the waypoint it merged into.
                collapsedIndices.add(i)

                if (item.command == 178) {
                    // The speed command is dropped only when it sets a positive speed and the very
                    // next item is a waypoint or takeoff. foldSpeedCommands has already copied
                    // that speed onto the target, so the value survives on the waypoint.
                    val isDenied = item.param2 > 0f && nextItem != null && isSpeedTarget(nextItem)
                    if (isDenied) {
                        val target = nextItem!!
                        collapsed.add(target)
                        i += 2
                        continue
                    }
                }
                collapsed.add(item)
                i++
            }

            // seq is renumbered to the output position.
            val remapped = collapsed.mapIndexed { seq, item ->
                val newParam1 = if (item.command == 177) {
                    val oldTarget = item.param1.toInt()
                    // Jump targets are input indices. Example: inputs [WP, SPEED, WP, JUMP→2] give
                    // collapsedIndices [0, 1, 3]. The last entry not above 2 is at k=1, so the
                    // jump now points at the merged waypoint.
                    localIndexOf(collapsedIndices.toIntArray(), oldTarget).toFloat()
                } else item.param1
                item.copy(seq = seq, param1 = newParam1)
            }
            return VehicleMapping(remapped, collapsedIndices.toIntArray())
        }

        /** Get the local index whose vehicle seq is the last one not above [seq]; [seq] itself if none. */
        fun localIndexOf(mapping: IntArray, seq: Int): Int {
            var result = -1
            for (i in mapping.indices) {
                // The early break assumes mapping is ascending, which holds for collapsedIndices
                // because it is filled in input order.
                if (mapping[i] <= seq) result = i else break
            }
            // An empty mapping, or a seq below the first entry, returns seq unchanged.
            return if (result >= 0) result else seq
        }

        class VehicleMapping(val items: List<MissionItem>, val vehicleSeqOfLocal: IntArray)

        /**
         * Propagate speed to ground waypoints + expand standalone speed commands.
         */
        fun expandSpeedCommands(items: List<MissionItem>): List<MissionItem> = expandSpeedCommandsWithMapping(items).items

        /**
         * Propagate speed to ground waypoints + expand standalone speed commands.
         * Returns the expanded seq of each input item for jump param translation.
         */
        fun expandSpeedCommandsWithMapping(items: List<MissionItem>): VehicleMapping {
            val expanded = mutableListOf<MissionItem>()
            val localToCollapsed = mutableMapOf<Int, Int>()
            val collapsedSeqOfLocal = IntArray(items.size)
            // Starts below any positive speed, so the first waypoint or takeoff with a positive
            // speed always gets a speed command in front of it.
            var lastSpeed = -1f
            var localSeq = 0

            for (item in items) {
                // Read before localSeq is incremented, so this is the input item right after the
                // current one.
                val nextItem = items.getOrNull(localSeq + 1)
                // Both maps record expanded.size before any speed command is inserted for this
                // item, so a jump to a waypoint lands on the DO_CHANGE_SPEED inserted before it.
                // localToCollapsed is keyed by the item's seq field, while collapsedSeqOfLocal is
                // indexed by list position.
                localToCollapsed[item.seq] = expanded.size
                collapsedSeqOfLocal[localSeq] = expanded.size
                localSeq++

                when {
                    // DO_CHANGE_SPEED -> keep unless the next waypoint carries its own speed
                    item.command == 178 -> {
                        // The speed command is skipped when the following waypoint or takeoff
                        // carries its own positive speed. That waypoint's branch below then emits
                        // a speed command itself.
                        val collapsedAhead = nextItem != null && isSpeedTarget(nextItem) && nextItem.speed > 0f
                        if (!collapsedAhead) {
                            expanded.add(item)
                            if (item.param2 > 0f) lastSpeed = item.param2
                        }
                    }
                    // Ground waypoint -> if speed changed, insert pre-move DO_CHANGE_SPEED (P1=1)
                    isSpeedTarget(item) && item.speed > 0f -> {
                        // Exact float comparison: an unchanged speed inserts nothing, so
                        // consecutive waypoints at the same speed share one command.
                        if (item.speed != lastSpeed) {
                            // Reuse the preceding input DO_CHANGE_SPEED if there is one,
                            // otherwise create a new one (P1=1, P3=-1).
                            val previous = items.getOrNull(localSeq - 2)?.takeIf { it.command == 178 }
                            val reused = previous?.copy(param2 = item.speed)
                                ?: MissionItem(seq = 0, command = 178, frame = 2, param1 = 1f,
                                    param2 = item.speed, param3 = -1f)
                            expanded.add(reused)
                            lastSpeed = item.speed
                        }
                        expanded.add(item)
                    }
                    // Any other command
                    else -> expanded.add(item)
                }
            }

            // seq is renumbered to the output position, including inserted speed commands.
            val remapped = expanded.mapIndexed { seq, item ->
                val newParam1 = if (item.command == 177) {
                    val oldTarget = item.param1.toInt()
                    // Targets with no matching input seq keep their old value.
                    localToCollapsed[oldTarget]?.toFloat() ?: item.param1
                } else item.param1
                item.copy(seq = seq, param1 = newParam1)
            }
            return VehicleMapping(remapped, collapsedSeqOfLocal)
        }
    }
}
