/*
 * Builds and keeps the list of saved link profiles from stored text, the active connection
 * settings and older name/ip/port slots. load parses the stored list, adds a SIYI UDP profile if
 * none exists, normalizes names through LinkManager and works out which profile is selected. When
 * nothing is stored, load hands off to migrate, which turns the active settings and any customized
 * legacy slots into profiles. buildProfile creates or edits one profile of a chosen type, and
 * connectionSettings maps a profile back onto a ConnectionSettingsSnapshot, so profiles and live
 * settings can be compared in both directions.
 */
package com.seldetec.drtview.mavlink.link

import com.seldetec.drtview.mavlink.link.core.LinkConfiguration
import com.seldetec.drtview.mavlink.link.core.UdpTarget
import com.seldetec.drtview.mavlink.link.manager.LinkManager
import com.seldetec.drtview.mavlink.transport.ConnectionConfigResolver
import com.seldetec.drtview.mavlink.transport.ConnectionSettingsSnapshot

internal object AndroidLinkProfiles {

    /**
     * Result of load and migrate. selectedName is empty when load finds no unambiguous match, and
     * needsPersist tells the caller to write the list and selection back.
     */
    data class Loaded(
        val profiles: List<LinkConfiguration>,
        val selectedName: String,
        val needsPersist: Boolean
    )

    /**
     * One fixed older slot; migrate imports only slots that isCustomized reports as changed from
     * their defaults.
     */
    data class LegacyProfile(val name: String, val ip: String, val port: Int)

    /**
     * SIYI_UDP is a Udp configuration with siyiProbe set; typeOf maps LogReplay to no type at all.
     */
    enum class ProfileType { SIYI_UDP, UDP, TCP, USB, BLUETOOTH }

    fun load(
        serialized: String?,
        selectedName: String?,
        activeSettings: ConnectionSettingsSnapshot,
        legacyProfiles: List<LegacyProfile> = emptyList()
    ): Loaded {
        if (serialized == null) {
            return migrate(activeSettings, legacyProfiles).copy(needsPersist = true)
        }

        val stored = LinkConfiguration.deserializeList(serialized)
        // ensureDefaults may prepend a SIYI profile here, so the list can differ from what was
        // stored even before normalization.
        val profiles = ensureDefaults(stored)
        val normalized = LinkManager.normalizeProfileNames(profiles)
        // Several profiles may share the selected name; fall back to the one matching the active settings.
        val selectedIndices = profiles.indices.filter { profiles[it].name == selectedName }
        // A name held by exactly one profile wins outright; zero matches, or several with no
        // single settings match, give null and hence an empty selected name.
        val matchedIndex = selectedIndices.singleOrNull()
            ?: selectedIndices.singleOrNull { connectionSettings(profiles[it], activeSettings) == activeSettings }
        // The index found in the pre-normalization list is read from normalized, so the selection
        // follows a profile whose name normalization changed.
        val matchedName = matchedIndex?.let { normalized[it].name }.orEmpty()
        // For example, a stored list without a SIYI profile gains one in ensureDefaults,
        // normalized then differs from stored, and the result must be saved.
        val needsPersist = normalized != stored ||
            matchedName != selectedName.orEmpty()

        return Loaded(normalized, matchedName, needsPersist)
    }

    fun migrate(
        activeSettings: ConnectionSettingsSnapshot,
        legacyProfiles: List<LegacyProfile> = emptyList()
    ): Loaded {
        // Connection types the mapping does not list, including plain "UDP", become SIYI_UDP.
        val type = profileTypeOf(activeSettings.connectionType)
        val active = activeProfile(activeSettings, type)
        // Legacy slots are imported as TCP only when the active link is TCP; otherwise they become
        // plain UDP.
        val endpointType = if (type == ProfileType.TCP) ProfileType.TCP else ProfileType.UDP
        // Seeded with the active profile's name so imports never take it; each accepted import
        // then reserves its own name.
        val usedNames = linkedSetOf(active.name)
        val imported = legacyProfiles
            .filter(::isCustomized)
            .mapNotNull { profile ->
                val desired = profile.name.trim().ifEmpty { defaultNameFor(endpointType) }
                buildProfile(
                    rawName = uniqueName(desired, usedNames),
                    type = endpointType,
                    host = profile.ip,
                    port = profile.port
                )?.also { usedNames += it.name }
            }

        // An imported profile pointing at the active endpoint lends its name to the active profile.
        val matchingImport = imported.firstOrNull { sameEndpoint(it, active) }
        val activeProfile = matchingImport?.let { active.withName(it.name) } ?: active
        val profiles = ensureDefaults(
            listOf(activeProfile) + imported.filterNot { it === matchingImport }
        )
        // Identity lookup, because ensureDefaults may have prepended a SIYI profile and moved the
        // active one to index 1.
        val activeIndex = profiles.indexOfFirst { it === activeProfile }
        val normalized = LinkManager.normalizeProfileNames(profiles)
        val activeName = normalized.getOrNull(activeIndex)?.name ?: activeProfile.name
        return Loaded(normalized, activeName, needsPersist = true)
    }

