package app.ui.components

import app.dispatch.g_2
import app.dispatch.k0_2
import animation.catch_

object StartupTask {

	// Keeps waiting for the next event in the Main pass, forever.
	val linkStartupTask: suspend k0_2.() -> Nothing = {
		while (true) {
			new_(g_2.Main)
		}
	}

	/**
	 * Runs once on g_2.Main and returns what it yields.
	 */
	val repositoryStartupTask: suspend k0_2.() -> Any? = {
		catch_(g_2.Main)
	}
}
