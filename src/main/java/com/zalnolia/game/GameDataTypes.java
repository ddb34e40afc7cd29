package com.zalnolia.game;

// Small classes for GameData's globals that have no class elsewhere. Each holds only what its callers use.

// Element type of GameData's pools and boxes that have no class elsewhere. GameData only creates them.
class Slot {
	final Slot self() {
		return this;
	}
}

// A slot holding one Slot and one empty reference, both only reset.
class ScratchSlot {
	static Slot item;
	static Slot other;
}

// Eight ints and two floats, only reset.
class ResetCounters {
	static int count1, count2, count3, count4, count5, count6, count7, count8;
	static float value1, value2;
}

// Two ints, only reset.
class ResetPair {
	static int first, second;
}

// GameData.emitters: where a RainField is anchored, in world and in screen x.
class RainAnchor {
	float worldX;
	float screenX;
}

// GameData.camera: the vertical camera ParticleEffect and EffectDispatcher read.
class Camera {
	float y;
	float scrollY;
	float velocity;
}

// GameData.hazards: what a lane launches (Hazard.reset, per lane): offset x, vertical speed and flag.
class LaneHazard {
	boolean active;
	float x;
	float velY;
	boolean flag;

	final void launch(float x, float velY, boolean flag) {
		this.x = x;
		this.velY = velY;
		this.flag = flag;
		active = true;
	}
}

// GameData.gauges: a HUD gauge RushBeam switches off.
class Gauge {
	boolean enabled;
}

// GameData.hudSlots: a HUD slot RushBeam shows again.
class HudSlot {
	boolean visible;
}

// GameData.items: an item the player holds (TrailRenderer releases it).
class HeldItem {
	boolean released;
}

// GameData.achievements: one Play Games achievement (Pipe awards [7]). The code names no achievement ids, so
// an achievement's id is its slot number. award unlocks it, or adds steps to an incremental one.
class Achievement {
	final String id;

	Achievement(int slot) {
		id = String.valueOf(slot);
	}

	final void award(int steps, boolean incremental) {
		if (incremental) GameData.adsHelper.incrementAchievement(id, steps);
		else GameData.adsHelper.unlockAchievement(id);
	}
}

// GameData.actors: what ParticleEmitter follows when it is not on an enemy.
class Actor {
	int kind;
	float x, y;
	float offsetX, offsetY;
}

// GameData.targets: what ParticleEffect type 8 and SparkleRing are drawn at.
class Target {
	float x, y;
	float offsetX, offsetY;
	int hits;
	boolean hit;
}

// GameData.attachments: what a SpriteEffect attaches to (SpriteEffect).
class Attachment {
	boolean active;
	boolean triggered;
	int slot;

	final void attach(int slot) {
		this.slot = slot;
		active = true;
		triggered = false;
	}
}

// GameData.characters: one per player type (EffectDispatcher, WaveSparks).
class CharacterSlot {
	int mode;
	boolean visible;
	float x, y;
	float velocity;
}

// GameData.assets: images FallingObject draws.
class Assets {
	Texture fallingObject;
}
