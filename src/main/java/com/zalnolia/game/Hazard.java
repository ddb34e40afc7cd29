/*
 * Drives one lane hazard. reset parks the hazard one lane step past the previous lane (lane 0
 * follows lane 5) and picks its kind from a pending spawn request or the game stage. It also sets
 * the start height, travel and speed, and clears nearby ground props through clearNearby. respawn
 * first decides whether that reset may produce kind 10. update counts delay down to a launch,
 * which copies speed to the player and starts the hazard moving until y passes 835.
 */
package com.zalnolia.game;

class Hazard
{
	float relX = 0.f;
	int kind = 0;
	float baseX = 0.f;
	float y = 0.f;
	float velY = 0.f;
	int delay = 0;
	float speed = 0.f;
	boolean active = false;
	int lane = 0;
	float startY = 0.f;
	float maxTravel = 0.f;
	float driftX = 0.f;

	/**
	 * Outside stage 13, hides ground props near this lane: those in the 80-wide window around its
	 * centre, unless a kind-10 board is being placed, and, for lane 5, also those in the gap after
	 * it.
	 */
	public final void clearNearby( boolean spawnBoard )
	{
		if ( GameData.game.stage != 13 )
		{

			if ( spawnBoard == false && this.kind != 10 )
			{
				for ( int i = 0; i < 24; i++ )
				{
					// With baseX 1000 the window holds props strictly between 1050 and 1130. The
					// loop assumes 24 ground props.
					if ( GameData.groundProps[ i ].worldX > this.baseX + 90 - 40.f && GameData.groundProps[ i ].worldX < this.baseX + 90 + 40.f )
						GameData.groundProps[ i ].active = false;

				}

			}

			if ( this.lane == 5 )
			{
				for ( int i = 0; i < 24; i++ )
				{
					if ( GameData.groundProps[ i ].worldX > this.baseX + 180.f && GameData.groundProps[ i ].worldX < this.baseX + 180.f + GameData.laneWidth )
						GameData.groundProps[ i ].active = false;

				}

			}

		}

	}

	public final void reset( int kind )
	{
		int launchRoll = 0;

		// move things to behind the screen
		if ( this.lane > 0 )
			this.baseX = GameData.lanes[ this.lane - 1 ].baseX + GameData.laneWidth + 180.f;
		else
			this.baseX = GameData.lanes[ 5 ].baseX + GameData.laneWidth + 180.f;

		this.relX = this.baseX - GameData.cameraX;

		this.active = false;

		// A pending request is consumed here and always yields a still kind-6 hazard at 730 with
		// speed 0, whatever kind was passed in.
		if ( GameData.spawnRequest != 0 )
		{
			GameData.spawnRequest = 0;
			this.kind = 6;
			this.y = 730.f;
			this.startY = 730.f;
			this.maxTravel = 100.f;
			this.speed = 0.f;
			this.velY = 0.f;
			this.driftX = 0.f;
			GameData.laneOffsets[ this.lane ] = 0;
			clearNearby( false );
		}
		else
		{
			if ( kind == 10 )
			{
				this.kind = 10;
				clearNearby( true );
			}
			else
			{
				// If the stage is not 10 to 13, the previous kind is kept.
				if ( GameData.game.stage == 10 )
				{
					this.kind = (int) MathUtil.rnd( 1, 6 );

				}
				else if ( GameData.game.stage == 11 )
				{
					// Results 6 and 7 fold into kinds 1 and 2.
					this.kind = (int) MathUtil.rnd( 1, 8 );

					if ( this.kind == 6 )
						this.kind = 1;
					else
					if ( this.kind == 7 )
						this.kind = 2;

				}
				else if ( GameData.game.stage == 12 )
				{
					this.kind = (int) MathUtil.rnd( 3, 6 );

					if ( this.kind == 5 )
					{
						// Kinds 3 to 5 each launch hazards[lane] with their own preset values when
						// rnd(2) gives 0.
						launchRoll = (int) MathUtil.rnd( 2 );
						if ( launchRoll == 0 )
						{
							GameData.hazards[ this.lane ].launch( 19.5f, -7.f, false );
						}

					}
					else if ( this.kind == 4 )
					{
						launchRoll = (int) MathUtil.rnd( 2 );
						if ( launchRoll == 0 )
						{
							GameData.hazards[ this.lane ].launch( 148.f, -8.f, false );
						}

					}
					else if ( this.kind == 3 )
					{
						launchRoll = (int) MathUtil.rnd( 2 );
						if ( launchRoll == 0 )
						{
							GameData.hazards[ this.lane ].launch( 109.f, -17.5f, false );
						}

					}

				}
				else if ( GameData.game.stage == 13 )
				{
					// Stage 13 yields only kinds 1, 3 and 5: a roll of 0 maps to 3 and a roll of 2
					// maps to 5.
					this.kind = (int) MathUtil.rnd( 3 );
					if ( this.kind == 0 )
					{
						this.kind = 3;
					}
					else
					if ( this.kind == 2 )
					{
						this.kind = 5;
					}

				}

				// Every kind ends its travel at 830, from 330 + 500 to 730 + 100. Kinds that start
				// further down are slower, and stage 13 doubles each speed.
				if ( this.kind == 1 )
				{
					this.y = 330.f;
					this.startY = 330.f;
					this.maxTravel = 500.f;

					if ( GameData.game.stage != 13 )
						this.speed = 4.f;
					else
						this.speed = 8.f;

				}
				else if ( this.kind == 2 )
				{
					this.y = 430.f;
					this.startY = 430.f;
					this.maxTravel = 400.f;

					if ( GameData.game.stage != 13 )
						this.speed = 3.5f;
					else
						this.speed = 7.f;

				}
				else if ( this.kind == 3 )
				{
					this.y = 530.f;
					this.startY = 530.f;
					this.maxTravel = 300.f;

					if ( GameData.game.stage != 13 )
						this.speed = 3.f;
					else
						this.speed = 6.f;

				}
				else if ( this.kind == 4 )
				{
					this.y = 630.f;
					this.startY = 630.f;
					this.maxTravel = 200.f;

					if ( GameData.game.stage != 13 )
						this.speed = 2.5f;
					else
						this.speed = 5.f;

				}
				else if ( this.kind == 5 )
				{
					this.y = 730.f;
					this.startY = 730.f;
					this.maxTravel = 100.f;

					if ( GameData.game.stage != 13 )
						this.speed = 2.f;
					else
						this.speed = 4.f;

				}

				this.velY = 0.f;
				this.driftX = 0.f;
				GameData.laneOffsets[ this.lane ] = 0;
				clearNearby( false );

			}

			this.delay = 0;
		}

	}

