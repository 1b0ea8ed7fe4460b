package app.map

/*
 * The flight screen (DroneScreenKt) names its lambdas and restarts under other names than the app's own classes
 * that are them (same arguments, same order): one class each, these names point at it.
 */
typealias PipButtonRestart = ConditionalInvoker
typealias DroneScreenRestart = InvocationForwarder
typealias FlightHudRestart = MapScreenContent
typealias SelectionEffect = StateUpdateContinuation
typealias ModeSelectorContent = SettingsScreenContent
typealias ConnectionViewFactory = ViewFactory
typealias CallbackAdapters = SettingChoiceAction
typealias VehicleActions = StateActionCallable
typealias VehicleCallbacks = ActionDispatcher
typealias VehicleInputActions = StateActionLambda
typealias ThrottleWarningEffect = CategoryWarningUpdater
typealias InsetsEffect = ScaleAnimation
typealias ContextActions = LocationStarter
typealias StateActions = MutableStateSetter
typealias PlayerViewLambdas = ActionHandler
