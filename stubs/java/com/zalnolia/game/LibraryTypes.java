// Stand-ins for library types that first-commit classes extend or hold, whose own code is not in the project:
// brl.asyncevent's event source, the element of StackEntryList, the bases of ItemInfo, LabelText and NamedEntry,
// and the image data TargetBuilder targets.
package com.zalnolia.game;

interface AsyncEvent {}

class StackEntry {}

class BaseItem {
	String title = "";
	int code = 0;
	String text = "";
}

class Attributes {}

class BaseEntry {
	String name = "";
	Attributes attributes = null;

	BaseEntry initialize(String name, Attributes attributes) {
		this.name = name;
		this.attributes = attributes;
		return this;
	}
}

class ImageData {}
