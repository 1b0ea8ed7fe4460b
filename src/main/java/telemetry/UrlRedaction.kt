package telemetry

import app.telemetry2.UrlRedactor

// The extension names ApkInstaller calls for UrlRedactor's redaction.

fun String?.redactCredentials(): String = UrlRedactor.redactCredentials(this)

fun String.redactUserInfo(): String = UrlRedactor.redactUserInfo(this)
