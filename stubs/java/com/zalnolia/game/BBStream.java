// Stand-in for Monkey's native stream base (BBStream), base of FileStream.
package com.zalnolia.game;

abstract class BBStream {
	abstract void close();

	abstract int status();

	abstract int getLength();

	abstract int seek(int offset);

	abstract int read(Buffer buffer, int offset, int length);

	abstract int write(Buffer buffer, int offset, int length);
}
