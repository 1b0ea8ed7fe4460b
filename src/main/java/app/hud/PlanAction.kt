package app.hud

import app.vehicle2.MainViewModel

/**
 * The plan panel's actions under the name MissionDrawer builds: ViewModelAction's kinds 0 (add a return-to-launch
 * item at home), 1 (upload the plan), 2 (clear the plan here and on the vehicle) and 3 (apply the default speed).
 */
class PlanAction(caseIndex: Int, viewModel: MainViewModel) : ViewModelAction(caseIndex, viewModel)
