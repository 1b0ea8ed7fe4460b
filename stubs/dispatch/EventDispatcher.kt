// Stand-in for the owner an androidx.navigationevent input is registered with, under an invented name.
package dispatch

interface EventDispatcher
