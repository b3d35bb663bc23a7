/*
 * Builds a close button and a minimize button from loaded icons and places them at fixed positions
 * taken from BOUNDS. Both buttons get their own DownloadAction and a hover listener that receives
 * this panel and the button. The buttons are added to the passed-in container, not to this panel.
 */
package com.welrovan.ui;

import com.welrovan.Launcher;

import javax.swing.JPanel;

public final class TitleBarPanel extends JPanel {

    public TitleBarPanel(Launcher container) {
        IconButton closeButton = new IconButton(com.welrovan.util.AppLauncher.loadIcon("close.png"));
        closeButton.setOpaque(false);
        closeButton.setContentAreaFilled(false);
        closeButton.setBorderPainted(false);
        // The action command travels in each ActionEvent, so "X" here and "_" below are what tell
        // the two buttons' events apart.
        closeButton.setActionCommand("X");
        closeButton.addActionListener(new com.welrovan.action.
                DownloadAction());
        closeButton.setBounds(BOUNDS[0], BOUNDS[1], BOUNDS[2], BOUNDS[3]);
        closeButton.addMouseListener(new HoverIconListener(this, closeButton));
        // Adds the button to the container rather than to this panel, so the container's
        // coordinates apply to setBounds.
        container.add(closeButton);
        final IconButton minimizeButton
                = new IconButton(com.welrovan.util.AppLauncher.loadIcon("minimize.png"));
        minimizeButton.setOpaque(false);
        minimizeButton.setContentAreaFilled(false);
        minimizeButton.setBorderPainted(false);
        minimizeButton.setActionCommand("_");
        minimizeButton.addActionListener(new com.welrovan.action.
                DownloadAction());
        // Uses the second group of four values, giving a 15 by 4 area at (930, 11).
        minimizeButton.setBounds(BOUNDS[4], BOUNDS[5], BOUNDS[6], BOUNDS[7]);
        minimizeButton
                .addMouseListener(new MinimizeHoverListener(this,
                        minimizeButton));
        container.add(minimizeButton);
    }

    /**
     * Two groups of four in setBounds order: x, y, width, height; indices 0 to 3 place the close
     * button at (955, 7) sized 12 by 13.
     */
    private static final int[] BOUNDS = { 955, 7, 12, 13, 930, 11, 15, 4 };
}
