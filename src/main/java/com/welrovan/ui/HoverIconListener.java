/*
 * Swaps an IconButton's icon to the close_hover.png image while the mouse is over the button, and
 * back to close.png when the mouse leaves it.
 */
package com.welrovan.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;

final class HoverIconListener extends MouseAdapter {

    private final IconButton button;


    HoverIconListener(final TitleBarPanel titleBarPanel, final IconButton button) {
        this.button = button;
    }

    /**
     * 
     * @see java.awt.event.MouseAdapter#mouseEntered(java.awt.event.MouseEvent)
     */
    @Override
    public final void mouseEntered(final MouseEvent e) {
        // Each entry loads the icon again and wraps its image in a new ImageIcon; this listener
        // keeps no image between events.
        button.setIcon(new ImageIcon(com.welrovan.util.AppLauncher.loadIcon("close_hover.png")
                .getImage()));
    }

    /**
     * 
     * @see java.awt.event.MouseAdapter#mouseExited(java.awt.event.MouseEvent)
     */
    @Override
    public final void mouseExited(final MouseEvent e) {
        button.setIcon(new ImageIcon(com.welrovan.util.AppLauncher.loadIcon("close.png")
                .getImage()));
    }
}
