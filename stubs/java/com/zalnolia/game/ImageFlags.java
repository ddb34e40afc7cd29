// Stand-in for Monkey's mojo Image.DefaultFlags (GameData `gp.a`): the flags images load with.
package com.zalnolia.game;

class ImageFlags {
	static int defaultFlags = 0;
}
