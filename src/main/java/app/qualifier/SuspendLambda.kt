package app.qualifier

import app.commands.DataSink
import app.settings2.TypedMapper
import app.ui.components.VectorAssetLoader

// Resolves the key for the client and hands it to send, which does not return normally.
fun runSend(commandResult: CommandResult, gate: EvContactGate): suspend (UnaryFunction) -> Nothing = { client ->
    val key = commandResult.resolve(client).key
    send(key, key, gate, TypedMapper(9))
}

// Resolves the key for the client and returns the status of the item loaded by send.
fun runStatus(commandResult: CommandResult, gate: EvContactGate, callback: DataSink): suspend (UnaryFunction) -> app.ev.EvRequest? = { client ->
    val key = commandResult.resolve(client).key
    val result: EvGateStatus = send(key, key, gate, VectorAssetLoader(callback, 1))
    result.status
}
