/*
 * Exception built on qb.ba_2 that carries only a message.
 */
package app.json;

import qb.ba_2;

public final class KeyNameException extends ba_2 {
	public KeyNameException(String message) {
		super(message);
	}
}
