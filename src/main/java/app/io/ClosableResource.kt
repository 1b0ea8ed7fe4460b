package app.io

/** A resource that closeQuietly closes. */
interface ClosableResource : java.io.Closeable
