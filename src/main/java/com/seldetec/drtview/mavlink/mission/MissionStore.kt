/*
 * Holds the editable mission plan as Compose state, along with the values the UI reads from it:
 * statistics, undo/redo availability, selection, sync progress and the vehicle's current item as a
 * local index. Each local edit follows the same order: snapshot the old list into history, replace
 * the list, set dirty, then recalculate stats and the undo/redo flags. Plans loaded from the
 * vehicle replace the list without an undo step and leave it clean, and projectVehicleSnapshot
 * will not overwrite a dirty plan. The vehicle seq map is used only while the plan is clean,
 * because local edits shift indices.
 */
package com.seldetec.drtview.mavlink.mission

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.seldetec.drtview.mavlink.MavlinkStore
import com.seldetec.drtview.mavlink.vehicle.Vehicle
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * 任務狀態儲存
 * 管理地面站中任務航點的狀態
 */
object MissionStore {
    /**
     * addMissionItem and updateMissionItems sort by seq; delete, move and insert renumber seq to
     * the list position; updateMissionItem stores the item exactly as given.
     */
    private val _missionItems = mutableStateOf<List<MissionItem>>(emptyList())
    val missionItems: State<List<MissionItem>> get() = _missionItems

    private val _isSyncing = mutableStateOf(false)
    val isSyncing: State<Boolean> get() = _isSyncing

    // 當前飛行器回報的任務 seq (飛行器 seq, 未換算成本地 index)。
    private val vehicleCurrentSeq: State<Int> = MavlinkStore.vehicleState(0) { it.missionCurrentSeq }
    // Vehicle-local ArduPilot-seq→index map (null = unknown/stale).
    private val vehicleSeqMap: State<IntArray?> = MavlinkStore.vehicleState(null) { it.missionSeqMap }
    // 當前飛行器 seq 換算成本地 _missionItems index。
    val currentSeq: State<Int> = derivedStateOf { toLocalIndex(vehicleCurrentSeq.value) }

    // Dirty 狀態: 使用者編輯後未上傳 → true, 同步至飛控或重置後 → false
    private val _isDirty = mutableStateOf(false)
    /**
     * Besides marking unsent edits, a true value makes projectVehicleSnapshot return early, turns
     * off the seq map in activeSeqMap, and makes consumeStartPrompt return false.
     */
    val isDirty: State<Boolean> get() = _isDirty

    /** 最近一次上傳且計畫未被使用者改動——第一次開始任務時用來詢問。取用即清除。 */
    @Volatile
    private var uploadedSincePlanOpened = false

    // 當前選中的項目索引
    private val _selectedItemIndex = mutableIntStateOf(-1)
    val selectedItemIndex: State<Int> get() = _selectedItemIndex

    // 同步進度
    private val _syncProgress = mutableStateOf(0f)
    val syncProgress: State<Float> get() = _syncProgress
    private val _syncProgressText = mutableStateOf("")
    val syncProgressText: State<String> get() = _syncProgressText

    // 任務編輯統計
    private val _totalDistance = mutableDoubleStateOf(0.0)
    val totalDistance: State<Double> get() = _totalDistance
    private val _totalTime = mutableDoubleStateOf(0.0)  // seconds (cruise + hover)
    val totalTime: State<Double> get() = _totalTime
    private val _maxDistance = mutableDoubleStateOf(0.0)
    val maxDistance: State<Double> get() = _maxDistance
    private val _altitudeRange = mutableStateOf(0f to 0f)
    val altitudeRange: State<Pair<Float, Float>> get() = _altitudeRange
    private val _hoverTime = mutableDoubleStateOf(0.0)
    val hoverTime: State<Double> get() = _hoverTime
    private val _cruiseTime = mutableDoubleStateOf(0.0)
    val cruiseTime: State<Double> get() = _cruiseTime
    // speed <= 0 的項目以此速度估算, 不然會被算成 0 秒。
    private const val ASSUMED_DEFAULT_SPEED_MPS = 5.0

