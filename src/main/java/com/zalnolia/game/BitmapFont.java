package com.zalnolia.game;

import com.monkey.LangUtil;

class BitmapFont
{

	/**
	 * Parses a text font description into charTable and, when secondFontPath is non-empty, into
	 * secondCharTable. Both tables feed the same lineHeight and baseOffset, so those end up
	 * covering the two fonts together.
	 */
	public final void loadFont(String fontPath, String texPath, String secondFontPath, String secondTexPath, int yOffset) {
		
		
		// main char table

		if (fontPath.compareTo("")!=0) {
			// fileText keeps only the text of the last file loaded, because the second font
			// overwrites it.
			fileText = GameScreenManager.loadText(fontPath);
	
					
			// Parsing stops at the first empty line (a CRLF file's "\r" counts as empty) or at the
			// end of the file, and ignores everything after it.
			String[] linesArr = Constants.split(fileText, String.valueOf('\n'));
			String[] tokenArray = Constants.EMPTY_STRINGS;
			
			String line;
			int index = 0;
			
	
			// the first empty line ends the font data
			while( index < linesArr.length && linesArr[index].trim().length() >= 1 ){
				
				line = linesArr[index];
				index++;
				line = line.trim();
				
				
				// A "key=value" line is identified by its leading word. The trailing space in
				// "char " and "kerning " keeps those branches from matching the "chars" and
				// "kernings" header lines.
				if(line.startsWith("info")){
					// we don't need this data
				}
				else if(line.startsWith("common")){
					// we don't need this data
				}
				else if(line.startsWith("page")){
					// load font texture
					if (texPath.compareTo("")!=0) {
						
						// Every page line loads the same single texPath, so the glyphs of this
						// table are always drawn from one texture.
						pageTexture = Renderer.loadImage(texPath, ImageFlags.defaultFlags);
					}
	
				}
				else if(line.startsWith("chars")){
					// we don't need this data
					
				}
				else if(line.startsWith("char ")){
					
					// A key missing from the line leaves its value at 0. An unknown key is
					// ignored.
					int dataID=0,dataX=0,dataY=0,dataWidth=0,dataHeight=0,dataXOffset=0,dataYOffset=0,dataXAdvance=0;
					
					tokenArray = Constants.split(line, " ");
					
			       	int  tokenLen = Constants.length(tokenArray);
			       	for(int i = 0; i < tokenLen; i++)
			       	{
			       		tokenArray[i].trim();
			       		
			       		if(tokenArray[i].compareTo("")!=0){
				       		if(tokenArray[i].startsWith("id=")){
				       			// The value is whatever follows the last '=', so "id=65" gives 65.
				       			dataID = LangUtil.parseInt( Constants.substring(tokenArray[i], tokenArray[i].lastIndexOf("=")+1).trim() ); 
				       		}
				       		else if(tokenArray[i].startsWith("x=")){
				       			dataX = LangUtil.parseInt( Constants.substring(tokenArray[i], tokenArray[i].lastIndexOf("=")+1).trim() );
				       		}
				       		else if(tokenArray[i].startsWith("y=")){
				       			dataY = LangUtil.parseInt( Constants.substring(tokenArray[i], tokenArray[i].lastIndexOf("=")+1).trim() );
				       		}	
				       		else if(tokenArray[i].startsWith("width=")){
				       			dataWidth = LangUtil.parseInt( Constants.substring(tokenArray[i], tokenArray[i].lastIndexOf("=")+1).trim() );
				       		}
				       		else if(tokenArray[i].startsWith("height=")){
				       			dataHeight = LangUtil.parseInt( Constants.substring(tokenArray[i], tokenArray[i].lastIndexOf("=")+1).trim() );
				       		}
				       		else if(tokenArray[i].startsWith("xoffset=")){
				       			dataXOffset = LangUtil.parseInt( Constants.substring(tokenArray[i], tokenArray[i].lastIndexOf("=")+1).trim() );
				       		}
				       		else if(tokenArray[i].startsWith("yoffset=")){
				       			dataYOffset = LangUtil.parseInt( Constants.substring(tokenArray[i], tokenArray[i].lastIndexOf("=")+1).trim() );
				       		}
				       		else if(tokenArray[i].startsWith("xadvance=")){
				       			dataXAdvance = LangUtil.parseInt( Constants.substring(tokenArray[i], tokenArray[i].lastIndexOf("=")+1).trim() );
				       		}
				       		
				       		else if(tokenArray[i].startsWith("page=")){
				       			// we won't need this data because it only supports one texture.
				       		}
			       		}
			       	}
	
					
					SpriteDrawer charSprite = new SpriteDrawer().setRegion(dataX,dataY,dataWidth,dataHeight, dataXOffset,dataYOffset, dataXAdvance);
					// add sprite char frame to the char table
					charTable.put(dataID, charSprite);
					
					
					// lineHeight only grows: it becomes the tallest glyph height seen in either
					// table.
					if (dataHeight > lineHeight) {
						lineHeight = dataHeight;	
					};
					
					// baseOffset starts at 9999, so the first glyph's yoffset always replaces it.
					// After that it keeps the smallest yoffset.
					if (dataYOffset < baseOffset) {
						baseOffset = dataYOffset;
					};	
				}
				else if(line.startsWith("kernings")){
					// we don't need this data
				}
				else if(line.startsWith("kerning ")){
					// kerning data is not supported
				}
			}
	
	    }

		// second char table

		if (secondFontPath.compareTo("")!=0) {
			fileText = GameScreenManager.loadText(secondFontPath);
	
	
			String[] linesArr = Constants.split(fileText, String.valueOf('\n'));
			String[] tokenArray = Constants.EMPTY_STRINGS;
	
			String line;
			int index = 0;
	
	
			// the first empty line ends the font data
			while( index < linesArr.length && linesArr[index].trim().length() >= 1 ){
	
				line = linesArr[index];
				index++;
				line = line.trim();
	
	
				if(line.startsWith("info")){
					// we don't need this data
				}
				else if(line.startsWith("common")){
					// we don't need this data
				}
				else if(line.startsWith("page")){
					// load font texture
					if (secondTexPath.compareTo("")!=0) {
	
						secondPageTexture = Renderer.loadImage(secondTexPath, ImageFlags.defaultFlags);
					}
	
				}
				else if(line.startsWith("chars")){
					// we don't need this data
	
				}
				else if(line.startsWith("char ")){
	
					int dataID=0,dataX=0,dataY=0,dataWidth=0,dataHeight=0,dataXOffset=0,dataYOffset=0,dataXAdvance=0;
	
					tokenArray = Constants.split(line, " ");
	
			       	int  tokenLen = Constants.length(tokenArray);
	
			       	for(int i = 0; i < tokenLen; i++)
			       	{
			       		tokenArray[i].trim();
	
			       		if(tokenArray[i].compareTo("")!=0){
				       		if(tokenArray[i].startsWith("id=")){
				       			dataID = LangUtil.parseInt( Constants.substring(tokenArray[i], tokenArray[i].lastIndexOf("=")+1).trim() ); 
				       		}
				       		else if(tokenArray[i].startsWith("x=")){
				       			dataX = LangUtil.parseInt( Constants.substring(tokenArray[i], tokenArray[i].lastIndexOf("=")+1).trim() );
				       		}
				       		else if(tokenArray[i].startsWith("y=")){
				       			dataY = LangUtil.parseInt( Constants.substring(tokenArray[i], tokenArray[i].lastIndexOf("=")+1).trim() );
				       		}
				       		else if(tokenArray[i].startsWith("width=")){
				       			dataWidth = LangUtil.parseInt( Constants.substring(tokenArray[i], tokenArray[i].lastIndexOf("=")+1).trim() );
				       		}
				       		else if(tokenArray[i].startsWith("height=")){
				       			dataHeight = LangUtil.parseInt( Constants.substring(tokenArray[i], tokenArray[i].lastIndexOf("=")+1).trim() );
				       		}
				       		else if(tokenArray[i].startsWith("xoffset=")){
				       			dataXOffset = LangUtil.parseInt( Constants.substring(tokenArray[i], tokenArray[i].lastIndexOf("=")+1).trim() );
				       		}
				       		else if(tokenArray[i].startsWith("yoffset=")){
				       			// Only the second table has yOffset added. The shifted value is
				       			// also what takes part in the baseOffset minimum below.
				       			dataYOffset = LangUtil.parseInt( Constants.substring(tokenArray[i], tokenArray[i].lastIndexOf("=")+1).trim() ) + yOffset;
				       		}
				       		else if(tokenArray[i].startsWith("xadvance=")){
				       			dataXAdvance = (int) (LangUtil.parseInt( Constants.substring(tokenArray[i], tokenArray[i].lastIndexOf("=")+1).trim() ) * 1.0f);
				       		}
	
				       		else if(tokenArray[i].startsWith("page=")){
				       			// we won't need this data because it only supports one texture.
				       		}
			       		}
			       	}
	
	
					SpriteDrawer charSprite = new SpriteDrawer().setRegion(dataX,dataY,dataWidth,dataHeight, dataXOffset,dataYOffset, dataXAdvance);
					// add sprite char frame to the char table
					secondCharTable.put(dataID, charSprite);
	
	
					if (dataHeight > lineHeight) {
						lineHeight = dataHeight;
					};
	
					if (dataYOffset < baseOffset) {
						baseOffset = dataYOffset;
					};
				}
				else if(line.startsWith("kernings")){
					// we don't need this data
				}
				else if(line.startsWith("kerning ")){
					// kerning data is not supported
				}
			}
	
	    }
	}


