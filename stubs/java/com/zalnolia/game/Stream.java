// Stand-in for Monkey's brl.stream Stream base class, base of FileDataStream.
package com.zalnolia.game;

abstract class Stream {
	Stream initialize() { return this; }

	public abstract void close();

	public abstract int doWriteData(DataBuffer buffer, int offset, int count);

	public abstract int doReadData(DataBuffer buffer, int offset, int count);

	int write(DataBuffer buffer, int offset, int count) { return doWriteData(buffer, offset, count); }
}
