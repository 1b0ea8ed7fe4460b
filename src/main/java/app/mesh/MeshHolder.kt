package app.mesh

/** A registered receiver and the context it was registered on; DeferredAction kind 6 unregisters it. */
class MeshHolder(@JvmField val owner: Any, @JvmField val receiver: Any)