    /**
     * Returns the list unchanged if any SIYI profile exists; otherwise it prepends the default,
     * renamed if needed, e.g. "SIYI Datalink 2" when a plain UDP profile already uses "SIYI
     * Datalink".
     */
    fun ensureDefaults(profiles: List<LinkConfiguration>): List<LinkConfiguration> {
        if (profiles.any { typeOf(it) == ProfileType.SIYI_UDP }) return profiles
        val default = defaultSiyiProfile()
        return listOf(default.copy(name = uniqueName(default.name, profiles.map { it.name }.toSet()))) + profiles
    }

    // SettingsStore reads its stored list with this and, on a first run, turns the legacy slots into UDP profiles.
    fun deserialize(serialized: String): List<LinkConfiguration> = LinkConfiguration.deserializeList(serialized)

    /**
     * Unlike migrate, this converts every slot, default ones included, to plain UDP and drops only
     * slots whose trimmed name is blank.
     */
    fun fromLegacy(legacyProfiles: List<LegacyProfile>): List<LinkConfiguration> =
        legacyProfiles.mapNotNull { buildProfile(rawName = it.name, type = ProfileType.UDP, host = it.ip, port = it.port) }

    fun serialize(profiles: List<LinkConfiguration>): String =
        LinkConfiguration.serializeList(profiles)

    fun typeOf(profile: LinkConfiguration): ProfileType? = when (profile) {
        is LinkConfiguration.Udp -> if (profile.siyiProbe) ProfileType.SIYI_UDP else ProfileType.UDP
        is LinkConfiguration.Tcp -> ProfileType.TCP
        is LinkConfiguration.Serial -> ProfileType.USB
        is LinkConfiguration.Bluetooth -> ProfileType.BLUETOOTH
        is LinkConfiguration.LogReplay -> null
    }

    fun defaultNameFor(type: ProfileType): String = when (type) {
        ProfileType.SIYI_UDP -> "SIYI Datalink"
        ProfileType.UDP -> "UDP Link"
        ProfileType.TCP -> "TCP Link"
        ProfileType.USB -> "USB Serial"
        ProfileType.BLUETOOTH -> "Bluetooth Link"
    }

    /**
     * The local port comes from a default-built snapshot, not the live settings; activeProfile
     * overrides it when migrating.
     */
    fun defaultSiyiProfile(): LinkConfiguration.Udp =
        LinkConfiguration.Udp(
            name = "SIYI Datalink",
            localPort = ConnectionSettingsSnapshot().udpLocalPort,
            siyiProbe = true
        )

