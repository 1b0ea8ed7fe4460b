package app.menu

/**
 * Callbacks bound to an owner and a host; [kind] picks the body. Kind 10 is ChangeList kind 0's (built by nothing in
 * the program): no body of it is called.
 */
class HostCallback(@JvmField val kind: Int, @JvmField val owner: Any?, @JvmField val host: Any?)
