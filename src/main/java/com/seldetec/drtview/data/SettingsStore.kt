/*
 * Keeps the app's settings in a Preferences DataStore and mirrors each one in a Compose State that
 * screens read. init takes the device type found on the hardware, latches the one-launch agreement
 * and guide flags, loads or migrates the link and video profile lists, and starts observers that
 * copy stored emissions into memory. Setters queue an edit on the ordered write queue and set the
 * in-memory value at once, so the UI changes before the disk does. The observer holds stored
 * emissions back while writes are pending and ignores those unlike the last finished write.
 * Developer mode exists only in memory, and the last map position only on disk.
 */
package com.seldetec.drtview.data

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.seldetec.drtview.mavlink.link.AndroidLinkProfiles
import com.seldetec.drtview.mavlink.link.core.LinkConfiguration
import com.seldetec.drtview.mavlink.link.manager.LinkManager
import com.seldetec.drtview.mavlink.protocol.TelemetryLogger
import com.seldetec.drtview.mavlink.transport.ConnectionSettingsSnapshot
import input.JoystickInputMapper
import joystick.JoystickButtonAction
import joystick.JoystickCalibration
import joystick.JoystickConfig
import joystick.JoystickUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.video.Envelope
import app.video.Rtsp
import app.video.Siyi
import app.video.StreamTransport
import app.video.StreamType
import app.video.UdpSource
import app.window.SourceProfiles as WindowHelper

/**
 * DataStore runs its file IO in this scope; the SupervisorJob keeps one failed child job from
 * cancelling its siblings or the scope.
 */
private val dataStoreScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

// A corrupted preferences file is replaced with empty preferences
private val Context.dataStore by preferencesDataStore(
    name = "settings",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
    scope = dataStoreScope,
)

/**
 * 앱 내 사용자 설정 및 상태를 영구적으로 저장/관리하는 DataStore 싱글톤 저장소.
 */
object SettingsStore {
    // 기기 유형 값 — 저장값과 비교되므로 값은 바꾸지 않는다.
    const val DEVICE_TYPE_OTHER = "OTHER"
    const val DEVICE_TYPE_SIYI_MK15 = "SIYI"
    const val DEVICE_TYPE_SIYI_RC7 = "SIYI_RC7"

    private const val TAG = "SettingsStore"

    // Set only by init. getPrefsFlow checks it before use, but the edit each setter queues reads
    // it directly, so writes need init to have run first.
    private lateinit var dataStore: DataStore<Preferences>

    /** 기기에서 자동 감지된 유형. 있으면 저장값보다 우선한다. */
    @Volatile
    private var detectedDeviceType: String? = null

    // Runs the loaders, the latch and the observers. With SupervisorJob a failing coroutine does
    // not cancel the others, and the handler logs any uncaught exception instead of passing it to
    // the thread's default handler.
    private val scope = CoroutineScope(
        SupervisorJob() +
            Dispatchers.IO +
            CoroutineExceptionHandler { _, e ->
                Log.e(TAG, "설정 저장소 처리 실패", e)
            },
    )

    /** DataStore 쓰기를 순서대로 처리하는 큐. */
    private val writes = OrderedSettingsWrites<suspend (MutablePreferences) -> Unit>(
        scope,
        { op -> lastWritten = dataStore.edit { op(it) } },
        { e -> Log.e(TAG, "설정 저장소 처리 실패", e) },
    )

    /** What the last finished write stored (null before the first): an emission unlike it is an older echo. */
    @Volatile private var lastWritten: Preferences? = null

    // ── View visibility (DataStore) ──────────────────────────────────────
    private val showThrottleGaugeKey = booleanPreferencesKey("show_throttle_gauge")
    private val showDisarmButtonKey = booleanPreferencesKey("show_disarm_button")
    private val showTelemetryClusterKey = booleanPreferencesKey("show_telemetry_cluster")
    private val showRecordingButtonKey = booleanPreferencesKey("show_recording_button")
    private val showHorizonKey = booleanPreferencesKey("show_horizon")
    private val showObstacleDistanceKey = booleanPreferencesKey("show_obstacle_distance")
    private val showKoreaAirspaceKey = booleanPreferencesKey("show_korea_airspace")
    // Holds MapProvider.stored; applyPrefs turns it back with MapProvider.fromStored, which also
    // receives null when nothing is stored.
    private val mapProviderKey = stringPreferencesKey("map_provider")
    private val showMapLabelsKey = booleanPreferencesKey("show_map_labels")
    // setEsriApiKey stores the key trimmed.
    private val esriApiKeyKey = stringPreferencesKey("esri_api_key")
    private val alertTypeKey = stringPreferencesKey("alert_type")
    private val airspaceVoiceKey = booleanPreferencesKey("airspace_voice")
    // Both volumes are floats; setTtsVolume writes the alert volume through setAlertVolume.
    private val alertVolumeKey = floatPreferencesKey("alert_volume")
    private val notificationVolumeKey = floatPreferencesKey("notification_volume")
    private val useMapViewKey = booleanPreferencesKey("use_map_view")
    // The three map-position keys have no in-memory state: setLastMapState writes them, and only
    // lastMapLatitudeFlow, lastMapLongitudeFlow and lastMapZoomFlow read them.
    private val lastMapLatitudeKey = doublePreferencesKey("last_map_latitude")
    private val lastMapLongitudeKey = doublePreferencesKey("last_map_longitude")
    private val lastMapZoomKey = floatPreferencesKey("last_map_zoom")
    // recordingSavePath and logDownloadTreeUri load as null when absent, not as a default string.
    private val recordingSavePathKey = stringPreferencesKey("recording_save_path")
    private val logDownloadTreeUriKey = stringPreferencesKey("log_download_tree_uri")
    private val autoRecordOnArmKey = booleanPreferencesKey("auto_record_on_arm")
    private val recordingAutoCleanupKey = booleanPreferencesKey("recording_auto_cleanup")
    private val recordingSubtitleKey = booleanPreferencesKey("recording_subtitle")
    // Absent means false on load, although the in-memory state starts as true;
    // markRecordingFolderPromptDone is the only writer in this object.
    private val recordingFolderPromptDoneKey = booleanPreferencesKey("recording_folder_prompt_done")
    /** 사용자가 약관에 이미 동의했는지. */
    private val agreementAcceptedKey = booleanPreferencesKey("agreement_accepted")
    /** 약관 재표시 요청 플래그. */
    private val agreementReshowPendingKey = booleanPreferencesKey("agreement_reshow_pending")
    // Read once per init by latchAgreementReshow, together with agreementReshowPendingKey, to
    // raise the matching one-launch forced flag.
    private val guidePromptPendingKey = booleanPreferencesKey("guide_prompt_pending")
    /** 명시적으로 선택한 앱 언어. 없으면 null. */
    private val appLanguageKey = stringPreferencesKey("app_language")
    private val droneParamVersionKey = floatPreferencesKey("drone_param_version")
    private val showAutoUpdatePopupKey = booleanPreferencesKey("show_auto_update_popup")
    private val showAppAutoUpdatePopupKey = booleanPreferencesKey("show_app_auto_update_popup")
    // Read in three places, applyPrefs, connectionTypeFlow and readPersistedConnectionSettings,
    // each falling back to Defaults.CONNECTION_TYPE.
    private val connectionTypeKey = stringPreferencesKey("connection_type")
    // Written by setMavlinkBaudRate, which applyLinkProfile also calls; mavlinkBaudRateFlow reads
    // it from disk.
    private val mavlinkBaudRateKey = intPreferencesKey("mavlink_baud_rate")
    // Written by setDeviceType only while no type was detected; applyPrefs reads it only when
    // detectedDeviceType is null.
    private val deviceTypeKey = stringPreferencesKey("device_type")

    // isSiyiDevice tests membership in this set, so a new SIYI-family device constant has to be
    // added here as well.
    private val SIYI_DEVICE_TYPES = setOf(DEVICE_TYPE_SIYI_MK15, DEVICE_TYPE_SIYI_RC7)

    /** 가상 조이스틱 표시 여부 */
    private val showVirtualJoystickKey = booleanPreferencesKey("show_virtual_joystick")
    /** 짐벌 터치 제어 표시 여부 */
    private val showGimbalTouchControlKey = booleanPreferencesKey("show_gimbal_touch_control")
    // ── 조이스틱 설정 ──
    private val joystickEnabledKey = booleanPreferencesKey("joystick_enabled")
    // Each joystick key below feeds one argument of buildJoystickConfig through its in-memory
    // state.
    private val joystickMode2Key = booleanPreferencesKey("joystick_mode2")
    private val joystickExpoKey = booleanPreferencesKey("joystick_expo")
    private val joystickDeadbandKey = floatPreferencesKey("joystick_deadband")
    private val joystickReverseRollKey = booleanPreferencesKey("joystick_reverse_roll")
    private val joystickReversePitchKey = booleanPreferencesKey("joystick_reverse_pitch")
    private val joystickReverseYawKey = booleanPreferencesKey("joystick_reverse_yaw")
    private val joystickReverseThrottleKey = booleanPreferencesKey("joystick_reverse_throttle")
    private val joystickCircleCorrectionKey = booleanPreferencesKey("joystick_circle_correction")
    /** 조이스틱 축 캘리브레이션 — "1;곡선;곡선;곡선;곡선". 빈 문자열이면 기본 캘리브레이션. */
    private val joystickAxisCalKey = stringPreferencesKey("joystick_axis_cal")
    /** 조이스틱 버튼 액션 매핑 — 세미콜론 구분 문자열. */
    private val joystickButtonMapKey = stringPreferencesKey("joystick_button_map")
    // The UDP keys and the baud rate are also written by applyLinkProfile, one queued edit per
    // key.
    private val udpTargetIpKey = stringPreferencesKey("udp_target_ip")
    private val udpTargetPortKey = intPreferencesKey("udp_target_port")
    private val udpLocalPortKey = intPreferencesKey("udp_local_port")
    // Holds the list produced by AndroidLinkProfiles.serialize. Its absence is what makes
    // loadLinkProfiles migrate the legacy slots.
    private val linkProfilesKey = stringPreferencesKey("link_profiles")
    // An absent key loads into memory as the empty string, meaning none selected, while
    // readPersistedSelectedLinkProfile returns null for it.
    private val selectedLinkProfileKey = stringPreferencesKey("selected_link_profile")
    /** 영상 스트림 프로파일 직렬화(JSON, [Envelope]). */
    private val videoSourceProfilesKey = stringPreferencesKey("video_source_profiles")
    /** 현재 선택된 영상 프로파일 이름. */
    private val selectedVideoSourceKey = stringPreferencesKey("selected_video_source")

