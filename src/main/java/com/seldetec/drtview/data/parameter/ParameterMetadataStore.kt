/*
 * Keeps parameter metadata as one immutable snapshot in a state flow, so the shown maps, their
 * source, the owning session and the resolution status always change together. A lookup calls
 * begin for a session, then ends with applyVehicle, confirmVehicle, markUnavailable or markFailed;
 * each of these ignores a session that is no longer current. Built-in metadata and the translation
 * can be replaced at any time, and followLanguage drives the translation from a language flow.
 * Readers take the current snapshot through content, get or groups.
 */
package com.seldetec.drtview.data.parameter

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

/**
 * 解決済みの [ParameterMetaData] を名前と含まれるグループの一覧で保持し、[content] で流す。
 *
 * メタデータの **出どころ**（組込か装置か）と解決の状態もこの一枚に同居させる。
 */
class ParameterMetadataStore {
    /**
     * Starts as built-in and idle, with no session and every map and list empty, so get returns
     * null until installBuiltin supplies data.
     */
    private val _content = MutableStateFlow(
        ParameterMetadataContent(
            0L,
            ParameterMetadataSource.BUILTIN,
            ParameterMetadataStatus.IDLE,
            null,
            emptyMap(),
            emptyList(),
            emptyMap(),
            emptyList()
        )
    )
    val content: StateFlow<ParameterMetadataContent> = _content.asStateFlow()

    val groups: List<String> get() = _content.value.groups

    /** 表示中のメタデータが一件でもあるか。 */
    val hasMetadata: Boolean get() = _content.value.metadata.isNotEmpty()

    operator fun get(name: String): ParameterMetaData? = _content.value.metadata[name]

    /** 訳を適用する前の生メタデータを返す。 */
    fun getSource(name: String): ParameterMetaData? = _content.value.raw[name]

    /** メタデータに含まれるグループを重複なしで並べ替えて返す。 */
    private fun groupsOf(metadata: Map<String, ParameterMetaData>): List<String> =
        metadata.values.map { it.group }.distinct().sorted()

    /**
     * [session] の照会を始める。別セッションの装置メタデータは組込へ戻す。
     * 同じセッションの装置メタデータを保持していればその世代CRCを返し、無ければ null を返して解決中にする
     * （同じセッションで失敗済みならそのまま）。
     */
    fun begin(session: Any): Long? {
        var crc: Long? = null
        // update may run this lambda more than once under contention, so crc is reassigned on each
        // attempt and only the committed attempt's value is returned.
        _content.update { cur ->
            val base = if (cur.source.fromVehicle && cur.source.session != session) {
                // 別セッションの装置メタデータ：組込へ戻す
                cur.asBuiltin()
            } else {
                cur
            }
            crc = if (base.source.fromVehicle) base.source.generalCrc else null
            // Vehicle data already held for this session keeps its status, and the caller gets its
            // CRC to compare: with data from session A, begin(A) returns that CRC, while begin(B)
            // reverts to built-in instead.
            if (crc != null) {
                base.copy(session = session)
            } else if (base.session == session && base.status == ParameterMetadataStatus.FAILED) {
                // Keeping FAILED stops a repeated begin from showing resolving again;
                // markReceiving can move it back for this session.
                base
            } else {
                base.copy(status = ParameterMetadataStatus.RESOLVING, session = session)
            }
        }
        return crc
    }

    /** 保持している装置メタデータが [session] のものなら、そのまま装置由来として確定する。 */
    fun confirmVehicle(session: Any) {
        _content.update { cur ->
            if (cur.session == session && cur.source.session == session) {
                cur.copy(status = ParameterMetadataStatus.VEHICLE)
            } else {
                cur
            }
        }
    }

    /** 集めた装置メタデータを表示へ適用する。いまのセッションが [session] でなければ何もせず false を返す。 */
    fun applyVehicle(
        session: Any,
        metadata: Map<String, ParameterMetaData>,
        origin: ParameterMetadataOrigin,
        generalCrc: Long
    ): Boolean {
        var applied = false
        // As in begin, applied is overwritten on each retry of the lambda; a result for a session
        // replaced since the lookup started is discarded.
        _content.update { cur ->
            applied = cur.session == session
            if (applied) {
                cur.copy(
                    source = ParameterMetadataSource(origin, generalCrc, session),
                    status = ParameterMetadataStatus.VEHICLE
                ).showing(metadata, groupsOf(metadata))
            } else {
                cur
            }
        }
        return applied
    }

