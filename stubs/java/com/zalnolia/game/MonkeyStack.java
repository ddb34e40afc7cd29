// Stand-in for Monkey's Stack<T> (monkey.stack) and its enumerators: the bases of Diddy's two stacks.
package com.zalnolia.game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

class MonkeyStack<T> {
	final ArrayList<T> items = new ArrayList<>();

	MonkeyStack<T> getSelf() {
		return this;
	}

	MonkeyStack<T> setItems(T[] values) {
		items.clear();
		Collections.addAll(items, values);
		return this;
	}

	void add(T value) {
		items.add(value);
	}

	int getCount() {
		return items.size();
	}

	boolean isEmpty() {
		return items.isEmpty();
	}

	boolean isSameRef(T a, T b) {
		return a == b;
	}

	/** Removes every entry that isSameRef matches. */
	void remove(T value) {
		items.removeIf(v -> isSameRef(v, value));
	}
}

class ItemIterator<T> {
	final Iterator<T> iterator;

	ItemIterator(Iterator<T> iterator) {
		this.iterator = iterator;
	}

	boolean hasNext() {
		return iterator.hasNext();
	}

	T next() {
		return iterator.next();
	}
}

class IndexItem {}

interface IndexStackContract {}

class IndexStackBase extends MonkeyStack<IndexItem> {
	static IndexItem emptyValue;

	/**
	 * Adding or removing while this enumerator runs makes its next call throw
	 * ConcurrentModificationException, unlike Monkey's Stack enumerator, which simply reads by
	 * index.
	 */
	IndexStackIterator iterator() {
		return new IndexStackIterator(items.iterator());
	}
}

class IndexStackIterator extends ItemIterator<IndexItem> {
	IndexStackIterator(Iterator<IndexItem> iterator) { super(iterator); }
}

class EntityItem {}

interface StackContract {}

class EntityList extends MonkeyStack<EntityItem> {
	static EntityItem emptyValue;

	EntityListIterator iterator() {
		return new EntityListIterator(items.iterator());
	}
}

class EntityListIterator extends ItemIterator<EntityItem> {
	EntityListIterator(Iterator<EntityItem> iterator) { super(iterator); }
}
