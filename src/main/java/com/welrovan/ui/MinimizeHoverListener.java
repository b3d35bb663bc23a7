/*
 * Swaps the minimize button between its hover image and its normal image as the pointer enters and
 * leaves it.
 */
package com.welrovan.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;

final class MinimizeHoverListener extends MouseAdapter {
    private final IconButton button;

    /**
     * The owner panel is not stored, so only the button is changed.
     */
    MinimizeHoverListener(TitleBarPanel owner,
            IconButton button) {
        this.button = button;
    }

    @Override
    public final void mouseEntered(MouseEvent e) {
        button.setIcon(new ImageIcon(com.welrovan.util.
                AppLauncher.loadIcon("minimize_hover.png")
                        .getImage()));
    }

    @Override
    public final void mouseExited(MouseEvent e) {
        button.setIcon(new ImageIcon(com.welrovan.util.
                AppLauncher.loadIcon("minimize.png")
                        .getImage()));
    }
}