    /**
     * Returns null for a blank trimmed name. When current is of the matching kind it is copied,
     * keeping its other fields; otherwise a new configuration is built with fallbacks.
     */
    fun buildProfile(
        rawName: String,
        type: ProfileType,
        host: String = "",
        port: Int = 0,
        baudRate: Int = 0,
        address: String = "",
        deviceName: String = "",
        current: LinkConfiguration? = null
    ): LinkConfiguration? {
        val name = rawName.trim()
        if (name.isEmpty()) return null
        return when (type) {
            ProfileType.SIYI_UDP -> {
                val udp = current as? LinkConfiguration.Udp
                // Any existing Udp, even a plain one, keeps its settings and has its probe
                // switched on.
                udp?.copy(name = name, siyiProbe = true) ?: defaultSiyiProfile().copy(name = name)
            }
            ProfileType.UDP -> {
                val udp = (current as? LinkConfiguration.Udp)
                    ?.takeUnless { it.siyiProbe }
                // A port outside 1..65535, such as the default 0, falls back to the current port
                // and then to 14550; the target uses the same port.
                val localPort = port.takeIf { it in 1..65535 } ?: udp?.localPort ?: 14550
                val targets = if (host.isBlank()) emptyList() else listOf(UdpTarget(host.trim(), localPort))
                udp?.copy(name = name, localPort = localPort, targetHosts = targets)
                    ?: LinkConfiguration.Udp(name = name, localPort = localPort, targetHosts = targets)
            }
            ProfileType.TCP -> {
                val tcp = current as? LinkConfiguration.Tcp
                val validPort = port.takeIf { it in 1..65535 } ?: tcp?.port ?: 5760
                tcp?.copy(name = name, host = host.trim(), port = validPort)
                    ?: LinkConfiguration.Tcp(name = name, host = host.trim(), port = validPort)
            }
            ProfileType.USB -> {
                val serial = current as? LinkConfiguration.Serial
                // A non-positive baud rate falls back to the current rate and then to 57600.
                val validBaudRate = baudRate.takeIf { it > 0 } ?: serial?.baudRate ?: 57600
                serial?.copy(name = name, baudRate = validBaudRate)
                    ?: LinkConfiguration.Serial(name = name, baudRate = validBaudRate)
            }
            ProfileType.BLUETOOTH -> {
                val btCurrent = current as? LinkConfiguration.Bluetooth
                // Blank inputs keep the current address and device name rather than clearing them.
                val btAddress = address.ifBlank { btCurrent?.address ?: "" }
                val btDeviceName = deviceName.ifBlank { btCurrent?.deviceName ?: "" }
                btCurrent?.copy(name = name, deviceName = btDeviceName, address = btAddress)
                    ?: LinkConfiguration.Bluetooth(name = name, deviceName = btDeviceName, address = btAddress)
            }
        }
    }

    /**
     * Only the last remaining SIYI profile is protected; with two SIYI profiles either one may be
     * deleted.
     */
    fun canDelete(profile: LinkConfiguration, profiles: List<LinkConfiguration>): Boolean =
        typeOf(profile) != ProfileType.SIYI_UDP ||
            profiles.count { typeOf(it) == ProfileType.SIYI_UDP } > 1

    /**
     * Suffixes count up from 2, skipping taken and reserved names; with "UDP Link" and "UDP Link
     * 2" taken the result is "UDP Link 3".
     */
    fun uniqueName(name: String, taken: Set<String>): String {
        if (name !in taken && !LinkManager.isReservedLinkName(name)) return name
        var suffix = 2
        while ("$name $suffix" in taken || LinkManager.isReservedLinkName("$name $suffix")) suffix++
        return "$name $suffix"
    }

    /**
     * Overlays onto current only the fields the profile's type uses, leaving every other setting
     * intact; load relies on this to compare a profile with the active settings.
     */
    fun connectionSettings(
        profile: LinkConfiguration,
        current: ConnectionSettingsSnapshot
    ): ConnectionSettingsSnapshot {
        val config = AndroidLinkConfigs.INSTANCE.toConnectionConfig(profile)
        return when (config.type) {
            "UDP" -> {
                // For "UDP", the endpoint comes from ConnectionConfigResolver applied to current,
                // not from the profile's own fields.
                val resolved = ConnectionConfigResolver.buildConfig(config.type, current)
                current.copy(
                    connectionType = config.type,
                    udpTargetIp = resolved.udpTargetIp,
                    udpTargetPort = resolved.udpTargetPort,
                    udpLocalPort = resolved.udpLocalPort
                )
            }
            "UDP_CUSTOM" -> current.copy(
                connectionType = config.type,
                udpTargetIp = config.udpTargetIp,
                udpTargetPort = config.udpTargetPort,
                udpLocalPort = config.udpLocalPort
            )
            "CUSTOM_TCP" -> current.copy(
                connectionType = config.type,
                udpTargetIp = config.udpTargetIp,
                udpTargetPort = config.udpTargetPort
            )
            "USB" -> current.copy(connectionType = config.type, mavlinkBaudRate = config.baudRate)
            "BLUETOOTH" -> current.copy(connectionType = config.type, lastBluetoothAddress = config.btAddress)
            else -> current.copy(connectionType = config.type)
        }
    }

