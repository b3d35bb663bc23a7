/*
 * Compares the installed client version with the served one on a SwingWorker thread, and downloads
 * the client jar into the data folder when they differ, publishing percentages that the event
 * thread turns into the loading bar width. When the background work ends, done() on the event
 * thread either launches at once or records the new version and then launches. Along that path
 * status goes from 2 to 1 to 0.
 */
package com.welrovan.cache;

import com.welrovan.Config;
import com.welrovan.Launcher;
import com.welrovan.update.LauncherUpdater;
import com.welrovan.util.AppLauncher;

import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import javax.swing.SwingWorker;

/**
 * Brings the client jar in the data folder up to the served version, then starts it.
 */
public final class ClientDownloader extends SwingWorker<Boolean, Integer> {

    private final String url;
    /**
     * Written on the background thread and read later by finish() on the event thread, so it is
     * volatile.
     */
    private volatile double remoteVersion;
    // 0 ready to launch, 1 downloaded but its version not yet recorded, 2 downloading
    private volatile int status = 2;

    public ClientDownloader(String url) {
        this.url = url;
    }

    public void start() {
        execute();
    }

    public int status() {
        return status;
    }

    /** Returns whether the installed client is already the served one. */
    @Override
    protected Boolean doInBackground() throws IOException {
        remoteVersion = LauncherUpdater.fetchRemoteVersion();
        // Uses exact double equality, so for example a recorded 1.0 and a served 1.0 return true
        // before any connection is opened.
        if (LauncherUpdater.readClientVersion() == remoteVersion) {
            return true;
        }
        URLConnection connection = new URL(url).openConnection();
        long length = connection.getContentLengthLong();
        long done = 0;
        try (InputStream in = connection.getInputStream();
             OutputStream out = new FileOutputStream(Config.getDataDir() + Config.TITLE + ".jar")) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                // Progress is published only when the server sends a length. For example, 4096 of
                // 8192 bytes gives 50.
                if (length > 0) publish((int) (done * 100 / length));
            }
        }
        return false;
    }

    @Override
    protected void process(List<Integer> percentages) {
        // Several publishes can arrive in one call, so only the latest percentage is shown. For
        // example, 50 gives a bar 340 pixels wide, since 50 * 681 / 100 rounds down.
        int percent = percentages.get(percentages.size() - 1);
        Launcher.loadingLabel.setSize(percent * 681 / 100, Launcher.loadingLabel.getPreferredSize().height);
        Launcher.statusLabel.setText("Downloading client: " + percent + "%");
    }

    @Override
    protected void done() {
        try {
            if (get()) {
                launch();
            } else {
                status = 1;
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Launcher.statusLabel.setText("Client download failed");
        }
    }

    public void launch() {
        status = 0;
        AppLauncher.launchJar();
    }

    /** Records the downloaded version in client_version.txt, then starts the client. */
    public void finish() {
        try (FileWriter writer = new FileWriter(Config.getDataDir() + "client_version.txt")) {
            writer.write(remoteVersion + "");
        } catch (IOException e) {
            e.printStackTrace();
        }
        launch();
    }
}
