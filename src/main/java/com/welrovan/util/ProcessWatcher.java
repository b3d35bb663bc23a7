package com.welrovan.util;

public final class ProcessWatcher {
    private final Process process;

    public ProcessWatcher(Process process) {
        this.process = process;
    }

    public final void watch() {
        new Thread(() -> {
            while (true) {
                try {
                    // Throws while the process is still running
                    process.exitValue();
                    // A process that has already exited ends the watcher without closing the
                    // launcher.
                    return;
                } catch (Exception e) {
                    try {
                        // The process is running: close the launcher after a short delay
                        Thread.sleep(2000L);
                        // Ends the whole JVM, launcher included, while the watched process keeps
                        // running.
                        System.exit(0);
                    } catch (InterruptedException interrupted) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
