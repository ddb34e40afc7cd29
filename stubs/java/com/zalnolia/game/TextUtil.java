// Stand-in for Monkey's os/filepath helper StripDir.
package com.zalnolia.game;

class TextUtil {
	// The part of path after its last '/'.
	static String fileName(String path) {
		return path.substring(path.lastIndexOf('/') + 1);
	}
}
