/*
 * Stores the point of each mouse press in the launcher's shared static dragOffset field.
 */
package com.welrovan;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class PressListener
        extends MouseAdapter {
    private Launcher frame;

    PressListener(Launcher frame) {
        this.frame = frame;
    }

    @Override
    public final void mousePressed(MouseEvent event) {
        // The point is relative to the component that received the press.
        Launcher.dragOffset = event.getPoint();
        this.frame.getComponentAt(Launcher.dragOffset);
    }
}
