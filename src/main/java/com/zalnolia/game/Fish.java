/*
 * Animates one swimming fish and its shadow. spawn places the fish near the player and has it
 * already swimming, or puts it in a waiting state. update runs once per frame and advances a
 * three-state machine: it ties the fish to the player's state, steers it toward targets it keeps
 * picking again, and respawns it when it strays too far from the camera. draw and drawShadow
 * render a sprite frame chosen from the velocity band and the tick counters. update must run first
 * because it refreshes drawX, and draw stores the rotation that drawShadow reuses.
 */
package com.zalnolia.game;

class Fish
{
	/**
	 * Random spread used when targets are picked near the player. It is rerolled at each
	 * horizontal retarget, and vertical retargets use whatever value is current.
	 */
	float offset = 0.f;
	/**
	 * In state 0 the fish copies the player's state each frame. In state 1 it swims and casts a
	 * shadow. In state 2 it waits, undrawn, until the player's state is 0.
	 */
	int fishState = 0;
	float fishX = 0.f;
	float fishY = 0.f;
	/**
	 * Frame counter that wraps after 24. draw picks the sprite frame from it, and each wrap bumps
	 * animTick, which runs 0 to 11; at 10 and 11 the rest frame holds for two whole cycles.
	 */
	int tick = 0;
	float fishScale = 0.f;
	int scaleDirection = 0;
	float targetX = 0.f;
	float targetY = 0.f;
	int shadowFadeTick = 0;
	float speed = 0.f;
	float velX = 0.f;
	float velY = 0.f;
	int animTick = 0;
	float rotationDegrees = 0.f;
	boolean fishGoRight = false;
	boolean fishGoDown = false;
	/**
	 * Screen x, set at the end of every update as fishX minus cameraX.
	 */
	float drawX = 0.f;

	/**
	 * Type 10 places a swimming fish within 150 of the player. Type 1 sets the waiting state and
	 * scale 0.75 but keeps the old position. Any other type changes no state, yet still rerolls
	 * the speed, velocities and counters below.
	 */
	public final void spawn( int type )
	{
		this.offset = MathUtil.rnd( -60.f, 60.f );

		if ( type == 10 )
		{
			this.fishState = 1;
			this.fishX = GameData.player.x + MathUtil.rnd( -150.f, 150.f );
			this.fishY = GameData.player.y + MathUtil.rnd( -150.f, 150.f );

			// Here tick only picks whether fishScale starts shrinking or growing; it is rerolled
			// further down.
			this.tick = (int) MathUtil.rnd( 2.f );
			if ( this.tick == 0 )
			{
				this.fishScale = 0.5f;
				this.scaleDirection = 1;
			}
			else
			{
				this.fishScale = 1.f;
				this.scaleDirection = 0;
			}

			this.targetX = GameData.player.x + this.offset;
			this.targetY = GameData.player.y + this.offset;

			// Targets beyond 540 on x or 700 on y are mirrored back across that edge, so a targetX
			// of 560 becomes 520.
			if ( this.targetX > 540.f )
				this.targetX = 540.f - ( this.targetX - 540.f );
			if ( this.targetY > 700.f )
				this.targetY = 700.f - ( this.targetY - 700.f );

			// Starting at 60 skips the fade in drawShadow, which acts only below 20. Type 1 spawns
			// start at 0 and so fade in.
			this.shadowFadeTick = 60;

		}
		else if ( type == 1 )
		{
			this.fishState = 2;
			this.fishScale = 0.75f;
			this.tick = (int) MathUtil.rnd( 2.f );
			if ( this.tick == 0 )
				this.scaleDirection = 1;
			else
				this.scaleDirection = 0;

			this.shadowFadeTick = 0;
		}

		// speed is the limit velX is steered toward; velY has a separate limit of 4.
		this.speed = MathUtil.rnd( 3.5f, 4.5f );

		this.velX = MathUtil.rnd( -this.speed, this.speed );
		this.velY = MathUtil.rnd( -4.f, 4.f );

		// The roll can exceed 24, in which case the first state-1 update wraps tick to 0.
		this.tick = (int) MathUtil.rnd( 30.f );
		this.animTick = (int) MathUtil.rnd( 10.f );

		// State 0 draws with this stored rotation; in state 1, draw recomputes it every frame.
		this.rotationDegrees = this.velX * 2.f;

		// The direction flags record which side the target lies on. update retargets only after
		// the fish has passed the target in that direction.
		if ( this.targetX > this.fishX )
			this.fishGoRight = true;
		else
			this.fishGoRight = false;

		if ( this.targetY > this.fishY )
			this.fishGoDown = true;
		else
			this.fishGoDown = false;

	}

	public final Fish self()
	{
		return this;
	}

