package com.welrovan.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;

final class MinimizeHoverListener extends MouseAdapter {
    private final IconButton toHover;

    MinimizeHoverListener(TitleBarPanel owner,
            IconButton label) {
        toHover = label;
    }

    @Override
    public final void mouseEntered(MouseEvent e) {
        toHover.setIcon(new ImageIcon(com.welrovan.util.
                AppLauncher.loadIcon("minimize_hover.png")
                        .getImage()));
    }

    @Override
    public final void mouseExited(MouseEvent e) {
        toHover.setIcon(new ImageIcon(com.welrovan.util.
                AppLauncher.loadIcon("minimize.png")
                        .getImage()));
    }
}
