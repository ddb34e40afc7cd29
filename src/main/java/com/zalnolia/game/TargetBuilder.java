/*
 * Stores an ImageData in target; withTarget returns the same builder for chaining.
 */
package com.zalnolia.game;

class TargetBuilder {
	ImageData target = null;

	public final TargetBuilder withTarget (ImageData targ) {
		this.target = targ;
		return this;
	}

	public final TargetBuilder getSelf () {
		return this;
	}
}