	/**
	 * Asks reset for kind 10 only when all of these hold: no spawn request is pending, noSpecial
	 * is false, none of the searchDepth lanes before this one already holds kind 10, and the
	 * spawnChance roll passes.
	 */
	public final void respawn( boolean noSpecial )
	{
		int spawnType = 0;

		if ( GameData.spawnRequest == 0 )
		{
			if ( noSpecial == false )
			{

				// look back over the previous lanes for one already holding kind 10
				for ( int i = 1; i <= GameData.searchDepth; i++ )
				{
					if ( this.lane - i >= 0 )
					{
						if ( GameData.lanes[ this.lane - i ].kind == 10 )
						{
							spawnType = 123;
							break;
						}

					}
					else
					{
						// Negative indices wrap to the end: lane 1 with i = 3 reads lane 6 + (1 -
						// 3) = 4.
						if ( GameData.lanes[ 6 - -( this.lane - i ) ].kind == 10 )
						{
							spawnType = 123;
							break;
						}

					}

				}

				// 123 only marks that a kind 10 was found nearby, which blocks another one.
				if ( spawnType == 123 )
				{
					spawnType = 0;
				}
				else
				{
					// spawnChance acts as a percentage threshold against rnd(100).
					if ( (int) MathUtil.rnd( 100.f ) < GameData.spawnChance )
						spawnType = 10;
					else
						spawnType = 0;

				}

			}
			else
			{
				spawnType = 0; // default
			}

		}
		else
		{
			spawnType = 0; // default
		}

		this.reset( spawnType );

	}

	public final Hazard self()
	{
		return this;
	}

	public final void update()
	{

		// Refreshed even while idle, so relX tracks the camera every frame.
		this.relX = this.baseX - GameData.cameraX;

		// counter down
		if ( this.delay > 0 )
		{
			this.delay -= 1;
			if ( this.delay == 0 )
			{ // launch
				GameData.player.launchSpeed = this.speed;
				this.active = true;
			}

		}

		// moving
		if ( this.active == true )
		{

			// Only kinds 1 to 5 move; an active hazard of kind 6, 10 or any other kind stays where
			// it is.
			if ( this.kind == 1 )
			{
				this.y += this.speed;

				this.driftX += GameData.game.driftAccel1;
				this.velY += GameData.game.gravity1;

			}
			else
			if ( this.kind == 2 )
			{
				this.y += this.speed;

				this.driftX += GameData.game.driftAccel2;
				this.velY += GameData.game.gravity2;

			}
			else
			if ( this.kind == 3 )
			{
				this.y += this.speed;

				this.driftX += GameData.game.driftAccel3;
				this.velY += GameData.game.gravity3;

			}
			else
			if ( this.kind == 4 )
			{
				this.y += this.speed;

				this.driftX += GameData.game.driftAccel4;
				this.velY += GameData.game.gravity4;

			}
			else
			if ( this.kind == 5 )
			{
				this.y += this.speed;

				this.driftX += GameData.game.driftAccel5;
				this.velY += GameData.game.gravity5;

			}

			// out of range

			if ( this.y > 835.f )
			{
				this.kind = 20;
				this.active = false;
			}

		}

	}

}