    // Undo/Redo
    private val _history = mutableListOf<List<MissionItem>>()
    /**
     * Is -1 only while history is empty. After an edit it points at the snapshot taken before that
     * edit, so the live list can be newer than _history[_historyIndex].
     */
    private var _historyIndex = -1
    private val _canUndo = mutableStateOf(false)
    val canUndo: State<Boolean> get() = _canUndo
    private val _canRedo = mutableStateOf(false)
    val canRedo: State<Boolean> get() = _canRedo

    /**
     * Changing this also switches toLocalIndex between the vehicle seq map and the identity
     * mapping.
     */
    fun setDirty(dirty: Boolean) { _isDirty.value = dirty }

    // 根據當前狀態更新所有與 Undo/Redo 相關的狀態
    private fun updateUndoRedoState() {
        // Undo is also possible with one snapshot when the live list differs from it. For example,
        // history [A] with live list B allows undo back to A.
        _canUndo.value = _historyIndex > 0 || (_historyIndex >= 0 && _history[_historyIndex] != _missionItems.value)
        // Only an undo leaves the index below the end; any new pushHistory truncates the entries
        // past it.
        _canRedo.value = _historyIndex < _history.lastIndex
    }

    private fun pushHistory() {
        // 如果當前不是在歷史記錄的末端，清空後面的所有紀錄（例如發生 Undo 後又進行了新操作）
        if (_historyIndex < _history.lastIndex) {
            _history.subList(_historyIndex + 1, _history.size).clear()
        }

        // 避免重複加入完全一樣的狀態
        if (_history.lastOrNull() != _missionItems.value) {
            // Entries are compared with equals, so pushHistory after no change adds nothing.
            _history.add(_missionItems.value.map { it.copy() }) // 複製每個項目確保狀態不被外部修改
        }

        _historyIndex = _history.lastIndex
        // Caps history at 50 entries. Removing the oldest shifts every entry down, so the index
        // moves back with them.
        if (_history.size > 50) {
            _history.removeAt(0)
            _historyIndex--
        }
    }

    fun clearHistory() {
        _history.clear()
        _historyIndex = -1
        updateUndoRedoState()
    }

    fun undo() {
        // 如果是第一次做 Undo，將目前狀態推入 history 的末端
        if (_historyIndex == _history.lastIndex && _historyIndex >= 0) {
            // The live list is stored before stepping back so redo can return to it. Trace:
            // history [A], live B → [A, B], index 1 → undo sets index 0 and restores A; redo then
            // restores B.
            if (_history[_historyIndex] != _missionItems.value) {
                _history.add(_missionItems.value.map { it.copy() })
                _historyIndex = _history.lastIndex
            }
        }

        // At least one older snapshot is required; at index 0 or -1 nothing changes.
        if (_historyIndex > 0) {
            _historyIndex--
            _missionItems.value = _history[_historyIndex].map { it.copy() }
            // Undo and redo always mark the plan dirty, even when they restore the list that was
            // loaded from the vehicle.
            _isDirty.value = true
            onItemsChanged()
        }
    }

    fun redo() {
        if (_historyIndex < _history.lastIndex) {
            _historyIndex++
            _missionItems.value = _history[_historyIndex].map { it.copy() }
            _isDirty.value = true
            onItemsChanged()
        }
    }

    private fun onItemsChanged() {
        recalculateStats()
        updateUndoRedoState()
    }

    /**
     * Clears history before emptying the list, so the empty plan cannot be undone back to the old
     * one.
     */
    fun clearMission() {
        clearHistory()
        uploadedSincePlanOpened = false
        clearDefaultApplyOffers()
        _missionItems.value = emptyList()
        // Resetting the active vehicle's seq and map makes currentSeq read 0 for the cleared plan.
        VehicleManager.activeVehicleState.value?.let {
            it.missionCurrentSeq.intValue = 0
            it.missionSeqMap.value = null
        }
        _selectedItemIndex.intValue = -1
        _isDirty.value = false
        onItemsChanged()
    }

