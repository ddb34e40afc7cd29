/*
 * Keeps AsyncEvent references in a growable array where only the first count slots are live, and
 * the slots beyond count hold emptyValue or stale data. Elements are compared by reference through
 * same, which both contains and removeEach use. add grows the array by itself, while resize and
 * removeEach overwrite the slots they drop with emptyValue.
 */
package com.zalnolia.game;

class AsyncEventList {
	static AsyncEvent emptyValue;
	AsyncEvent[] items = new AsyncEvent[0];
	int count = 0;

	public final AsyncEventList getSelf () {
		return this;
	}

	public final AsyncEventList fromArray (AsyncEvent[] array) {
		// Replaces any earlier contents, and count becomes the length of the given array.
		this.items = ((AsyncEvent[])LangSupport.slice(array, 0));
		this.count = LangSupport.length(array);
		return this;
	}

	public final boolean same (AsyncEvent first, AsyncEvent second) {
		return first == second;
	}

	public final boolean contains (AsyncEvent obj) {
		boolean result = false;

		for(int i = 0; i < this.count; ++i) {
			if(this.same(this.items[i], obj)) {
				result = true;
				break;
			}
		}

		return result;
	}

	public final void add (AsyncEvent value) {
		// The array grows only when it is full, to count * 2 + 10, so capacity goes 0, 10, 30, 70.
		if(this.count == LangSupport.length(this.items)) {
			this.items = ((AsyncEvent[])LangSupport.resize(this.items, this.count * 2 + 10, AsyncEvent.class));
		}

		this.items[this.count] = value;
		++this.count;
	}

	public final void addAll (AsyncEvent[] arr, int start, int len) {
		int i = 0;

		while(i < len) {
			this.add(arr[start + i]);
			++i;
		}

	}

	public final void addAll (AsyncEvent[] earray, int offset) {
		this.addAll(earray, offset, LangSupport.length(earray) - offset);
	}

	public final void resize (int newCount) {
		int i;
		if(newCount < this.count) {
			for(i = newCount; i < this.count; ++i) {
				this.items[i] = emptyValue;
			}
		}else if(newCount > LangSupport.length(this.items)) {
			this.items = ((AsyncEvent[])LangSupport.resize(this.items, MathUtil.max(this.count * 2 + 10, newCount), AsyncEvent.class));
		}

		this.count = newCount;
	}

	public final int size () {
		return this.count;
	}

	public final AsyncEvent get (int index) {
		return this.items[index];
	}

	// removes every occurrence of obj, then clears the freed tail slots
	public final void removeEach (AsyncEvent obj) {
		int readPos = 0;
		int writePos = 0;
		int lastCount = this.count;

		while(readPos < this.count) {
			if(!this.same(this.items[readPos], obj)) {
				++readPos;
			}else {
				// Finds where the run of matches starting at readPos ends; for [A, X, X, B] with
				// obj X, the run covers indexes 1 and 2 and writePos stops at 3.
				for(writePos = readPos + 1; writePos < this.count && this.same(this.items[writePos], obj); ++writePos) {
					;
				}

				int i = readPos;

				while(writePos < this.count) {
					this.items[i] = this.items[writePos];
					++i;
					++writePos;
				}

				// count shrinks by the run length: in that example B moves to index 1 and count
				// drops from 4 to 2. readPos then steps past the element just moved in, which
				// cannot be a match.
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
