/*
 * Reads a TrueType font from the classpath folder /data/fonts/, registers it with the local
 * graphics environment, and sets it on the given component at the requested size.
 */
package com.welrovan.fonts;

import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.InputStream;
import java.util.Objects;

public class FontLoader
{
    public static void loadFont(Component component, String fontName, float size)
    {
        // createFont leaves the stream open, so this try closes it
        try (InputStream in = Objects.requireNonNull(FontLoader.class.getResource("/data/fonts/" + fontName)).openStream())
        {
            // Load font from resources
            Font customFont = Font.createFont(Font.TRUETYPE_FONT, in);
            GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(customFont);
            component.setFont(customFont.deriveFont(size));

        }catch (Exception error){
            // Any failure, including a missing resource caught by requireNonNull, is only printed,
            // so the component keeps its previous font.
            error.printStackTrace();
        }
    }
}
