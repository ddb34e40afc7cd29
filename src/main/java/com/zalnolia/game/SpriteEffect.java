/*
 * Runs one pooled, animated sprite effect. Its numeric type decides how it is placed, how it
 * moves, how it reacts when triggered and how it is drawn. spawn and spawnAt pick a position and
 * set the starting values for the type. update then runs once per frame. In state 1 it applies
 * velocity and cycles the phase fields, and in state 2 it plays a timed ending that returns the
 * effect to state 0. trigger moves an active effect into that ending. draw turns the phase, speed,
 * timer and alpha fields into Renderer alpha, blend and image calls at screenX. update refreshes
 * screenX from GameData.cameraX, so it should run before draw in each frame.
 */
package com.zalnolia.game;

class SpriteEffect
{	
	int state = 0;  //0 = inactive, 1 = active, 2 = triggered
	/**
	 * Compared with the loop index in spawn so that this effect skips itself, and passed to attach
	 * for type 140.
	 */
	int slot = 0;
	int type = 0;
	/**
	 * World x position. screenX is this value minus GameData.cameraX. posY is used as a screen y,
	 * sometimes with correctionY added.
	 */
	float posX = 0;
	float screenX = 0;
	float posY = 0;

	/**
	 * Meaning depends on the type: a step counter against frameLimit, a countdown from 60 in the
	 * fade, a count up to 100, or the keyframe clock for types 560 to 590.
	 */
	int timer = 0;
	float size = 32;
	float halfSize = 16;

	/**
	 * Animation parameters whose range depends on the type: 0.5..1 for the swirls, 0.75..1.25 for
	 * types 130 and 530, and 0..1 for most others.
	 */
	float phase1 = 0;
	float phase2 = 0;
	int frameLimit = 0;
	float phase3 = 0;
	float phase4 = 0;
	/**
	 * Reused per type: phase increments for 160, piece angles in degrees for 550, flicker alpha
	 * during the fade of 101, 104 and 120, and shake offsets for 110 and 510.
	 */
	float speed1 = 0;
	float speed2 = 0;
	float speed3 = 0;
	float speed4 = 0;
	/**
	 * Collect sprite number for type 500, which update cycles through 0..3. For type 140 it is the
	 * GameData.attachments entry bound at spawn.
	 */
	int index = 0;
	float velX = 0;
	/**
	 * For most moving types velY swings back and forth by a small step, with dir giving the
	 * direction. Since posY += velY, this makes the effect bob up and down.
	 */
	float velY = 0;
	int dir = 0;
	/**
	 * Multiplied into the draw alpha of the types that take fade. It is never set in this class.
	 */
	float alpha = 0;

	
	public final SpriteEffect self() {
		return this;
	}	

	/**
	 * Places the effect at random inside a band of tiles and sets the per-type animation start
	 * values. velX, velY, dir and alpha are not reset here, so they carry over from the slot's
	 * last use unless set elsewhere.
	 */
	public final void spawn(int type, int tileX, int tileCount, float minY, float maxY) 
	{
		int i;
		int startX;
		float rangeX;
		float stageOffset;
		float originalX;
		boolean foundNeighbour;
		boolean wrapped;
		boolean nearOriginal;

		this.type = type;
		
		// The band starts at tile tileX, spans tileCount tiles of 540 and is offset by 11200 per
		// stage. Example: tileX=2, tileCount=3, segmentIndex=1 gives startX=1080, rangeX=1620,
		// stageOffset=11200, so posX starts in [12280, 13900).
		startX = (int)(tileX * 540.0f);
		rangeX = tileCount * 540.0f;
		stageOffset = GameData.segmentIndex * 11200.0f;
		posX = startX + RandomUtil.rnd(rangeX) + stageOffset;

		// Loop rule: if any other slot among indices 0..12 lies within 540 on either side, move
		// left by 540. Slot state is not checked. Below the band's left edge, jump to the right
		// edge and mark wrapped. If after wrapping the search comes back within 300 of the first
		// position, nudge left at random and stop. This ends the loop even when every spot is
		// crowded, so the final position may still be near a neighbour.
		wrapped = false;
		nearOriginal = false;
		originalX = posX;

		//Shift left until no other effect is within range
		do {
			foundNeighbour = false;
			for (i = 0; i < 13; i++)
			{
				if (i != slot)
				{
					if (GameData.spriteEffects[i].posX > posX - 540.0f && GameData.spriteEffects[i].posX < posX + 540.0f)
					{
						foundNeighbour = true;
						break;
					}
				}
			}

			if (foundNeighbour) //move pos to the left
			{
				posX -= 540.0f;
			}
			// Example with the band above: the left edge is 1080+11200=12280, so 12000 wraps to
			// 12280+1620=13900.
			if (posX < startX + stageOffset)
			{
				posX = startX + rangeX + stageOffset;
				wrapped = true;
			}

			if (wrapped && posX > originalX - 300.0f && posX < 300.0f + originalX)
			{
				nearOriginal = true;
				posX -= RandomUtil.rnd(540.0f);
			}

		} while (foundNeighbour && !nearOriginal);


		// Set here for the first frame. update recomputes it every frame as the camera moves.
		screenX = posX - GameData.cameraX;	
		posY = RandomUtil.rnd(maxY - minY) + minY;	
		timer = 0;
		state = 1;


		// The two swirl phases start a quarter apart, folded back into 0.5..1 so they pulse out of
		// step. Example: phase1=0.9 gives phase2=1.15, which folds to 0.65.
		if (type == 101 ||type == 104) 
		{
			size = 32;
			phase1 = RandomUtil.rnd(0.5f, 1);			
			phase2 = phase1 + 0.25f;
			if (phase2 > 1)
			phase2 -= .5f;
			frameLimit = 2;
		}
		else if (type == 120) 
		{
			size = 32;
			phase1 = RandomUtil.rnd(0.5f, 1);			
			phase2 = phase1 + 0.25f;
			if (phase2 > 1)
			phase2 -= .5f;
			frameLimit = 2;
		}
		else if (type == 160) 
		{
			size = 32;
			phase1 = 0.0f;			
			phase2 = 0.5f;
			phase3 = 0.75f;
			phase4 = 0.25f;
		
			speed1 = RandomUtil.rnd(0.02f, 0.03f);
			speed2 = RandomUtil.rnd(0.035f, 0.045f);
			speed3 = RandomUtil.rnd(0.035f, 0.045f);
			speed4 = RandomUtil.rnd(0.02f, 0.03f);
			frameLimit = 2;
		}
		else if (type == 130) 
		{
			size = 48;
			phase1 = RandomUtil.rnd(0.75f, 1.25f);			
			phase2 = phase1 + 0.25f;
			if (phase2 > 1.25f)
			phase2 -= .5f;
			frameLimit = 2;
			screenX = posX - GameData.cameraX;
		}
		else if (type == 110) 
		{
			size = 32;
			phase1 = 0;			
			phase2 = RandomUtil.rnd(-1, 1);
			frameLimit = 2;
		}
		else if (type == 500) 
		{
			size = 32;
			phase1 = 0;			
			phase2 = 0.75f;
			timer = 30;
			index = (int)RandomUtil.rnd(4);
		}
		else if (type == 140) 
		{
			size = 32;
			phase1 = 0;			
			phase2 = 0.75f;
			timer = 30;
			index = GameData.attachmentIndex;
			GameData.attachments[index].attach(slot);
		}
		// Both spawn methods recompute this last, so it always matches the size chosen for the
		// type.
		halfSize = size * 0.5f;
	}

