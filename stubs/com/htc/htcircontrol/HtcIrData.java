package com.htc.htcircontrol;

/**
 * Stand-in for the IR frame of HTC's IR SDK, which is not served: repeat count, carrier
 * frequency and the on/off durations.
 */
public class HtcIrData {
	final int repeatCount, frequency;
	final int[] frame;

	public HtcIrData(int repeatCount, int frequency, int[] frame) {
		this.repeatCount = repeatCount;
		this.frequency = frequency;
		this.frame = frame;
	}

	@Override
	public String toString() {
		return frequency + " " + java.util.Arrays.toString(frame) + " x" + repeatCount;
	}
}
