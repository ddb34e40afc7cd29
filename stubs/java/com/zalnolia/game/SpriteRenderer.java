// Stand-in for Monkey's mojo graphics module under the name the game's files use (see Renderer).
package com.zalnolia.game;

class SpriteRenderer extends Renderer {}
