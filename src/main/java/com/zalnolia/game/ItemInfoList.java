/*
 * Holds ItemInfo references in a growable array whose first count slots are live. add and both
 * addAll overloads append, growing the capacity to count * 2 + 10 when the array is full, while
 * resize sets count directly. get, enumerate and toArray read the contents back; get reads a raw
 * slot, so callers keep index below count.
 */
package com.zalnolia.game;

class ItemInfoList {
	static ItemInfo emptyValue;
	ItemInfo[] items = new ItemInfo[0];
	int count = 0;

	public final ItemInfoList getSelf () {
		return this;
	}

	public final ItemInfoList fromArray (ItemInfo[] array) {
		this.items = ((ItemInfo[])LangSupport.slice(array, 0));
		this.count = LangSupport.length(array);
		return this;
	}

	public final void add (ItemInfo value) {
		if(this.count == LangSupport.length(this.items)) {
			this.items = ((ItemInfo[])LangSupport.resize(this.items, this.count * 2 + 10, ItemInfo.class));
		}

		this.items[this.count] = value;
		++this.count;
	}

	/**
	 * Appends len elements of arr, beginning at start, one add at a time, so one call can grow the
	 * array several times.
	 */
	public final void addAll (ItemInfo[] arr, int start, int len) {
		int i = 0;

		while(i < len) {
			this.add(arr[start + i]);
			++i;
		}

	}

	public final void addAll (ItemInfo[] earray, int offset) {
		this.addAll(earray, offset, LangSupport.length(earray) - offset);
	}

	/**
	 * Shrinking overwrites the dropped slots with emptyValue. Growing past capacity allocates
	 * max(count * 2 + 10, newCount); for example, count 5 and resize(40) gives 40. Growing within
	 * capacity exposes whatever the slots already hold.
	 */
	public final void resize (int newCount) {
		int i;
		if(newCount < this.count) {
			for(i = newCount; i < this.count; ++i) {
				this.items[i] = emptyValue;
			}
		}else if(newCount > LangSupport.length(this.items)) {
			this.items = ((ItemInfo[])LangSupport.resize(this.items, MathUtil.max(this.count * 2 + 10, newCount), ItemInfo.class));
		}

		this.count = newCount;
	}

	public final int size () {
		return this.count;
	}

	public final ItemInfo get (int index) {
		return this.items[index];
	}

	/**
	 * Returns a new ItemInfoEnumerator bound to this list through init.
	 */
	public final ItemInfoEnumerator enumerate () {
		return (new ItemInfoEnumerator()).init(this);
	}

	/**
	 * Copies exactly count elements, so spare capacity never shows; an empty list gives a
	 * zero-length array.
	 */
	public final ItemInfo[] toArray () {
		ItemInfo[] result = new ItemInfo[this.count];

		for(int i = 0; i < this.count; ++i) {
			result[i] = this.items[i];
		}

		return result;
	}
}
