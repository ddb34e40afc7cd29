/*
 * Animates one float from startValue to endValue, one frame per step call. setup stores the
 * endpoints and precomputes delta and the reciprocals of the full and half duration. Each step
 * first computes value from time using the easing code, then advances time according to loopMode.
 * A direction of 1 runs forward; any other direction evaluates the curve mirrored in time.
 */
package com.zalnolia.game;

class TweenState {
	public final TweenState self() {
		return this;
	}

	int easing = 0;
	float startValue = 0.0f;
	float endValue = 0.0f;
	float delta = 0.0f;
	float duration = 0.0f;
	float invDuration = 0.0f;
	float invHalfDuration = 0.0f;
	float time = 0.0f;
	float value = 0.0f;
	int loopMode = 0;
	int direction = 0;
	boolean running = false;
	float overshoot = 0.0f;
	float phaseRatio = 0.0f;

	/**
	 * duration_ of 0 makes both reciprocals float Infinity rather than throwing.
	 */
	public final int setup(int easingType,float start,float end,int duration_,int loop,int dir,float start_time,float _overshoot) {
		easing=easingType;
		startValue=start;
		endValue=end;
		delta=endValue-startValue;
		duration=duration_;
		invDuration=1.0f/duration_;
		invHalfDuration=1.0f/(0.5f*duration_);
		time=start_time;
		value=start;
		loopMode=loop;
		direction=dir;
		running=true;
		overshoot=_overshoot;
		return 0;
	}

	public final int step() {
		if(running && time<duration+1.0f){
			if(easing==0){
				// Linear. Example: start 0, end 10, duration 4, time 1 gives t = 0.25 and value
				// 2.5 forward; in reverse it gives t = 0.75 and value 7.5.
				float t=(direction==1)?time*invDuration:1.0f-time*invDuration;
				value=t*delta+startValue;
			}else{
			if(easing==1){
				float t=(direction==1)?time*invDuration:1.0f-time*invDuration;
				value=t*(delta*t)+startValue;
			}else{
			if(easing==2){
				float t=(direction==1)?time*invDuration:1.0f-time*invDuration;
				// Equals delta*t*(2-t); at t = 0.5 this gives 0.75 of delta.
				value=(t-2.0f)*(delta*-t)+startValue;
			}else{
			if(easing==3){
			// Piecewise over halves: t runs 0..2 over the duration, using the first branch below 1
			// and the second from 1 on.
			if(direction==1){
				float t=time*invHalfDuration;
				if(t<1.0f){
					value=t*(delta*0.5f*t)+startValue;
				}else{
					float u=t-2.0f;
					value=(u*-u+2.0f)*(delta*0.5f)+startValue;
				}
			}else{
				float t=time*invHalfDuration;
				if(t>1.0f){
					float u=-(t-2.0f);
					value=u*(delta*0.5f*u)+startValue;
				}else{
					float u=-t;
					value=(u*-u+2.0f)*(delta*0.5f)+startValue;
				}
			}
			}else{
			if(easing==4){
				float t=(direction==1)?time*invDuration:1.0f-time*invDuration;
				value=t*(delta*t*t)+startValue;
			}else{
			if(easing==5){
				// Cubic ease-out, delta*(1-(1-t)^3).
				float t=-(((direction==1)?time*invDuration:1.0f-time*invDuration)-1.0f);
				value=(t*(t*t)-1.0f)*-delta+startValue;
			}else{
			if(easing==50){
				// Follows the same cubic ease-out as code 5 until time reaches
				// phaseRatio*duration.
				if(time<phaseRatio*duration){
					float t=-(((direction==1)?time*invDuration:1.0f-time*invDuration)-1.0f);
					value=(t*(t*t)-1.0f)*-delta+startValue;
				}else{
					float t=-(((direction==1)?time*invDuration:1.0f-time*invDuration)-1.0f);
					value=(t*(t*t)-1.0f)*-delta+startValue;
					// switch to linear easing for the remaining time
					easing=0;
					startValue=value;
					delta=endValue-startValue;
					duration=duration-time;
					invDuration=1.0f/duration;
					invHalfDuration=1.0f/(duration*0.5f);
					time=0.0f;
				}
			}else{
			// Codes 6 to 9 are cubic in-out, quartic in, quartic out and quartic in-out. Any other
			// code leaves value unchanged while time still advances.
			if(easing==6){
			if(direction==1){
				float t=time*invHalfDuration;
				if(t<1.0f){
					value=t*(delta*0.5f*t*t)+startValue;
				}else{
					float u=t-2.0f;
					value=(u*(u*u)+2.0f)*(delta*0.5f)+startValue;
				}
			}else{
				float t=time*invHalfDuration;
				if(t>1.0f){
					float u=-(t-2.0f);
					value=u*(delta*0.5f*u*u)+startValue;
				}else{
					float u=-t;
					value=(u*(u*u)+2.0f)*(delta*0.5f)+startValue;
				}
			}
			}else{
			if(easing==7){
				float t=(direction==1)?time*invDuration:1.0f-time*invDuration;
				value=t*(delta*t*t*t)+startValue;
			}else{
			if(easing==8){
				float t=-(((direction==1)?time*invDuration:1.0f-time*invDuration)-1.0f);
				value=(t*(t*t*t)-1.0f)*-delta+startValue;
			}else{
			if(easing==9){
			if(direction==1){
				float t=time*invHalfDuration;
				if(t<1.0f){
					value=t*(delta*0.5f*t*t*t)+startValue;
				}else{
					float u=t-2.0f;
					value=(u*(-u*u*u)+2.0f)*(delta*0.5f)+startValue;
				}
			}else{
				float t=time*invHalfDuration;
				if(t>1.0f){
					float u=-(t-2.0f);
					value=u*(delta*0.5f*u*u*u)+startValue;
				}else{
					float u=-t;
					value=(u*(-u*u*u)+2.0f)*(delta*0.5f)+startValue;
				}
			}
			}
			}
			}
			}
			}
			}
			}
			}
			}
			}
			}
		}
		// Mode 0 evaluates frames 0 through duration. Example: duration 4 reaches the end value at
		// time 4, moves to 5, and the next call sets running to false.
		if(loopMode==0){
			if(time<duration+1.0f){
				time++;
			}else{
				running=false;
			}
		}else{
		if(loopMode==1){
			// Overshoot adds frames in which the evaluation guard above fails, so value holds
			// while time keeps counting.
			if(time<duration+1.0f+overshoot){
				time++;
			}else{
			if(time>=duration+1.0f+overshoot){
				time=0.0f;
			}
			}
		}else{
		if(loopMode==2){
			if(time<duration+1.0f+overshoot){
				time++;
			}else{
			if(time>=duration+1.0f+overshoot){
				// Ping-pong: restarts at frame 1 with direction negated, so 1 and -1 alternate.
				time=1.0f;
				direction=-direction;
			}
			}
		}
		}
		}
		return 0;
	}
}