    fun updateMissionItems(items: List<MissionItem>, fromVehicle: Boolean = false) {
        if (fromVehicle) {
            clearHistory() // 從飛行器來的初始狀態，直接清空歷史，不產生 Undo 步驟
        } else {
            // Records the list as it was before this replacement, so undo returns to it.
            pushHistory()
        }
        // 依 seq 排序
        _missionItems.value = items.sortedBy { it.seq }
        onItemsChanged()
        // Runs after onItemsChanged. A vehicle plan is clean, and everything else counts as an
        // unsent edit.
        _isDirty.value = !fromVehicle
        clearDefaultApplyOffers()
    }

    /**
     * Do not project vehicle snapshots over a locally modified plan.
     */
    fun projectVehicleSnapshot(vehicle: Vehicle) {
        if (_isDirty.value) return
        updateMissionItems(vehicle.missionSnapshot.value, true)
        // Indices from the previous plan do not apply to the projected snapshot.
        _selectedItemIndex.intValue = -1
    }

    fun addMissionItem(item: MissionItem) {
        pushHistory()
        // sortedBy is stable, so an item whose seq equals an existing one goes after it; seq
        // values are not renumbered here.
        _missionItems.value = (_missionItems.value + item).sortedBy { it.seq }
        _isDirty.value = true
        onItemsChanged()
    }

    fun updateMissionItem(index: Int, item: MissionItem) {
        val current = _missionItems.value.toMutableList()
        // An out-of-range index is ignored and records no history.
        if (index in current.indices) {
            pushHistory()
            current[index] = item
            _missionItems.value = current
            _isDirty.value = true
            onItemsChanged()
        }
    }

    fun deleteMissionItem(index: Int) {
        val current = _missionItems.value.toMutableList()
        if (index in current.indices) {
            pushHistory()
            current.removeAt(index)
            _missionItems.value = current.mapIndexed { i, item -> item.copy(seq = i) }
            _isDirty.value = true
            onItemsChanged()
            // Runs after the list has shrunk. Deleting the selection clears it, and a later
            // selection shifts down; for example, selected 4 and deleting 2 gives 3.
            if (_selectedItemIndex.intValue == index) _selectedItemIndex.intValue = -1
            else if (_selectedItemIndex.intValue > index) _selectedItemIndex.intValue = _selectedItemIndex.intValue - 1
        }
    }

    fun moveMissionItem(fromIndex: Int, toIndex: Int) {
        // toIndex refers to the list after removal. For example, [A,B,C] moved 0→2 gives [B,C,A],
        // renumbered 0..2.
        if (fromIndex !in _missionItems.value.indices || toIndex !in _missionItems.value.indices) return
        pushHistory()
        val current = _missionItems.value.toMutableList()
        val item = current.removeAt(fromIndex)
        current.add(toIndex, item)
        _missionItems.value = current.mapIndexed { i, mi -> mi.copy(seq = i) }
        _isDirty.value = true
        onItemsChanged()
    }

    fun insertMissionItem(index: Int, item: MissionItem) {
        pushHistory()
        val current = _missionItems.value.toMutableList()
        // Out-of-range positions are clamped: -1 inserts at the front, and 10 on a 3-item list
        // appends at index 3.
        val safeIndex = index.coerceIn(0, current.size)
        current.add(safeIndex, item)
        _missionItems.value = current.mapIndexed { i, mi -> mi.copy(seq = i) }
        _isDirty.value = true
        onItemsChanged()
    }

    fun setSelectedItemIndex(index: Int) {
        _selectedItemIndex.intValue = index
    }

    /**
     * 更新飛行器當前 seq。
     */
    fun updateCurrentSeq(vehicle: Vehicle, seq: Int) {
        // Ignore late events for a retired vehicle.
        if (vehicle.isRetired) return
        // Stores the raw vehicle seq; currentSeq converts it to a local index when it is read.
        vehicle.missionCurrentSeq.intValue = seq
    }

