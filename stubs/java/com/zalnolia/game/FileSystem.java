// Stand-in for Monkey's native file access used by FileStream: the game singleton opens monkey:// files.
package com.zalnolia.game;

class FileSystem {
	static BBGame instance() { return BBGame.Game(); }
}
