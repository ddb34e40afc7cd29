// Stand-in for Monkey's Throwable, the base of everything the translated code throws.
package com.zalnolia.game;

class MonkeyException extends RuntimeException {
}