	public final void update()
	{
		if ( this.fishState == 2 )
		{
			// Once the player's state is 0, the fish moves to the player's current lane at baseX +
			// 16 + rnd(148), just above the lane's y. Its new target lies in the 1620-wide strip
			// starting at cameraX.
			if ( GameData.player.state == 0 )
			{
				this.fishState = 0;
				this.fishX = GameData.lanes[ GameData.player.laneIndex ].baseX + 16.f + MathUtil.rnd( 148.f );
				this.fishY = GameData.lanes[ GameData.player.laneIndex ].y - 1.5f;
				this.targetX = GameData.cameraX + MathUtil.rnd( 1620.f );
				this.targetY = MathUtil.rnd( this.fishY - 150.f ) + 150.f;
			}

		}
		else if ( this.fishState == 0 )
		{
			// Copies the player's state, so the fish leaves state 0 as soon as the player does. A
			// switch to state 1 also gives the fish a negative velY.
			this.fishState = GameData.player.state;

			if ( GameData.player.state == 1 )
			{
				this.velY = MathUtil.rnd( -1.f, -4.f );
			}

		}
		else if ( this.fishState == 1 )
		{
			// shadowFadeTick counts frames since spawn and drives the shadow fade-in in drawShadow.
			this.shadowFadeTick += 1;
			this.tick += 1;
			// tick runs 0 to 24, a 25-frame cycle, so the 12 steps of animTick span 300 frames.
			if ( this.tick > 24 )
			{
				this.tick = 0;
				this.animTick += 1;
			}

			if ( this.animTick > 11 )
				this.animTick = 0;

			// Movement is scaled by fishScale, so a smaller fish also swims slower.
			this.fishX += this.velX * this.fishScale;
			this.fishY += this.velY * this.fishScale;

			// fish scale
			if ( this.scaleDirection == 0 )
			{
				// fishScale swings between 0.5 and 1.0 by 0.001 per frame, about 500 frames each
				// way.
				this.fishScale -= 0.001f;
				if ( this.fishScale <= 0.5f )
				{
					this.scaleDirection = 1;
				}
			}
			else
			{
				this.fishScale += 0.001f;
				if ( this.fishScale >= 1.f )
				{
					this.scaleDirection = 0;
				}
			}

			// targeting
			if ( this.fishX > this.targetX && this.fishGoRight == true )
			{
				this.offset = MathUtil.rnd( -60.f, 60.f );

				if ( GameData.player.state == 1 )
				{
					this.targetX = GameData.player.x - this.offset;
				}
				else
				{
					this.targetX = GameData.cameraX + MathUtil.rnd( 1620.f );
				}

				if ( this.targetX < this.fishX )
					this.fishGoRight = false;

			}
			else if ( this.fishX < this.targetX && this.fishGoRight == false )
			{
				this.offset = MathUtil.rnd( -60.f, 60.f );

				if ( GameData.player.state == 1 )
				{
					this.targetX = GameData.player.x + this.offset;
				}
				else
				{
					this.targetX = GameData.cameraX + MathUtil.rnd( 1620.f );
				}

				if ( this.targetX > this.fishX )
					this.fishGoRight = true;

			}

			// velX eases toward plus or minus speed by 0.05 per frame, so turning from +4 to -4
			// takes about 160 frames.
			if ( this.fishGoRight == false )
			{
				if ( this.velX > -this.speed )
					this.velX -= 0.05f;
			}
			else
			{
				if ( this.velX < this.speed )
					this.velX += 0.05f;
			}

			// When the fish is below 700, or past targetY while heading down, it gets a new
			// targetY and turns only if that target is above it. For example, fishY 710 with the
			// player not in state 1 gives rnd(410) + 150.
			if ( this.fishY > 700.f || ( this.fishY > this.targetY ) )
			{
				if ( this.fishGoDown == true )
				{
					if ( GameData.player.state == 1 )
					{
						this.targetY = GameData.player.y - this.offset;
					}
					else
					{
						this.targetY = MathUtil.rnd( this.fishY - 300.f ) + 150.f;
					}

					if ( this.targetY < this.fishY )
						this.fishGoDown = false;

				}

			}
			else if ( ( this.fishY < 250.f ) || ( ( this.fishY < this.targetY ) ) )
			{
				if ( this.fishGoDown == false )
				{
					if ( GameData.player.state == 1 )
					{
						this.targetY = GameData.player.y + this.offset;
					}
					else
					{
						this.targetY = MathUtil.rnd( this.fishY ) + 150.f;
					}

					if ( this.targetY > this.fishY )
						this.fishGoDown = true;

				}

			}

			if ( this.fishGoDown == false )
			{
				if ( this.velY > -4.f )
					this.velY -= 0.05f;
			}
			else
			{
				if ( this.velY < 4.f )
					this.velY += 0.05f;
			}

			// Straying more than 540 left of the camera, or more than 2160 right of it, sends the
			// fish back to waiting through spawn(1).
			if ( this.fishX < GameData.cameraX - 540.f || this.fishX > GameData.cameraX + 2160.f )
				this.spawn( 1 );

		}

		// Runs in every state, so the draw calls always see a current screen x.
		this.drawX = this.fishX - GameData.cameraX;

	}