	/**
	 * Loads a font, optionally together with a second font used for characters outside the first table.
	 * @param firstCharTableFile The first charTable file.
	 * @param firstTexFile The Texture assigned to the first charTable file.
	 * @param secondCharTableFile The second charTable file.
	 * @param secondTexFile The Texture assigned to the second charTable file.
	 * @param yOffset How much should we adjust the contents of the second charTable in the Y axis.
	 */
	public final BitmapFont loadFontPair(String firstCharTableFile, String firstTexFile, String secondCharTableFile, String secondTexFile, int yOffset){
	
		if (firstCharTableFile.compareTo("")!=0 && firstTexFile.compareTo("")!=0) {

			
			if (secondCharTableFile.compareTo("")==0) {
				// load single font
				this.loadFont( firstCharTableFile,firstTexFile, "" , "" , 0);
				this.pageName = TextUtil.fileName(firstCharTableFile);	
			}
			else if (secondTexFile.compareTo("")!=0) {
				
				// load second charTable
				this.loadFont(firstCharTableFile,firstTexFile,secondCharTableFile,secondTexFile, yOffset);
	
	
				this.pageName = TextUtil.fileName(firstCharTableFile);
				this.secondPageName = TextUtil.fileName(secondCharTableFile);
				
			}
		}

		// Returns this so construction and loading can be chained.
		return this;
	}
	
