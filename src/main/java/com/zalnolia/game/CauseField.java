/*
 * Describes a field named cause whose type is MonkeyTypes.classes[5].
 */
package com.zalnolia.game;

class CauseField extends EntryBase  {
	public final CauseField build() {
		super.configure("cause",2,MonkeyTypes.classes[5]);
		return this;
	}
}
