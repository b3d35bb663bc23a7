/*
 * Shows a deleting status and repaints the launcher window first, then creates a new DeleteTask
 * and calls execute on it.
 */
package com.welrovan.util;

import com.welrovan.Launcher;

import java.util.logging.Logger;

public class CacheCleaner
{
	static final Logger LOG = Logger.getLogger(CacheCleaner.class.getName());

	public static void clearCache()
	{
		Launcher.statusLabel.setText("Deleting cache..");
		Launcher.getInstance().repaint();
		DeleteTask cacheDeleteTask = new DeleteTask();
		cacheDeleteTask.execute();
	}
}