	/**
	 * Returns the height of the tallest letter in a given text string.
	 */	
	public final int getMaxCharHeight(String text){
		
		int thisHeight = 0;
		float highest = 0;
		int len = text.length();
			
		if (len > 1){
			
			// gets the height of the letter with the biggest height dimention 
			for (int i=0; i<len; i++){
				char ch = text.charAt(i); 
				// In text longer than one character, '±' and the non-breaking space are skipped. A
				// lone '±' is still looked up.
				if (ch!= '±' && ch!='\u00A0') {
					
					SpriteDrawer glyph;
					if (ch < 1000 || (ch>= 8356 && ch<= 8722)) {
						glyph = charTable.get(ch);
					}
					else {
						glyph = secondCharTable.get(ch);
					}
					
					if (glyph != null) {
						if (glyph.srcH > highest) {
							highest = glyph.srcH;
						}
					}
				}

				
			}
			thisHeight = (int) highest;
		}
		else if (len == 1) {
			if (text.charAt(0) == '\u00A0') {
				thisHeight = 0;
			}
			else {
				
				SpriteDrawer glyph;
				if (text.charAt(0) < 1000 || (text.charAt(0)>= 8356 && text.charAt(0)<= 8722)) {
					glyph = charTable.get(text.charAt(0));
				}
				else {
					glyph = secondCharTable.get(text.charAt(0));
				}				
				if (glyph != null) {
					thisHeight = glyph.srcH;
				}
			}
		}
			
		return thisHeight;

	}
	
