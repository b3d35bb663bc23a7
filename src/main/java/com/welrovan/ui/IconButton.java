/*
 * Provides a borderless button that shows an icon and never takes keyboard focus. It registers
 * itself as its own mouse listener, so hovering darkens the background and leaving lightens it
 * again. The click, press and release callbacks do nothing.
 */
package com.welrovan.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JButton;

public final class IconButton extends JButton implements MouseListener {

    public IconButton(final Icon icon) {
        super(icon);
        // Registering this object as its own listener in the constructor starts the hover shading
        // as soon as the button exists.
        setBorderPainted(false);
        setFocusable(false);
        addMouseListener(this);
    }

    /**
     * 
     * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    @Override
    public final void mouseClicked(final MouseEvent e) {
        // unused
    }

    /**
     * 
     * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
     */
    @Override
    public final void mouseEntered(final MouseEvent e) {
        // Derives the hover shade from whatever background is current when the pointer enters.
        setBackground(getBackground().darker());
    }

    /**
     * 
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    @Override
    public final void mouseExited(final MouseEvent e) {
        // Applies brighter() to the current background as the counterpart of the darkening done on
        // entry.
        setBackground(getBackground().brighter());
    }

    /**
     * 
     * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
     */
    @Override
    public final void mousePressed(final MouseEvent e) {
        // unused
    }

    /**
     * 
     * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */
    @Override
    public final void mouseReleased(final MouseEvent e) {
        // unused
    }
}
