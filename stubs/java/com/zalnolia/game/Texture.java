// Stand-in for Monkey's mojo Image class under the name BitmapFont, GameScreen and RenderBatch use (see Graphics).
package com.zalnolia.game;

class Texture extends Graphics {}
