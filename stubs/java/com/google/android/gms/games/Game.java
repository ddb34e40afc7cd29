// Stand-in for Play Games services' Game: the current game's metadata. The callers read none of it.
package com.google.android.gms.games;

public class Game {
}