	public final void draw()
	{
		// State 0 always uses sprite 5 and mirrors it with a negative x scale while velX is
		// positive. State 2 draws nothing.
		if ( this.fishState == 0 )
		{
			if ( this.velX > 0 )
			{
				Renderer.drawImage( GameData.fishSprites[ 5 ], this.drawX, this.fishY, this.rotationDegrees, -this.fishScale, this.fishScale );
			}
			else
			{
				Renderer.drawImage( GameData.fishSprites[ 5 ], this.drawX, this.fishY, this.rotationDegrees, this.fishScale, this.fishScale );
			}

		}
		else if ( this.fishState == 1 )
		{
			// Three velX bands choose the sprite set: below -2.5, sprites 5, 4 and 3; between -2.5
			// and 2.5, sprites 2, 1 and 0; above 2.5, sprites 5, 4 and 3 mirrored.
			if ( this.velX < -2.5f )
			{
				// The rotation is stored in the field, so drawShadow reuses the value from the
				// last draw.
				this.rotationDegrees = this.velY * 4.f + this.velX * 2.f;
				// The frame follows tick: below 5 (or animTick 10 or 11) the rest frame, 5 to 8
				// the middle frame, 9 to 13 the outer frame, and 14 to 24 the middle frame again.
				// For example, tick 10 with animTick 3 gives sprite 3 here.
				if ( this.tick < 5 || this.animTick > 9 )
				{
					Renderer.drawImage( GameData.fishSprites[ 5 ], this.drawX, this.fishY, this.rotationDegrees, this.fishScale, this.fishScale );
				}
				else
				{
					if ( this.tick < 9 )
						Renderer.drawImage( GameData.fishSprites[ 4 ], this.drawX, this.fishY, this.rotationDegrees, this.fishScale, this.fishScale );
					else
					if ( this.tick < 14 )
						Renderer.drawImage( GameData.fishSprites[ 3 ], this.drawX, this.fishY, this.rotationDegrees, this.fishScale, this.fishScale );
					else
						Renderer.drawImage( GameData.fishSprites[ 4 ], this.drawX, this.fishY, this.rotationDegrees, this.fishScale, this.fishScale );
				}
			}
			else if ( this.velX > -2.5f && this.velX < 2.5f )
			{
				this.rotationDegrees = -this.velX * 4.f;
				if ( this.tick < 5 || this.animTick > 9 )
				{
					Renderer.drawImage( GameData.fishSprites[ 2 ], this.drawX, this.fishY, this.rotationDegrees, this.fishScale, this.fishScale );
				}
				else
				{
					if ( this.tick < 9 )
						Renderer.drawImage( GameData.fishSprites[ 1 ], this.drawX, this.fishY, this.rotationDegrees, this.fishScale, this.fishScale );
					else
					if ( this.tick < 14 )
						Renderer.drawImage( GameData.fishSprites[ 0 ], this.drawX, this.fishY, this.rotationDegrees, this.fishScale, this.fishScale );
					else
						Renderer.drawImage( GameData.fishSprites[ 1 ], this.drawX, this.fishY, this.rotationDegrees, this.fishScale, this.fishScale );
				}
			}
			else if ( this.velX > 2.5f )
			{
				this.rotationDegrees = -this.velY * 4.f - this.velX * 2.f;
				if ( this.tick < 5 || this.animTick > 9 )
				{
					Renderer.drawImage( GameData.fishSprites[ 5 ], this.drawX, this.fishY, this.rotationDegrees, -this.fishScale, this.fishScale );
				}
				else
				{
					if ( this.tick < 9 )
						Renderer.drawImage( GameData.fishSprites[ 4 ], this.drawX, this.fishY, this.rotationDegrees, -this.fishScale, this.fishScale );
					else
					if ( this.tick < 14 )
						Renderer.drawImage( GameData.fishSprites[ 3 ], this.drawX, this.fishY, this.rotationDegrees, -this.fishScale, this.fishScale );
					else
						Renderer.drawImage( GameData.fishSprites[ 4 ], this.drawX, this.fishY, this.rotationDegrees, -this.fishScale, this.fishScale );
				}
			}

		}

	}

