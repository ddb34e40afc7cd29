/*
 * Labels are set up through BaseEntry's initialize, returning itself for chaining.
 */
package com.zalnolia.game;

class LabelText extends BaseEntry {
	
	public final LabelText setLabel(String text, Attributes attributes) {
	    super.initialize(text, attributes);
		return this;
	}

}
