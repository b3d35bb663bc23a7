package com.welrovan.main;

import com.welrovan.Config;
import com.welrovan.Launcher;
import com.welrovan.cache.ClientDownloader;
import com.welrovan.update.LauncherUpdater;

public final class LauncherMain {

    /**
     * The Play flow: an outdated cache is downloaded and unzipped first, and CacheUnzipper then
     * goes on with the client; otherwise the client is brought up to date and started at once.
     */
    public static void runLauncher() {
        if (LauncherUpdater.isCacheOutdated()) {
            LauncherUpdater.writeCacheVersion();
            return;
        }
        Launcher.getInstance().clientDownloader = new ClientDownloader(Config.serverUrl("https://files.example/client/Stargaze.jar?dl=1"));
        Launcher.getInstance().clientDownloader.start();
    }
}
