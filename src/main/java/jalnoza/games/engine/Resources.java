package jalnoza.games.engine;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

public class Resources {

	/**
	 * Images are read as classpath resources relative to this class; Library.initialize sets it to
	 * the game's class.
	 */
	public static Class Source = Resources.class;

	/**
	 * Reads /folder/fileName under Source; where there is none or it can't be read, a blank
	 * placeholder is returned, since no art ships with the library.
	 */
	public static Image loadImageOrFallback(String folder, String fileName) {
		// The leading slash makes the path absolute from the classpath root of Source's class
		// loader, not from Source's package.
		URL url = Source.getResource(String.format("/%s/%s", folder, fileName));
		Image image = null;

		if (url != null) {
			try {
				image = ImageIO.read(url);
			} catch (IOException e) {
				// A read failure is only printed, then falls through to the placeholder below.
				e.printStackTrace();
			}
		}

		if (image == null) {
			System.out.println(String.format("WARNING: Image '%s/%s' not found, using a blank placeholder.", folder, fileName));
			// A new ARGB image has all pixels zero, so the placeholder is one fully transparent
			// pixel.
			image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		}

		return image;
	}
}
