/*
 * Array-backed builders: setItems seeds a copy of an array, add appends to it, and toArray returns
 * a copy trimmed to the count. The subclasses only fix the element type and the self type.
 */
package com.zalnolia.game;

import java.util.Arrays;

/**
 * Growable array that SceneNode merges reflected members with; the array keeps its element type.
 */
class ListBuilder<T, B extends ListBuilder<T, B>> {
	T[] items;
	int size = 0;

	@SuppressWarnings("unchecked")
	final B setItems(T[] items) {
		this.items = items.clone();
		this.size = items.length;
		return (B) this;
	}

	final void add(T value) {
		// When full, the array grows to size × 2 + 10 (0 → 10, 10 → 30). setItems must run first,
		// since items starts out null.
		if (size == items.length) items = Arrays.copyOf(items, size * 2 + 10);
		items[size++] = value;
	}

	final T[] toArray() {
		return Arrays.copyOf(items, size);
	}
}

class FrameListBuilder extends ListBuilder<EntryBase, FrameListBuilder> {}

class AnimListBuilder extends ListBuilder<AbstractBase, AnimListBuilder> {}

class PointListBuilder extends ListBuilder<Marker, PointListBuilder> {}

class TileListBuilder extends ListBuilder<FunctionDecl, TileListBuilder> {}
