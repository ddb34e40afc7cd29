// Stand-in for Monkey's audio device (gxtkAudio): plays nothing, keeps what was played and each channel's state.
package com.zalnolia.game;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class AudioDevice {
	record Play(int sound, int channel, float volume, float pan, float rate, boolean loop) {}

	int[] sound = new int[32];
	float[] volume = new float[32], pan = new float[32], rate = new float[32];
	boolean[] loop = new boolean[32], playing = new boolean[32];
	boolean suspended;
	final List<Play> plays = new ArrayList<>();

	AudioDevice() {
		Arrays.fill(volume, 1);
		Arrays.fill(rate, 1);
	}

	void play(int sound, int channel, boolean loop) {
		this.sound[channel] = sound;
		this.loop[channel] = loop;
		playing[channel] = true;
		plays.add(new Play(sound, channel, volume[channel], pan[channel], rate[channel], loop));
	}

	// Suspend.
	void suspend() { suspended = true; }

	// Resume.
	void resume() { suspended = false; }
}