    // ── 레거시 3-슬롯 퀵 프로파일 (마이그레이션 읽기 전용) ──
    private val profile1NameKey = stringPreferencesKey("profile_1_name")
    // Nothing in this object writes the nine slot keys; legacyProfilesFrom reads them only when no
    // serialized link list exists.
    private val profile1IpKey = stringPreferencesKey("profile_1_ip")
    private val profile1PortKey = intPreferencesKey("profile_1_port")

    private val profile2NameKey = stringPreferencesKey("profile_2_name")
    private val profile2IpKey = stringPreferencesKey("profile_2_ip")
    private val profile2PortKey = intPreferencesKey("profile_2_port")

    private val profile3NameKey = stringPreferencesKey("profile_3_name")
    private val profile3IpKey = stringPreferencesKey("profile_3_ip")
    private val profile3PortKey = intPreferencesKey("profile_3_port")

    /** Bluetooth용 마지막 연결 장치 주소 */
    private val lastBluetoothAddressKey = stringPreferencesKey("last_bluetooth_address")
    /** Bluetooth용 마지막 연결 장치 이름 */
    private val lastBluetoothNameKey = stringPreferencesKey("last_bluetooth_name")
    /** GCS Heartbeat 전송 여부 */
    private val gcsHeartbeatEnabledKey = booleanPreferencesKey("gcs_heartbeat_enabled")
    /** GCS 시스템 ID */
    private val gcsSysIdKey = intPreferencesKey("gcs_sysid")
    /** MAVLink 포워딩 여부 */
    private val forwardMavlinkKey = booleanPreferencesKey("forward_mavlink")
    /** 포워딩 대상 호스트 */
    private val forwardMavlinkHostNameKey = stringPreferencesKey("forward_mavlink_host_name")
    /** MAVLink 2 패킷 서명 사용 여부 */
    private val mavlinkSigningEnabledKey = booleanPreferencesKey("mavlink_signing_enabled")

    // ── MAVLink 로그 저장 ─────────────────────────────────
    private val telemetrySaveKey = booleanPreferencesKey("telemetry_save")
    // After every stored emission observeData passes telemetrySave and this flag on to
    // TelemetryLogger.
    private val telemetrySaveNotArmedKey = booleanPreferencesKey("telemetry_save_not_armed")
    /** 즐겨찾기된 MAVLink 파라미터 ID 목록 */
    private val favoriteParamNamesKey = stringSetPreferencesKey("favorite_param_names")

    // ── Properties ────────────────────────────────────────────

    private val _showThrottleGauge = mutableStateOf(Defaults.SHOW_THROTTLE_GAUGE)
    // Every setting follows this pair: a private mutable state that only this object writes, and a
    // read-only State view that composables can observe.
    val showThrottleGauge: State<Boolean> = _showThrottleGauge

    private val _showDisarmButton = mutableStateOf(Defaults.SHOW_DISARM_BUTTON)
    val showDisarmButton: State<Boolean> = _showDisarmButton

    private val _showTelemetryCluster = mutableStateOf(Defaults.SHOW_TELEMETRY_CLUSTER)
    val showTelemetryCluster: State<Boolean> = _showTelemetryCluster

    private val _showRecordingButton = mutableStateOf(Defaults.SHOW_RECORDING_BUTTON)
    val showRecordingButton: State<Boolean> = _showRecordingButton

    private val _showHorizon = mutableStateOf(Defaults.SHOW_HORIZON)
    val showHorizon: State<Boolean> = _showHorizon

    private val _showObstacleDistance = mutableStateOf(Defaults.SHOW_OBSTACLE_DISTANCE)
    val showObstacleDistance: State<Boolean> = _showObstacleDistance

    private val _showKoreaAirspace = mutableStateOf(Defaults.SHOW_KOREA_AIRSPACE)
    val showKoreaAirspace: State<Boolean> = _showKoreaAirspace

    /** 맵 타일 소스 선택. */
    private val _mapProvider = mutableStateOf(MapProvider.DEFAULT)
    val mapProvider: State<MapProvider> = _mapProvider

    private val _showMapLabels = mutableStateOf(Defaults.SHOW_MAP_LABELS)
    val showMapLabels: State<Boolean> = _showMapLabels

    private val _esriApiKey = mutableStateOf("")
    val esriApiKey: State<String> = _esriApiKey

    private val _alertType = mutableStateOf(Defaults.ALERT_TYPE)
    val alertType: State<String> = _alertType

    private val _airspaceVoice = mutableStateOf(Defaults.AIRSPACE_VOICE)
    val airspaceVoice: State<Boolean> = _airspaceVoice

    private val _alertVolume = mutableFloatStateOf(Defaults.ALERT_VOLUME)
    // MutableFloatState is already a State<Float>, so the cast never fails; the int states work
    // the same way, and writes go through floatValue or intValue to avoid boxing.
    @Suppress("UNCHECKED_CAST") val alertVolume: State<Float> = _alertVolume as State<Float>

    private val _notificationVolume = mutableFloatStateOf(Defaults.NOTIFICATION_VOLUME)
    @Suppress("UNCHECKED_CAST") val notificationVolume: State<Float> = _notificationVolume as State<Float>

    private val _useMapView = mutableStateOf(Defaults.USE_MAP_VIEW)
    val useMapView: State<Boolean> = _useMapView

    /** 녹화 저장 폴더 URI. null 이면 기본 경로. */
    private val _recordingSavePath = mutableStateOf<String?>(null)
    val recordingSavePath: State<String?> = _recordingSavePath

    /** 로그 다운로드 폴더 트리 URI. null 이면 미선택. */
    private val _logDownloadTreeUri = mutableStateOf<String?>(null)
    val logDownloadTreeUri: State<String?> = _logDownloadTreeUri

    private val _autoRecordOnArm = mutableStateOf(Defaults.AUTO_RECORD_ON_ARM)
    val autoRecordOnArm: State<Boolean> = _autoRecordOnArm

    private val _recordingAutoCleanup = mutableStateOf(Defaults.RECORDING_AUTO_CLEANUP)
    val recordingAutoCleanup: State<Boolean> = _recordingAutoCleanup

    private val _recordingSubtitle = mutableStateOf(Defaults.RECORDING_SUBTITLE)
    val recordingSubtitle: State<Boolean> = _recordingSubtitle

    /** 녹화 폴더 선택 안내를 이미 띄웠는지. 저장값이 없으면 false 로 로드된다. */
    private val _recordingFolderPromptDone = mutableStateOf(true)
    val recordingFolderPromptDone: State<Boolean> = _recordingFolderPromptDone

    /** 약관 동의 여부. */
    private val _agreementAccepted = mutableStateOf(Defaults.AGREEMENT_ACCEPTED)
    val agreementAccepted: State<Boolean> = _agreementAccepted

    /** 약관 재동의가 필요할 때 세우는 영속 플래그. */
    private val _agreementReshowPending = mutableStateOf(Defaults.AGREEMENT_RESHOW_PENDING)
    val agreementReshowPending: State<Boolean> = _agreementReshowPending

    /** 이번 실행 한정으로 약관 재동의를 강제한다. 저장되지 않는다. */
    private val _agreementForcedThisLaunch = mutableStateOf(false)
    // Set only by latchAgreementReshow and cleared by consumeAgreementReshow. applyPrefs never
    // touches it, so storing a false pending flag by other means leaves it set for the rest of the
    // launch.
    val agreementForcedThisLaunch: State<Boolean> = _agreementForcedThisLaunch

    private val _guidePromptPending = mutableStateOf(Defaults.GUIDE_PROMPT_PENDING)
    val guidePromptPending: State<Boolean> = _guidePromptPending

    /** 이번 실행 한정 안내 강제 플래그. 저장되지 않는다. */
    private val _guidePromptForcedThisLaunch = mutableStateOf(false)
    // Set by latchAgreementReshow and cleared by consumeGuidePrompt; like the agreement flag it
    // stays out of applyPrefs.
    val guidePromptForcedThisLaunch: State<Boolean> = _guidePromptForcedThisLaunch

    /** 앱 언어. null이면 시스템 언어를 따른다. */
    private val _appLanguage = mutableStateOf<String?>(Defaults.appLanguage)
    // Updated by the appLanguageFlow collector started in observeData and by setAppLanguage, not
    // by applyPrefs.
    val appLanguage: State<String?> = _appLanguage

