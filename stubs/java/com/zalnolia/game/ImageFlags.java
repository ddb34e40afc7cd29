// Stand-in for Monkey's mojo Image.DefaultFlags: the flags images load with.
package com.zalnolia.game;

class ImageFlags {
	static int defaultFlags = 0;
}
