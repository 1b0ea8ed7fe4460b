package loading

/** One pending load; VehicleCoroutine phase 5 removes it from the list of loads. */
class LoadingEntry
