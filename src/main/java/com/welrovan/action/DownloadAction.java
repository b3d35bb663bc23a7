/*
 * Dispatches a launcher button press by its action command: "X" ends the JVM with status 0, "_"
 * iconifies the launcher window, "download" starts the Play flow, and any other command does
 * nothing.
 */
package com.welrovan.action;

import com.welrovan.Launcher;
import com.welrovan.main.LauncherMain;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The one listener of the launcher's buttons, told apart by their action commands.
 */
public final class DownloadAction implements ActionListener {

    @Override
    public final void actionPerformed(ActionEvent e) {
        switch (e.getActionCommand()) {
            case "X":
                System.exit(0);
                break;
            case "_":
                Launcher.getInstance().setState(Frame.ICONIFIED);
                break;
            case "download":
                LauncherMain.runLauncher();
                break;
        }
    }
}