	/**
	 * Returns the width of a given text string.
	 */	
	public final int getTextWidth(String text){
		
		int textWidth = 0;
		float thisWidth = 0;
		int len = text.length();
			
		if (len > 1){
			
			// sum all characters widths
			for (int i=0; i<len; i++){
				
				char ch = text.charAt(i); 
				if (ch== '±') {
					// this is a non printable character so we only
					//  add twice a default letter padding.
					thisWidth += (GameViewState.letterSpacing * 2.0f);
				}
				else {
				
					// adds each letter's width
					SpriteDrawer glyph;
					if (ch < 1000 || (ch>= 8356 && ch<= 8722)) {
						glyph = charTable.get(ch);
					}
					else {
						glyph = secondCharTable.get(ch);
					}
	
					if (glyph !=null) {
						thisWidth += glyph.advance;
					}
					else {
						thisWidth += (GameViewState.letterSpacing * 4.0f) ;
					}
					
				}
			}
			// adds letter spacing 
			thisWidth += (GameViewState.letterSpacing * (len-1));
			
			
			textWidth = (int) thisWidth;
		}
		else if (len == 1) {
			SpriteDrawer glyph;
			if (text.charAt(0) < 1000 || (text.charAt(0)>= 8356 && text.charAt(0)<= 8722)) {
				glyph = charTable.get(text.charAt(0));
			}
			else {
				glyph = secondCharTable.get(text.charAt(0));
			}
			
			
			if (glyph !=null) {
				textWidth = glyph.advance;	
			}
			else {
				textWidth = (int) (GameViewState.letterSpacing * 4.0f);
			}
		}
			
		return textWidth;

	}
	



	/**
	 * Renders a line of text.
	 * @param str The text string.
	 * @param x The screen position in the x axis.
	 * @param animType 1 for the wave animation, anything else for straight text.
	 */
	public final void renderLine(String str, float x, int animType){
		
		float curveData;
		
		// we clear our previous pen advance data for re-use
		penX = 0;
		
		int len = str.length();
		
			for (int i=0; i<len; i++){
				
				// if str animation is in wave mode
				if (animType == 1) {
					// the animation cycle spans 40 frames per letter of the text
					int cycleFrame = (GameData.frameCount % (len*40));
					
					// these conditionals turn cycleFrame into text curve information,
					//  each letter starting its curve 20 frames after the previous one
					if (cycleFrame > 20*(i+1) && cycleFrame < 20*(i+1)+10) {
						
						// This takes our data and turns it into upwards curve.
						curveData = cycleFrame-20*(i+1);
					}
					else if (cycleFrame >= 10+20*(i+1) && cycleFrame < 20+20*(i+1)) {
						// This takes our data and turns it into downwards curve.
						curveData = 20-(cycleFrame-20*(i+1));
					}	
					else if (cycleFrame >= 20+20*(i+1) && cycleFrame < 30+20*(i+1)) {
						// This takes our data and turns it into bottom curve.
						curveData = (0-(cycleFrame-20*(i+1)-20)*0.5f);
					}	
					else if (cycleFrame >= 30+20*(i+1) && cycleFrame < 40+20*(i+1)) {
						// This takes our data and turns it into upper curve.
						curveData = (-10-(30-(cycleFrame-20*(i+1)))*0.5f);
					}	
					else {
						// Frames outside a letter's 40-frame window leave it on the baseline.
						curveData = 0;
					}
				}
				else {
					// set our curving function to 0 making our text flow straight by default.
					curveData = 0;
				}
				
				char ch = str.charAt(i); 
				if (ch== '±') {
					// this is a non printable character so we only 
					// advance the pen's position so it's shown as a blank space
					penX += (GameViewState.letterSpacing * 2.0f);
				}
				else {
					// adds each letter's width 
					SpriteDrawer thisChar;
	
					// This is the same table routing as getTextWidth. Each table draws with its
					// own texture, so the second font needs secondPageTexture to be loaded.
					if (ch < 1000 || (ch>= 8356 && ch<= 8722)) {
						thisChar = charTable.get(ch);
						if (thisChar!=null) {
							// draws the character
							thisChar.draw(pageTexture, penX + x, curveData );
						}
					}
					else {
						thisChar = secondCharTable.get(ch);
						if (thisChar!=null) {
							// draws the character
							thisChar.draw(secondPageTexture, penX + x, curveData );
						}
					}	
					// advance the pen past the character
					if (thisChar!=null) {
						penX += (thisChar.advance + GameViewState.letterSpacing);
					}
					else {
						penX += (GameViewState.letterSpacing * 4.0f);
					}
					
				}				
			}
			
		
		// we write our pen's position data to GameViewState so we can access this from anywhere,
		//	we use it to calculate the full pen advancement, 
		// 	and center a line of single and multiple words
		GameViewState.penAdvance = penX;
	}

	
	/**
	 * Translation is applied before scaling, so the offsets passed to renderLine are in unscaled
	 * glyph units, the same units that getTextWidth returns.
	 */
	public final void drawCentered(String text, float x, float y, float fontScale){
	
		float localFactor = GameViewState.textScale * fontScale;
		
		// adjust the y position using the heighest character
		float heightest = getMaxCharHeight(text) * fontScale;
	
		Renderer.pushMatrix();
	
		// alignY 1 centres the text on y and 2 shifts it by the full height. Any value other than
		// 0, 1 or 2 applies no translation.
		if (GameViewState.alignY == 1) {
			Renderer.translate(x,y-(heightest*0.5f));
		}
		else if (GameViewState.alignY == 2) {
			Renderer.translate(x,y-heightest); // top
		}
		else if (GameViewState.alignY == 0) {
			Renderer.translate(x,y); // bottom
		}
	
		Renderer.scale(localFactor, localFactor);
	
		// alignX 1 centres the text on x, 2 makes it end at x, and 0 makes it start at x. Any
		// other value draws nothing.
		if (GameViewState.alignX == 1) {
			renderLine( text, -(getTextWidth(text)*0.5f), 0 );
		} else if (GameViewState.alignX == 2) {
			renderLine( text, -(getTextWidth(text)), 0 );
		} else if (GameViewState.alignX == 0){
			renderLine(text, 0, 0);
		}
	
		Renderer.popMatrix();
	
	
		// penAdvance is rescaled only for textScale 1 or 0.5. For example, textScale 0.5 with
		// fontScale 1 gives a multiplier of 1.5. Any other textScale leaves it in unscaled units.
		if (GameViewState.textScale == 1) {
			GameViewState.penAdvance = localFactor * GameViewState.penAdvance;
		} else if (GameViewState.textScale == 0.5f) {
			GameViewState.penAdvance = (localFactor*3) * GameViewState.penAdvance;
	    }
	
	}





