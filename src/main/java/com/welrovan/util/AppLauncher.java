/*
 * Starts the client jar in a separate JVM, opens links in the system browser, and loads icons from
 * /data/img/. A successful launch disables the shared play button and passes the process to a
 * ProcessWatcher, while a failed launch reports on the shared status label.
 */
package com.welrovan.util;

import com.welrovan.Config;
import com.welrovan.Launcher;

import java.awt.Desktop;
import java.io.File;
import java.net.URL;
import java.util.Objects;

import javax.swing.ImageIcon;

public class AppLauncher
{
	public static void launchJar()
	{
		try
		{
			// The client jar lies in the data folder, whatever the working directory set below.
			ProcessBuilder CMD = new ProcessBuilder(
					"java",
					"-Xms512m",
					"-Xmx1024m",
					"-jar",
					Config.getDataDir() + Config.TITLE + ".jar"
			);

			// Run from the bin folder of the current Java installation
			CMD.directory(new File(System.getProperty("java.home") + File.separator + "bin"));
			Process p = CMD.start();

			// The button is disabled only after start succeeds, so a failed start leaves it
			// usable.
			Launcher.playButton.setEnabled(false);
			new ProcessWatcher(p).watch();

		}catch (Exception error)
		{
			error.printStackTrace();
			Launcher.statusLabel.setText("Client start failed");
		}
	}

	public static void openUrl(String url)
	{
		Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
		// Without desktop browse support the call returns silently.
		if( desktop == null || !desktop.isSupported( Desktop.Action.BROWSE ) )
			return;

		try {
			desktop.browse(new URL(url).toURI());
		} catch (Exception ignored){}
	}

	public static ImageIcon loadIcon(String name)
	{
		return new ImageIcon(Objects.requireNonNull(AppLauncher.class.getResource("/data/img/" + name)));
	}
}
