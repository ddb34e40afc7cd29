package com.zalnolia.game;

/**
 * A reflected method; it has the same shape as a function.
 */
class Marker extends FunctionDecl {
}
