package com.welrovan;

import java.awt.Color;
import java.io.File;

public final class Config {
	
	public static String TITLE = "Stargaze";
	
	public static boolean running = false;
	
	public static double scale = 1;
	
	public static final Color BACKGROUND = Color.decode("#000000");
	public static int HEIGHT = 720 ;

	public static double localLauncherVersion = 1.0;

	// The tooltip's x, left of the social buttons at x 925
	public static int offsetX = 865;

	// -Dserver=http://127.0.0.1:8000 sends every download to that server in place of the host written
	public static String serverUrl(String url) {
		String server = System.getProperty("server");
		return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
	}
	
	// Returns the app directory under the user's home, creating it if missing
	public static String getDataDir() {
		
		String home = System.getProperty("user.home");
		// Changing TITLE moves the data directory; the trailing slash lets callers append file
		// names directly.
		String appDirPath = home +"/"+ TITLE+"/";
		
		File appDir = new File(appDirPath);
		
		if (!appDir.exists()) appDir.mkdir();
		
		return appDirPath;
	}
}
