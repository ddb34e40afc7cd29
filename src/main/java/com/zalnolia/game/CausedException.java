/*
 * Wraps initialize, returning this as CausedException for one-expression throws.
 */
package com.zalnolia.game;

class CausedException extends AppException {
	public final CausedException initWithCause(final String message, final MonkeyException cause) {
		super.initialize(message, cause);
		return this;
	}
}
