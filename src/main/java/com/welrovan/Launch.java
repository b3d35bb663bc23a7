package com.welrovan;

public class Launch {

	/**
	 * Built when Launch is loaded, so the frame exists before main runs.
	 */
	private static final LauncherFrame frame = new LauncherFrame();

	public static void main(String[] args) {
		frame.show();
	}
}