    private val _droneParamVersion = mutableFloatStateOf(Defaults.DRONE_PARAM_VERSION)
    @Suppress("UNCHECKED_CAST") val droneParamVersion: State<Float> = _droneParamVersion as State<Float>

    private val _showAutoUpdatePopup = mutableStateOf(Defaults.SHOW_AUTO_UPDATE_POPUP)
    val showAutoUpdatePopup: State<Boolean> = _showAutoUpdatePopup

    private val _showAppAutoUpdatePopup = mutableStateOf(Defaults.SHOW_APP_AUTO_UPDATE_POPUP)
    val showAppAutoUpdatePopup: State<Boolean> = _showAppAutoUpdatePopup

    private val _connectionType = mutableStateOf(Defaults.CONNECTION_TYPE)
    val connectionType: State<String> = _connectionType

    private val _mavlinkBaudRate = mutableIntStateOf(Defaults.MAVLINK_BAUD_RATE)
    @Suppress("UNCHECKED_CAST") val mavlinkBaudRate: State<Int> = _mavlinkBaudRate as State<Int>

    /**
     * 기기 유형: "SIYI" | "SIYI_RC7" | "OTHER" 등.
     * 자동 감지 결과가 있으면 저장값보다 우선한다.
     */
    private val _deviceType = mutableStateOf(Defaults.DEVICE_TYPE)
    // Holds the detected type when there is one, else the stored value, else Defaults.DEVICE_TYPE.
    val deviceType: State<String> = _deviceType

    private val _showVirtualJoystick = mutableStateOf(Defaults.SHOW_VIRTUAL_JOYSTICK)
    val showVirtualJoystick: State<Boolean> = _showVirtualJoystick

    private val _showGimbalTouchControl = mutableStateOf(Defaults.SHOW_GIMBAL_TOUCH_CONTROL)
    val showGimbalTouchControl: State<Boolean> = _showGimbalTouchControl

    // ── 조이스틱 ──

    private val _joystickEnabled = mutableStateOf(Defaults.JOYSTICK_ENABLED)
    val joystickEnabled: State<Boolean> = _joystickEnabled

    private val _joystickMode2 = mutableStateOf(Defaults.JOYSTICK_MODE2)
    val joystickMode2: State<Boolean> = _joystickMode2

    private val _joystickExpo = mutableStateOf(Defaults.JOYSTICK_EXPO)
    val joystickExpo: State<Boolean> = _joystickExpo

    private val _joystickDeadband = mutableFloatStateOf(Defaults.JOYSTICK_DEADBAND)
    @Suppress("UNCHECKED_CAST") val joystickDeadband: State<Float> = _joystickDeadband as State<Float>

    private val _joystickReverseRoll = mutableStateOf(Defaults.JOYSTICK_REVERSE_ROLL)
    val joystickReverseRoll: State<Boolean> = _joystickReverseRoll

    private val _joystickReversePitch = mutableStateOf(Defaults.JOYSTICK_REVERSE_PITCH)
    val joystickReversePitch: State<Boolean> = _joystickReversePitch

    private val _joystickReverseYaw = mutableStateOf(Defaults.JOYSTICK_REVERSE_YAW)
    val joystickReverseYaw: State<Boolean> = _joystickReverseYaw

    private val _joystickReverseThrottle = mutableStateOf(Defaults.JOYSTICK_REVERSE_THROTTLE)
    val joystickReverseThrottle: State<Boolean> = _joystickReverseThrottle

    private val _joystickCircleCorrection = mutableStateOf(Defaults.JOYSTICK_CIRCLE_CORRECTION)
    val joystickCircleCorrection: State<Boolean> = _joystickCircleCorrection

    /** 축 캘리브레이션 raw 문자열. 파싱은 [buildJoystickConfig]. */
    private val _joystickAxisCal = mutableStateOf("")
    val joystickAxisCal: State<String> = _joystickAxisCal

    /** 버튼 액션 매핑 raw 문자열. 파싱은 [JoystickUtils.parseBindings]. */
    private val _joystickButtonMap = mutableStateOf("")
    val joystickButtonMap: State<String> = _joystickButtonMap

    private val _gcsHeartbeatEnabled = mutableStateOf(Defaults.GCS_HEARTBEAT_ENABLED)
    val gcsHeartbeatEnabled: State<Boolean> = _gcsHeartbeatEnabled

    private val _gcsSysId = mutableIntStateOf(Defaults.GCS_SYSID)
    @Suppress("UNCHECKED_CAST") val gcsSysId: State<Int> = _gcsSysId as State<Int>

    private val _forwardMavlink = mutableStateOf(Defaults.FORWARD_MAVLINK)
    val forwardMavlink: State<Boolean> = _forwardMavlink

    private val _forwardMavlinkHostName = mutableStateOf(Defaults.FORWARD_MAVLINK_HOST_NAME)
    val forwardMavlinkHostName: State<String> = _forwardMavlinkHostName

    private val _mavlinkSigningEnabled = mutableStateOf(Defaults.MAVLINK_SIGNING_ENABLED)
    val mavlinkSigningEnabled: State<Boolean> = _mavlinkSigningEnabled

    private val _telemetrySave = mutableStateOf(Defaults.TELEMETRY_SAVE)
    val telemetrySave: State<Boolean> = _telemetrySave

    private val _telemetrySaveNotArmed = mutableStateOf(Defaults.TELEMETRY_SAVE_NOT_ARMED)
    val telemetrySaveNotArmed: State<Boolean> = _telemetrySaveNotArmed

    private val _udpTargetIp = mutableStateOf(Defaults.UDP_TARGET_IP)
    val udpTargetIp: State<String> = _udpTargetIp

    private val _udpTargetPort = mutableIntStateOf(Defaults.UDP_TARGET_PORT)
    @Suppress("UNCHECKED_CAST") val udpTargetPort: State<Int> = _udpTargetPort as State<Int>

    private val _udpLocalPort = mutableIntStateOf(Defaults.UDP_LOCAL_PORT)
    @Suppress("UNCHECKED_CAST") val udpLocalPort: State<Int> = _udpLocalPort as State<Int>

    private val _linkProfiles = mutableStateOf<List<LinkConfiguration>>(emptyList())
    // Empty until loadLinkProfiles finishes its first read.
    val linkProfiles: State<List<LinkConfiguration>> = _linkProfiles

    private val _selectedLinkProfile = mutableStateOf("")
    // The empty string means no profile is selected.
    val selectedLinkProfile: State<String> = _selectedLinkProfile

    /** 등록된 영상 스트림 프로파일 전체. */
    private val _videoSourceProfiles = mutableStateOf<List<StreamTransport>>(listOf(Siyi("A2 mini")))
    // Holds one Siyi profile until loadVideoSourceProfiles replaces the list from storage.
    val videoSourceProfiles: State<List<StreamTransport>> = _videoSourceProfiles

    /** 현재 선택된 영상 프로파일 이름. */
    private val _selectedVideoSourceName = mutableStateOf(Siyi("A2 mini").name)
    val selectedVideoSourceName: State<String> = _selectedVideoSourceName

    /**
     * 현재 선택된 영상 전송 프로파일. 선택 이름과 맞는 항목, 없으면 SIYI 유형의 첫 항목,
     * 그마저 없으면 A2 mini([Siyi]).
     */
    val selectedVideoSourceProfile: State<StreamTransport> = derivedStateOf {
        // Recomputed whenever the list or the selected name changes. Only a Siyi instance maps to
        // StreamType.SIYI, so the fallback is the first Siyi in the list. Example: list Rtsp "Cam"
        // then Siyi "Gimbal", selected "Old": no name matches, Cam maps to RTSP or XF_Z2_MINI,
        // Gimbal matches and is returned; an empty list yields a new Siyi named A2 mini.
        val profiles = _videoSourceProfiles.value
        profiles.firstOrNull { it.name == _selectedVideoSourceName.value }
            ?: profiles.firstOrNull { profile ->
                val type = when (profile) {
                    is Siyi -> StreamType.SIYI
                    is Rtsp -> if (profile.enabled) StreamType.XF_Z2_MINI else StreamType.RTSP
                    else -> StreamType.UDP_TS // UdpSource; StreamTransport, a Java class, is not sealed
                }
                type == StreamType.SIYI
            }
            ?: Siyi("A2 mini")
    }

    /** Bluetooth용 마지막 연결 장치 주소 */
    private val _lastBluetoothAddress = mutableStateOf(Defaults.LAST_BLUETOOTH_ADDRESS)
    // Last field of both currentConnectionSettings and readPersistedConnectionSettings;
    // setBluetoothDevice is its only writer here.
    val lastBluetoothAddress: State<String> = _lastBluetoothAddress

    /** Bluetooth용 마지막 연결 장치 이름 */
    private val _lastBluetoothName = mutableStateOf(Defaults.LAST_BLUETOOTH_NAME)

    /** 개발자 모드 여부. 저장되지 않아 앱 재시작 시 초기화된다. */
    private val _isDeveloperModeEnabled = mutableStateOf(Defaults.IS_DEVELOPER_MODE)
    // Only setDeveloperMode changes it; it is absent from applyPrefs, so stored emissions leave it
    // alone.
    val isDeveloperModeEnabled: State<Boolean> = _isDeveloperModeEnabled

