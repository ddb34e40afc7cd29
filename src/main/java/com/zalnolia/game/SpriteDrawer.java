package com.zalnolia.game;

class SpriteDrawer
{
	int srcX = 0;
	int srcY = 0;
	int srcW = 0;
	int srcH = 0;
	int offsetX = 0;
	int offsetY = 0;
	int advance = 0;

	public final SpriteDrawer setRegion( int srcX, int srcY, int srcW, int srcH, int offsetX, int offsetY, int advance )
	{
		this.srcX = srcX;
		this.srcY = srcY;
		this.srcW = srcW;
		this.srcH = srcH;
		// Offsets are scaled by glyphScale and truncated to int; the source region stays unscaled.
		this.offsetX = (int)( offsetX * GameViewState.glyphScale );
		this.offsetY = (int)( offsetY * GameViewState.glyphScale );
		this.advance = (int)( advance * GameViewState.glyphScale );

		return this;
	}

	public final SpriteDrawer self()
	{
		return this;
	}

	public final int draw( Graphics g, float x, float y )
	{
		// y is subtracted, so a larger y draws higher on screen.
		Renderer.drawRegion( g, offsetX + x, offsetY - y, this.srcX, this.srcY, this.srcW, this.srcH );

		return 0;
	}

	public final int drawOffset( Graphics g, float x, float y, float shift )
	{
		// shift moves both x and y by the same amount.
		Renderer.drawRegion( g, offsetX + x + shift, offsetY + shift - y, this.srcX, this.srcY, this.srcW, this.srcH );

		return 0;
	}

}
