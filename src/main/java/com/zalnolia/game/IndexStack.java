/*
 * Gives IndexStackBase constructor-like methods that fill it from another stack, list or set, plus
 * size as a second name for getCount. Each newFrom method does its own null check, so the message
 * says New, and then delegates to the matching addAll.
 */
package com.zalnolia.game;

/**
 * Each bulk add rejects a null source with a CausedException and keeps iteration order.
 */
class IndexStack extends IndexStackBase implements IndexStackContract {
	public final IndexStack reset() {
		// The inherited getSelf result is discarded; only this is returned.
		super.getSelf();
		return this;
	}

	public final IndexStack resetWithItems(final IndexItem[] items) {
		// Returns this so a filled stack can be built in one expression.
		super.setItems(items);
		return this;
	}

	public final void addAllFromStack(final IndexStackBase stack) {
		if (stack == null) {
			throw new CausedException().initWithCause("DiddyStack.AddAll: Source Stack must not be null", null);
		}
		final IndexStackIterator iter = stack.iterator();
		while (iter.hasNext()) {
			// Items are appended one at a time through the inherited add.
			add(iter.next());
		}
	}

	public final void addAllFromList(final IndexList list) {
		if (list == null) {
			throw new CausedException().initWithCause("DiddyStack.AddAll: Source List must not be null", null);
		}
		final IndexListIterator iter = list.iterator();
		while (iter.hasNext()) {
			add(iter.next());
		}
	}

	public final void addAllFromSet(final MenuStateHolder set) {
		if (set == null) {
			throw new CausedException().initWithCause("DiddyStack.AddAll: Source Set must not be null", null);
		}
		// The set's items are reached through current.
		final MenuState iter = set.current();
		while (iter.hasNext()) {
			add(iter.next());
		}
	}

	public final IndexStack newFromStack(final IndexStackBase stack) {
		super.getSelf();
		// Repeats the null check of addAllFromStack so the error names New.
		if (stack == null) {
			throw new CausedException().initWithCause("DiddyStack.New: Source Stack must not be null", null);
		}
		addAllFromStack(stack);
		return this;
	}

	public final IndexStack newFromList(final IndexList list) {
		super.getSelf();
		if (list == null) {
			throw new CausedException().initWithCause("DiddyStack.New: Source List must not be null", null);
		}
		addAllFromList(list);
		return this;
	}

	public final IndexStack newFromSet(final MenuStateHolder set) {
		super.getSelf();
		if (set == null) {
			throw new CausedException().initWithCause("DiddyStack.New: Source Set must not be null", null);
		}
		addAllFromSet(set);
		return this;
	}

	public final int size() {
		// Returns the same value as getCount.
		return getCount();
	}
}
