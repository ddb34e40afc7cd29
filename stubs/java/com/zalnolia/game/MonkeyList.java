// Stand-in for Monkey's List<T> (monkey.list): nodes linked in a ring through a head node, and their enumerators.
package com.zalnolia.game;

import java.util.ArrayList;
import java.util.Iterator;

class Tile {
	Tile next;
	Tile previous;
	IndexItem value;

	Tile init() {
		return this;
	}
}

class IndexList {
	final ReusableRow head = new ReusableRow().reset();

	/**
	 * Walks a copy made at this call, so later changes to the list never show, unlike Monkey's
	 * List enumerator, which follows the live nodes.
	 */
	IndexListIterator iterator() {
		ArrayList<IndexItem> values = new ArrayList<>();
		for (Tile t = head.next; t != head; t = t.next) values.add(t.value);
		return new IndexListIterator(values.iterator());
	}
}

class IndexListIterator extends ItemIterator<IndexItem> {
	IndexListIterator(Iterator<IndexItem> iterator) { super(iterator); }
}

class Node {
	Node next;
	Node previous;
	EntityItem value;

	Node init() {
		return this;
	}
}

class ObjectList {
	final ReusableTile head = new ReusableTile().reset();

	ObjectListIterator iterator() {
		ArrayList<EntityItem> values = new ArrayList<>();
		for (Node n = head.next; n != head; n = n.next) values.add(n.value);
		return new ObjectListIterator(values.iterator());
	}
}

class ObjectListIterator extends ItemIterator<EntityItem> {
	ObjectListIterator(Iterator<EntityItem> iterator) { super(iterator); }
}
