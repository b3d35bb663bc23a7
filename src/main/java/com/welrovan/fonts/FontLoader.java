package com.welrovan.fonts;

import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Objects;

public class FontLoader
{
    /**
     * Any failure, including a missing resource, is only printed and leaves the component's font
     * unchanged.
     */
    public static void loadFont(Component component, String fontName, float size)
    {
        try
        {
            // Load font from resources
            Font customFont = Font.createFont(Font.TRUETYPE_FONT, Objects.requireNonNull(FontLoader.class.getResource("/data/fonts/" + fontName)).openStream());
            GraphicsEnvironment ge;
            (ge = GraphicsEnvironment.getLocalGraphicsEnvironment()).registerFont(customFont);
            // createFont yields a 1-point font, so deriveFont applies the requested size.
            component.setFont(customFont.deriveFont(size));

        }catch (Exception error){
            error.printStackTrace();
        }
    }
}