	/**
	 * One frame of motion. Types without a branch in the current state only get their position
	 * (state 1) and screenX updated.
	 */
	public final void update() 
	{
	if (state == 3)
	{
	}
	else if (state == 2) //triggered, fading out
	{
		// The 60-frame countdown set by trigger. The phases now step every frame rather than every
		// frameLimit frames, so the swirls speed up while draw fades them out and slides them
		// right.
		if (type == 130)
		{
			timer--;
			phase1 += 0.01f;
			if (phase1>1.25f)
				phase1 = 0.75f;	
			phase2 += 0.01f;
			if (phase2>1.25f)
				phase2 = 0.75f;
			if (timer<=0)
			{
				type = 100;
				state = 0;
			}
		}
		else if (type == 101 || type == 104 || type == 120)
		{
			timer--;
			phase1 += 0.01f;		
			phase2 += 0.02f;
			if (timer<=0)
			{
				type = 100;
				state = 0;
			}
		}
		else if (type == 160)
		{
			timer--;
			phase1 += speed1;		
			phase2 += speed2;
			phase3 += speed3;
			phase4 += speed4;

			speed1 *= 0.95f;		//Each frame, they slow down a fraction to reach 0
			speed2 *= 0.95f;
			speed3 *= 0.95f;
			speed4 *= 0.95f;

			if (timer<=0 && speed1<=0.001f && speed2<=0.001f && speed3<=0.001f && speed4<=0.001f)
			{
				type = 100;
				state = 0;
			}
		}
		else if (type == 140)
		{
			timer++;
			if (timer >= 100)
			{
				type = 100;
				state = 0;
				timer = 100;
				GameData.attachments[index].active = false;
			}
			else if (timer<20)
				phase1+=0.025f;

			phase2+=0.01f;	
		}
		else if (type == 500)
		{
			timer++;
			if (timer==100)
			{
				type = 100;
				state = 0;
				timer = 101;
			}			
			else
			{
				if (timer < 10 || timer > 90)
				phase1 += 0.1f;

				if (phase2 > 0)
				{
					phase2+=0.02f;
					if (phase2>1)
					phase2=0;
				}

				// The bob continues while fading, but posY is not moved in this state. draw uses
				// velY only as an offset for the rising copies.
				if (dir==0)
				{
					velY += 0.014f;
					if (velY > .5f)
						dir = 1;
				}
				else
				{
					velY -= 0.014f;
					if (velY < -.5f)
						dir = 0;
				}			
			}
		}
	}
	else if (state == 1)  //active
		{
			// Velocity is applied before the type branches change velY, so each change takes
			// effect on the next frame.
			posX += velX;
			posY += velY;

			// With frameLimit 2 the phases step by 0.01 every other frame, so a 0.5 to 1 cycle
			// takes about 100 frames. velY rises by 0.02 per frame until it passes 0.5, then falls
			// until it passes -0.5, a swing of about 52 frames each way.
			if (type == 101) 
			{
				timer++;
				if (timer == frameLimit) 
				{
					timer = 0;
					phase1 += 0.01f;
					if (phase1 > 1)
						phase1 = 0.5f;				
					phase2 += 0.01f;
					if (phase2 > 1)
						phase2 = 0.5f;
				}
				if (dir==0)
				{
					velY += 0.02f;
					if (velY > .5f)
						dir = 1;
				}
				else
				{
					velY -= 0.02f;
					if (velY < -.5f)
						dir = 0;
				}
			}
			
			else if (type == 104) 
			{
				timer++;
				if (timer == frameLimit) 
				{
					timer = 0;
					phase1 -= 0.01f;
					if (phase1 < 0.5f)
						phase1 = 1;
					
					phase2 -= 0.01f;
					if (phase2 < 0.5f)
						phase2 = 1;
				}
				
				if (dir==0)
				{
					velY += 0.02f;
					if (velY > .5f)
						dir = 1;
				}
				else
				{
					velY -= 0.02f;
					if (velY < -.5f)
						dir = 0;
				}
			}
			else if (type == 110) 
			{
				timer++;
				if (timer == frameLimit) 
				{
					timer = 0;
					phase1 -= 0.02f;
					if (phase1 < 0)
						phase1 = 1;
					
					phase2 += 0.05f;
					if (phase2 > 1)
						phase2 = RandomUtil.rnd(-0.25f,0.25f);
				}
				
				if (dir==0)
				{
					velY += 0.02f;
					if (velY > .5f)
						dir = 1;
				}
				else
				{
					velY -= 0.02f;
					if (velY < -.5f)
						dir = 0;
				}
			}
			else if (type == 510) 
			{
				timer++;
				if (timer == frameLimit) 
				{
					timer = 0;
					phase1 -= 0.02f;
					if (phase1 < 0)
						phase1 = 1;
					
					phase2 += 0.05f;
					if (phase2 > 1)
						phase2 = RandomUtil.rnd(-0.25f,0.25f);
				}
			}
			
			else if (type == 550) 
			{
				timer++;
				if (timer == frameLimit) 
				{
					timer = 0;
					phase1 -= 0.02f;
					if (phase1 < 0) {
						phase1 = 1;
						speed1 = (speed4 - RandomUtil.rnd(60, 120)) % 360;
					}
					
					phase2 -= 0.02f;
					if (phase2 < 0) {
						phase2 = 1;
						speed2 = (speed1 - RandomUtil.rnd(60, 120)) % 360;
					}
					
					phase3 -= 0.02f;
					if (phase3 < 0) {
						phase3 = 1;
						speed3 = (speed2 - RandomUtil.rnd(60, 120)) % 360;
					}
					
					phase4 -= 0.02f;
					if (phase4 < 0)  {
						phase4 = 1;
						speed4 = (speed3 - RandomUtil.rnd(60, 120)) % 360;
					}
				}
			}
			else if (type == 140) 
			{
				timer++;
				if (timer == 100)
				{
					timer = 0;
					phase1 = 0;
				}

				if (timer<20)
					phase1 += 0.025f;

				phase2+=0.01f;	
				if (phase2>1)
					phase2=0;

				if (dir==0)
				{
					velY += 0.02f;
					if (velY > .5f)
						dir = 1;
				}
				else
				{
					velY -= 0.02f;
					if (velY < -.5f)
						dir = 0;
				}
					
			}
		
			else if (type == 540) 
			{
				timer++;
				if (timer == 50)
				{
					timer = 0;
					phase1 = 0;
				}

				if (timer<20)
					phase1 += 0.025f;

				phase2+=0.01f;	
				if (phase2>1)
					phase2=0;
			}
			else if (type == 120) 
			{
				timer++;
				if (timer == frameLimit) 
				{
					timer = 0;
					phase1 += 0.01f;
					if (phase1 > 1)
						phase1 = 0.5f;				
					phase2 += 0.01f;
					if (phase2 > 1)
						phase2 = 0.5f;
				}
				if (dir==0)
				{
					velY += 0.02f;
					if (velY > .5f)
						dir = 1;
				}
				else
				{
					velY -= 0.02f;
					if (velY < -.5f)
						dir = 0;
				}
			}
			else if (type == 160) 
			{
				timer++;
				if (timer == frameLimit) 
				{
					timer = 0;
					phase1 += speed1;
					if (phase1 > 1)
						phase1 = 0;
					
					phase2 += speed2;
					if (phase2 > 1)
						phase2 = 0;

					phase3 += speed3;
					if (phase3 > 1)
						phase3 = 0;

					phase4 += speed4;
					if (phase4 > 1)
						phase4 = 0;
				}
				
				if (dir==0)
				{
					velY += 0.02f;
					if (velY > .5f)
					dir = 1;
				}
				else
				{
					velY -= 0.02f;
					if (velY < -.5f)
					dir = 0;
				}
			}
			else if (type == 130) 
			{
				timer++;
				if (timer == frameLimit) 
				{
					timer = 0;
					phase1 += 0.01f;
					if (phase1 > 1.25f)
						phase1 = 0.75f;
					phase2 += 0.01f;
					if (phase2 > 1.25f)
						phase2 = 0.75f;
				}

				if (posY > 260)
				{
					velY -= 0.05f;
					if (velY < -1)
						velY = -1;
				}
				else if (posY < 200)
				{
					velY += 0.05f;
					if (velY > 1)
						velY = 1;
				}
			}
			else if (type == 530) 
			{
				timer++;
				if (timer == frameLimit) 
				{
					timer = 0;
					phase1 += 0.01f;
					if (phase1 > 1.25f)
						phase1 = 0.75f;
					phase2 += 0.01f;
					if (phase2 > 1.25f)
						phase2 = 0.75f;
				}
			}
			
			else if (type == 560)
			{
				timer++;
				if (timer==120)
					timer = 0;
			}

			else if (type == 570)
			{
				timer++;
				if (timer==120)
					timer = 0;
			}

			else if (type == 580)
			{
				timer++;
				if (timer==140)
					timer = 0;
			}
			else if (type == 590)
			{
				phase1 += 0.01f;
				phase2 += 0.008f;
				timer++;
				if (timer==80)
					timer = 0;
				if (phase1>=1)
					phase1=0;

				if (phase2>=1)
					phase2=0;
			}
			else if (type == 500)
			{			
				timer++;
				if (timer == 100)
				{
					timer = 0;
					phase1 = 0;

					index++;
					if (index == 4)
						index = 0;
				}
				if (timer < 10 || timer > 90)
					phase1 += 0.05f;

				phase2+=0.01f;
				if (phase2 > 1)
					phase2 = 0;

				if (dir==0)
				{
					velY += 0.014f;
					if (velY > .5f)
						dir = 1;
				}
				else
				{
					velY -= 0.014f;
					if (velY < -.5f)
						dir = 0;
				}

			}
	}
			// Runs in every state, including 0 and 3, so screenX always matches the camera for
			// this frame.
			screenX = posX - GameData.cameraX;	
	}

