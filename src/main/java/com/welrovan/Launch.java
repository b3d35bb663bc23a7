/*
 * Builds the launcher's interface first, then shows it, using one static launcher instance.
 */
package com.welrovan;

public class Launch {

	private static final Launcher frame = new Launcher();

	public static void main(String[] args) {
		frame.buildUi();
		frame.show();
	}
}
