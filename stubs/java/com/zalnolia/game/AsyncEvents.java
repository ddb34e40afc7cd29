// Stand-in for Monkey's brl.asyncevent module globals: the registered event sources and the one
// being updated.
package com.zalnolia.game;

class AsyncEvents {
	static AsyncEventList sources;
	static AsyncEvent current;
}