	/**
	 * For types 101, 104, 120, 130 and 160 this starts a 60-frame fade in state 2, and type 160
	 * also triples its phase rates. Type 110 ends at once. Types 140 and 500 count up from 0. Any
	 * other type is left as it is.
	 */
	public final void trigger() 
	{
		if (type == 101)
		{
			state = 2;
			timer = 60;
			GameData.game.playSound(500, 1);
		}
		else if (type == 104) 
		{	
			state = 2;
			timer = 60;
			GameData.game.playSound(501, 1);
		}	
		else if (type == 120) 
		{	
			state = 2;
			timer = 60;
			GameData.game.playSound(503, 1);
		}	
		else if (type == 130) 
		{	
			state = 2;
			timer = 60;
		}
		else if (type == 160) 
		{	
			speed1*=3;		//Speed up
			speed2*=3;
			speed3*=3;
			speed4*=3;
			state = 2;
			timer = 60;
			GameData.game.playSound(504, 1);
		}
		else if (type == 110) 
		{	
			type=100;				
			state = 0;
			timer = 0;

			GameData.game.playSound(502, 1);
		}	
		else if (type == 140) 
		{	
			state = 2;
			timer = 0;
			GameData.attachments[index].triggered = true;
			GameData.game.playSound(505,1);
		}
		else if (type == 500)
		{
			state = 2;
			timer = 0;

			if (GameData.game.collectComplete)
			{
				GameData.game.collectFlags[0] = false;
				GameData.game.collectFlags[1] = false;
				GameData.game.collectFlags[2] = false;
				GameData.game.collectFlags[3] = false;
				GameData.game.collectType = 0;
				GameData.game.collectComplete = false;
				GameData.game.collectTimer = 0;
			}

			GameData.game.collectType = index+1;

			GameData.game.collectTimer = 0;

			GameData.game.collectX = screenX;
			GameData.game.collectY = posY;
			GameData.game.collectDrawX = GameData.game.collectX;
			GameData.game.collectDrawY = GameData.game.collectY;

			GameData.game.playSound(7100, 1);
		}
	}


	/**
	 * Unlike the end of a fade, this leaves type unchanged. For type 140 it also frees the
	 * attachment bound in spawn.
	 */
	public final void deactivate()
	{
		state = 0;
	
		if (type == 140)
			GameData.attachments[index].active = false;
	}
	

