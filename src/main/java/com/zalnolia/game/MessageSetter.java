/*
 * Describes a Message method taking one string, with null where MessageGetter passes stringType.
 */
package com.zalnolia.game;

class MessageSetter extends Marker  {
	public final MessageSetter build() {
		super.init("Message",8,null,new SceneNode[]{MonkeyTypes.stringType});
		return this;
	}
}