    /**
     * Short label for display. SIYI shows only the local port, plain UDP shows only its first
     * target, and Bluetooth falls back from device name to address to a dash.
     */
    fun summary(profile: LinkConfiguration): String = when (profile) {
        is LinkConfiguration.Udp -> if (profile.siyiProbe) {
            "UDP :${profile.localPort}"
        } else {
            profile.targetHosts.firstOrNull()?.let { "UDP :${profile.localPort} → ${it.address}:${it.port}" }
                ?: "UDP :${profile.localPort}"
        }
        is LinkConfiguration.Tcp -> "TCP ${profile.host}:${profile.port}"
        is LinkConfiguration.Serial -> "USB @ ${profile.baudRate}"
        is LinkConfiguration.Bluetooth -> "BT ${profile.deviceName.ifBlank { profile.address.ifBlank { "—" } }}"
        is LinkConfiguration.LogReplay -> "REPLAY ${profile.logFilenameShort.ifBlank { "—" }}"
    }

    /**
     * Inverse of connectionSettings for migration; Bluetooth gets only the address, since the
     * snapshot fields read here hold no device name.
     */
    private fun activeProfile(
        settings: ConnectionSettingsSnapshot,
        type: ProfileType
    ): LinkConfiguration = when (type) {
        ProfileType.SIYI_UDP -> defaultSiyiProfile().copy(localPort = settings.udpLocalPort)
        ProfileType.UDP -> LinkConfiguration.Udp(
            name = defaultNameFor(type),
            localPort = settings.udpLocalPort,
            targetHosts = if (settings.udpTargetIp.isBlank()) emptyList() else {
                listOf(UdpTarget(settings.udpTargetIp, settings.udpTargetPort))
            }
        )
        ProfileType.TCP -> LinkConfiguration.Tcp(
            name = defaultNameFor(type),
            host = settings.udpTargetIp,
            port = settings.udpTargetPort
        )
        ProfileType.USB -> LinkConfiguration.Serial(
            name = defaultNameFor(type),
            baudRate = settings.mavlinkBaudRate
        )
        ProfileType.BLUETOOTH -> LinkConfiguration.Bluetooth(
            name = defaultNameFor(type),
            address = settings.lastBluetoothAddress
        )
    }

    private fun profileTypeOf(connectionType: String): ProfileType = when (connectionType) {
        "CUSTOM_TCP" -> ProfileType.TCP
        "USB" -> ProfileType.USB
        "UDP_CUSTOM" -> ProfileType.UDP
        "BLUETOOTH" -> ProfileType.BLUETOOTH
        else -> ProfileType.SIYI_UDP
    }

    /**
     * A slot counts as customized if its trimmed name is not one of the default names, or if its
     * IP or port differs from the defaults.
     */
    private fun isCustomized(profile: LegacyProfile): Boolean =
        profile.name.trim() !in LEGACY_DEFAULT_NAMES ||
            profile.ip != LEGACY_DEFAULT_IP || profile.port != LEGACY_DEFAULT_PORT

    /**
     * Names are ignored; only UDP (port and targets) and TCP (host and port) can match, and typeOf
     * keeps SIYI and plain UDP apart.
     */
    private fun sameEndpoint(a: LinkConfiguration, b: LinkConfiguration): Boolean = when {
        typeOf(a) != typeOf(b) -> false
        a is LinkConfiguration.Udp && b is LinkConfiguration.Udp ->
            a.localPort == b.localPort && a.targetHosts == b.targetHosts
        a is LinkConfiguration.Tcp && b is LinkConfiguration.Tcp ->
            a.host == b.host && a.port == b.port
        else -> false
    }

    /**
     * Values an untouched legacy slot carries; isCustomized skips slots that still hold all of
     * them.
     */
    private const val LEGACY_DEFAULT_IP = "192.168.144.12"
    private const val LEGACY_DEFAULT_PORT = 19856
    private val LEGACY_DEFAULT_NAMES = setOf("Profile 1", "Profile 2", "Profile 3")
}
