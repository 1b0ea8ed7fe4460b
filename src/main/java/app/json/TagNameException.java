/*
 * Exception built on qb.ba_2 that carries only a message.
 */
package app.json;

import qb.ba_2;

public final class TagNameException extends ba_2 {
	public TagNameException(String message) {
		super(message);
	}
}
