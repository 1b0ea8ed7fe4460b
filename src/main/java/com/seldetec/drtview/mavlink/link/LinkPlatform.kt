package com.seldetec.drtview.mavlink.link

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 전송 스택이 소비하는 플랫폼 배선 싱글턴.
 *
 * 플랫폼별 설치체가 [install]로 [LinkFactory]/[TelemetrySink]/BT 가용성 프로바이더를 주입한다.
 */
object LinkPlatform {
    /**
     * Volatile so threads reading the wiring see what install wrote.
     */
    @Volatile
    var linkFactory: LinkFactory? = null
        private set

    @Volatile
    var telemetrySink: TelemetrySink? = null
        private set

    /** BT 어댑터 가용성 프로바이더. 설치 전 기본값은 `false`. */
    @Volatile
    var bluetoothAvailability: () -> Boolean = { false }
        private set

    private val installed = AtomicBoolean(false)
    private val bootstrapTried = AtomicBoolean(false)

    /**
     * 팩토리/싱크/BT 가용성 프로바이더 주입.
     *
     * @param telemetrySink 텔레메트리 싱크. 미지정 시 null.
     * @param bluetoothAvailability BT 어댑터 가용성 프로바이더. 미지정 시 항상 `false`.
     */
    fun install(
        linkFactory: LinkFactory,
        telemetrySink: TelemetrySink? = null,
        bluetoothAvailability: () -> Boolean = { false },
    ) {
        this.linkFactory = linkFactory
        this.telemetrySink = telemetrySink
        this.bluetoothAvailability = bluetoothAvailability
        installed.set(true)
        // 명시 설치가 있었으므로 데스크톱 설치체 탐지를 다시 시도하지 않는다.
        bootstrapTried.set(true)
    }

    /**
     * 명시 [install]이 없으면 데스크톱 설치체 클래스를 한 번만 로드해 본다.
     * 클래스가 없거나 로드에 실패하면 아무 일도 하지 않는다.
     */
    fun ensureInstalled() {
        if (installed.get()) return
        // Only the first caller across threads tries, and a failed load is never retried.
        if (!bootstrapTried.compareAndSet(false, true)) return
        try {
            // Class.forName initializes the class, so its static initializer runs here. A missing
            // or unlinkable class leaves the platform uninstalled.
            Class.forName(DESKTOP_PLATFORM_CLASS)
        } catch (e: ClassNotFoundException) {
        } catch (e: LinkageError) {
        }
    }

    /** 데스크톱 설치체 클래스의 FQCN. */
    private const val DESKTOP_PLATFORM_CLASS =
        "com.seldetec.drtview.mavlink.link.DesktopLinkPlatform"
}
