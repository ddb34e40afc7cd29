package com.zalnolia.game;

/** Pipe's counters, shared by its ring of four: placements and respawns so far (0 at stage start). */
class Spawns {
	static int spawned;
	static int respawns;
}