    /** 즐겨찾기된 MAVLink 파라미터 ID 목록 */
    private val _favoriteParamNames = mutableStateOf<Set<String>>(emptySet())
    // Each toggle replaces the set with a new one, so observers see the change.
    val favoriteParamNames: State<Set<String>> = _favoriteParamNames

    /** 개발자 메뉴 열림 여부 — 개발자 모드이거나 기기 유형이 OTHER 일 때. */
    val devMenusUnlocked: Boolean
        get() = _isDeveloperModeEnabled.value || _deviceType.value == DEVICE_TYPE_OTHER

    // True when an init got a result from the detector; while true, setDeviceType does nothing.
    val isDeviceTypeDetected: Boolean get() = detectedDeviceType != null

    // Example: with Defaults.DEVICE_TYPE "UNKNOWN" loaded there is no match and this returns
    // false.
    fun isSiyiDevice(): Boolean = SIYI_DEVICE_TYPES.contains(_deviceType.value)

    /**
     * 초기화 시퀀스
     *
     * Preferences DataStore를 설정하고 기기 유형을 감지한 뒤 저장된 설정을 읽어 들인다.
     */
    fun init(context: Context) {
        // Assigned first, because every later step reads preferences through getPrefsFlow and
        // would otherwise see a single empty Preferences.
        dataStore = context.dataStore
        // Cleared so that the first emission after this init is applied whatever an earlier write
        // stored, since a null lastWritten matches any emission.
        lastWritten = null

        // 자동 감지 결과가 있으면 즉시 반영하고, 이후 저장값보다 우선 적용한다.
        val autoDetected = SiyiControllerDetector.INSTANCE.detect(context)
        // A null result leaves the current in-memory type as it is.
        if (autoDetected != null) {
            _deviceType.value = autoDetected
        }
        // Recorded after the in-memory type so applyPrefs and setDeviceType give the detected
        // value precedence from now on; a null here lets the stored type apply.
        detectedDeviceType = autoDetected

        // Each of these steps launches its own coroutine on scope and returns at once, so init
        // waits for no read and the steps may finish in any order.
        latchAgreementReshow()
        loadLinkProfiles()
        loadVideoSourceProfiles()
        observeData()
    }

    /** DataStore Preferences 흐름. 초기화 전이면 빈 Preferences 하나를 내보낸다. */
    private fun getPrefsFlow(): Flow<Preferences> =
        if (::dataStore.isInitialized) dataStore.data else flowOf(emptyPreferences())

    /**
     * 현재 DataStore Preferences 를 내부 상태 변수에 일괄 로드합니다.
     */
    private fun applyPrefs(prefs: Preferences) {
        // Every key falls back to its default when absent, so a removed key, as after
        // clearJoystickCalibration, resets its field. The forced flags, developer mode, app
        // language, profile lists and map position are left out, so an emission never overwrites
        // them.
        _showThrottleGauge.value = prefs[showThrottleGaugeKey] ?: Defaults.SHOW_THROTTLE_GAUGE
        _showDisarmButton.value = prefs[showDisarmButtonKey] ?: Defaults.SHOW_DISARM_BUTTON
        _showTelemetryCluster.value = prefs[showTelemetryClusterKey] ?: Defaults.SHOW_TELEMETRY_CLUSTER
        _showRecordingButton.value = prefs[showRecordingButtonKey] ?: Defaults.SHOW_RECORDING_BUTTON
        _showHorizon.value = prefs[showHorizonKey] ?: Defaults.SHOW_HORIZON
        _showObstacleDistance.value = prefs[showObstacleDistanceKey] ?: Defaults.SHOW_OBSTACLE_DISTANCE
        _showKoreaAirspace.value = prefs[showKoreaAirspaceKey] ?: Defaults.SHOW_KOREA_AIRSPACE
        _mapProvider.value = MapProvider.fromStored(prefs[mapProviderKey])
        _showMapLabels.value = prefs[showMapLabelsKey] ?: Defaults.SHOW_MAP_LABELS
        _esriApiKey.value = prefs[esriApiKeyKey] ?: ""
        _alertType.value = prefs[alertTypeKey] ?: Defaults.ALERT_TYPE
        _airspaceVoice.value = prefs[airspaceVoiceKey] ?: Defaults.AIRSPACE_VOICE
        _alertVolume.floatValue = prefs[alertVolumeKey] ?: Defaults.ALERT_VOLUME
        _notificationVolume.floatValue = prefs[notificationVolumeKey] ?: Defaults.NOTIFICATION_VOLUME
        _useMapView.value = prefs[useMapViewKey] ?: Defaults.USE_MAP_VIEW
        _recordingSavePath.value = prefs[recordingSavePathKey]
        _logDownloadTreeUri.value = prefs[logDownloadTreeUriKey]
        _autoRecordOnArm.value = prefs[autoRecordOnArmKey] ?: Defaults.AUTO_RECORD_ON_ARM
        _recordingAutoCleanup.value = prefs[recordingAutoCleanupKey] ?: Defaults.RECORDING_AUTO_CLEANUP
        _recordingSubtitle.value = prefs[recordingSubtitleKey] ?: Defaults.RECORDING_SUBTITLE
        _recordingFolderPromptDone.value = prefs[recordingFolderPromptDoneKey] ?: false
        _agreementAccepted.value = prefs[agreementAcceptedKey] ?: Defaults.AGREEMENT_ACCEPTED
        _agreementReshowPending.value = prefs[agreementReshowPendingKey] ?: Defaults.AGREEMENT_RESHOW_PENDING
        _guidePromptPending.value = prefs[guidePromptPendingKey] ?: Defaults.GUIDE_PROMPT_PENDING
        _droneParamVersion.floatValue = prefs[droneParamVersionKey] ?: Defaults.DRONE_PARAM_VERSION
        _showAutoUpdatePopup.value = prefs[showAutoUpdatePopupKey] ?: Defaults.SHOW_AUTO_UPDATE_POPUP
        _showAppAutoUpdatePopup.value = prefs[showAppAutoUpdatePopupKey] ?: Defaults.SHOW_APP_AUTO_UPDATE_POPUP
        _connectionType.value = prefs[connectionTypeKey] ?: Defaults.CONNECTION_TYPE
        _mavlinkBaudRate.intValue = prefs[mavlinkBaudRateKey] ?: Defaults.MAVLINK_BAUD_RATE
        // 감지된 기기 유형이 있으면 저장값보다 우선 적용
        _deviceType.value = detectedDeviceType ?: (prefs[deviceTypeKey] ?: Defaults.DEVICE_TYPE)

        _showVirtualJoystick.value = prefs[showVirtualJoystickKey] ?: Defaults.SHOW_VIRTUAL_JOYSTICK
        _showGimbalTouchControl.value = prefs[showGimbalTouchControlKey] ?: Defaults.SHOW_GIMBAL_TOUCH_CONTROL
        _joystickEnabled.value = prefs[joystickEnabledKey] ?: Defaults.JOYSTICK_ENABLED
        _joystickMode2.value = prefs[joystickMode2Key] ?: Defaults.JOYSTICK_MODE2
        _joystickExpo.value = prefs[joystickExpoKey] ?: Defaults.JOYSTICK_EXPO
        _joystickDeadband.floatValue = prefs[joystickDeadbandKey] ?: Defaults.JOYSTICK_DEADBAND
        _joystickReverseRoll.value = prefs[joystickReverseRollKey] ?: Defaults.JOYSTICK_REVERSE_ROLL
        _joystickReversePitch.value = prefs[joystickReversePitchKey] ?: Defaults.JOYSTICK_REVERSE_PITCH
        _joystickReverseYaw.value = prefs[joystickReverseYawKey] ?: Defaults.JOYSTICK_REVERSE_YAW
        _joystickReverseThrottle.value = prefs[joystickReverseThrottleKey] ?: Defaults.JOYSTICK_REVERSE_THROTTLE
        _joystickCircleCorrection.value = prefs[joystickCircleCorrectionKey] ?: Defaults.JOYSTICK_CIRCLE_CORRECTION
        _joystickAxisCal.value = prefs[joystickAxisCalKey] ?: ""
        _joystickButtonMap.value = prefs[joystickButtonMapKey] ?: ""
        _udpTargetIp.value = prefs[udpTargetIpKey] ?: Defaults.UDP_TARGET_IP
        _udpTargetPort.intValue = prefs[udpTargetPortKey] ?: Defaults.UDP_TARGET_PORT
        _udpLocalPort.intValue = prefs[udpLocalPortKey] ?: Defaults.UDP_LOCAL_PORT
        _lastBluetoothAddress.value = prefs[lastBluetoothAddressKey] ?: Defaults.LAST_BLUETOOTH_ADDRESS
        _lastBluetoothName.value = prefs[lastBluetoothNameKey] ?: Defaults.LAST_BLUETOOTH_NAME

        // An absent set loads as empty.
        _favoriteParamNames.value = prefs[favoriteParamNamesKey] ?: emptySet()

        _gcsHeartbeatEnabled.value = prefs[gcsHeartbeatEnabledKey] ?: Defaults.GCS_HEARTBEAT_ENABLED
        _gcsSysId.intValue = prefs[gcsSysIdKey] ?: Defaults.GCS_SYSID
        _forwardMavlink.value = prefs[forwardMavlinkKey] ?: Defaults.FORWARD_MAVLINK
        _forwardMavlinkHostName.value = prefs[forwardMavlinkHostNameKey] ?: Defaults.FORWARD_MAVLINK_HOST_NAME
        _mavlinkSigningEnabled.value = prefs[mavlinkSigningEnabledKey] ?: Defaults.MAVLINK_SIGNING_ENABLED
        _telemetrySave.value = prefs[telemetrySaveKey] ?: Defaults.TELEMETRY_SAVE
        _telemetrySaveNotArmed.value = prefs[telemetrySaveNotArmedKey] ?: Defaults.TELEMETRY_SAVE_NOT_ARMED
    }

