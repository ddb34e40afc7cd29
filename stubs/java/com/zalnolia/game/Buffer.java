// Stand-in for Monkey's native data buffer (BBDataBuffer) under DataBuffer: a little-endian byte store.
package com.zalnolia.game;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

class Buffer {
	ByteBuffer data = ByteBuffer.allocate(0).order(ByteOrder.LITTLE_ENDIAN);

	/**
	 * The direct flag is ignored here and a heap buffer is always made; Monkey's Android buffer
	 * allocates a direct one when asked.
	 */
	boolean tryAllocate(int length, boolean direct) {
		if (length < 0) return false;
		data = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
		return true;
	}

	int size() {
		return data.capacity();
	}

	int get(int address) {
		return data.get(address);
	}

	void set(int address, int value) {
		data.put(address, (byte) value);
	}

	void writeByte(int address, int value) {
		set(address, value);
	}

	void writeInt(int address, int value) {
		data.putInt(address, value);
	}
}