    /** 失敗済みの [session] で受信が始まったら、解決中へ戻す。 */
    fun markReceiving(session: Any) {
        _content.update { cur ->
            if (cur.session == session && cur.status == ParameterMetadataStatus.FAILED) {
                cur.copy(status = ParameterMetadataStatus.RESOLVING)
            } else {
                cur
            }
        }
    }

    /**
     * 装置がメタデータを出せなかった。同じセッションで同じ世代の装置メタデータを保持していればそれを使い、
     * 別の装置メタデータなら組込へ戻して失敗にする。
     */
    fun markUnavailable(session: Any, generalCrc: Long) {
        _content.update { cur ->
            if (cur.session != session) {
                // A call for a session that is no longer current changes nothing.
                cur
            } else if (cur.source.fromVehicle && cur.source.session == session &&
                cur.source.generalCrc == generalCrc
            ) {
                // The device reported the same generation CRC as the held data, so that data stays
                // in use.
                cur.copy(status = ParameterMetadataStatus.VEHICLE)
            } else if (cur.source.fromVehicle) {
                // Held vehicle data with another CRC is dropped and the built-in maps and groups
                // are shown again.
                cur.copy(source = ParameterMetadataSource.BUILTIN, status = ParameterMetadataStatus.FAILED)
                    .showing(cur.builtin, cur.builtinGroups)
            } else {
                cur.copy(status = ParameterMetadataStatus.FAILED)
            }
        }
    }

    /** 照会の失敗。同じセッションの装置メタデータを保持していればそれを使い、無ければ失敗にする。 */
    fun markFailed(session: Any) {
        _content.update { cur ->
            if (cur.session != session) {
                cur
            } else if (cur.source.fromVehicle && cur.source.session == session) {
                cur.copy(status = ParameterMetadataStatus.VEHICLE)
            } else {
                cur.copy(status = ParameterMetadataStatus.FAILED)
            }
        }
    }

    /** 組込へ戻す。すでに初期状態なら何もしない。 */
    fun resetToBuiltin() {
        _content.update { cur ->
            if (cur.source.fromVehicle || cur.status != ParameterMetadataStatus.IDLE || cur.session != null) {
                // Anything other than built-in, idle and sessionless is reset; the initial state
                // is kept as the same object.
                cur.asBuiltin()
            } else {
                cur
            }
        }
    }

    /** 組込を差し替える。装置メタデータを表示中なら表示は触らず、組込表示のときだけ新組込を適用する。 */
    fun installBuiltin(builtin: Map<String, ParameterMetaData>) {
        // Groups are computed outside update so a retried lambda does not repeat the sort.
        val groups = groupsOf(builtin)
        _content.update { cur ->
            if (cur.source.fromVehicle) {
                cur.copy(builtin = builtin, builtinGroups = groups)
            } else {
                cur.copy(builtin = builtin, builtinGroups = groups).showing(builtin, groups)
            }
        }
    }

    /** 訳を差し替え、いまの生メタデータへ適用し直す。 */
    fun setTranslation(translation: ParameterTranslation?) {
        _content.update { cur ->
            if (cur.translation !== translation) {
                // Compared by identity, so only a different translation object re-renders; it is
                // reapplied to raw with the current group list.
                cur.copy(translation = translation).showing(cur.raw, cur.groups)
            } else {
                cur
            }
        }
    }

    /** 言語の変化を追い、その言語の訳を解決して適用する。解決に失敗したら [onError] に渡して訳なしにする。 */
    suspend fun followLanguage(language: Flow<String>, onError: (Exception) -> Unit) {
        // distinctUntilChanged skips repeated languages, and collectLatest cancels a resolution
        // still running when a newer language arrives.
        language.distinctUntilChanged().collectLatest { lang ->
            val translation = try {
                ParameterTranslation.forLanguage(lang)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a superseded or stopped collection is not
                // reported through onError.
                throw e
            } catch (e: Exception) {
                onError(e)
                null
            }
            // A failed lookup still installs null, so the previous language's translation is
            // removed.
            setTranslation(translation)
        }
    }
}