	/**
	 * correctionY is added to posY only by the 110/510, 540, 560, 570, 580, 590, 550 and 530
	 * branches. fade scales alpha in those same branches except type 110. Renderer alpha and blend
	 * are left as the last branch set them.
	 */
	public final void draw(float correctionY, float fade) 
	{ 	
		float temp1;
		float temp2;
		float temp3;
		float temp4;

		//While fading out, speed1 and speed2 hold a flickering alpha for types 101, 104 and 120
		if (type == 101) 
		{	
			// Triangle alpha over the 0.5..1 phase range: 0 at 0.5, 0.5 at 0.75 and 0 again at 1.
			if (state == 1)
			{
				if (phase1 < 0.75f)
					Renderer.setAlpha((phase1-0.5f)*2);
				else
					Renderer.setAlpha(2-phase1*2);

				Renderer.drawImage(GameData.swirlSprite, screenX, posY, phase1, phase1);

				if (phase2 < 0.75f)
					Renderer.setAlpha((phase2-0.5f)*2);
				else
					Renderer.setAlpha(2-phase2*2);
				Renderer.drawImage(GameData.swirlSprite, screenX, posY, phase2, phase2);
			}
			else
			{
				// While gameState is 2 the flicker values are not re-rolled, so they hold. The
				// upper bound timer*0.01 falls from 0.6 to 0 as the fade counts down. Rolls under
				// 0.1 become 0, so the swirl blinks off more often near the end.
				if (GameData.gameState != 2)
				{
					speed1 = RandomUtil.rnd(0, timer*0.01f);
					speed2 = RandomUtil.rnd(0, timer*0.01f);
					if (speed1<0.1f)
						speed1=0;	
					if (speed2<0.1f)
						speed2=0;
				}

				Renderer.setAlpha(speed1);
				Renderer.drawImage(GameData.swirlSprite,  screenX, posY, phase1*2.0f, phase1*2.0f);
				Renderer.setAlpha(speed2);
				Renderer.drawImage(GameData.swirlSprite,  screenX, posY, phase2*2.0f, phase2*2.0f);
			}	
		}
		
		else if (type == 104) 
		{	
			if (state == 1)
			{
				if (phase1 < 0.75f)
					Renderer.setAlpha((phase1-0.5f)*2);
				else
					Renderer.setAlpha(2-phase1*2);
				// A negative y scale draws the swirl flipped vertically.
				Renderer.drawImage(GameData.swirlSprite, screenX, posY, phase1, -phase1);

				if (phase2 < 0.75f)
					Renderer.setAlpha((phase2-0.5f)*2);
				else
					Renderer.setAlpha(2-phase2*2);

				Renderer.drawImage(GameData.swirlSprite, screenX, posY, phase2, -phase2);
			}
			else
			{	
				if (GameData.gameState != 2)
				{
					speed1 = RandomUtil.rnd(0, timer*0.01f);
					speed2 = RandomUtil.rnd(0, timer*0.01f);
					if (speed1 < 0.1f)
						speed1 = 0;	
					if (speed2 < 0.1f)
						speed2 = 0;
				}

				Renderer.setAlpha(speed1);

				Renderer.drawImage(GameData.swirlSprite, screenX, posY, phase1*2, -phase1*2);
				Renderer.setAlpha(speed2);


				Renderer.drawImage(GameData.swirlSprite, screenX, posY, phase2*2, -phase2*2);

			}
		}
		else if (type == 120) 
		{	
			if (state == 1)
			{
				// Alpha peaks at 0.25 when the phase is 0.75. The x offset -32+phase*64 slides the
				// swirl from screenX at phase 0.5 to screenX+32 at phase 1.
				if (phase1 < 0.75f)
					Renderer.setAlpha(phase1-0.5f);
				else
					Renderer.setAlpha(0.25f-(phase1-0.75f));
				Renderer.drawImage(GameData.swirlSprite, screenX-32+phase1*64, posY,-90,phase1,phase1);

				if (phase2 < 0.75f)
					Renderer.setAlpha(phase2-0.5f);
				else
					Renderer.setAlpha(0.25f-(phase2-0.75f));
				Renderer.drawImage(GameData.swirlSprite, screenX-32+phase2*64, posY,-90,phase2,phase2);
			}
			else
			{
			if (GameData.gameState != 2)
			{
				speed1 = RandomUtil.rnd(0, timer*0.01f);
				speed2 = RandomUtil.rnd(0, timer*0.01f);
				if (speed1<0.1f)
					speed1=0;	
				if (speed2<0.1f)
					speed2=0;
			}

			Renderer.setAlpha(speed1);
			Renderer.drawImage(GameData.swirlSprite, screenX, posY, 90, phase1*2,-phase1*2);
			Renderer.setAlpha(speed2);
			Renderer.drawImage(GameData.swirlSprite, screenX, posY, 90, phase2*2,-phase2*2);
			}
		}
		
		else if (type == 160) 
		{	
			if (state == 1)
			{

			// Alpha rises over the first quarter of the phase, holds at 0.5 and falls over the
			// last quarter. The four pieces sit at y offsets -24, -8, 8 and 24.
			if (phase1 > 0)	
			{
				if (phase1 < 0.25f)
					Renderer.setAlpha(phase1*2);
				else
					if (phase1 > 0.75f)
						Renderer.setAlpha((1-phase1)*2);
					else
						Renderer.setAlpha(0.5f);
				
				Renderer.drawImage(GameData.shardSprite, screenX+32-phase1*64, posY-24, 90, phase1*1.5f,phase1*1.5f);

				//Disconnecting pieces if phase1>0.5
				temp1 = phase1-0.5f;
				if (temp1>0)
				{
					if (temp1 < 0.25f)
						Renderer.setAlpha(2*temp1);
					else
						if (temp1 > 0.25f)
							Renderer.setAlpha(1-2*temp1);

					Renderer.drawImage(GameData.shardSprite, screenX+32-96*temp1, posY+16, 90, 3*temp1,temp1*3);
				}
			}

			if (phase2 > 0)
			{
				if (phase2 < 0.25f)
					Renderer.setAlpha(phase2*2);
				else
					if (phase2 > 0.75f)
						Renderer.setAlpha((1-phase2)*2);
					else
						Renderer.setAlpha(0.5f);
					Renderer.drawImage(GameData.shardSprite, screenX+32-phase2*64, posY-8, 90, phase2*2,phase2*2);
			}

			if (phase3 > 0)
			{
			if (phase3 < 0.25f)
			Renderer.setAlpha(phase3*2);
			else if (phase3 > 0.75f)
			Renderer.setAlpha((1-phase3)*2);
			else
			Renderer.setAlpha(0.5f);

			Renderer.drawImage(GameData.shardSprite, screenX+32-phase3*64, posY+8, 90, phase3*2,phase3*2);
			}

			if (phase4 > 0)
			{
				if (phase4 < 0.25f)
					Renderer.setAlpha(phase4*2);
				else
					if (phase4 > 0.75f)
						Renderer.setAlpha((1-phase4)*2);
					else
						Renderer.setAlpha(0.5f);

				Renderer.drawImage(GameData.shardSprite, screenX+32-phase4*64, posY+24, 90, phase4*1.5f,phase4*1.5f);

				//Disconnecting pieces if phase4>0.5
				temp1 = phase4-0.5f;
				if (temp1>0)
				{
					if (temp1 < 0.25f)
						Renderer.setAlpha(2*temp1);
					else
						if (temp1 > 0.25f)
							Renderer.setAlpha(1-2*temp1);

					Renderer.drawImage(GameData.shardSprite, screenX+32-96*temp1, posY-16, 90, 3*temp1,temp1*3);
				}
			}
			}
			else
			{
			// The alpha of each piece follows its decaying rate, clamped to 1, so the pieces fade
			// as they slow.
			Renderer.setAlpha(speed1 > 1 ? 1 : speed1);
				
				Renderer.drawImage(GameData.shardSprite, screenX+32-phase1*64, posY-24, 90, phase1*1.5f,phase1*1.5f);

				temp1 = speed1-0.5f;
				if (temp1>0)
				{
					Renderer.setAlpha(2*temp1);
					Renderer.drawImage(GameData.shardSprite, screenX+32-128*temp1, posY+16, 90, 3*temp1,temp1*3);
				}

				Renderer.setAlpha(speed2 > 1 ? 1 : speed2);
				Renderer.drawImage(GameData.shardSprite, screenX+32-phase2*64, posY-8, 90, phase2*1.5f,phase2*1.5f);

				Renderer.setAlpha(speed3 > 1 ? 1 : speed3);
			Renderer.drawImage(GameData.shardSprite, screenX+32-phase3*64, posY+8, 90, phase3*1.5f,phase3*1.5f);

				Renderer.setAlpha(speed4 > 1 ? 1 : speed4);
				Renderer.drawImage(GameData.shardSprite, screenX+32-phase4*64, posY+24, 90, phase4*1.5f,phase4*1.5f);

				temp1 = speed4-0.5f;
				if (temp1>0)
			{
				Renderer.setAlpha(2*temp1);
				Renderer.drawImage(GameData.shardSprite, screenX+32-128*temp1, posY-16, 90, 3*temp1,temp1*3);
			}
			}

		}
		else if (type == 110 || type == 510)
		{	
			if (state == 1)
			{
				// temp2 mirrors phase1 around 0.5, keeping the scale in 0.5..1. Example:
				// phase1=0.3 gives 0.7.
				temp1 = posY + correctionY;

				temp2 = phase1;
				if (temp2 < 0.5f)
					temp2 = 1.0f-temp2;

				//speed1 and speed2 hold a random shake offset here
				if (GameData.gameState != 2)
				{
					speed1 = RandomUtil.rnd(-2, 2);
					speed2 = RandomUtil.rnd(-2, 2);
					// Rolls under 1 are zeroed, so a shake happens only on rolls of 1..2 and only
					// in the positive direction.
					if (speed1<1)
					speed1=0;	
					if (speed2<1)
					speed2=0;
				}

				if (type == 110)
					Renderer.setAlpha(0.5f*temp2);
				else
				{	
					Renderer.setAlpha(alpha*0.5f*fade);
					Renderer.setBlend(1);
				}

				Renderer.drawImage(GameData.glowSprites[0],screenX+speed1, speed2+temp1, temp2, temp2);
				
				if (phase2 > 0) 
				{
					if (type == 110)
						Renderer.setAlpha((1-phase2)*0.5f);
					else
						Renderer.setAlpha((1-phase2)*alpha*fade);

					Renderer.drawImage(GameData.glowSprites[1], screenX, temp1,phase2,phase2);
				}
			}
		}
		else if (type == 140)
		{	
			if (state == 1)
			{
				// The halo fades in while phase2 < 0.2, to 2.5*0.2=0.5, then fades as (1-phase2)
				// while growing from scale 0.75 to 1.25. The orb scale falls from 1 to 0.75 as
				// phase1 goes 0..0.25, then rises to 1.0 at phase1=0.5.
				if (phase2<0.2f)
					temp1 = phase2*2.5f;
				else
					temp1 = 0.5f;

					Renderer.setBlend(1);
					Renderer.setAlpha((temp1*(1-phase2)));
					Renderer.drawImage(GameData.glowSprites[1], screenX, posY,90, 0.75f+phase2*0.5f,0.75f+phase2*0.5f);

					temp1 = (1.0f-phase1);
					if (temp1 < 0.75f)
					temp1 = 0.5f + phase1;
					Renderer.setAlpha(1.0f);
					Renderer.setBlend(0);
					Renderer.drawImage(GameData.orbSprite, screenX, posY, temp1, temp1);
				
					Renderer.setBlend(1);
			}
			else
			{
				// The orb fades linearly and reaches 0 at timer 50. The clamp keeps it at 0 for
				// the rest of the count to 100.
				temp1 = (1.0f-timer*0.02f);
				if (temp1<0)
					temp1 = 0;

				if (phase2<0.2f)
					temp2 = phase2*2.5f;
				else
					temp2 = 0.5f;

					temp2 = temp2*(1-phase2)*temp1;

					Renderer.setAlpha(temp2 < 0 ? 0 : temp2);
					Renderer.drawImage(GameData.orbSprite, screenX, posY-phase2*32,1.25f-phase2*0.5f, 1.25f-phase2*0.5f);

					Renderer.setBlend(0);
					Renderer.setAlpha(temp1);
					Renderer.drawImage(GameData.orbSprite, screenX, posY, 1.0f, 1.0f);

					Renderer.setBlend(1);
			}
		}

		else if (type == 540) 
		{
			float firstAlpha = 0;
			float secondAlpha = 0;
		
			// The second halo runs half a cycle behind the first. Its fade-in applies only while
			// phase2 ≥ 0.2, so the two ramps never overlap.
			temp2 = phase2+0.5f;
			if (temp2 > 1)
				temp2 -= 1;

			firstAlpha = 0.5f;
			secondAlpha = 0.5f;

			if (phase2<0.2f)
				firstAlpha = phase2*2.5f;
			else
				if (temp2<0.2f)
					secondAlpha = 2.5f*temp2;

			temp1 = posY + correctionY;

			Renderer.setBlend(1);
		
			Renderer.setAlpha(firstAlpha*(1-phase2)*alpha*fade);
			Renderer.drawImage(GameData.bubbleSprite,screenX,temp1-phase2*32,1.25f-phase2*0.5f, 1.25f-phase2*0.5f);
			Renderer.setAlpha(secondAlpha*(1-temp2)*alpha*fade);
			Renderer.drawImage(GameData.bubbleSprite,screenX,temp1-32*temp2, 1.25f-0.5f*temp2, 1.25f-temp2*0.5f);
		
			temp3 = (1.0f-phase1);
			if (temp3 < 0.75f)
				temp3 = 0.5f + phase1;
					
			Renderer.setAlpha(alpha*fade);
			Renderer.setBlend(0);
			Renderer.drawImage(GameData.bubbleSprite, screenX, temp1, temp3, temp3);
			
			Renderer.setBlend(1);
		}
	
		else if (type == 560)
		{
			// One roll in 30 (roll 0) draws a brighter, slightly wider foam. temp2 lifts the foam
			// as t rises to 59, then for t=60..64 drops 60, 48, 36, 24, 12, and it is 0 from t=65
			// on.
			int t = timer;
			int roll = (int)RandomUtil.rnd(30);

			temp1 = posY + correctionY;
			temp2 = 0;

			if (t < 60)
				temp2 = t;
			else
				if (t >= 60 && t <65)
				temp2 = (int)(60.0f-(t-60)*12.0f);

			Renderer.setBlend(1);

			if (roll == 0)
			{	
				Renderer.setAlpha(alpha * (0.5f + RandomUtil.rnd(0.25f)) * fade);
				Renderer.drawImage(GameData.foamSprites[0], screenX, temp1 + 14 + RandomUtil.rnd(-2,2) - (temp2 * 0.2f), 1.2f, RandomUtil.rnd(1,1.2f));
			}
			else
			{
				Renderer.setAlpha(alpha * (0.15f + RandomUtil.rnd(0.25f)) * fade);
				Renderer.drawImage(GameData.foamSprites[0], screenX, temp1 + 14 + RandomUtil.rnd(-2,2) - (temp2 * 0.2f), 1, RandomUtil.rnd(0.9f,1.1f));
			}

			Renderer.setAlpha(alpha * 0.5f * fade);
			Renderer.drawImage(GameData.foamSprites[1], screenX, temp1 - (temp2 * 0.3f), 1, 1);

			// For t 65..74 two shards fly out at ±115 degrees, growing from scale 0 to 1.8 while
			// their alpha falls from 0.3 toward 0.
			if (t >= 65 && t < 75)
			{
				temp2 = t - 65;
				temp3 = 0.1f*temp2;
				Renderer.setAlpha(alpha * 0.3f * (1.0f - temp3) * fade);
				temp4 = temp3*2;
				Renderer.drawImage(GameData.shardSprite, screenX - 12 - 1.5f * temp2, 29 + temp1 - 0.65f * temp2,-115, temp4,temp4);
				Renderer.drawImage(GameData.shardSprite, screenX + 12 + 1.5f * temp2, 29 + temp1 - 0.65f * temp2,115, temp4,temp4);
			}
		}
		
		else if (type == 570)
		{
			float offset1 = 0;
			float offset2 = 0;
			float wingAlpha = 1;
			float mirroredWingAlpha = 1;
			float centerAlpha = 0.15f;
			int t;

			t = timer;
			temp1  = posY + correctionY;

			// The two wings take turns. Wing 1 slides in over t 0..9 and fades over 10..69. The
			// mirrored wing does the same starting at t 60. Example t=5: offset1=-5,
			// wingAlpha=0.5, mirroredWingAlpha=0.125.
			if (t<10)
			{
				offset1 = t + -10.0f;
				wingAlpha = (t*0.1f);
			}
			else if (t >= 10 && t<60)
			{
				wingAlpha = 1.0f-(t-10)*0.015f;
				centerAlpha = 0.15f + (0.1f-((t-10)*0.002f));
			}
			else if (t >= 60 && t<70)
			{
				offset1 = 0;
				wingAlpha = (0.25f-(t-60)*0.025f);
			}
			else if (t >= 70)
			{
				wingAlpha = 0;
			}

			if (t>60 && t<70)
			{
				offset2 = -10.0f+t-60.0f;
				mirroredWingAlpha = (t-60)*0.1f;
			}
			else if (t >= 70 && t<120)
			{
				mirroredWingAlpha = 1.0f-(t-70)*0.015f;
				centerAlpha += 0.1f-(t-70)*0.002f;
			}
			else if (t < 10)
			{		
				offset2 = 0;
				mirroredWingAlpha = (0.25f-(t)*0.025f);
			}
			else if (t >= 10)
			{		
				mirroredWingAlpha = 0;
			}

			Renderer.setBlend(1);
			Renderer.setAlpha(centerAlpha*alpha*fade);
			Renderer.drawImage(GameData.wingSprites[0], screenX, temp1, 1.0f,1.0f);

			Renderer.setAlpha(alpha*wingAlpha*fade);
			Renderer.drawImage(GameData.wingSprites[1], screenX-offset1, offset1+temp1, 1.0f,1.0f);

			Renderer.setAlpha(alpha*mirroredWingAlpha*fade);
			Renderer.drawImage(GameData.wingSprites[1], screenX+offset2, offset2+temp1, -1.0f,1.0f);
		}
		else if (type == 580)
		{			
			int t;
			int t2;
			float angle = 0;
			float dist;

			t = timer;
			temp1 = posY + correctionY;

			Renderer.setBlend(1);
			// temp3 = t2²/900, so at t=0 the sprite is at full offset (temp3=1, dist=0), and dist
			// approaches 18 as t nears 30. Two trailing copies fade with temp3.
			if (t<30)
			{
				angle = 90;
				t2 = 30-t;
				temp3 = t2*t2*0.001111111f;

				dist = 18 - (18 * temp3);
				Renderer.setAlpha((temp3*(alpha*0.3f))*fade);

				temp4 = 10-(t2/3.0f);

				Renderer.drawImage(GameData.spinSprite, screenX, temp1-dist+9+temp4, 90, 1.0f,1.0f);
				Renderer.drawImage(GameData.spinSprite, screenX, temp1-dist+9+(2*temp4), 90, 1.0f,1.0f);
			}
			else if (t >= 30 && t<40)
			{
				// Between t 30 and 39 the angle turns from -90 toward -180 in 9-degree steps while
				// dist holds at 18.
				angle = 0-(90+((t-30)*9.0f));
				dist = 18;
			}
			else if (t >= 40 && t<70)
			{
				t2 = t-40;
				dist = 18-t2*t2*0.001111111f*18;
			}
			else if (t >= 70 && t<100)
			{
				t2 = 100-t;
				temp3 = t2*t2*0.001111111f;
				dist = 18 - (18 * temp3);

				Renderer.setAlpha((temp3*(alpha*0.3f))*fade);

				temp4 = 10-(t2/3.0f);

				Renderer.drawImage(GameData.spinSprite, screenX, temp1-dist+9+temp4, 0, 1.0f,1.0f);
				Renderer.drawImage(GameData.spinSprite, screenX, temp1-dist+9+(2*temp4), 0, 1.0f,1.0f);
			}
			else if (t >= 100 && t<110)
			{
				angle = -((t-100)*9.0f);
				dist = 18;
			}
			else if (t >= 110 && t<140)
			{
				angle = 90;
				t2 = t-110;
				dist = 18-t2*t2*0.001111111f*18;
			}
			else
				dist = 0;

			Renderer.setAlpha(alpha*fade);
			Renderer.drawImage(GameData.spinSprite, screenX, temp1-dist+9, angle, 1,1);
		}
		else if (type == 590)
		{
			int t = timer;

			// temp1 is a triangle over phase1 peaking at 0.5. The x sway runs 0, 3.75 (hold),
			// -3.75 (hold), 0 over the 80-frame loop. y moves between ±2.5 with peaks at t 10, 30,
			// 50 and 70. Every segment joins the next without a jump.
			temp1 = phase1;
			temp2 = phase2;
			
			if (temp1 > 0.5f) 
				temp1 = 1-temp1;

			temp4 = posY + 24 + correctionY;
			
			if (t<15)
			{
				temp3 = screenX + t*0.25f;
			}
			else if (t<25)
			{		
				temp3 = screenX + 3.75f;
			}
			else if (t<55)
			{
				temp3 = screenX + (40.0f-t)*0.25f;
			}
			else if (t<65)
			{		
				temp3 = screenX - 3.75f;
			}
			else
			{
				temp3 = screenX + (-80.0f+t)*0.25f;
			}

			if (t<10)
			{
				temp4 = temp4 + t*0.25f;
			}
			else if (t<30)
			{
				temp4 = temp4 + (20.0f-t)*0.25f;
			}
			else if (t<50)
			{
				temp4 = temp4 + (t-40)*0.25f;
			}
			else if (t<70)
			{
				temp4 = temp4 + (60.0f-t)*0.25f;
			}
			else
			{
				temp4 = temp4 + (-80.0f+t)*0.25f;
			}

			Renderer.setBlend(1);
			Renderer.setAlpha(alpha*temp1*0.25f*fade);
			Renderer.drawImage(GameData.floatSprite, temp3, 10+temp4-18*temp1, 1.25f-temp1,1.25f-temp1);

			Renderer.setAlpha((1-temp2)*alpha*0.125f*fade);
			Renderer.drawImage(GameData.floatSprite, temp3, 10*temp2+temp4, 0.75f+0.5f*temp2,temp2*0.5f+0.75f);

			Renderer.setBlend(0);
			Renderer.setAlpha(alpha*fade);
			Renderer.drawImage(GameData.floatSprite, temp3, temp4, 0, 0.75f,0.75f);

			Renderer.setBlend(1);
		}
		else if (type == 550) 
		{
			if (state == 1)
			{
				//speed1..speed4 hold the angles of the four pieces here
				temp1 = posY + correctionY;

				// Triangle alpha peaking at phase 0.5, drawn twice for the glows of pieces 1 and
				// 3.
				if (phase1 > 0.5f)
					Renderer.setAlpha((1-phase1)*0.35f*alpha*fade);
				else
					Renderer.setAlpha(phase1*0.35f*alpha*fade);
				Renderer.setBlend(1);
				Renderer.drawImage(GameData.glowSprites[1], screenX, temp1, 90, phase1+0.5f, phase1+0.5f);

				if (phase3 > 0.5f)
					Renderer.setAlpha((1-phase3)*0.35f*alpha*fade);
				else
					Renderer.setAlpha(phase3*0.35f*alpha*fade);
				Renderer.drawImage(GameData.glowSprites[1], screenX, temp1, 90, phase3+0.5f, phase3+0.5f);

				if (phase1 > 0.5f)
					Renderer.setAlpha((1-phase1)*0.5f*alpha*fade);
				else
					Renderer.setAlpha(phase1*0.5f*alpha*fade);
				// tempPoint is shared scratch, so it is reset to the centre before each
				// offsetByAngle call. The radius 24*(phase+0.5) shrinks from 36 to 12 as the phase
				// counts down. Pieces 1 and 2 sweep by phase*45 degrees, pieces 3 and 4 by
				// phase*90.
				GameData.tempPoint.x = screenX;
				GameData.tempPoint.y = temp1;
				temp2 = phase1*90*0.5f;
				MathUtil.offsetByAngle(GameData.tempPoint, 24*(phase1+0.5f), 90-speed1+temp2);
				Renderer.drawImage(GameData.shardSprite, GameData.tempPoint.x, GameData.tempPoint.y, speed1-temp2-45*phase1, phase1*2, phase1*2);

				if (phase2 > 0.5f)
					Renderer.setAlpha((1-phase2)*0.5f*alpha*fade);
				else
					Renderer.setAlpha(phase2*0.5f*alpha*fade);
				GameData.tempPoint.x = screenX;
				GameData.tempPoint.y = temp1;
				temp2 = phase2*90*0.5f;
				MathUtil.offsetByAngle(GameData.tempPoint, 24*(phase2+0.5f), 90-speed2+temp2);
				Renderer.drawImage(GameData.shardSprite, GameData.tempPoint.x, GameData.tempPoint.y, speed2-temp2-45*phase2, phase2*2, phase2*2);

				if (phase3 > 0.5f)
					Renderer.setAlpha((1-phase3)*0.5f*alpha*fade);
				else
					Renderer.setAlpha(phase3*0.5f*alpha*fade);
				GameData.tempPoint.x = screenX;
				GameData.tempPoint.y = temp1;
				temp2 = phase3*90;
				MathUtil.offsetByAngle(GameData.tempPoint, 24*(phase3+0.5f), 90-speed3+temp2);
				Renderer.drawImage(GameData.shardSprite, GameData.tempPoint.x, GameData.tempPoint.y, speed3-temp2-45*phase3, phase3*2, phase3*2);

				if (phase4 > 0.5f)
					Renderer.setAlpha((1-phase4)*0.5f*alpha*fade);
				else
					Renderer.setAlpha(phase4*0.5f*alpha*fade);
				GameData.tempPoint.x = screenX;
				GameData.tempPoint.y = temp1;
				temp2 = phase4*90;
				MathUtil.offsetByAngle(GameData.tempPoint, 24*(phase4+0.5f), 90-speed4+temp2);
				Renderer.drawImage(GameData.shardSprite, GameData.tempPoint.x, GameData.tempPoint.y, speed4-temp2-45*phase4, phase4*2, phase4*2);
			}
		}
		else if (type == 130)
		{
			if (state == 1)
			{
				if (phase1 < 1)
					Renderer.setAlpha((phase1-0.75f)*2);
				else
					Renderer.setAlpha((0.25f-(phase1-1))*2);
				Renderer.drawImage(GameData.swirlSprite, screenX-64+phase1*64, posY+velY*4,-90,phase1,phase1);

				if (phase2 < 1)
					Renderer.setAlpha((phase2-0.75f)*2);
				else
					Renderer.setAlpha((0.25f-(phase2-1))*2);
				Renderer.drawImage(GameData.swirlSprite, screenX-64+phase2*64, posY,-90,phase2,phase2);
			}
			else
			{
				// temp1 = timer/30 scales alpha from 2 down to 0. The swirls are pushed right by
				// (60-timer)*4 and *2, reaching 240 and 120 at the end.
				temp1 = timer/60.0f*2;
				temp2 = screenX-64+phase1*64;
				temp3 = (60-timer)*4.0f+temp2;
				if (phase1 < 1)
					Renderer.setAlpha((phase1-0.75f)*temp1);
				else
					Renderer.setAlpha((0.25f-(phase1-1))*temp1);
				Renderer.drawImage(GameData.swirlSprite, temp3, posY+velY*4,-90,phase1,phase1);

				temp2 = screenX-64+phase2*64;
				temp4 = (60-timer)*2.0f+temp2;
				if (phase2 < 1)
					Renderer.setAlpha((phase2-0.75f)*temp1);
				else
					Renderer.setAlpha((0.25f-(phase2-1))*temp1);
				Renderer.drawImage(GameData.swirlSprite, temp4, posY,-90,phase2,phase2);
			}
		}
		else if(type == 530)
		{	
			if (state == 1)
			{
				temp1 = posY + correctionY;
				// Same 0.75..1.25 window as type 130, with alpha doubled and scaled by alpha and
				// fade.
				temp2 = alpha*2*fade;	
				Renderer.setBlend(1);
				if (phase1 < 1)
				{
					Renderer.setAlpha((phase1-0.75f)*temp2);
				}
				else
				{
					Renderer.setAlpha((0.25f-(phase1-1))*temp2);
				}
				Renderer.drawImage(GameData.swirlSprite, screenX-64+phase1*64, temp1,-90,phase1,phase1);

				if (phase2 < 1)
				{
					Renderer.setAlpha((phase2-0.75f)*temp2);
				}
				else
				{
					Renderer.setAlpha((0.25f-(phase2-1))*temp2);
				}
				Renderer.drawImage(GameData.swirlSprite, screenX-64+phase2*64, temp1,-90,phase2,phase2);
			}
		
		}
		else if (type == 500) 
		{
			if (state == 1)
			{
			temp3 = phase2+0.5f;
			if (temp3>1)
			temp3 -= 1;


			// The rising glow copies fade in while phase2 < 0.2, then fade to 0 as phase2 reaches
			// 1, and lift with phase2 and velY.
			if (phase2<0.2f)
			temp2 = phase2*2.5f;
			else
			temp2 = 0.5f;

			temp2 = ((1-phase2)*temp2);

			Renderer.setAlpha((temp2));

			Renderer.drawImage(GameData.game.collectSprites[index],screenX,posY-phase2*4-velY*6, 1.25f+phase2*0.5f,1.25f+phase2*0.5f);

			Renderer.setBlend(0);
			// When 2*phase1 passes 1, the current sprite fades out and the next one (3 wraps to 0)
			// fades in. Example: phase1=0.95 gives alphas 0.1 and 0.9 at scale 1.45. The scale
			// dips from 1.5 to 1.0 at phase1=0.5, then grows again.
			temp4 = 2*phase1;
			temp1 = 1.5f-phase1;
			if (temp1<1)
			temp1 = 0.5f+phase1;

			if (temp4>1)
			{
			Renderer.setAlpha(2-temp4);
			Renderer.drawImage(GameData.game.collectSprites[index], screenX, posY, temp1, temp1);

			Renderer.setAlpha(temp4-1);
			if (index+1 <4)
			Renderer.drawImage(GameData.game.collectSprites[index+1], screenX, posY, temp1, temp1);
			else
			Renderer.drawImage(GameData.game.collectSprites[0], screenX, posY, temp1, temp1);
			}
			else
			{
			Renderer.setAlpha(1.0f);
			Renderer.drawImage(GameData.game.collectSprites[index], screenX, posY, temp1, temp1);
			}

			Renderer.setBlend(1);
			Renderer.setAlpha(0.5f*temp2);
			Renderer.drawImage(GameData.game.collectSprites[index], screenX,posY-phase2*8-velY*12, 1.25f+phase2*2,1.25f+phase2*2);
		}
		else
			{
			temp3 = phase2+0.5f;
			if (temp3>1)
			temp3 -= 1;

			if (phase2<0.2f)
				temp2 = phase2*2.5f;
			else
				temp2 = 0.5f;

			temp2 = temp2*(1-phase2);

			Renderer.setAlpha(temp2);
			Renderer.drawImage(GameData.game.collectSprites[index],GameData.game.collectDrawX,GameData.game.collectDrawY-phase2*4-velY*6, 1.25f+phase2*0.5f,1.25f+phase2*0.5f);
			Renderer.setAlpha(temp2*0.5f);
			Renderer.drawImage(GameData.game.collectSprites[index],GameData.game.collectDrawX,GameData.game.collectDrawY-phase2*8-velY*12, 1.25f+phase2*2,1.25f+phase2*2);
			}
		}

	}		

