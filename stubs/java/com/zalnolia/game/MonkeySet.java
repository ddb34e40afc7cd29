// Stand-in for the map behind Monkey's Set<T> (monkey.set): its keys and their enumerator.
package com.zalnolia.game;

import java.util.Iterator;
import java.util.LinkedHashSet;

class MenuSource {
	final LinkedHashSet<IndexItem> keys = new LinkedHashSet<>();

	/** The map's keys view. */
	MenuSource getNode() {
		return this;
	}

	/** An enumerator over the keys. */
	MenuState getValue() {
		return new MenuState(keys.iterator());
	}
}

class MenuState extends ItemIterator<IndexItem> {
	MenuState(Iterator<IndexItem> iterator) { super(iterator); }
}

class ScoreSource {
	final LinkedHashSet<EntityItem> keys = new LinkedHashSet<>();

	ScoreSource getNode() {
		return this;
	}

	ScoreState getValue() {
		return new ScoreState(keys.iterator());
	}
}

class ScoreState extends ItemIterator<EntityItem> {
	ScoreState(Iterator<EntityItem> iterator) { super(iterator); }
}