	/**
	 * Draws an offset text.
	 * @param str The text string.
	 * @param x The screen position in the x axis.
	 * @param letterOffset The offset applied to each letter.
	 * @param animType 1 for the wave animation.
	 */
	public final void drawWave(String str, float x, float letterOffset, int animType){
		
		// our offset scales with the current wave shift
		float finalShift = GameViewState.waveShift * 2.0f * letterOffset;
		
		// we clear our previous pen advance data for re-use
		penX = 0;
		
		// we assign 0 to our curve data to clear it for re-use
		float curveData = 0;
		
		int len = str.length();
		
			// for each letter in the word
			for (int i=0; i<len; i++){
				
				// if str animation is in wave mode
				if (animType == 1) {
					
					// we clear our previous curving function data to 0 
					curveData = 0;
					
					// the animation cycle spans 40 frames per letter of the text
					int cycleFrame = (GameData.frameCount % (len*40));
					// these conditionals turn cycleFrame into text curve information,
					//  each letter starting its curve 20 frames after the previous one
					if (cycleFrame > 20*(i+1) && cycleFrame < 20*(i+1)+10) {
						
						// This takes our data and turns it into upwards curve.
						curveData = cycleFrame-20*(i+1);
					}
					else if (cycleFrame >= 10+20*(i+1) && cycleFrame < 20+20*(i+1)) {
						// This takes our data and turns it into downwards curve.
						curveData = 20-(cycleFrame-20*(i+1));
					}	
					else if (cycleFrame >= 20+20*(i+1) && cycleFrame < 30+20*(i+1)) {
						// This takes our data and turns it into bottom curve.
						curveData = (0-(cycleFrame-20*(i+1)-20)*0.5f);
					}	
					else if (cycleFrame >= 30+20*(i+1) && cycleFrame < 40+20*(i+1)) {
						// This takes our data and turns it into upper curve.
						curveData = (-10-(30-(cycleFrame-20*(i+1)))*0.5f);
					}	
				}

				char ch = str.charAt(i); 
				if (ch== '±') {
					// this is a non printable character so we only 
					// advance the pen's position so it's shown as a blank space
					penX += (GameViewState.letterSpacing * 2.0f);
				}
				else {
					// adds each letter's width 
					SpriteDrawer thisChar;
	
	
					if (ch < 1000 || (ch>= 8356 && ch<= 8722)) {
						thisChar = charTable.get(ch);
						if (thisChar != null) {
							thisChar.drawOffset(pageTexture, penX + x, curveData, finalShift);							
						}
					}
					else {
						thisChar = secondCharTable.get(ch);
						if (thisChar!=null) {
							thisChar.drawOffset(secondPageTexture, penX + x, curveData, finalShift);							
						}
					}					
					
					// advance the pen past the character
					if (thisChar!=null) {
						penX += (thisChar.advance + GameViewState.letterSpacing);
					}
					else {
						penX += (GameViewState.letterSpacing * 4.0f);
					}
				
				}
			}
			
		
		// we write our pen's position data to GameViewState so we can access this from anywhere,
		//	we use it to calculate the full pen advancement, 
		// 	and center a line of single and multiple words
		GameViewState.penAdvance = penX;
	}