    fun updateSyncing(syncing: Boolean) {
        _isSyncing.value = syncing
        // Progress and its text are reset when syncing stops, so the next sync starts from empty.
        if (!syncing) { _syncProgress.value = 0f; _syncProgressText.value = "" }
    }

    fun updateSyncProgress(current: Int, total: Int) {
        // A total of 0 is ignored to avoid dividing by zero. For example, 3 of 12 gives 0.25 and
        // "3/12".
        if (total > 0) {
            _syncProgress.value = current.toFloat() / total
            _syncProgressText.value = "$current/$total"
        }
    }

    private val _applyDefaultAltitudeAvailable = mutableStateOf(false)
    private val _applyDefaultSpeedAvailable = mutableStateOf(false)

    /**
     * Whether applying the default altitude / default speed to the plan is offered.
     */
    val applyDefaultAltitudeAvailable: State<Boolean> get() = _applyDefaultAltitudeAvailable
    val applyDefaultSpeedAvailable: State<Boolean> get() = _applyDefaultSpeedAvailable

    data class VehiclePlanChange(val missionType: Int, val reloaded: Boolean, val success: Boolean)

    /**
     * With room in the 8-slot buffer, tryEmit does not suspend. If slow collectors fill it, the
     * event is dropped, and with no collectors it is discarded.
     */
    private val _vehiclePlanChanges = MutableSharedFlow<VehiclePlanChange>(extraBufferCapacity = 8)
    val vehiclePlanChanges: SharedFlow<VehiclePlanChange> = _vehiclePlanChanges

    internal fun notifyVehiclePlanChanged(change: VehiclePlanChange) {
        _vehiclePlanChanges.tryEmit(change)
    }

    /** Offer the default altitude when some item uses it. */
    fun onDefaultAltitudeChanged() {
        // The offer appears only when at least one waypoint or takeoff exists; otherwise any
        // current offer stays unchanged.
        if (_missionItems.value.any { usesDefaultAltitude(it) }) {
            _applyDefaultAltitudeAvailable.value = true
        }
    }

    /** Offer the default speed when a plan is loaded. */
    fun onDefaultSpeedChanged() {
        if (_missionItems.value.isNotEmpty()) {
            _applyDefaultSpeedAvailable.value = true
        }
    }

    fun applyDefaultAltitude(altitude: Float) {
        // The offer is withdrawn first, even when applying changes nothing.
        _applyDefaultAltitudeAvailable.value = false
        replaceAllItems { item ->
            if (usesDefaultAltitude(item)) {
                item.copy(z = altitude)
            } else {
                item
            }
        }
    }

    fun applyDefaultSpeed(speed: Float) {
        _applyDefaultSpeedAvailable.value = false
        // Sets the speed on every item, DO commands included.
        replaceAllItems { item -> item.copy(speed = speed) }
    }

    // 套用轉換到每個項目; 沒有變化時不記錄歷史
    private fun replaceAllItems(transform: (MissionItem) -> MissionItem) {
        val updated = _missionItems.value.map(transform)
        // Identical results skip history and the dirty flag, so a no-op apply creates no undo
        // step.
        if (updated == _missionItems.value) return
        pushHistory()
        _missionItems.value = updated
        _isDirty.value = true
        onItemsChanged()
    }

    private fun clearDefaultApplyOffers() {
        _applyDefaultAltitudeAvailable.value = false
        _applyDefaultSpeedAvailable.value = false
    }

    // MAV_CMD_NAV_WAYPOINT (16) / MAV_CMD_NAV_TAKEOFF (22)
    private fun usesDefaultAltitude(item: MissionItem) =
        item.command == 16 ||
            item.command == 22

