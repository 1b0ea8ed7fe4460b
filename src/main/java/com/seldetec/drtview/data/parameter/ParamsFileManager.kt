package com.seldetec.drtview.data.parameter

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * `.params` 스트림 IO 셸.
 *
 * 거름망([ParamsFileCodec])의 결과를 **장치 바이트 스트림**과 잇는 1곳. 스트림을 IO
 * 디스패처에서 읽고/쓴다.
 */
object ParamsFileManager {

    private const val TAG = "ParamsFileManager"

    /**
     * 스트림에서 .params 파일을 읽어 파라미터 목록을 반환한다.
     * IO 디스패처에서 실행 (블로킹 스트림 읽기).
     * 유효하지 않은 행은 무시, IO 오류는 예외로 전파.
     */
    suspend fun readParams(inputStream: InputStream): List<ParamFileEntry> = withContext(Dispatchers.IO) {
        val paramList = mutableListOf<ParamFileEntry>()
        var lineCount = 0

        // Decoding is fixed to UTF-8 rather than the platform default.
        val reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8))
        try {
            // Every line goes to parseLine. Blank lines, comments and malformed rows all come back
            // null and are dropped.
            reader.forEachLine { line ->
                lineCount++
                val entry = ParamsFileCodec.INSTANCE.parseLine(line)
                if (entry != null) {
                    paramList.add(entry)
                } else if (line.trim().isNotEmpty() && !line.trim().startsWith("#")) {
                    // 유효하지 않은 행은 건너뛴다
                }
            }
        } catch (e: Exception) {
            // The error is logged and rethrown so the caller still sees the IO failure.
            Log.e(TAG, "Failed to read params from stream", e)
            throw e
        } finally {
            // Closing the reader also closes the caller's inputStream, on success and on failure.
            reader.close()
        }

        return@withContext paramList
    }

    /**
     * 파라미터 목록을 .params 파일로 스트림에 씀. IO 디스패처에서 실행.
     * @return 완료 로그([Log.d]) 호출의 반환값
     */
    suspend fun writeParams(
        outputStream: OutputStream,
        params: List<ParamFileEntry>,
        header: ParamFileHeader,
    ): Int = withContext(Dispatchers.IO) {
        val writer = BufferedWriter(OutputStreamWriter(outputStream, Charsets.UTF_8))
        try {
            // Locale.US keeps the date digits ASCII whatever the device locale is. The time uses
            // the default time zone.
            val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
            // 헤더 작성
            writer.write("# Onboard parameters for Vehicle ${header.vehicleId}\n")
            writer.write("#\n")
            writer.write("# Stack: ${header.stack}\n")
            writer.write("# Vehicle: ${header.vehicle}\n")
            // The Version line is written only when a version exists, so the header length varies
            // by one line.
            if (header.version.isNotEmpty()) {
                writer.write("# Version: ${header.version}\n")
            }
            writer.write("# Date: $timestamp\n")
            writer.write("#\n")
            // This column order matches the argument order passed to formatRow below.
            writer.write("# Vehicle-Id Component-Id Name Value Type\n")

            // 각 파라미터 행 작성
            for (param in params) {
                val row = ParamsFileCodec.INSTANCE.formatRow(
                    param.vehicleId, param.componentId, param.name, param.value, param.type,
                )
                writer.write(row)
                // A literal "\n" keeps line endings the same on every platform.
                writer.write("\n")
            }

            writer.flush()
            Log.d(TAG, "Wrote ${params.size} parameters to stream.")
        } catch (e: Exception) {
            Log.e(TAG, "Failed to write params to stream", e)
            throw e
        } finally {
            // Closing the writer also closes the caller's outputStream.
            writer.close()
        }
    }
}