	/**
	 * Draws the text twice: an offset shadow pass, then the regular pass on top.
	 */
	public final void drawWaveWithShadow(String text, float x, float y, float fontScale, float letterOffset, int animType){

		// Here fontScale sets the scale and height, while letterOffset is passed to drawWave as
		// its per-letter shift for the shadow pass.
		float localFactor = GameViewState.textScale * fontScale;

		// adjust the y position using the heighest character
		float heightest = getMaxCharHeight(text) * fontScale;

		Renderer.pushMatrix();

		if (GameViewState.alignY == 1) {
			Renderer.translate(x,y-(heightest*0.5f));
		}
		else if (GameViewState.alignY == 2) {
			Renderer.translate(x,y-heightest); // top
		}
		else if (GameViewState.alignY == 0) {
			Renderer.translate(x,y); // bottom
		}

		Renderer.scale(localFactor, localFactor);

		// The shadow is drawn first so the regular pass covers it. The text colour and alpha stay
		// set afterwards.
		Renderer.setAlpha(GameViewState.shadowAlpha);
		Renderer.setColor(GameViewState.shadowRed,GameViewState.shadowGreen,GameViewState.shadowBlue);
			// use offset if dynamic text effect
		if (GameViewState.alignX == 1) {
			drawWave(text, -(getTextWidth(text)*0.5f), letterOffset, animType );
		} else if (GameViewState.alignX == 2) {
			drawWave(text, -(getTextWidth(text)), letterOffset, animType );
		} else if (GameViewState.alignX == 0){
			drawWave(text, 0, letterOffset, animType);
		}

		Renderer.setAlpha(GameViewState.textAlpha);		
		Renderer.setColor(GameViewState.textRed,GameViewState.textGreen,GameViewState.textBlue);
	
		if (GameViewState.alignX == 1) {
			renderLine( text, -(getTextWidth(text)*0.5f), animType );
		} else if (GameViewState.alignX == 2) {
			renderLine( text, -(getTextWidth(text)), animType );
		} else if (GameViewState.alignX == 0){
			renderLine(text, 0, animType);
		}

		Renderer.popMatrix();


		if (GameViewState.textScale == 1) {
			GameViewState.penAdvance = localFactor * GameViewState.penAdvance;
		} else if (GameViewState.textScale == 0.5f) {
			GameViewState.penAdvance = (localFactor*3) * GameViewState.penAdvance;
	    }

	}





	/**
	 * penX is shared by renderLine and drawWave, and each call resets it to 0 before drawing.
	 */
	float penX;
	
	String fileText = "";
	
	Texture pageTexture = null;
	GlyphTable charTable;
	
	int lineHeight = 0;
	int baseOffset = 9999;
	
	Texture secondPageTexture = null;
	GlyphTable secondCharTable;
	
	// page names
	String pageName = "";
	String secondPageName = "";
	
	/**
	 * Both tables are created here, so lookups never need a null check on the table itself.
	 */
	BitmapFont(){
	    charTable = (new GlyphTable()).init();
	    secondCharTable = (new GlyphTable()).init();
	    pageName = "";
	    secondPageName = "";
	    fileText = ""; 
	       penX=0; 
	    pageTexture = null;
	    lineHeight = 0; 
	    secondPageTexture = null;
	}
	
}