    /** 연결 프로파일 목록과 선택 이름을 함께 커밋한다. */
    private fun commitLinkProfiles(
        profiles: List<LinkConfiguration>,
        selectedName: String,
    ) {
        // Both states change, then one queued edit holds both keys, so the stored list and
        // selection change in the same edit.
        _linkProfiles.value = profiles
        _selectedLinkProfile.value = selectedName
        persistLinkProfiles(profiles, selectedName)
    }

    /** 영상 스트림 프로파일 목록과 선택 이름을 함께 커밋한다. */
    private fun commitVideoSourceProfiles(
        profiles: List<StreamTransport>,
        selectedName: String,
    ) {
        // Same as commitLinkProfiles for the video list: both states, then one edit with both
        // keys.
        _videoSourceProfiles.value = profiles
        _selectedVideoSourceName.value = selectedName
        persistVideoSourceProfiles(profiles, selectedName)
    }

    /** 약관 재동의·안내 플래그를 이번 실행 동안 유지되도록 래치한다. */
    private fun latchAgreementReshow() {
        // Reads only the first snapshot, once per init. A true flag raises the matching forced
        // state; a false or absent one leaves it as it was, so nothing is cleared here.
        scope.launch {
            val prefs = getPrefsFlow().first()
            if (prefs[agreementReshowPendingKey] == true) {
                _agreementForcedThisLaunch.value = true
            }
            if (prefs[guidePromptPendingKey] == true) {
                _guidePromptForcedThisLaunch.value = true
            }
        }
    }

    /** 레거시 3-슬롯 프로파일 값을 읽는다. */
    private fun legacyProfilesFrom(prefs: Preferences): List<AndroidLinkProfiles.LegacyProfile> {
        // Each missing slot key falls back on its own, names to their Profile N default, IP and
        // port to shared defaults. The list always has three entries in slot order.
        val profile1 = AndroidLinkProfiles.LegacyProfile(
            prefs[profile1NameKey] ?: Defaults.PROFILE_1_NAME,
            prefs[profile1IpKey] ?: Defaults.PROFILE_DEFAULT_IP,
            prefs[profile1PortKey] ?: Defaults.PROFILE_DEFAULT_PORT,
        )
        val profile2 = AndroidLinkProfiles.LegacyProfile(
            prefs[profile2NameKey] ?: Defaults.PROFILE_2_NAME,
            prefs[profile2IpKey] ?: Defaults.PROFILE_DEFAULT_IP,
            prefs[profile2PortKey] ?: Defaults.PROFILE_DEFAULT_PORT,
        )
        return listOf(
            profile1,
            profile2,
            AndroidLinkProfiles.LegacyProfile(
                prefs[profile3NameKey] ?: Defaults.PROFILE_3_NAME,
                prefs[profile3IpKey] ?: Defaults.PROFILE_DEFAULT_IP,
                prefs[profile3PortKey] ?: Defaults.PROFILE_DEFAULT_PORT,
            ),
        )
    }

    private fun loadLinkProfiles() {
        scope.launch {
            val prefs = getPrefsFlow().first()
            // Null means the serialized list was never written, as on a fresh install or one
            // holding only the three legacy slots.
            val stored = prefs[linkProfilesKey]
            val profiles = if (stored != null) {
                AndroidLinkProfiles.deserialize(stored)
            } else {
                // Example: with no keys at all, three slots with default names, IP and port are
                // handed to fromLegacy.
                AndroidLinkProfiles.fromLegacy(legacyProfilesFrom(prefs))
            }
            // A missing selection loads as the empty string, meaning none.
            val selected = prefs[selectedLinkProfileKey] ?: ""
            _linkProfiles.value = profiles
            _selectedLinkProfile.value = selected
            // The migrated list is written back once, so later launches take the stored branch; a
            // stored list is never rewritten here.
            if (stored == null) {
                persistLinkProfiles(profiles, selected)
            }
        }
    }

    private fun loadVideoSourceProfiles() {
        scope.launch {
            val prefs = getPrefsFlow().first()
            // WindowHelper.loadProfiles decides the list and selection from the raw JSON and name,
            // either of which may be null.
            val loaded = WindowHelper.loadProfiles(prefs[videoSourceProfilesKey], prefs[selectedVideoSourceKey])
            _videoSourceProfiles.value = loaded.profiles
            _selectedVideoSourceName.value = loaded.selectedName
            // As with link profiles, only a load that found no stored JSON writes its result back.
            if (prefs[videoSourceProfilesKey] == null) {
                persistVideoSourceProfiles(loaded.profiles, loaded.selectedName)
            }
        }
    }

    // Starts two collectors on scope that run for the object's lifetime: one applies stored
    // emissions, the other tracks the app language.
    private fun observeData() {
        scope.launch {
            // Every DataStore emission reapplies every stored value, overwriting in-memory state.
            // A field kept only in memory must stay out of applyPrefs, or it reverts on the next
            // write to any key. An emission is applied only while no write is in flight, checked
            // and applied under the write queue's lock (a setter enqueues before it puts its newer
            // value in memory), and only if it is what the last write stored (the queue can be
            // idle before the newer emission arrives), so the echo of an earlier write never
            // reverts a later choice.
            getPrefsFlow().collectLatest { prefs ->
                do writes.awaitIdle() while (!writes.applyIfIdle { if (lastWritten.let { it == null || it == prefs }) applyPrefs(prefs) })
                // Runs after each emission, applied or not, passing the in-memory telemetry flags
                // to the logger, so values loaded from disk reach it at startup.
                TelemetryLogger.setEnabled(_telemetrySave.value)
                TelemetryLogger.setSaveNotArmed(_telemetrySaveNotArmed.value)
            }
        }
        scope.launch {
            // Sets the language from each emission, including null when none is stored; this
            // collector is not held back by the write queue.
            appLanguageFlow.collect { language ->
                _appLanguage.value = language
            }
        }
    }

    // The edit is only queued here; dataStore.edit runs it later in queue order, and lastWritten
    // records the Preferences it produced.
    private fun persist(op: suspend (MutablePreferences) -> Unit) {
        writes.enqueue(op)
    }

    private fun persistLinkProfiles(profiles: List<LinkConfiguration>, selectedName: String) {
        // Serialized at call time, outside the queued edit, so a serialization failure is thrown
        // to the caller rather than inside the queue.
        val serialized = AndroidLinkProfiles.serialize(profiles)
        persist {
            it[linkProfilesKey] = serialized
            it[selectedLinkProfileKey] = selectedName
        }
    }

    private fun persistVideoSourceProfiles(profiles: List<StreamTransport>, selectedName: String) {
        // Wraps the list in an Envelope and encodes it with StreamTransport.json at call time,
        // like the link list.
        val serialized = StreamTransport.json.encodeToString(Envelope.serializer(), Envelope(sources = profiles))
        persist {
            it[videoSourceProfilesKey] = serialized
            it[selectedVideoSourceKey] = selectedName
        }
    }

    fun addLinkProfile(configuration: LinkConfiguration): LinkConfiguration {
        // The name is made unique against the current names by AndroidLinkProfiles.uniqueName; the
        // selection stays as it was, and the renamed copy is returned.
        val names = _linkProfiles.value.map { it.name }.toSet()
        val persisted = configuration.withName(AndroidLinkProfiles.uniqueName(configuration.name, names))
        commitLinkProfiles(_linkProfiles.value + persisted, _selectedLinkProfile.value)
        return persisted
    }

    /**
     * 영상 프로파일을 추가하고 (이름이 겹치면 " 2", " 3" … 을 붙인) 실제 저장 항목을 반환한다.
     */
    fun addVideoSourceProfile(profile: StreamTransport): StreamTransport {
        val names = _videoSourceProfiles.value.map { it.name }.toSet()
        // Example: Cam and Cam 2 exist and Cam is added; Cam is taken, i=2 gives Cam 2, also
        // taken, so i=3 and it is stored as Cam 3. A free name is kept unchanged.
        var name = profile.name
        if (names.contains(name)) {
            var i = 2
            while (names.contains("$name $i")) i++
            name = "$name $i"
        }
        // Each subtype is rebuilt with the new name. The else branch is the UDP one, so a new
        // StreamTransport subtype must be added here.
        val persisted = when (profile) {
            is Siyi -> Siyi(name)
            is Rtsp -> Rtsp(name, profile.ip, profile.port, profile.enabled, profile.controlAddress)
            else -> UdpSource(name, (profile as UdpSource).ip, profile.port)
        }
        // The selection is not changed; setSelectedVideoSource can select the returned profile by
        // its name.
        commitVideoSourceProfiles(_videoSourceProfiles.value + persisted, _selectedVideoSourceName.value)
        return persisted
    }

