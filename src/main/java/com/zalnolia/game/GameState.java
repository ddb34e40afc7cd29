package com.zalnolia.game;

// Another name for GameData, whose statics the game's files reach through it.
class GameState extends GameData {}
