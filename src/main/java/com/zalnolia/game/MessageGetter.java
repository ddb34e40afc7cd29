/*
 * Describes a parameterless Message method returning a string.
 */
package com.zalnolia.game;

class MessageGetter extends Marker  {
	public final MessageGetter build() {
		super.init("Message",8,MonkeyTypes.stringType,new SceneNode[]{});
		return this;
	}
}
