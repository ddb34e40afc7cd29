/*
 * Floating score text kept in Globals.game.scorePopups, with Globals.game.scorePopupIndex cycling
 * from 0 to 9 as the next position. start advances that index, adds the points for an award kind
 * to Globals.game.score and sets the text. update then raises and fades the popup, and render
 * draws either one line or a label above a value. Kinds 903 and 904 step through a combo while
 * Globals.game.comboActive is set.
 */
package com.zalnolia.game;

class ScorePopup {
	boolean active;
	int slot;
	boolean marked;
	int age;
	float alpha;
	float fade;
	float zoom;
	float x;
	float y;
	String text;
	String suffix;

	public ScorePopup() {
		this.active = false;
		this.slot = 0;
		this.marked = false;
		this.age = 0;
		this.alpha = 0.0f;
		this.fade = 0.0f;
		this.zoom = 0.0f;
		this.x = 0.0f;
		this.y = 0.0f;
		this.text = "";
		this.suffix = "";
	}

	public final ScorePopup acquire() {
		this.active = false;
		// Reads the slot from the shared index before incrementing it.
		this.slot = Globals.game.scorePopupIndex;
		Globals.game.scorePopupIndex++;
		return this;
	}

	/**
	 * kind is the award kind and x and y give the position. When markPrevious is true, the previous
	 * popup is marked. For kind 901, amount is the points awarded.
	 */
	public final void start(int kind, float x, float y, boolean markPrevious, int amount) {
		if (markPrevious) {
			// mark the previously used popup so it fades out
			if (Globals.game.scorePopupIndex == 0) {
				Globals.game.scorePopups[9].marked = true;
			} else {
				Globals.game.scorePopups[Globals.game.scorePopupIndex - 1].marked = true;
			}
		}
		// Advances the shared index, wrapping after 9; this popup's own slot is not changed.
		if (Globals.game.scorePopupIndex == 9) {
			Globals.game.scorePopupIndex = 0;
		} else {
			Globals.game.scorePopupIndex++;
		}

		this.active = true;
		this.age = 0;
		this.alpha = 0.0f;
		this.marked = false;
		this.fade = 1.0f;
		this.zoom = 1.0f;
		this.x = x;
		this.y = y - 15.0f;
		// Kinds not listed here leave text, suffix and score as they were.
		if (kind == 903) {
			if (Globals.game.comboActive) {
				// First combo award gives 30 and the second 60; the third resets the count to 0
				// and gives 90, so the next gives 30 again.
				Globals.game.comboCount++;
				if (Globals.game.comboCount == 1) {
					this.text = "+30";
					this.suffix = "";
					Globals.game.score += 30;
				} else if (Globals.game.comboCount == 2) {
					this.text = Text.get("UI035");
					this.suffix = "+60";
					Globals.game.score += 60;
				} else {
					Globals.game.comboCount = 0;
					this.text = Text.get("UI036");
					this.suffix = "+90";
					Globals.game.score += 90;
				}
			} else {
				this.text = "+30";
				this.suffix = "";
				Globals.game.score += 30;
			}
		} else if (kind == 907) {
			this.text = "+10";
			this.suffix = "";
			Globals.game.score += 10;
		} else if (kind == 904) {
			if (Globals.game.comboActive) {
				// Same combo cycle as kind 903, worth 50, 100 and 150.
				Globals.game.comboCount++;
				if (Globals.game.comboCount == 1) {
					this.text = Text.get("UI037");
					this.suffix = "+50";
					Globals.game.score += 50;
				} else if (Globals.game.comboCount == 2) {
					this.text = Text.get("UI038");
					this.suffix = "+100";
					Globals.game.score += 100;
				} else {
					Globals.game.comboCount = 0;
					this.text = Text.get("UI039");
					this.suffix = "+150";
					Globals.game.score += 150;
				}
			} else {
				this.text = Text.get("UI037");
				this.suffix = "+50";
				Globals.game.score += 50;
			}
		} else if (kind == 905) {
			this.text = Text.get("UI040");
			this.suffix = "+100";
			Globals.game.score += 100;
		} else if (kind == 906) {
			this.text = Text.get("UI0400");
			this.suffix = "+50";
			Globals.game.score += 50;
		} else if (kind == 901) {
			this.text = "+" + String.valueOf(amount);
			this.suffix = "";
			Globals.game.score += amount;
		} else if (kind == 902) {
			this.text = Text.get("UI041");
			this.suffix = "+100";
			Globals.game.score += 100;
		} else if (kind == 908) {
			this.text = "+10";
			this.suffix = "";
			Globals.game.score += 10;
		} else if (kind == 910) {
			this.text = "+1000";
			this.suffix = "";
			Globals.game.score += 1000;
		} else if (kind == 909) {
			this.text = "+250";
			this.suffix = "";
			Globals.game.score += 250;
		}
	}

	public final void render() {
		Renderer.setAlpha(this.alpha * this.fade);
		// With a suffix, text is drawn as a label 40 * titleScale * zoom above it; otherwise text
		// alone at textScale, and nothing when both are empty.
		if (this.suffix.compareTo("") != 0) {
			Globals.font.drawCentered(this.text, this.x - Globals.cameraX, this.y - 40.0f * Globals.game.titleScale * this.zoom, Globals.game.titleScale * this.zoom);
			Globals.font.drawCentered(this.suffix, this.x - Globals.cameraX, this.y, Globals.game.valueScale * this.zoom);
		} else if (this.text.compareTo("") != 0) {
			Globals.font.drawCentered(this.text, this.x - Globals.cameraX, this.y, Globals.game.textScale * this.zoom);
		}
	}

	public final void update() {
		// Frames 0 to 9 add 0.1 alpha and rise 4, reaching about 1; 10 to 20 only rise; after 20
		// it rises 1 and loses 0.01 alpha per frame, ending about 100 frames later.
		if (this.age > 20) {
			this.y -= 1.0f;
			this.alpha -= 0.01f;
			if (this.alpha <= 0.0f) {
				this.alpha = 0.0f;
				this.active = false;
			}
		} else if (this.age < 10) {
			this.alpha += 0.1f;
			this.y -= 4.0f;
		} else {
			this.y -= 4.0f;
		}

		this.age++;
		this.zoom += 0.01f;
		// Marking lowers fade 0.05 per frame until it is at or below 0.5, about ten frames, so a
		// marked popup dims to half.
		if (this.marked && this.fade > 0.5f) {
			this.fade -= 0.05f;
		}
	}
}