    /** 연결 프로파일을 현재 연결 설정에 적용하고 연결 유형을 반환한다. */
    fun applyLinkProfile(configuration: LinkConfiguration): String {
        // AndroidLinkProfiles.connectionSettings builds a snapshot from the configuration and the
        // current settings; each field then goes through its own setter, so each is a separate
        // queued edit in this order.
        val snapshot = AndroidLinkProfiles.connectionSettings(configuration, currentConnectionSettings())
        setConnectionType(snapshot.connectionType)
        setUdpTargetIp(snapshot.udpTargetIp)
        setUdpTargetPort(snapshot.udpTargetPort)
        setUdpLocalPort(snapshot.udpLocalPort)
        setMavlinkBaudRate(snapshot.mavlinkBaudRate)
        // Only a Bluetooth configuration changes the stored device; its deviceName is passed on,
        // and setBluetoothDevice stores a null one as Unknown.
        if (configuration is LinkConfiguration.Bluetooth) {
            setBluetoothDevice(snapshot.lastBluetoothAddress, configuration.deviceName)
        }
        // The profile is selected after its settings are queued; the returned type is the
        // snapshot's, already in memory through setConnectionType.
        setSelectedLinkProfile(configuration.name)
        return snapshot.connectionType
    }

    // Parsed again from the raw string on every call; nothing is cached here.
    fun buildJoystickButtonMap(): Map<Int, JoystickButtonAction> =
        JoystickUtils.parseBindings(_joystickButtonMap.value)

    fun buildJoystickConfig(): JoystickConfig {
        // Reads the current in-memory values; later setting changes don't affect the returned
        // config.
        val enabled = _joystickEnabled.value
        val mode2 = _joystickMode2.value
        val deadband = _joystickDeadband.floatValue
        val expo = _joystickExpo.value
        val reverseRoll = _joystickReverseRoll.value
        val reversePitch = _joystickReversePitch.value
        val reverseYaw = _joystickReverseYaw.value
        val reverseThrottle = _joystickReverseThrottle.value
        val circleCorrection = _joystickCircleCorrection.value
        val raw = _joystickAxisCal.value
        var calibration = JoystickCalibration.DEFAULT
        // A blank string, a first part other than 1, fewer than five parts or any throw while
        // parsing all leave JoystickCalibration.DEFAULT. Example: "1;a;b;c;d" gives four curves in
        // roll, pitch, yaw, throttle order, the order saveJoystickCalibration writes; parts after
        // the fifth are ignored.
        if (raw.isNotBlank()) {
            try {
                val parts = raw.split(';')
                if (parts.size >= 5 && parts[0] == "1") {
                    calibration = JoystickCalibration(
                        JoystickUtils.parseCurve(parts[1]),
                        JoystickUtils.parseCurve(parts[2]),
                        JoystickUtils.parseCurve(parts[3]),
                        JoystickUtils.parseCurve(parts[4]),
                    )
                }
            } catch (e: Throwable) {
                // 손상된 값이면 기본 캘리브레이션을 쓴다.
            }
        }
        // Named from circleCorrection on, so expoFactor keeps its default; circleCorrection comes
        // before the four reverse flags here, unlike the order they are read above.
        return JoystickConfig(
            enabled, mode2, deadband, expo, circleCorrection = circleCorrection, reverseRoll = reverseRoll,
            reversePitch = reversePitch, reverseYaw = reverseYaw, reverseThrottle = reverseThrottle, calibration = calibration,
        )
    }

    fun clearJoystickCalibration() {
        // Removes the key instead of writing an empty string; applyPrefs reads an absent key as
        // the empty string too, so memory and disk agree.
        persist { it.remove(joystickAxisCalKey) }
        _joystickAxisCal.value = ""
    }

    fun clearRecordingSavePath() {
        // Removes the key, which applyPrefs loads as null, the same value set here.
        persist { it.remove(recordingSavePathKey) }
        _recordingSavePath.value = null
    }

    fun consumeAgreementReshow() {
        // Clears the stored pending flag and both in-memory flags, ending the forced reshow for
        // this launch and for later ones.
        persist { it[agreementReshowPendingKey] = false }
        _agreementForcedThisLaunch.value = false
        _agreementReshowPending.value = false
    }

    fun consumeGuidePrompt() {
        // The same three-way clear as consumeAgreementReshow, for the guide prompt.
        persist { it[guidePromptPendingKey] = false }
        _guidePromptForcedThisLaunch.value = false
        _guidePromptPending.value = false
    }

    // Built from in-memory values, which may be ahead of disk while writes are queued;
    // readPersistedConnectionSettings reads the stored ones.
    fun currentConnectionSettings(): ConnectionSettingsSnapshot =
        ConnectionSettingsSnapshot(
            _connectionType.value,
            _udpTargetIp.value,
            _udpTargetPort.intValue,
            _udpLocalPort.intValue,
            _mavlinkBaudRate.intValue,
            _lastBluetoothAddress.value,
        )

    /** 연결 프로파일을 삭제한다. 선택 중이던 항목이면 선택을 비운다. */
    fun deleteLinkProfile(name: String): Boolean {
        val current = _linkProfiles.value
        // Returns false when no profile has this name or AndroidLinkProfiles.canDelete refuses it,
        // changing nothing.
        val target = current.find { it.name == name } ?: return false
        if (!AndroidLinkProfiles.canDelete(target, current)) return false
        val remaining = current.filter { it.name != name }
        // Deleting the selected profile leaves nothing selected, the empty string.
        val newSelected = if (_selectedLinkProfile.value == name) "" else _selectedLinkProfile.value
        commitLinkProfiles(remaining, newSelected)
        return true
    }

    /** 영상 스트림 프로파일을 삭제한다. 선택 중이던 항목이면 SIYI 유형의 첫 항목을 선택한다. */
    fun deleteVideoSourceProfile(name: String): Boolean {
        val current = _videoSourceProfiles.value
        val target = current.firstOrNull { it.name == name } ?: return false
        // Deletion goes ahead only when WindowHelper.isAmbiguous returns true for the target
        // within the current list; otherwise false is returned and nothing changes.
        if (!WindowHelper.isAmbiguous(target, current)) return false
        val remaining = current.filter { it.name != name }
        // The remaining list passes through WindowHelper.withUniqueNames, and the new selection is
        // looked up in that result.
        val newProfiles = WindowHelper.withUniqueNames(remaining)
        val newSelected = if (_selectedVideoSourceName.value == name) {
            // When the deleted profile was selected, the first remaining Siyi instance becomes the
            // selection, since only Siyi maps to StreamType.SIYI.
            newProfiles.first { profile ->
                val type = when (profile) {
                    is Siyi -> StreamType.SIYI
                    is Rtsp -> if (profile.enabled) StreamType.XF_Z2_MINI else StreamType.RTSP
                    else -> StreamType.UDP_TS // UdpSource; StreamTransport, a Java class, is not sealed
                }
                type == StreamType.SIYI
            }.name
        } else {
            _selectedVideoSourceName.value
        }
        commitVideoSourceProfiles(newProfiles, newSelected)
        return true
    }

    // Each get builds a new mapped flow; it yields null when no language is stored, and a single
    // null before init.
    val appLanguageFlow: Flow<String?> get() = getPrefsFlow().map { it[appLanguageKey] }

    // These flows read disk, not memory, and fall back to the same Defaults as applyPrefs.
    val connectionTypeFlow: Flow<String>
        get() = getPrefsFlow().map { it[connectionTypeKey] ?: Defaults.CONNECTION_TYPE }

    // The map position has no in-memory copy, so these three flows are its only readers here.
    val lastMapLatitudeFlow: Flow<Double>
        get() = getPrefsFlow().map { it[lastMapLatitudeKey] ?: Defaults.LAST_MAP_LATITUDE }
    val lastMapLongitudeFlow: Flow<Double>
        get() = getPrefsFlow().map { it[lastMapLongitudeKey] ?: Defaults.LAST_MAP_LONGITUDE }
    val lastMapZoomFlow: Flow<Float>
        get() = getPrefsFlow().map { it[lastMapZoomKey] ?: Defaults.LAST_MAP_ZOOM }

    val mavlinkBaudRateFlow: Flow<Int>
        get() = getPrefsFlow().map { it[mavlinkBaudRateKey] ?: Defaults.MAVLINK_BAUD_RATE }

    fun markRecordingFolderPromptDone() {
        // Stores true, so later loads no longer read the flag as false.
        persist { it[recordingFolderPromptDoneKey] = true }
        _recordingFolderPromptDone.value = true
    }

    // Takes one snapshot of disk; values whose edits are still queued are not visible in it yet.
    suspend fun readPersistedConnectionSettings(): ConnectionSettingsSnapshot {
        val prefs = getPrefsFlow().first()
        return ConnectionSettingsSnapshot(
            prefs[connectionTypeKey] ?: Defaults.CONNECTION_TYPE,
            prefs[udpTargetIpKey] ?: Defaults.UDP_TARGET_IP,
            prefs[udpTargetPortKey] ?: Defaults.UDP_TARGET_PORT,
            prefs[udpLocalPortKey] ?: Defaults.UDP_LOCAL_PORT,
            prefs[mavlinkBaudRateKey] ?: Defaults.MAVLINK_BAUD_RATE,
            prefs[lastBluetoothAddressKey] ?: Defaults.LAST_BLUETOOTH_ADDRESS,
        )
    }

    // Null when never stored, unlike the empty string the in-memory state uses.
    suspend fun readPersistedSelectedLinkProfile(): String? =
        getPrefsFlow().first()[selectedLinkProfileKey]

    // Example: a stored selection Cam with no profile named Cam in the loaded list gives a new
    // Siyi named A2 mini, whereas selectedVideoSourceProfile would first try a Siyi from the list.
    suspend fun readPersistedVideoSourceProfile(): StreamTransport {
        val prefs = getPrefsFlow().first()
        val loaded = WindowHelper.loadProfiles(prefs[videoSourceProfilesKey], prefs[selectedVideoSourceKey])
        return loaded.profiles.firstOrNull { it.name == loaded.selectedName } ?: Siyi("A2 mini")
    }

