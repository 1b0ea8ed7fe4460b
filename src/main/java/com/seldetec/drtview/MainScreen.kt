package com.seldetec.drtview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The activity's root composable: theme, surface, then the home or flight screen and the global dialogs. */
@Composable
fun MainScreenContent(activity: MainActivity) {
    app.vehicle2.MainScreenContent(activity, 3).invoke(currentComposer, 0)
}
