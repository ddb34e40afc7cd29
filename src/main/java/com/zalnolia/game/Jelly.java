/*
 * Moves one jellyfish through four behaviours. When gameState is 10, the jelly wanders inside a
 * fixed box and nothing else runs. Otherwise, in state 2 it waits ahead of the camera for a lane
 * beyond screen x 810 whose kind is neither 10 nor 6, then appears there in state 0. In state 0 it
 * stays put until the player comes near or its lane becomes active. In state 1 it drifts toward a
 * target by 2 per axis per frame and picks a new target on arrival.
 */
package com.zalnolia.game;

class Jelly
{
	int targetLane = 0;
	int jellyState = 0;
	float jellyX = 0.f;
	float jellyY = 0.f;
	float targetX = 0.f;
	float targetY = 0.f;

	public final Jelly self()
	{
		return this;
	}

	public final void spawn( int type )
	{
		// Type 10 starts the jelly wandering at once, with targets mirrored back inside 540 and
		// 700. Type 1 parks it at cameraX + 1080 + rnd(1620) to wait for a lane.
		if ( type == 10 )
		{
			this.jellyState = 1;
			this.jellyX = MathUtil.rnd( 540.f );
			this.jellyY = MathUtil.rnd( 400.f ) + 250.f;
			this.targetX = GameData.cameraX + MathUtil.rnd( 540.f );
			this.targetY = MathUtil.rnd( 500.f ) + 150.f;

			if ( this.targetX > 540.f )
				this.targetX = 540.f - ( this.targetX - 540.f );
			if ( this.targetY > 700.f )
				this.targetY = 700.f - ( this.targetY - 700.f );

		}
		else if ( type == 1 )
		{
			this.jellyState = 2;
			this.jellyX = GameData.cameraX + 1080.f + MathUtil.rnd( 1620.f );
		}

	}

	public final void update()
	{
		if ( GameData.gameState == 10 )
		{
			// Each axis steps 2 per frame, so near a target the jelly jitters by 2, and the 5-unit
			// window below still catches it.
			if ( this.jellyX < this.targetX )
				this.jellyX += 2.f;
			else
				this.jellyX -= 2.f;
			if ( this.jellyY < this.targetY )
				this.jellyY += 2.f;
			else
				this.jellyY -= 2.f;

			// In this mode, leaving the camera range respawns the jelly with type 10, not type 1.
			if ( this.jellyX < GameData.cameraX - 540.f || this.jellyX > GameData.cameraX + 2160.f )
				this.spawn( 10 );

			if ( this.jellyX + 5.f > this.targetX && this.jellyX - 5.f < this.targetX && this.jellyY + 5.f > this.targetY && this.jellyY - 5.f < this.targetY )
			{
				this.targetX = this.jellyX + MathUtil.rnd( -400.f, 400.f );
				this.targetY = this.jellyY + MathUtil.rnd( -200.f, 200.f );

				// Targets reflect off the box edges: x -30 becomes 30, x 850 becomes 770, and y
				// 200 becomes 300.
				if ( this.targetX < 0 )
					this.targetX = -this.targetX;
				else
				if ( this.targetX > 810.f )
					this.targetX = 810.f - ( this.targetX - 810.f );

				if ( this.targetY < 250.f )
					this.targetY = 250.f - this.targetY + 250.f;
				else
				if ( this.targetY > 700.f )
					this.targetY = 700.f - ( this.targetY - 700.f );

			}

			return;
		}
		if ( this.jellyState == 2 )
		{
			// The lane scan starts only once jellyX is below cameraX + 990 + laneWidth. It takes
			// the first lane past screen x 810 whose kind is not 10 or 6.
			if ( this.jellyX < GameData.cameraX + 810.f + 180.f + GameData.laneWidth )
			{
				for ( int i = 0; i <= 5; i++ )
				{
					if ( GameData.lanes[ i ].relX > 810.f )
					{
						if ( GameData.lanes[ i ].kind != 10 && GameData.lanes[ i ].kind != 6 )
						{

							this.jellyState = 0;
							this.targetLane = i;
							this.jellyX = GameData.lanes[ i ].baseX + MathUtil.rnd( 180.f );
							// The jelly appears at the lane's y and later heads for targetY =
							// rnd(jellyY - 150) + 150.
							this.jellyY = GameData.lanes[ i ].y;
							this.targetX = GameData.cameraX + 270.f + MathUtil.rnd( 1620.f );
							this.targetY = MathUtil.rnd( this.jellyY - 150.f ) + 150.f;
							break;
						}

					}

				}

			}

			// If no lane was found before the camera caught up, the jelly is parked ahead again.
			if ( this.jellyX < GameData.cameraX + GameData.laneWidth )
				this.spawn( 1 );

		}
		else if ( this.jellyState == 0 )
		{
			// Wakes when the player is within 155 of the jelly on either side and between jellyY -
			// 200 and jellyY + 150, or when the jelly's lane turns active.
			if ( ( GameData.player.x > this.jellyX - 155.f ) && ( GameData.player.x < this.jellyX + 155.f ) && ( GameData.player.y > this.jellyY - 200.f ) && ( GameData.player.y < this.jellyY + 150.f ) )
			{
				this.jellyState = 1;
			}
			else
			{
				if ( GameData.lanes[ this.targetLane ].active == true )
					this.jellyState = 1;
			}

			if ( this.jellyX < GameData.cameraX - 540.f )
				this.spawn( 1 );

		}
		else if ( this.jellyState == 1 )
		{
			if ( this.jellyX < this.targetX )
				this.jellyX += 2.f;
			else
				this.jellyX -= 2.f;
			if ( this.jellyY < this.targetY )
				this.jellyY += 2.f;
			else
				this.jellyY -= 2.f;

			// kohde

			if ( ( this.jellyX + 5.f > this.targetX ) && ( this.jellyX - 5.f < this.targetX ) && ( this.jellyY + 5.f > this.targetY ) && ( this.jellyY - 5.f < this.targetY ) )
			{
				// Unlike the gameState 10 branch, only targetY is reflected here; targetX is left
				// unbounded.
				this.targetX = this.jellyX + MathUtil.rnd( -400.f, 400.f );
				this.targetY = this.jellyY + MathUtil.rnd( -200.f, 200.f );

				if ( this.targetY < 250.f )
					this.targetY = 250.f - this.targetY + 250.f;
				else
				if ( this.targetY > 700.f )
					this.targetY = 700.f - ( this.targetY - 700.f );

			}

			// Falling 540 behind the camera sends the jelly back to waiting.
			if ( this.jellyX < GameData.cameraX - 540.f )
				this.spawn( 1 );

		}

	}

}
