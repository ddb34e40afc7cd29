// Stand-in for Monkey's mojo audio module (bb_audio): plays on the audio device AudioDevice.
package com.zalnolia.game;

class MonkeyBridge {
	static AudioDevice device;

	static void setAudioDevice(AudioDevice audio) { device = audio; }

	// flags bit 1 = loop.
	static void playSound(int sound, int channel, int flags) { device.play(sound, channel, (flags & 1) != 0); }

	static void stopChannel(int channel) { device.playing[channel] = false; }

	static void setChannelVolume(int channel, float volume) { device.volume[channel] = volume; }

	static void setChannelPan(int channel, float pan) { device.pan[channel] = pan; }

	// SetChannelRate.
	static void setChannelRate(int channel, float rate) { device.rate[channel] = rate; }
}
