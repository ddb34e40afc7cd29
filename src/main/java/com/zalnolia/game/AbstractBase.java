/*
 * Declares an empty package-private abstract class with no members.
 */
package com.zalnolia.game;

abstract class AbstractBase {}
