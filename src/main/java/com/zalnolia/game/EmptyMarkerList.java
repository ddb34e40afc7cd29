/*
 * Stores EmptyMarker references in a growable array whose first size slots are live. add grows the
 * array to size * 2 + 10 when it is full, both addAll overloads feed it one element at a time, and
 * toArray returns an array of exactly size elements.
 */
package com.zalnolia.game;

class EmptyMarkerList {
	EmptyMarker[] items = new EmptyMarker[0];
	int size = 0;

	public final EmptyMarkerList getSelf () {
		return this;
	}

	public final EmptyMarkerList fromArray (EmptyMarker[] array) {
		this.items = ((EmptyMarker[])LangSupport.slice(array, 0));
		this.size = LangSupport.length(array);
		return this;
	}

	public final void add (EmptyMarker value) {
		if(this.size == LangSupport.length(this.items)) {
			this.items = ((EmptyMarker[])LangSupport.resize(this.items, this.size * 2 + 10, EmptyMarker.class));
		}

		this.items[this.size] = value;
		++this.size;
	}

	public final void addAll (EmptyMarker[] earray, int offset, int count) {
		int i = 0;

		while(i < count) {
			this.add(earray[offset + i]);
			++i;
		}

	}

	/**
	 * Takes every element from offset to the end of earray; an offset equal to the array length
	 * adds nothing.
	 */
	public final void addAll (EmptyMarker[] earray, int offset) {
		this.addAll(earray, offset, LangSupport.length(earray) - offset);
	}

	public final EmptyMarker[] toArray () {
		EmptyMarker[] result = new EmptyMarker[this.size];

		for(int i = 0; i < this.size; ++i) {
			result[i] = this.items[i];
		}

		return result;
	}
}
