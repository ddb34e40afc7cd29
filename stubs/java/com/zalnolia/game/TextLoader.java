// Stand-in for Monkey's mojo app LoadString under the name SpritePack uses (see GameScreenManager.loadText).
package com.zalnolia.game;

class TextLoader extends GameScreenManager {
	static String loadString(String path) { return loadText(path); }
}
