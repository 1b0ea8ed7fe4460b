package vehicle

/** The parameter-list order (by name) under VehicleCoroutine's name. */
typealias VehicleComparator = app.vehicle2.ParameterNameComparator
