package com.zalnolia.game;

import static org.junit.Assert.*;

import org.junit.Test;

public class DataBufferTest {
	@Test
	public void writesAndReadsBytesIntsAndStrings() {
		DataBuffer buffer = new DataBuffer().allocate(16, false);
		assertEquals(6, buffer.writeString(0, "a\u00e9\u20ac", "utf8"));
		assertEquals("a\u00e9\u20ac", buffer.readString(0, 6, "utf8"));
		buffer.writeInts(8, new int[] { 1, 2, 3, 4 }, 0, 4);
		buffer.copyTo(8, buffer, 10, 4);
		assertArrayEquals(new int[] { 1, 2, 1, 2, 3, 4, 0, 0 }, buffer.readIntArray(8, 8));
		buffer.writeInt(0, 0x04030201);
		assertEquals("\u0001\u0002\u0003\u0004", buffer.readString(0, 4, "ascii"));
	}

	@Test
	public void brokenUtf8ComesBackAsRawBytesAndUnknownEncodingsFail() {
		DataBuffer buffer = new DataBuffer().allocate(2, false);
		buffer.writeInts(0, new int[] { 0xc3, 0x41 }, 0, 2);
		assertEquals("\uffc3A", buffer.readString(0, 2, "utf8"));
		assertThrows(RuntimeException.class, () -> buffer.readString(0, 2, "latin1"));
		assertThrows(RuntimeException.class, () -> new DataBuffer().allocate(-1, false));
	}
}
