/*
 * Downloads a zip from a configured server URL into the given file on a SwingWorker background
 * thread, publishing whole-number percentages that process() shows on the launcher's loading bar
 * and status label on the Swing event thread. When the worker ends, done() calls get() so that any
 * download failure surfaces there. On success it totals the archive's uncompressed entry sizes and
 * starts a CacheUnzipper with that total. On failure it deletes the cache version record and shows
 * a failure message.
 */
package com.welrovan.cache;

import com.welrovan.Config;
import com.welrovan.Launcher;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.JLabel;
import javax.swing.SwingWorker;

public final class CacheDownloader extends SwingWorker {
    /**
     * Target of the zip, written by download() and read again by done().
     */
    private final File file;

    public CacheDownloader(File file) {
        this.file = file;
    }

    private Void download() {
        try {
            final URL url = new URL(Config.serverUrl("https://downloads.example/cache.zip?dl=1"));
            URLConnection conn = url.openConnection();
            try (BufferedInputStream inputStream = new BufferedInputStream(conn.getInputStream());
                 FileOutputStream fos = new FileOutputStream(file)) {
                long total = 0;
                int progress = 0;
                int lengthOfFile = conn.getContentLength();

                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, bytesRead);
                    total += bytesRead;
                    // For example, with a 2,000,000-byte length and 1,024 bytes read so far, this
                    // gives 0. A value is published only when it rises above the last one, so each
                    // whole percent goes out at most once.
                    int percentage = (int) (((double) total / lengthOfFile) * 100);
                    if (percentage > progress) {
                        progress = percentage;
                        publish(percentage);
                    }
                }

                fos.flush();
            }
        } catch (Exception e) {
            // done() reports the failure through get()
            throw new RuntimeException(e);
        }

        return null;
    }

    @Override
    protected final void process(List list) {
        // Several published values can arrive in one batch, so only the latest one is used.
        final int percentage = (int) list.get(list.size() - 1);
        // progress bar is 681 px wide at 100%
        int w = (int) (percentage * 681 / 100.0);
        JLabel bar = Launcher.loadingLabel;
        bar.setSize(w, bar.getPreferredSize().height);
        Launcher.statusLabel.setText("Downloading cache: " + percentage + "%");
    }

    @Override
    protected final void done() {
        try {
            get();
            byte[] buffer = new byte[1024];

            // sum the uncompressed sizes of all file entries before extracting; closing an entry
            // first reads its size where it is stored after the data
            long totalExtractedOutputs = 0;
            try (ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(Files.newInputStream(file.toPath())))) {
                for (ZipEntry zipEntry = zipInputStream.getNextEntry(); zipEntry != null; zipEntry = zipInputStream.getNextEntry()) {
                    zipInputStream.closeEntry();
                    if (!zipEntry.isDirectory()) totalExtractedOutputs += zipEntry.getSize();
                }
            }

            CacheUnzipper unzipper = new CacheUnzipper(file, buffer, totalExtractedOutputs);
            unzipper.execute();
        } catch (IOException | InterruptedException | ExecutionException e) {
            // Nothing is unzipped, and the cache record goes, so the next Play downloads again
            e.printStackTrace();
            new File(Config.getDataDir() + "cache_version.txt").delete();
            Launcher.statusLabel.setText("Cache download failed");
        }
    }

    @Override
    protected final Object doInBackground() {
        // A RuntimeException thrown by download() reaches done() as the ExecutionException thrown
        // by get().
        return download();
    }
}
