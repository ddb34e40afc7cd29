/*
 * Gives EntityList constructor-like methods: resetWithItems replaces the items, and each newFrom
 * method checks its source for null and then appends from it through the matching addAll. Because
 * it checks first, the thrown message names New rather than AddAll.
 */
package com.zalnolia.game;

/**
 * Each bulk add rejects a null source with a CausedException and appends items in
 * iteration order.
 */
class EntityStack extends EntityList implements StackContract {
	public final EntityStack reset() {
		// The result of the inherited getSelf is discarded and this is returned.
		super.getSelf();
		return this;
	}

	public final EntityStack resetWithItems(final EntityItem[] items) {
		super.setItems(items);
		return this;
	}

	public final void addAllFromStack(final EntityList stack) {
		if (stack == null) {
			throw new CausedException().initWithCause("DiddyStack.AddAll: Source Stack must not be null", null);
		}
		final EntityListIterator iter = stack.iterator();
		while (iter.hasNext()) {
			// Each item goes through the inherited add, so whatever rules that method keeps apply
			// item by item.
			add(iter.next());
		}
	}

	public final void addAllFromList(final ObjectList list) {
		if (list == null) {
			throw new CausedException().initWithCause("DiddyStack.AddAll: Source List must not be null", null);
		}
		final ObjectListIterator iter = list.iterator();
		while (iter.hasNext()) {
			add(iter.next());
		}
	}

	public final void addAllFromSet(final ScoreStateHolder set) {
		if (set == null) {
			throw new CausedException().initWithCause("DiddyStack.AddAll: Source Set must not be null", null);
		}
		// The set's items are reached through current.
		final ScoreState iter = set.current();
		while (iter.hasNext()) {
			add(iter.next());
		}
	}

	public final EntityStack newFromStack(final EntityList stack) {
		super.getSelf();
		if (stack == null) {
			throw new CausedException().initWithCause("DiddyStack.New: Source Stack must not be null", null);
		}
		addAllFromStack(stack);
		return this;
	}

	public final EntityStack newFromList(final ObjectList list) {
		super.getSelf();
		if (list == null) {
			throw new CausedException().initWithCause("DiddyStack.New: Source List must not be null", null);
		}
		addAllFromList(list);
		return this;
	}

	public final EntityStack newFromSet(final ScoreStateHolder set) {
		super.getSelf();
		if (set == null) {
			throw new CausedException().initWithCause("DiddyStack.New: Source Set must not be null", null);
		}
		addAllFromSet(set);
		return this;
	}

	@Override
	public final boolean isEmpty() {
		// Overridden only to make it final; the base result is returned unchanged.
		return super.isEmpty();
	}

	public final void removeItem(final EntityItem item) {
		// The result of the inherited remove, if any, is not passed on.
		this.remove(item);
	}

	@Override
	public final boolean isSameRef(final EntityItem first, final EntityItem second) {
		return first == second;
	}
}
