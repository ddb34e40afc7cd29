/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.zalnolia.game;

class Placeholder {

}