	/**
	 * screenX is set directly from posX, with no camera offset, until the next update subtracts
	 * cameraX. Types without a branch keep the phase values left from the slot's last use.
	 */
	public final void spawnAt(int type, float posX, float posY) 
	{
		this.type = type;
		this.posX = posX;	
		screenX = posX;	
		this.posY = posY;
		timer = 0;
		state = 1;

		if (type == 530)
		{
			size = 48;
			phase1 = RandomUtil.rnd(0.75f, 1.25f);			
			phase2 = phase1 + 0.25f;
			if (phase2 > 1.25f)
			phase2 -= .5f;
			frameLimit = 2;
		}	
		else if (type == 510)
		{
			size = 32;
			phase1 = 0;			
			phase2 = RandomUtil.rnd(-1, 1);
			frameLimit = 2;
		}	
		
		else if (type == 550)
		{
			size = 32;
			phase1 = 0.25f;			
			phase2 = 0.5f;
			phase3 = 0.75f;
			phase4 = 1;

			speed1 = RandomUtil.rnd(360);
			speed2 = RandomUtil.rnd(360);
			speed3 = RandomUtil.rnd(360);
			speed4 = RandomUtil.rnd(360);
			frameLimit = 2;
		}
			
		else if (type == 540) 
		{
			size = 32;
			phase1 = 0;			
			phase2 = 0.75f;
			timer = 30;
		}
		else if (type == 560)
		{
			size = 32;
			phase1 = 0;			
			phase2 = 0.75f;
			timer = 30;		
		}
			
		else if (type == 570)
		{
			size = 32;
			phase1 = 0;			
			phase2 = 0.75f;
			timer = 30;		
		}
			
		else if (type == 580)
		{
			size = 32;
			phase1 = 0;			
			phase2 = 0.75f;
			timer = 30;		
		}
	
		else if (type == 590)
		{
			size = 32;
			phase1 = 0;			
			phase2 = 0.5f;
			timer = 0;
		}
		
		halfSize = size * 0.5f;
	}




}
