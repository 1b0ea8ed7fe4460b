/*
 * Drives an actuator test by sending each active channel's desired value in order from a single
 * coroutine, while a second watchdog coroutine polls refresh budgets. start, update, stop and
 * stopAll change the scheduler's desired values, publish them to state and callbacks, and make
 * sure both coroutines are running. The loop sends each command and records accepted refreshes
 * from its ACK. When a budget is missed, the channels and the reason are published before stopAll.
 * Each coroutine captures generation() at launch and ends once it changes.
 */
package com.seldetec.drtview.data.actuator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 执行器测试会话。
 *
 * 在单一协程中串行发送各通道的期望值；当链路在 refreshBudgetMs 内没有成功刷新，
 * 或某个通道在 channelBudgetMs 内没有被 ACCEPTED 的指令刷新时，记录停止原因并停止全部通道。
 */
class ActuatorTestSession(
    private val scope: CoroutineScope,
    private val nowMs: () -> Long,
    private val generation: () -> Int,
    private val send: suspend (ActuatorTestCommand) -> ActuatorTestAck,
    private val onRejected: suspend (ActuatorTestAck) -> Unit = {},
    private val onIdle: () -> Unit = {},
    private val onStopAbandoned: (Int) -> Unit = {},
    private val discardPending: (Int) -> Unit = {},
    private val onActive: (function: Int, value: Float) -> Unit = { _, _ -> },
) {
    /** 两次成功刷新之间的链路预算，提前 50 ms 判定为链路延迟。 */
    private val refreshBudgetMs: Long = 1500
    // Backing state that only this class writes; every change is a copy of the current value.
    private val session =
        MutableStateFlow(
            ActuatorSessionState(),
        )
    val state: StateFlow<ActuatorSessionState> = session.asStateFlow()

    private val scheduler = ActuatorTestScheduler()
    // Maps each channel to the time of its last accepted send, or to its start time if no send has
    // been accepted yet.
    private val refreshed = linkedMapOf<Int, Long>()
    // Time of the last accepted non-stop send on any channel, which the link budget is measured
    // from.
    private var lastRefresh = 0L
    private var job: Job? = null
    private var watchdog: Job? = null

    // 单个通道两次成功刷新之间允许的最长间隔。
    private val channelBudgetMs: Long = 2950

    /**
     * 检查刷新预算：链路超过预算时以 LINK_DELAY 停止，
     * 任一活动通道超过通道预算时以 CHANNEL_REFRESH 停止。
     */
    private fun enforceRefreshBudget() {
        // With no active channel there is nothing to enforce, so an idle session is never stopped
        // here.
        val active = scheduler.activeValues.keys
        if (active.isEmpty()) return
        val now = nowMs()
        val reason =
            when {
                // The link check comes first, so it wins when both budgets are exceeded. For
                // example, lastRefresh 1000 and now 2450 gives 1450 ≥ 1500 − 50 and stops with
                // LINK_DELAY.
                now - lastRefresh >= refreshBudgetMs - 50 ->
                    ActuatorStopReason.LINK_DELAY
                // A channel missing from refreshed falls back to now, a zero gap, so it never
                // triggers. For example, a refresh at 1000 and now 3950 gives 2950 ≥ 2950.
                active.any { function -> now - (refreshed[function] ?: now) >= channelBudgetMs } ->
                    ActuatorStopReason.CHANNEL_REFRESH
                else -> return
            }
        // 先发布被停止的通道和原因，再由 stopAll 收敛调度器。
        session.value = session.value.copy(
            stoppedKeys = active.toSet(),
            stopReason = reason,
        )
        // stopAll leaves stoppedKeys and stopReason in place, so they stay visible until the next
        // start or reset.
        stopAll()
    }

    /**
     * 独立于发送循环的守护协程，每 20 ms 检查一次刷新预算，直到没有活动通道或 generation 变化。
     */
    private fun ensureWatchdog() {
        // At most one watchdog runs at a time; a later start relaunches it once the previous one
        // has ended.
        if (watchdog?.isActive == true) return
        val token = generation()
        watchdog =
            scope.launch {
                // The watchdog ends by itself once no channel is active, on a generation change,
                // or when cancelled.
                while (isActive && generation() == token && scheduler.activeValues.isNotEmpty()) {
                    delay(20L)
                    enforceRefreshBudget()
                }
            }
    }

    /**
     * 发布调度器的活动值，并通知调用方当前的活动通道或空闲状态。
     */
    private fun publish() {
        val values = scheduler.activeValues
        session.value = session.value.copy(activeValues = values)
        // singleOrNull only yields an entry when exactly one channel is active, so onIdle fires
        // for zero channels and also for several.
        values.entries.singleOrNull()?.let { active ->
            onActive(active.key, active.value)
        } ?: onIdle()
    }

    /**
     * 取消发送循环和守护协程，清除所有期望状态并推进停止代次。
     */
    fun reset() {
        // Both coroutines are cancelled and dropped before the state is cleared, so the next start
        // launches fresh ones.
        job?.cancel()
        job = null
        watchdog?.cancel()
        watchdog = null
        scheduler.reset()
        refreshed.clear()
        lastRefresh = 0
        // Unlike stopAll, reset also clears the stop record, so no stop reason remains shown.
        session.value = session.value.copy(stopEpoch = session.value.stopEpoch + 1, stoppedKeys = emptySet(), stopReason = null)
        publish()
    }

    /**
     * 更新交互开关；关闭时停止全部通道。
     */
    fun setInteractive(value: Boolean) {
        // Repeating the same value is a no-op, so turning interactivity off twice does not advance
        // stopEpoch a second time.
        if (session.value.interactive == value) return
        session.value = session.value.copy(interactive = value)
        if (!value) stopAll()
    }

    /**
     * 开始一个通道：清除上次的停止记录，写入期望值并启动发送循环与守护协程。
     */
    fun start(function: Int, value: Float) {
        // Starts while not interactive are ignored silently.
        if (!session.value.interactive) return
        // 没有活动通道时，链路预算从当前时间重新开始计算。
        if (scheduler.activeValues.isEmpty()) lastRefresh = nowMs()
        session.value = session.value.copy(stoppedKeys = emptySet(), stopReason = null)
        // The channel's budget runs from now, giving it a full 2950 ms before its first accepted
        // send is needed.
        refreshed[function] = nowMs()
        scheduler.setChannel(function, value, nowMs())
        publish()
        ensureLoop()
        ensureWatchdog()
    }

    /**
     * 停止单个通道并丢弃其待发送的指令。
     */
    fun stop(function: Int) {
        scheduler.stopChannel(function)
        refreshed.remove(function)
        discardPending(function)
        publish()
        // Relaunches the loop if it has ended, so the scheduler's remaining work is still
        // processed.
        ensureLoop()
    }

    /**
     * 停止全部通道，推进停止代次，并丢弃各通道待发送的指令。
     */
    fun stopAll() {
        // The keys are captured before the scheduler is stopped, so each of those channels'
        // pending commands can be discarded afterwards.
        val disabled = scheduler.activeValues.keys.toList()
        scheduler.stopAll()
        refreshed.clear()
        session.value = session.value.copy(stopEpoch = session.value.stopEpoch + 1)
        disabled.forEach(discardPending)
        publish()
        ensureLoop()
    }

    /**
     * 更新正在运行的通道的值；未处于交互状态或通道未运行时返回 false。
     */
    fun update(function: Int, value: Float): Boolean {
        if (session.value.interactive && scheduler.isActive(function)) {
            scheduler.setChannel(function, value, nowMs())
            publish()
            return true
        }
        return false
    }

    /**
     * 在单一协程中依次发送调度器给出的指令，直到没有剩余工作或 generation 变化。
     */
    private fun ensureLoop() {
        // Only one send loop runs at a time, which keeps commands strictly serial.
        if (job?.isActive == true) return
        val token = generation()

        job =
            scope.launch {
                var sentAt = 0L

                while (isActive && generation() == token) {
                    scheduler.tick(nowMs())
                    publish()
                    enforceRefreshBudget()

                    val command = scheduler.nextCommand()
                    if (command == null) {
                        // With no command ready, the loop polls every 20 ms while the scheduler
                        // still reports work, and ends otherwise.
                        if (!scheduler.hasWork) break
                        delay(20L)
                        continue
                    }

                    // The refresh time is taken before send, so time spent waiting for the ACK
                    // counts against both budgets.
                    sentAt = nowMs()

                    val ack = send(command)
                    // 发送期间 generation 已变化时丢弃该 ACK。
                    if (generation() != token) break
                    // 只有被接受的非停止指令才刷新通道与链路预算。
                    if (
                        !command.isStop &&
                        ack == ActuatorTestAck.ACCEPTED &&
                        scheduler.isActive(command.function)
                    ) {
                        // The scheduler.isActive check keeps a channel stopped during the send
                        // from reappearing in refreshed.
                        refreshed[command.function] = sentAt
                        lastRefresh = sentAt
                    }

                    val stopLimitAbandoned = scheduler.onAck(ack) == ActuatorAckOutcome.STOP_ABANDONED
                    if (stopLimitAbandoned) onStopAbandoned(command.function)
                    // Called with every ACK, including ACCEPTED ones.
                    onRejected(ack)
                    publish()
                    // Checked again after the ACK, since a slow send may already have used up a
                    // budget.
                    enforceRefreshBudget()
                }
                // 仍属于当前 generation 时发布最终状态。
                if (generation() == token) publish()
            }
    }
}