    // The encoded form is version 1 followed by the roll, pitch, yaw and throttle curves,
    // separated by semicolons, the layout buildJoystickConfig parses back.
    fun saveJoystickCalibration(calibration: JoystickCalibration) {
        val roll = JoystickCalibration.encode(calibration.roll)
        val pitch = JoystickCalibration.encode(calibration.pitch)
        val yaw = JoystickCalibration.encode(calibration.yaw)
        val throttle = JoystickCalibration.encode(calibration.throttle)
        val encoded = "1;$roll;$pitch;$yaw;$throttle"
        persist { it[joystickAxisCalKey] = encoded }
        _joystickAxisCal.value = encoded
    }

    // Like the simple setters below, queues its edit and then sets memory; the shown value leads
    // the disk until the queue reaches the edit.
    fun setAgreementAccepted(accepted: Boolean) {
        persist { it[agreementAcceptedKey] = accepted }
        _agreementAccepted.value = accepted
    }

    fun setAgreementReshowPending(pending: Boolean) {
        persist { it[agreementReshowPendingKey] = pending }
        _agreementReshowPending.value = pending
    }

    fun setAlertType(type: String) {
        persist { it[alertTypeKey] = type }
        _alertType.value = type
    }

    fun setAlertVolume(volume: Float) {
        persist { it[alertVolumeKey] = volume }
        _alertVolume.floatValue = volume
    }

    // The appLanguageFlow collector sets the same value again once the edit lands.
    fun setAppLanguage(language: String) {
        persist { it[appLanguageKey] = language }
        _appLanguage.value = language
    }

    fun setBluetoothDevice(address: String, name: String?) {
        // A null name is stored and shown as Unknown; both keys go in one edit.
        val deviceName = name ?: "Unknown"
        persist {
            it[lastBluetoothAddressKey] = address
            it[lastBluetoothNameKey] = deviceName
        }
        _lastBluetoothAddress.value = address
        _lastBluetoothName.value = deviceName
    }

    // Also called by applyLinkProfile; connectionTypeFlow sees the new value only once the edit
    // lands.
    fun setConnectionType(type: String) {
        persist { it[connectionTypeKey] = type }
        _connectionType.value = type
    }

    // The names the settings screens call.
    fun setTtsVolume(volume: Float) = setAlertVolume(volume)
    fun setDeveloperModeEnabled(enabled: Boolean) = setDeveloperMode(enabled)
    fun setShowAppAutoUpdatePopup(show: Boolean) = toggleShowAppAutoUpdatePopup(show)

    fun setDeveloperMode(enabled: Boolean) {
        _isDeveloperModeEnabled.value = enabled
    }

    /** 자동 감지된 기기 유형이 있으면 무시한다. */
    fun setDeviceType(type: String) {
        // Returns before persist, so neither disk nor memory changes while a detected type exists.
        if (detectedDeviceType != null) return
        persist { it[deviceTypeKey] = type }
        _deviceType.value = type
    }

    fun setDroneParamVersion(version: Float) {
        persist { it[droneParamVersionKey] = version }
        _droneParamVersion.floatValue = version
    }

    fun setEsriApiKey(key: String) {
        // Example: "  abc " is stored and shown as "abc".
        val trimmed = key.trim()
        persist { it[esriApiKeyKey] = trimmed }
        _esriApiKey.value = trimmed
    }

    fun setForwardMavlink(enabled: Boolean) {
        persist { it[forwardMavlinkKey] = enabled }
        _forwardMavlink.value = enabled
    }

    fun setForwardMavlinkHostName(hostName: String) {
        persist { it[forwardMavlinkHostNameKey] = hostName }
        _forwardMavlinkHostName.value = hostName
    }

    fun setGcsSysId(sysId: Int) {
        persist { it[gcsSysIdKey] = sysId }
        _gcsSysId.intValue = sysId
    }

    fun setGuidePromptPending(pending: Boolean) {
        persist { it[guidePromptPendingKey] = pending }
        _guidePromptPending.value = pending
    }

    /** 버튼 액션을 지정하거나(NONE 이면) 해제하고, 입력 매퍼의 바인딩 캐시를 다시 읽게 한다. */
    fun setJoystickButtonAction(port: Int, action: JoystickButtonAction) {
        // LinkedHashMap keeps the parsed order, so entries are written back in the order read,
        // with a new port added at the end.
        val bindings = LinkedHashMap(JoystickUtils.parseBindings(_joystickButtonMap.value))
        if (action == JoystickButtonAction.NONE) {
            bindings.remove(port)
        } else {
            bindings[port] = action
        }
        // NONE entries are dropped, including any that parsing produced. Example: with "2=A;5=B"
        // stored, A and B being action names, setting port 5 to NONE encodes "2=A", and setting
        // port 7 to A gives "2=A;5=B;7=A".
        val encoded = bindings.entries
            .filter { it.value != JoystickButtonAction.NONE }
            .joinToString(";") { "${it.key}=${it.value.name}" }
        persist { it[joystickButtonMapKey] = encoded }
        _joystickButtonMap.value = encoded
        // The cache clear and reload run under JoystickInputMapper.lock as one step for any code
        // that also holds that lock.
        synchronized(JoystickInputMapper.lock) {
            JoystickInputMapper.bindingCache.clear()
            JoystickInputMapper.reloadBindings()
        }
    }

    fun setJoystickDeadband(deadband: Float) {
        persist { it[joystickDeadbandKey] = deadband }
        _joystickDeadband.floatValue = deadband
    }

    fun setJoystickMode2(mode2: Boolean) {
        persist { it[joystickMode2Key] = mode2 }
        _joystickMode2.value = mode2
    }

    // All three values go in one edit and nothing changes in memory; the map-position flows pick
    // them up when the edit lands.
    fun setLastMapState(latitude: Double, longitude: Double, zoom: Float) {
        persist {
            it[lastMapLatitudeKey] = latitude
            it[lastMapLongitudeKey] = longitude
            it[lastMapZoomKey] = zoom
        }
    }

    fun setLogDownloadTreeUri(uri: String) {
        persist { it[logDownloadTreeUriKey] = uri }
        _logDownloadTreeUri.value = uri
    }

    /**
     * The provider's stored value is written, the one MapProvider.fromStored turns back on load.
     */
    fun setMapProvider(provider: MapProvider) {
        persist { it[mapProviderKey] = provider.stored }
        _mapProvider.value = provider
    }

    fun setMavlinkBaudRate(baudRate: Int) {
        persist { it[mavlinkBaudRateKey] = baudRate }
        _mavlinkBaudRate.intValue = baudRate
    }

    fun setMavlinkSigningEnabled(enabled: Boolean) {
        persist { it[mavlinkSigningEnabledKey] = enabled }
        _mavlinkSigningEnabled.value = enabled
    }

    fun setNotificationVolume(volume: Float) {
        persist { it[notificationVolumeKey] = volume }
        _notificationVolume.floatValue = volume
    }

    fun setRecordingAutoCleanup(enabled: Boolean) {
        persist { it[recordingAutoCleanupKey] = enabled }
        _recordingAutoCleanup.value = enabled
    }

    fun setRecordingSavePath(path: String) {
        persist { it[recordingSavePathKey] = path }
        _recordingSavePath.value = path
    }

    fun setRecordingSubtitle(enabled: Boolean) {
        persist { it[recordingSubtitleKey] = enabled }
        _recordingSubtitle.value = enabled
    }

    fun setSelectedLinkProfile(name: String) {
        // Also called by applyLinkProfile, after the connection settings are queued.
        persist { it[selectedLinkProfileKey] = name }
        _selectedLinkProfile.value = name
    }

    /** 등록된 프로파일 이름일 때만 선택한다. */
    fun setSelectedVideoSource(name: String) {
        // A name not in the current list returns without writing anything.
        if (_videoSourceProfiles.value.none { it.name == name }) return
        persist { it[selectedVideoSourceKey] = name }
        _selectedVideoSourceName.value = name
    }

    fun setTelemetrySave(enabled: Boolean) {
        persist { it[telemetrySaveKey] = enabled }
        _telemetrySave.value = enabled
        // The logger is told at once; observeData passes the same value again after the edit's
        // emission.
        TelemetryLogger.setEnabled(enabled)
    }

    fun setTelemetrySaveNotArmed(enabled: Boolean) {
        persist { it[telemetrySaveNotArmedKey] = enabled }
        _telemetrySaveNotArmed.value = enabled
        TelemetryLogger.setSaveNotArmed(enabled)
    }

    fun setUdpLocalPort(port: Int) {
        persist { it[udpLocalPortKey] = port }
        _udpLocalPort.intValue = port
    }

    fun setUdpTargetIp(ip: String) {
        persist { it[udpTargetIpKey] = ip }
        _udpTargetIp.value = ip
    }

    fun setUdpTargetPort(port: Int) {
        persist { it[udpTargetPortKey] = port }
        _udpTargetPort.intValue = port
    }

    fun toggleAirspaceVoice(enabled: Boolean) {
        persist { it[airspaceVoiceKey] = enabled }
        _airspaceVoice.value = enabled
    }

    fun toggleAutoRecordOnArm(enabled: Boolean) {
        persist { it[autoRecordOnArmKey] = enabled }
        _autoRecordOnArm.value = enabled
    }

