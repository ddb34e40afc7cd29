/*
 * Declares a class with no fields or methods of its own.
 */
package com.zalnolia.game;

class EmptyMarker {
}
