package com.welrovan.util;

import com.welrovan.MainWindow;

import java.util.logging.Logger;

public class CacheCleaner
{
	static final Logger LOG = Logger.getLogger(CacheCleaner.class.getName());

	public static void clearCache()
	{
		// The status text is set before the task starts, so the message appears first.
		MainWindow.statusLabel.setText("Deleting cache..");
		MainWindow.mainPanel.repaint();
		CacheDeleteTask cacheDeleteTask = new CacheDeleteTask();
		cacheDeleteTask.execute();
	}
}
