/*
 * Keeps StackEntry references in a growable array that serves as both a list and a stack: add
 * pushes at index count and pop takes from the top. contains and removeEach compare elements
 * through same. Unlike most methods here, same and isEmpty are not final, so a subclass can
 * override same and change what contains and removeEach treat as equal.
 */
package com.zalnolia.game;

class StackEntryList {
	static StackEntry emptyValue;
	StackEntry[] items = new StackEntry[0];
	int count = 0;

	public final StackEntryList getSelf () {
		return this;
	}

	public final StackEntryList fromArray (StackEntry[] array) {
		this.items = ((StackEntry[])LangSupport.slice(array, 0));
		this.count = LangSupport.length(array);
		return this;
	}

	public final StackEntryEnumerator enumerate () {
		return (new StackEntryEnumerator()).init(this);
	}

	public final void resize (int newCount) {
		int i;
		if(newCount < this.count) {
			for(i = newCount; i < this.count; ++i) {
				this.items[i] = emptyValue;
			}
		}else if(newCount > LangSupport.length(this.items)) {
			// Growing past capacity allocates max(count * 2 + 10, newCount), so count 5 with
			// resize(40) gives 40. Growing within capacity leaves the old contents in the newly
			// live slots.
			this.items = ((StackEntry[])LangSupport.resize(this.items, MathUtil.max(this.count * 2 + 10, newCount), StackEntry.class));
		}

		this.count = newCount;
	}

	public final int size () {
		return this.count;
	}

	public final void add (StackEntry value) {
		if(this.count == LangSupport.length(this.items)) {
			this.items = ((StackEntry[])LangSupport.resize(this.items, this.count * 2 + 10, StackEntry.class));
		}

		this.items[this.count] = value;
		++this.count;
	}

	public final void addAll (StackEntry[] arr, int start, int len) {
		int i = 0;

		while(i < len) {
			this.add(arr[start + i]);
			++i;
		}

	}

	public final void addAll (StackEntry[] earray, int offset) {
		this.addAll(earray, offset, LangSupport.length(earray) - offset);
	}

	public boolean same (StackEntry first, StackEntry second) {
		return first == second;
	}

	public final boolean contains (StackEntry obj) {
		boolean result = false;

		for(int i = 0; i < this.count; ++i) {
			if(this.same(this.items[i], obj)) {
				result = true;
				break;
			}
		}

		return result;
	}

	public boolean isEmpty () {
		return this.count == 0;
	}

	/**
	 * Call pop only when isEmpty is false. It takes the top slot and overwrites it with
	 * emptyValue, so with [A, B] it returns B and leaves count at 1.
	 */
	public final StackEntry pop () {
		--this.count;
		StackEntry result = this.items[this.count];
		this.items[this.count] = emptyValue;
		return result;
	}

	// removes every occurrence of obj, then clears the freed tail slots
	public final void removeEach (StackEntry obj) {
		int readPos = 0;
		int writePos = 0;
		int lastCount = this.count;

		while(readPos < this.count) {
			if(!this.same(this.items[readPos], obj)) {
				++readPos;
			}else {
				for(writePos = readPos + 1; writePos < this.count && this.same(this.items[writePos], obj); ++writePos) {
					;
				}

				int i = readPos;

				while(writePos < this.count) {
					this.items[i] = this.items[writePos];
					++i;
					++writePos;
				}

				// Each copy moves i and writePos forward together, so the gap between them stays
				// the length of the skipped run, and count drops by exactly that many.
				this.count -= writePos - i;
				++readPos;
			}
		}

		writePos = this.count;

		while(writePos < lastCount) {
			this.items[writePos] = emptyValue;
			++writePos;
		}

	}
}
