package app.map.util

/** What runMigrations changes the stored data through: one atomic read-transform-write. */
interface InitializerApi<T> {
    suspend fun updateData(transform: suspend (t: T) -> T): T
}
