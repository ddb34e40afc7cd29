/*
 * Pushes two overlapping circles apart and exchanges their velocities along the line joining their
 * centres. Callers set the fields, call resolveCollision, then read back positions, velocities,
 * pushes and collided.
 */
package com.zalnolia.game;

class CollidingBall {
	float x1 = 0;
	float y1 = 0;
	float vx1 = 0;
	float vy1 = 0;
	float radius1 = 0;
	float mass1 = 0;
	float radius2 = 0;
	float mass2 = 0;
	float x2 = 0;
	float y2 = 0;
	float vx2 = 0;
	float vy2 = 0;
	boolean collided = false;
	float push1 = 0;
	float push2 = 0;

	public final CollidingBall getSelf() {
		return this;
	}

	public final void resolveCollision() {
		// Cleared first, so collided reports only this call.
		this.collided = false;
		final float radiusSum = (this.radius1 + this.radius2);
		final float dist = (((float) Math.sqrt((((float) Math.pow(((this.x2 - this.x1)), 2)) + ((float) Math.pow(((this.y2 - this.y1)), 2))))));
		if (dist < radiusSum) {
			this.collided = true;
			final float collisionAngle = ((float) ((Math.atan2(((this.y2 - this.y1)), ((this.x2 - this.x1))) * Constants.RAD_TO_DEG)));
			// Each ball moves a share of the overlap set by the other's mass, times 1.5 so they
			// end apart; overlap 4 with masses 1 and 3 gives push1 = 4 * 0.75 * 1.5 = 4.5 and
			// push2 = 1.5. The masses must not sum to zero.
			this.push1 = (((radiusSum - dist) * ((this.mass2 / ((this.mass1 + this.mass2)))) * 1.5f));
			this.push2 = (((radiusSum - dist) * ((this.mass1 / ((this.mass1 + this.mass2)))) * 1.5f));
			// Ball 1 moves opposite the collision angle and ball 2 along it.
			this.x1 += ((this.push1) * ((float) Math.cos(((collisionAngle + 180.0f) * Constants.DEG_TO_RAD))));
			this.y1 += ((this.push1) * ((float) Math.sin(((collisionAngle + 180.0f) * Constants.DEG_TO_RAD))));
			this.x2 += ((this.push2) * ((float) Math.cos((collisionAngle * Constants.DEG_TO_RAD))));
			this.y2 += ((this.push2) * ((float) Math.sin((collisionAngle * Constants.DEG_TO_RAD))));
			final float cosAngle = ((float) Math.cos((collisionAngle * Constants.DEG_TO_RAD)));
			final float sinAngle = ((float) Math.sin((collisionAngle * Constants.DEG_TO_RAD)));
			// exchange is twice the relative speed along that line over the total mass; scaling it
			// by the other ball's mass gives the elastic exchange.
			final float exchange = ((((2.0f * (((this.vx1 * cosAngle + this.vy1 * sinAngle) - (this.vx2 * cosAngle + this.vy2 * sinAngle))))) / ((this.mass1 + this.mass2))));
			this.vx1 -= (exchange * this.mass2 * cosAngle);
			this.vy1 -= (exchange * this.mass2 * sinAngle);
			this.vx2 += (exchange * this.mass1 * cosAngle);
			this.vy2 += (exchange * this.mass1 * sinAngle);
		}
	}
}
