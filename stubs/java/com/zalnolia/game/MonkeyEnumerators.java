// Stand-in for the enumerators of Monkey's Stack<T> (monkey.stack) over the two stacks that have them.
package com.zalnolia.game;

class ItemInfoEnumerator {
	ItemInfoList stack;
	int index = 0;

	ItemInfoEnumerator init(ItemInfoList stack) {
		this.stack = stack;
		return this;
	}

	boolean hasNext() {
		return index < stack.count;
	}

	ItemInfo next() {
		return stack.items[index++];
	}
}

class StackEntryEnumerator {
	StackEntryList stack;
	int index = 0;

	StackEntryEnumerator init(StackEntryList stack) {
		this.stack = stack;
		return this;
	}

	boolean hasNext() {
		return index < stack.count;
	}

	StackEntry next() {
		return stack.items[index++];
	}
}
