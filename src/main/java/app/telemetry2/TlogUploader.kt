package app.telemetry2

import android.net.Network
import app.vehicle2.ConfigKeys
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileFilter
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Uploads finished `.mavlink` telemetry recordings from `telemetry/` as gzipped multipart
 * POSTs. Each file that is done with gets a sibling `<name>.sent` marker so later scans
 * skip it.
 */
object TlogUploader {
  /** The log server (a setting: a test points it at its loopback stand-in). */
  @Volatile var manageBase = "https://manage.acme.example"

  private const val CONNECT_TIMEOUT_MS = 30_000
  private const val READ_TIMEOUT_MS = 30_000

  // Gzipped payloads above this size are never uploaded.
  private const val PER_FILE_CAP_BYTES = 50L * 1024 * 1024

  @Volatile
  var network: Network? = null

  @Volatile
  var paused: Boolean = false

  // Set once the server refuses the uploader (auth / endpoint / unavailable); stops all further uploads.
  @Volatile
  var rejected: Boolean = false

  val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

  val mutex: kotlinx.coroutines.sync.Mutex =
    kotlinx.coroutines.sync.Mutex()

  // Sent / pending counts shown in the UI.
  val _stats: MutableStateFlow<UploadCounts> =
    MutableStateFlow(UploadCounts(0, 0))
  val stats: StateFlow<UploadCounts> = _stats.asStateFlow()

  val fileLocator: NetworkRecoveryCallback = NetworkRecoveryCallback()
  // Registered once at startup as the default-network callback (StartupTask).
  val networkCallback get() = fileLocator
  @Volatile var callbackRegistered = false

  /** Uploads every pending `.mavlink` file except [exclude], oldest first, until one upload asks to stop. */
  fun scanTelemetryFiles(exclude: File?) {
    val teleDir = BannerUtils.snapshotFile?.let {
      File(it, "telemetry").apply { if (!exists()) mkdirs() }
    } ?: return

    val pending = teleDir.listFiles(FileFilter { f -> f.isFile && f.name.endsWith(".mavlink") }) ?: return
    // Exclusion compares names only, so any File with the same name in this directory is skipped.
    val unuploaded = pending.filter { it.name != exclude?.name && !sentMarkerFor(it).exists() }
    // Oldest first by modification time, so an early stop leaves only newer files pending.
    for (file in unuploaded.sortedBy { it.lastModified() }) {
      if (rejected) return
      if (!uploadFile(file)) return
    }
  }

  /**
   * @return `true` if the caller should CONTINUE the scan-loop to the next file immediately;
   *         `false` if the caller should STOP processing this scan iteration entirely.
   */
  fun uploadFile(file: File): Boolean {
    if (rejected) return false
    val keyName = ConfigKeys.keyName
    if (keyName.isBlank()) return false
    // A file deleted since the listing is skipped, and the scan moves on to the next one.
    if (!file.exists()) return true

    // Already-sent guard against backlog re-scan race.
    if (!file.name.endsWith(".mavlink")) return true
    if (sentMarkerFor(file).exists()) return true

    // Never upload while any active vehicle is armed.
    val vehicles = VehicleManager.vehicles()
    // Retired vehicles are ignored. Returning false ends the whole scan, so the remaining files
    // wait for a later scan instead of each being checked against the armed state.
    if (vehicles.any { !it.isRetired && it.isArmed.value }) {
      return false
    }

    try {
      // The whole file is compressed in memory first, so the cap applies to the gzipped size: 50
      // MiB is 52,428,800 bytes.
      val payload = gzipFile(file)

      // Oversized files are marked as sent so they are not retried.
      if (payload.size > PER_FILE_CAP_BYTES) {
        runCatching { sentMarkerFor(file).createNewFile() }
        return true
      }

      // Optional `<name>.meta.json` sidecar; when missing or unreadable, meta is empty.
      val meta = File(file.parentFile, "${file.name}.meta.json").let { sidecar ->
        if (sidecar.isFile) runCatching { sidecar.readText() }.getOrDefault("") else ""
      }

      val response = postLog(file, payload, meta, keyName)

      val status = response.first
      if (status in 200..299) {
        // createNewFile returns false when the marker already exists, which is harmless. An
        // IOException here falls to the catch and stops the scan.
        sentMarkerFor(file).createNewFile()
        return true
      }

      // Rejected for its content or size; retrying would not help, so mark it as done.
      if (status == 400 || status == 413) {
        sentMarkerFor(file).createNewFile()
        return true
      }

      // Server-side auth / endpoint reject: stop uploading.
      if (status == 401 || status == 404) {
        rejected = true
        return false
      }

      if (status == 503) {
        rejected = true
        return false
      }
    } catch (e: Exception) {
      // Network and I/O failures stop the scan without writing a marker, so the file is retried on
      // a later scan.
      return false
    }

    // Other failures leave the file in place so a later scan re-attempts it.
    return false
  }