    private fun recalculateStats() {
        val allItems = _missionItems.value
        // DO commands are left out of the path, so legs run between consecutive non-DO items.
        val items = allItems.filter { !MissionItem.isDoCommand(it.command) }
        // With fewer than two path items, every statistic is zero, including CONDITION_DELAY time.
        if (items.size < 2) {
            _totalDistance.doubleValue = 0.0
            _totalTime.doubleValue = 0.0
            _maxDistance.doubleValue = 0.0
            _altitudeRange.value = 0f to 0f
            _hoverTime.doubleValue = 0.0
            _cruiseTime.doubleValue = 0.0
            return
        }
        // Max distance is measured from the first non-DO item.
        val home = items.first()
        var dist = 0.0
        var cruise = 0.0
        for (i in 0 until items.size - 1) {
            val d = items[i].distanceTo(items[i + 1])
            dist += d
            // Each leg uses its starting item's speed. For example, 100 m at 10 m/s gives 10 s,
            // and at speed 0 it gives 100/5 = 20 s.
            cruise += d / (if (items[i].speed > 0f) items[i].speed.toDouble() else ASSUMED_DEFAULT_SPEED_MPS)
        }
        var maxDist = 0.0
        // These start values are replaced on the first item, and at least two items are guaranteed
        // here.
        var minAlt = Float.MAX_VALUE
        var maxAlt = -Float.MAX_VALUE
        var hover = 0.0
        items.forEach {
            // The home item itself gives 0, so maxDist only grows from the other items.
            val distFromHome = home.distanceTo(it)
            if (distFromHome > maxDist) maxDist = distFromHome
            if (it.z < minAlt) minAlt = it.z
            if (it.z > maxAlt) maxAlt = it.z
            // Commands 16 and 19 add param1 seconds; 17 has no end, so it adds a fixed 30 s.
            hover += when (it.command) {
                16 -> it.param1.toDouble()  // NAV_WAYPOINT: hold time
                17 -> 30.0                  // NAV_LOITER_UNLIM: 以 30 秒估算
                19 -> it.param1.toDouble()  // NAV_LOITER_TIME
                22 -> 0.0                   // NAV_TAKEOFF: param1 is pitch, not a hold time
                else -> 0.0
            }
        }
        // CONDITION_DELAY (112) 的延遲秒數
        allItems
            .filter { it.command == 112 }
            .forEach { hover += it.param1.toDouble() }
        // totalTime is cruise plus hover, so totalTime equals cruiseTime + hoverTime.
        _totalDistance.doubleValue = dist
        _totalTime.doubleValue = cruise + hover
        _maxDistance.doubleValue = maxDist
        _altitudeRange.value = minAlt to maxAlt
        _hoverTime.doubleValue = hover
        _cruiseTime.doubleValue = cruise
    }

    fun resetStartPrompt() { uploadedSincePlanOpened = false }

    fun consumeStartPrompt(): Boolean {
        // Is true only if an upload happened and nothing has been edited since. The flag is
        // cleared either way, so each upload prompts at most once.
        val should = uploadedSincePlanOpened && !_isDirty.value
        uploadedSincePlanOpened = false
        return should
    }
    /**
     * Set after an upload; cleared by clearMission, resetStartPrompt or consumeStartPrompt.
     */
    internal fun markUploaded() { uploadedSincePlanOpened = true }

    /**
     * ArduPilot command-item seq → 本地 _missionItems index。
     * 沒有 seq map 時回傳 seq 自身。
     */
    fun toLocalIndex(seq: Int): Int {
        // Is null while the plan is dirty, so edits never go through a map built for the vehicle's
        // copy.
        val seqMap = activeSeqMap()
        // Without a map, the seq is returned unchanged; for example, seq 3 becomes index 3.
        return if (seqMap != null) MissionItem.localIndexOf(seqMap, seq) else seq
    }

    /**
     * Local _missionItems index → ArduPilot seq. Returns the index unchanged when no seq map
     * exists or the index is outside the map.
     */
    fun toVehicleSeq(localIndex: Int): Int = activeSeqMap()?.getOrNull(localIndex) ?: localIndex

    // The vehicle seq→index map is only meaningful for an unmodified plan.
    // Once a local edit marks the plan dirty, the cached map no longer matches the local indices.
    private fun activeSeqMap(): IntArray? = if (_isDirty.value) null else vehicleSeqMap.value
}