    fun toggleDisarmButton(show: Boolean) {
        persist { it[showDisarmButtonKey] = show }
        _showDisarmButton.value = show
    }

    // Example: with {A}, toggling A gives {} and toggling B gives {A, B}; the whole new set is
    // stored.
    fun toggleFavoriteParam(name: String) {
        val current = _favoriteParamNames.value
        val updated = if (current.contains(name)) current - name else current + name
        persist { it[favoriteParamNamesKey] = updated }
        _favoriteParamNames.value = updated
    }

    fun toggleGcsHeartbeat(enabled: Boolean) {
        persist { it[gcsHeartbeatEnabledKey] = enabled }
        _gcsHeartbeatEnabled.value = enabled
    }

    fun toggleGimbalTouchControl(show: Boolean) {
        persist { it[showGimbalTouchControlKey] = show }
        _showGimbalTouchControl.value = show
    }

    fun toggleHorizon(show: Boolean) {
        persist { it[showHorizonKey] = show }
        _showHorizon.value = show
    }

    fun toggleJoystickCircleCorrection(enabled: Boolean) {
        persist { it[joystickCircleCorrectionKey] = enabled }
        _joystickCircleCorrection.value = enabled
    }

    fun toggleJoystickEnabled(enabled: Boolean) {
        persist { it[joystickEnabledKey] = enabled }
        _joystickEnabled.value = enabled
    }

    fun toggleJoystickExpo(enabled: Boolean) {
        persist { it[joystickExpoKey] = enabled }
        _joystickExpo.value = enabled
    }

    fun toggleJoystickReversePitch(reverse: Boolean) {
        persist { it[joystickReversePitchKey] = reverse }
        _joystickReversePitch.value = reverse
    }

    fun toggleJoystickReverseRoll(reverse: Boolean) {
        persist { it[joystickReverseRollKey] = reverse }
        _joystickReverseRoll.value = reverse
    }

    fun toggleJoystickReverseThrottle(reverse: Boolean) {
        persist { it[joystickReverseThrottleKey] = reverse }
        _joystickReverseThrottle.value = reverse
    }

    fun toggleJoystickReverseYaw(reverse: Boolean) {
        persist { it[joystickReverseYawKey] = reverse }
        _joystickReverseYaw.value = reverse
    }

    fun toggleKoreaAirspace(show: Boolean) {
        persist { it[showKoreaAirspaceKey] = show }
        _showKoreaAirspace.value = show
    }

    fun toggleMapLabels(show: Boolean) {
        persist { it[showMapLabelsKey] = show }
        _showMapLabels.value = show
    }

    fun toggleObstacleDistance(show: Boolean) {
        persist { it[showObstacleDistanceKey] = show }
        _showObstacleDistance.value = show
    }

    fun toggleRecordingButton(show: Boolean) {
        persist { it[showRecordingButtonKey] = show }
        _showRecordingButton.value = show
    }

    fun toggleShowAppAutoUpdatePopup(show: Boolean) {
        persist { it[showAppAutoUpdatePopupKey] = show }
        _showAppAutoUpdatePopup.value = show
    }

    fun toggleShowAutoUpdatePopup(show: Boolean) {
        persist { it[showAutoUpdatePopupKey] = show }
        _showAutoUpdatePopup.value = show
    }

    fun toggleTelemetryCluster(show: Boolean) {
        persist { it[showTelemetryClusterKey] = show }
        _showTelemetryCluster.value = show
    }

    fun toggleThrottleGauge(show: Boolean) {
        persist { it[showThrottleGaugeKey] = show }
        _showThrottleGauge.value = show
    }

    fun toggleUseMapView(use: Boolean) {
        persist { it[useMapViewKey] = use }
        _useMapView.value = use
    }

    fun toggleVirtualJoystick(show: Boolean) {
        persist { it[showVirtualJoystickKey] = show }
        _showVirtualJoystick.value = show
    }

    /**
     * 기존 연결 프로파일을 수정한다(이름 변경 가능). 이름 변경 시 선택도 새 이름으로 따라간다.
     * @return 실제 저장된 항목, 미존재/중복/예약 이름이면 null
     */
    fun updateLinkProfile(old: String, profile: LinkConfiguration): LinkConfiguration? {
        val current = _linkProfiles.value
        // Checks in order: old must exist, a changed name must be free, and the name must not be
        // reserved by LinkManager; any failure returns null with nothing changed.
        if (current.none { it.name == old }) return null
        // 이름이 old 가 아닐 때만 중복 검사(자기 자신 재저장 허용).
        if (profile.name != old && current.any { it.name == profile.name }) return null
        // Reserved names are refused even when the name is unchanged.
        if (LinkManager.isReservedLinkName(profile.name)) return null
        // Replaced in place, so the profile keeps its list position. Example: renaming Field to
        // Base while Field is selected makes Base the selection.
        val newProfiles = current.map { if (it.name == old) profile else it }
        val newSelected =
            if (_selectedLinkProfile.value == old) profile.name else _selectedLinkProfile.value
        commitLinkProfiles(newProfiles, newSelected)
        return profile
    }

    /**
     * 영상 스트림 프로파일을 수정한다(이름 변경 가능). [updateLinkProfile]과 같은 규칙이나 예약 이름 검사는 없다.
     * @return 실제 저장된 항목, 미존재/중복이면 null
     */
    fun updateVideoSourceProfile(old: String, profile: StreamTransport): StreamTransport? {
        val current = _videoSourceProfiles.value
        if (current.none { it.name == old }) return null
        // 이름이 old 가 아닐 때만 중복 검사(자기 자신 재저장 허용).
        if (profile.name != old && current.any { it.name == profile.name }) return null
        // The profile keeps its list position, and a selected old name follows the rename.
        val newProfiles = current.map { if (it.name == old) profile else it }
        val newSelected =
            if (_selectedVideoSourceName.value == old) profile.name else _selectedVideoSourceName.value
        commitVideoSourceProfiles(newProfiles, newSelected)
        return profile
    }

    // Values used for absent keys by applyPrefs and the flows, and as the in-memory starting
    // values before the first load.
    object Defaults {
        val AGREEMENT_ACCEPTED = false
        val AGREEMENT_RESHOW_PENDING = false
        val AIRSPACE_VOICE = true
        val ALERT_TYPE = "TTS"
        val ALERT_VOLUME = 1.0f
        val AUTO_RECORD_ON_ARM = true
        val appLanguage: String? = null
        val CONNECTION_TYPE = "UDP"
        /**
         * Matches neither Siyi type nor DEVICE_TYPE_OTHER, so with this value isSiyiDevice is
         * false and devMenusUnlocked depends on developer mode alone.
         */
        val DEVICE_TYPE = "UNKNOWN"
        val DRONE_PARAM_VERSION = 1.0f
        val FORWARD_MAVLINK = false
        val FORWARD_MAVLINK_HOST_NAME = ""
        val GCS_HEARTBEAT_ENABLED = true
        val GCS_SYSID = 255
        val GUIDE_PROMPT_PENDING = false
        /**
         * Only a starting value; developer mode is never read from disk.
         */
        val IS_DEVELOPER_MODE = false
        val JOYSTICK_CIRCLE_CORRECTION = false
        val JOYSTICK_DEADBAND = 0.08f
        val JOYSTICK_ENABLED = false
        val JOYSTICK_EXPO = false
        val JOYSTICK_MODE2 = true
        val JOYSTICK_REVERSE_PITCH = false
        val JOYSTICK_REVERSE_ROLL = false
        val JOYSTICK_REVERSE_THROTTLE = false
        val JOYSTICK_REVERSE_YAW = false
        val LAST_BLUETOOTH_ADDRESS = ""
        val LAST_BLUETOOTH_NAME = ""
        val LAST_MAP_LATITUDE = 37.5665
        val LAST_MAP_LONGITUDE = 126.978
        val LAST_MAP_ZOOM = 20.0f
        val MAVLINK_BAUD_RATE = 57600
        val MAVLINK_SIGNING_ENABLED = false
        val NOTIFICATION_VOLUME = 1.0f
        val PROFILE_1_NAME = "Profile 1"
        val PROFILE_2_NAME = "Profile 2"
        val PROFILE_3_NAME = "Profile 3"
        /**
         * Default IP and port for every legacy slot whose own keys are missing.
         */
        val PROFILE_DEFAULT_IP = "192.168.144.12"
        val PROFILE_DEFAULT_PORT = 19856
        val RECORDING_AUTO_CLEANUP = true
        val RECORDING_SUBTITLE = true
        val SHOW_APP_AUTO_UPDATE_POPUP = true
        val SHOW_AUTO_UPDATE_POPUP = true
        val SHOW_DISARM_BUTTON = true
        val SHOW_GIMBAL_TOUCH_CONTROL = false
        val SHOW_HORIZON = true
        val SHOW_KOREA_AIRSPACE = true
        val SHOW_MAP_LABELS = true
        val SHOW_OBSTACLE_DISTANCE = true
        val SHOW_RECORDING_BUTTON = true
        val SHOW_TELEMETRY_CLUSTER = true
        val SHOW_THROTTLE_GAUGE = true
        val SHOW_VIRTUAL_JOYSTICK = false
        val TELEMETRY_SAVE = true
        val TELEMETRY_SAVE_NOT_ARMED = true
        val UDP_LOCAL_PORT = 19856
        val UDP_TARGET_IP = "192.168.144.12"
        val UDP_TARGET_PORT = 19856
        val USE_MAP_VIEW = true
    }
}
