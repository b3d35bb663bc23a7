/*
 * Extracts a zip archive into the data directory on a Swing background thread and reports progress
 * by bytes written. doInBackground streams each entry into a file and publishes a percentage.
 * process runs on the event thread and shows the latest percentage as a bar width and status text.
 * done then either deletes the cache version file on failure, or starts or advances the client
 * downloader.
 */
package com.welrovan.cache;

import com.welrovan.Launcher;
import com.welrovan.Config;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.JLabel;
import javax.swing.SwingWorker;

final class CacheUnzipper extends SwingWorker {

    private final File zipFile;
    private final byte[] buffer;
    /**
     * Progress compares the decompressed bytes written so far against this total.
     */
    private final long totalBytes;

    CacheUnzipper(File zipFile, byte[] buffer, long totalBytes) {
        this.zipFile = zipFile;
        this.buffer = buffer;
        this.totalBytes = totalBytes;
    }

    @Override
    protected final void process(List chunks) {
        // Several publish calls can arrive as one batch, so only the newest percentage in the list
        // is shown.
        int percent = (Integer) chunks.get(chunks.size()-1);
        // Scales the percentage to a width out of 681; for example, 50 gives 340.5, which the cast
        // cuts to 340.
        int barLength = (int) (percent * 681 / 100.0);
        JLabel progressLabel = Launcher.loadingLabel;
        progressLabel.setSize(barLength, progressLabel.getPreferredSize().height);
        Launcher.statusLabel.setText("Unzipping Cache: " + percent + "%");
    }

    @Override
    protected final void done() {
        // get rethrows any exception from doInBackground wrapped in an ExecutionException, so a
        // failed extraction ends up in this catch.
        try {
            get();
        } catch (InterruptedException | ExecutionException e) {
            // The client waits, and the cache record goes, so the next Play installs the cache again
            e.printStackTrace();
            new File(Config.getDataDir() + "cache_version.txt").delete();
            Launcher.statusLabel.setText("Cache unzip failed");
            return;
        }
        // With no downloader yet, one is created and started; otherwise its status decides the
        // step: 2 does nothing, 0 calls launch and 1 calls finish.
        if (Launcher.getInstance().clientDownloader == null) {
            Launcher.getInstance().clientDownloader = new ClientDownloader(Config.serverUrl("https://files.example/client/Stargaze.jar?dl=1"));
            Launcher.getInstance().clientDownloader.start();
        } else {
            if (Launcher.getInstance().clientDownloader.status() == 2) {return;}
            if (Launcher.getInstance().clientDownloader.status() == 0) {Launcher.getInstance().clientDownloader.launch();}
            else if (Launcher.getInstance().clientDownloader.status() == 1) {Launcher.getInstance().clientDownloader.finish();}
        }
    }

    @Override
    protected final Object doInBackground() throws IOException {

        try (ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zipFile.toPath())))) {
            long totalUnzipped = 0;
            ZipEntry entry;
            while ((entry = zipInputStream.getNextEntry()) != null) {
                final File cacheDir = new File(Config.getDataDir());
                final File entryFile = new File(cacheDir, entry.getName());
                // skip entries that would land outside the cache directory
                if (!entryFile.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    if (!entryFile.mkdirs()) {
                        System.err.println("Could not create directory '" + entryFile.toPath() + "'!");
                    }
                    continue;
                } else {
                    // A file entry replaces any existing file at the same path.
                    try (FileOutputStream fos = new FileOutputStream(entryFile)) {
                        int n;
                        // read returns -1 at the end of the current entry, so the loop stops per
                        // entry and getNextEntry moves on to the next one.
                        while ((n = zipInputStream.read(buffer)) >= 0) {
                            fos.write(buffer, 0, n);
                            totalUnzipped += n;
                            // For example, 512 of 2048 bytes gives 25.
                            int percent = (int) ((double) totalUnzipped / totalBytes * 100);
                            publish(percent);
                        }
                        fos.flush();
                    }
                }
            }
        }
        return null;
    }

}