	/**
	 * Only a swimming fish casts a shadow, and the clip set below confines it to the first lane
	 * the fish overlaps.
	 */
	public final void drawShadow()
	{
		if ( this.fishState == 1 )
		{
			if ( this.shadowFadeTick < 20 )
			{
				// The shadow fades in over 20 frames: a shadowFadeTick of 10 gives alpha 0.1.
				// Alpha is set to 0.2 at the end.
				Renderer.setAlpha( this.shadowFadeTick * 0.01f );
			}

			for ( int i = 0; i <= 5; i++ )
			{
				if ( GameData.lanes[ i ].kind == 10 )
					continue;
				if ( GameData.lanes[ i ].kind == 20 )
					continue;

				// The fish counts as 69 wide: fishX must be within 34.5 of the lane's span from
				// baseX to baseX + 180, and the lane's y must be below 830.
				if ( ( GameData.lanes[ i ].y < 830.f ) && ( this.fishX - 34.5f <= GameData.lanes[ i ].baseX + 180.f ) && ( this.fishX + 34.5f >= GameData.lanes[ i ].baseX ) )
				{
					// The shadow is offset 16 left of the fish (then passed through adjustX with
					// 0.95) and 16 down.
					float shadowDrawX = GameData.adjustX( this.drawX - 16.f, 0.95f );
					float shadowDrawY = this.fishY + 16.f;

					// The clip height shrinks as the lane moves down: startY 530, y 600 and
					// maxTravel 300 give a height of 230.
					Renderer.setClip( GameData.lanes[ i ].relX + GameData.laneOffsets[ i ], GameData.lanes[ i ].y, 180.f, GameData.lanes[ i ].maxTravel - ( GameData.lanes[ i ].y - GameData.lanes[ i ].startY ) );

					if ( this.velX < -2.5f )
					{
						if ( this.tick < 5 || this.animTick > 9 )
						{
							Renderer.drawImage( GameData.fishSprites[ 5 ], shadowDrawX, shadowDrawY, this.rotationDegrees, this.fishScale, this.fishScale );
						}
						else
						{
							if ( this.tick < 9 )
								Renderer.drawImage( GameData.fishSprites[ 4 ], shadowDrawX, shadowDrawY, this.rotationDegrees, this.fishScale, this.fishScale );
							else
							if ( this.tick < 14 )
								Renderer.drawImage( GameData.fishSprites[ 3 ], shadowDrawX, shadowDrawY, this.rotationDegrees, this.fishScale, this.fishScale );
							else
								Renderer.drawImage( GameData.fishSprites[ 4 ], shadowDrawX, shadowDrawY, this.rotationDegrees, this.fishScale, this.fishScale );
						}
					}
					else if ( this.velX > -2.5f && this.velX < 2.5f )
					{
						if ( this.tick < 5 || this.animTick > 9 )
						{
							Renderer.drawImage( GameData.fishSprites[ 2 ], shadowDrawX, shadowDrawY, this.rotationDegrees, this.fishScale, this.fishScale );
						}
						else
						{
							if ( this.tick < 9 )
								Renderer.drawImage( GameData.fishSprites[ 1 ], shadowDrawX, shadowDrawY, this.rotationDegrees, this.fishScale, this.fishScale );
							else
							if ( this.tick < 14 )
								Renderer.drawImage( GameData.fishSprites[ 0 ], shadowDrawX, shadowDrawY, this.rotationDegrees, this.fishScale, this.fishScale );
							else
								Renderer.drawImage( GameData.fishSprites[ 1 ], shadowDrawX, shadowDrawY, this.rotationDegrees, this.fishScale, this.fishScale );
						}
					}
					else if ( this.velX > 2.5f )
					{
						if ( this.tick < 5 || this.animTick > 9 )
						{
							Renderer.drawImage( GameData.fishSprites[ 5 ], shadowDrawX, shadowDrawY, this.rotationDegrees, -this.fishScale, this.fishScale );
						}
						else
						{
							if ( this.tick < 9 )
								Renderer.drawImage( GameData.fishSprites[ 4 ], shadowDrawX, shadowDrawY, this.rotationDegrees, -this.fishScale, this.fishScale );
							else
							if ( this.tick < 14 )
								Renderer.drawImage( GameData.fishSprites[ 3 ], shadowDrawX, shadowDrawY, this.rotationDegrees, -this.fishScale, this.fishScale );
							else
								Renderer.drawImage( GameData.fishSprites[ 4 ], shadowDrawX, shadowDrawY, this.rotationDegrees, -this.fishScale, this.fishScale );
						}
					}
					// Stops at the first matching lane, so the shadow is drawn only once.
					break;

				}

			}

			if ( this.shadowFadeTick < 20 )
				Renderer.setAlpha( 0.2f );

		}

	}

}