  /** POST multipart/form-data to `/api/flight-logs/tlog`.
   *
   *   - Headers: `x-drt-report-token: <keyName>`; `Content-Type: multipart/form-data;
   *     boundary=<boundary>`.
   *   - Body parts:
   *       `meta`  : application/json — only when [meta] is not empty
   *       `file`  : application/gzip — the gzipped payload, filename `<name>.gz`
   *
   * @return the HTTP status code and the response body (empty when there is none).
   */
  @Throws(IOException::class)
  fun postLog(file: File, gzipped: ByteArray, meta: String, keyName: String): Pair<Int, String> {
    // The same boundary string must appear in the Content-Type header and in every part delimiter
    // written below.
    val boundary = "----acmetlog${System.currentTimeMillis()}"
    val url = URL("$manageBase/api/flight-logs/tlog")
    val conn = url.openConnection() as HttpURLConnection
    try {
      conn.requestMethod = "POST"
      conn.connectTimeout = CONNECT_TIMEOUT_MS
      conn.readTimeout = READ_TIMEOUT_MS
      conn.doOutput = true
      conn.setRequestProperty("x-drt-report-token", keyName)
      conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")

      DataOutputStream(conn.outputStream).use { out ->
        if (meta.isNotEmpty()) {
          out.writeBytes("--$boundary\r\n")
          out.writeBytes("Content-Disposition: form-data; name=\"meta\"\r\n")
          out.writeBytes("Content-Type: application/json; charset=utf-8\r\n\r\n")
          // toByteArray() encodes UTF-8 to match the declared charset. writeBytes keeps only the
          // low byte of each char, so it is used only for the ASCII boundary and header lines.
          out.write(meta.toByteArray())
          out.writeBytes("\r\n")
        }
        out.writeBytes("--$boundary\r\n")
        out.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"${file.name}.gz\"\r\n")
        out.writeBytes("Content-Type: application/gzip\r\n\r\n")
        out.write(gzipped)
        // The CRLF ends the file part's body; the trailing `--` after the boundary marks the end
        // of the multipart body.
        out.writeBytes("\r\n--$boundary--\r\n")
      }

      val status = conn.responseCode
      // For non-2xx statuses HttpURLConnection exposes the body only through errorStream, which
      // can be null, hence the empty-string fallback.
      val responseStream = if (status in 200..299) conn.inputStream else conn.errorStream
      val body = responseStream?.use { it.readBytes().decodeToString() } ?: ""
      return status to body
    } finally {
      conn.disconnect()
    }
  }

  /** Gzip the contents of [file] into memory. */
  @Throws(IOException::class)
  fun gzipFile(file: File): ByteArray {
    val byteOut = ByteArrayOutputStream()
    java.util.zip.GZIPOutputStream(byteOut).use { gzip ->
      file.inputStream().use { input ->
        input.copyTo(gzip)
      }
    }
    return byteOut.toByteArray()
  }

  fun sentMarkerFor(file: File): File = File(file.parentFile, "${file.name}.sent")

  /** Recount sent vs pending `.mavlink` files for the UI counter. */
  fun refreshStats() {
    try {
      val teleDir = BannerUtils.snapshotFile?.let { File(it, "telemetry").apply { if (!exists()) mkdirs() } } ?: return
      val tlogFiles = teleDir.listFiles(FileFilter { f -> f.name.endsWith(".mavlink") }) ?: return
      val sent = tlogFiles.count { sentMarkerFor(it).exists() }
      _stats.value = UploadCounts(sent, tlogFiles.size - sent)
    } catch (e: Throwable) {
      // Telemetry Surface — never throw on UI counter failure.
    }
  }
}
