/*
 * Loads a sprite sheet named by a uri, as uri.png plus a uri.txt index, and serves rectangles cut
 * from it. load and reload run the same steps: set the paths, load the image and the text, report
 * missing files through LangSupport.error, and add one SpriteFrame to sprites for each index line.
 * getSprite then looks up a name and grabs its area from sheet through the shared SpriteScratch
 * fields.
 */
package com.zalnolia.game;

import com.monkey.LangUtil;

class SpritePack {
	String packName = "";
	String imagePath = "";
	String textPath = "";
	Graphics sheet = null;
	String packText = "";
	SpriteMap sprites = new SpriteMap().init();

	public final int load (String uri) {
		this.packName = uri;
		this.imagePath = uri + ".png";
		this.textPath = uri + ".txt";
		this.sheet = Gfx.loadImage(this.imagePath, ImageFlags.defaultFlags);
		if(this.sheet == null) {
			LangSupport.error("ERROR: Spritepack image '" + this.imagePath + "' not found.");
		}

		this.packText = TextLoader.loadString(this.textPath);
		if(this.packText.compareTo("") == 0) {
			LangSupport.error("ERROR: Spritepack txt '" + this.textPath + "' not found.");
		}

		String[] lines = LangSupport.split(this.packText, "\n");
		int len = LangSupport.length(lines);
		int i = 0;

		// each line: sprite name followed by eight integer frame values
		while(i < len) {
			// Lines of one character or less, such as blank lines, are skipped. Every other line
			// needs a name and eight values separated by single spaces, and trim strips stray
			// whitespace such as a trailing carriage return.
			if(lines[i].length() > 1) {
				String[] parts = LangSupport.split(lines[i], " ");
				this.sprites.put(parts[0], (new SpriteFrame()).init(this.sheet, LangUtil.parseInt(parts[1].trim()), LangUtil.parseInt(parts[2].trim()), LangUtil.parseInt(parts[3].trim()), LangUtil.parseInt(parts[4].trim()), LangUtil.parseInt(parts[5].trim()), LangUtil.parseInt(parts[6].trim()), LangUtil.parseInt(parts[7].trim()), LangUtil.parseInt(parts[8].trim())));
			}

			++i;
		}

		return 0;
	}

	public final int reload (String uri) {
		// reload never clears sprites before adding the lines of the new index.
		this.packName = uri;
		this.imagePath = uri + ".png";
		this.textPath = uri + ".txt";
		this.sheet = Gfx.loadImage(this.imagePath, ImageFlags.defaultFlags);
		if(this.sheet == null) {
			LangSupport.error("ERROR: Spritepack image '" + this.imagePath + "' not found.");
		}

		this.packText = TextLoader.loadString(this.textPath);
		if(this.packText.compareTo("") == 0) {
			LangSupport.error("ERROR: Spritepack txt '" + this.textPath + "' not found.");
		}

		String[] lines = LangSupport.split(this.packText, "\n");
		int len = LangSupport.length(lines);
		int i = 0;

		while(i < len) {
			if(lines[i].length() > 1) {
				String[] parts = LangSupport.split(lines[i], " ");
				this.sprites.put(parts[0], (new SpriteFrame()).init(this.sheet, LangUtil.parseInt(parts[1].trim()), LangUtil.parseInt(parts[2].trim()), LangUtil.parseInt(parts[3].trim()), LangUtil.parseInt(parts[4].trim()), LangUtil.parseInt(parts[5].trim()), LangUtil.parseInt(parts[6].trim()), LangUtil.parseInt(parts[7].trim()), LangUtil.parseInt(parts[8].trim())));
			}

			++i;
		}

		return 0;
	}

	public final Graphics getSprite (String spriteName, int size, int offsetX, int offsetY) {
		if(this.sprites.contains(spriteName)) {
			// Offsets are divided by Gfx.scaleFactor and frame values by size. For example, size 2
			// turns a frame x of 100 into 50, and offsetX 30 at scaleFactor 1.5 gives drawX 20.
			int drawX = (int)(offsetX / Gfx.scaleFactor);
			int drawY = (int)(offsetY / Gfx.scaleFactor);
			SpriteScratch.frame = this.sprites.get(spriteName);
			SpriteScratch.image = this.sheet.grabImage(SpriteScratch.frame.x / size, SpriteScratch.frame.y / size, SpriteScratch.frame.width / size, SpriteScratch.frame.height / size);
			SpriteScratch.image.setHandle(drawX - SpriteScratch.frame.handleX / size, drawY - SpriteScratch.frame.handleY / size);
		}else {
			LangSupport.print("Sprite '" + spriteName + "' not found.");
			LangSupport.error("Sprite '" + spriteName + "' not found.");
		}

		// The result lives in the static SpriteScratch.image, so an unknown name returns whatever
		// image the previous call left there.
		return SpriteScratch.image;
	}

	public final SpritePack getSelf () {
		return this;
	}
}
