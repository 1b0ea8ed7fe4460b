package app.settings2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.AlertComposables
import app.vehicle2.MainViewModel
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.ConsoleLine
import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The MAVLink console tab (the vehicle's shell over SERIAL_CONTROL): the session opens while the tab is shown and
 * closes when it goes; the vehicle's console lines (ConsoleLineItem, coloured by type), a command field and Send.
 */
fun ConsoleContent(vm: MainViewModel) {
    DisposableEffect(vm) {
        vm.connection?.openConsoleSession()
        onDispose { vm.connection?.closeConsoleSession() }
    }
    val vehicle = VehicleManager.activeVehicleState.value
    val lines = (vehicle?.consoleLines ?: remember { MutableStateFlow(emptyList<ConsoleLine>()) }).collectAsState().value
    val command = remember { mutableStateOf("") }
    Column(Modifier.padding(8.dp)) {
        // ConsoleLineItem is the lazy list's item content under the R8 names (item scope u.e_2).
        val itemScope = remember { u.e_2() }
        LazyColumn(Modifier.padding(bottom = 8.dp)) {
            items(lines.size) { index -> ConsoleLineItem(lines).invoke(itemScope, index, currentComposer, 0) }
        }
        AlertComposables.LabeledTextField(command.value, { text: String -> command.value = text }, null,
            stringResource(R.string.console_command_hint), false, null, null, true, null, null, null, null, null,
            currentComposer as w0.i_2, 0, 0, 0)
        AlertComposables.Button({
            // A blank line is not sent; the field empties once the line went out.
            if (command.value.isNotBlank() && vm.connection?.sendConsoleCommand(command.value) == true) command.value = ""
            Unit
        }, stringResource(R.string.console_send), null, vehicle != null, true, false, null, 0f, null,
            currentComposer as w0.i_2, 0, 0)
    }
}
