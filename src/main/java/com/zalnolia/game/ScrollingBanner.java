/*
 * Scrolls a three-image banner leftward across the view and draws it with a wave-driven tilt,
 * height and cross-fade. reset places it off the right edge and configures the shared
 * GameData.bannerWave. update steps that wave, moves scrollX, and derives bannerY, waveAmp and
 * bannerAlpha from the wave's value. draw reads those fields together with GameData.game's banner
 * images, fade and shake.
 */
package com.zalnolia.game;

class ScrollingBanner {
	
		public final ScrollingBanner self(){
	    return this;
	 }
	    
	/**
	 * bannerY, waveAmp and bannerAlpha are recomputed by each update from the wave value, while
	 * scrollX carries over and decreases.
	 */
	float scrollX, baseY, waveAmp, bannerAlpha, bannerY;
	

		ScrollingBanner(){
	        scrollX = baseY = waveAmp = bannerAlpha = bannerY = 0;
	 }

	public final void reset(){
	        // The banner restarts at least 1000 units past the right edge of the view, plus
	        // MathUtil.rnd(2000).
	        scrollX = GameData.viewRight + 1000 + MathUtil.rnd(2000);
	        baseY = 200;
	        waveAmp = 0;
	        bannerAlpha = 0.375f;
			
	        GameData.bannerWave.setup(3, -0.75f, 0.75f, 480, 2, 1, 0, 0 );
	        GameData.bannerWave.step();
	 }

	public final void update(){
	        GameData.bannerWave.step();
	
	        scrollX -= GameData.scrollSpeed * 0.125f;
	        // The banner wraps once scrollX plus 800 falls below viewLeft, and draw tests the same
	        // 800 margin, so drawing and wrapping share one threshold.
	        if (scrollX + 800 < GameData.viewLeft){
	            scrollX = GameData.viewRight + 1000 + MathUtil.rnd(2000);
	        }
			
	        // A wave value of 0.5 moves bannerY from baseY 200 to 200 + 10 = 210.
	        bannerY = baseY + GameData.bannerWave.value * 20;
					
	        waveAmp = GameData.bannerWave.value;
	        // At a value of 0.5, bannerAlpha is 0.1875 * 1.5 = 0.28125, which leaves 0.09375 for
	        // draw's mirrored pass.
	        bannerAlpha = 0.1875f * (1 + GameData.bannerWave.value);
	 }
	public final void draw(){
	
	        // The two pass alphas, bannerAlpha and 0.375 - bannerAlpha, always sum to 0.375 times
	        // fadeAlpha.
	        if (scrollX + 800 > GameData.viewLeft){
				
	        	// first pass, faded by the current banner scale
	    		Renderer.setAlpha(bannerAlpha * GameData.game.fadeAlpha);

	    		Renderer.pushMatrix();
	    		// center image
	    		Renderer.transform(1,waveAmp,0,1,scrollX, bannerY - GameData.game.shakeOffset * 0.2f);
	    		Renderer.drawImage( GameData.game.bannerImages[1], 0,0, 4,2);
	    		Renderer.popMatrix();
				
	    		Renderer.pushMatrix();
	    		// left image
	    		Renderer.transform(1,-waveAmp,0,1,scrollX- 255,  bannerY - GameData.game.shakeOffset * 0.2f);
	    		Renderer.drawImage( GameData.game.bannerImages[0], 0,0,4,2);
	    		Renderer.popMatrix();
				
	    		Renderer.pushMatrix();
	    		// right image
	    		Renderer.transform(1,-waveAmp,0,1,scrollX+ 255,  bannerY - GameData.game.shakeOffset * 0.2f);
	    		Renderer.drawImage( GameData.game.bannerImages[2], 0,0,4,2);
	    		Renderer.popMatrix();
				
				
	    		// second pass, mirrored, with the complementary fade
	    		Renderer.setAlpha((0.375f -bannerAlpha) * GameData.game.fadeAlpha);
				
	    		Renderer.pushMatrix();
	    		// center image
	    		Renderer.transform(1,waveAmp,0,1,scrollX, bannerY - GameData.game.shakeOffset * 0.2f);
	    		// The negated fourth argument mirrors each image, and images 0 and 2 trade sides
	    		// compared with the first pass.
	    		Renderer.drawImage( GameData.game.bannerImages[1], 0,0,-4,2);
	    		Renderer.popMatrix();
				
	    		Renderer.pushMatrix();
	    		// left image
	    		Renderer.transform(1,-waveAmp,0,1,scrollX- 255,  bannerY - GameData.game.shakeOffset * 0.2f);
	    		Renderer.drawImage( GameData.game.bannerImages[2], 0,0,-4,2);
	    		Renderer.popMatrix();
				
	    		Renderer.pushMatrix();
	    		// right image
	    		Renderer.transform(1,-waveAmp,0,1,scrollX+ 255,  bannerY - GameData.game.shakeOffset * 0.2f);
	    		Renderer.drawImage( GameData.game.bannerImages[0], 0,0,-4,2);
	    		Renderer.popMatrix();
			
	        }

	 }
	

}
