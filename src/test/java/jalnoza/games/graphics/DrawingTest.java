/*
 * Tests drawing end to end on off-screen images. writeArt runs first: it writes the red
 * Controls/Red_Inactive.png and points Library at the test classes, so ToggleButtons find that
 * art. Resources must return the art or a transparent placeholder, and drawImageBox must keep an
 * image's edges while stretching its middle. The loop test checks that the static GameLoop updates
 * and paints only what is enabled and active. It also checks pause, resume, a refused second start
 * and a restart. Its finally block stops the loop and unregisters everything, including a
 * DebugLine that is drawn without being registered here, so no state carries over to other tests.
 */
package jalnoza.games.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import jalnoza.games.engine.GameLoop;
import jalnoza.games.engine.Library;
import jalnoza.games.engine.Resources;
import jalnoza.games.engine.interfaces.GameComponent;
import jalnoza.games.graphics.interfaces.IGraphics;
import jalnoza.games.ui.controls.PaintPanel;
import jalnoza.games.ui.controls.ToggleButton;
import jalnoza.games.ui.shapes.DebugLine;
import jalnoza.games.ui.shapes.Line;

import java.awt.Color;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.activity.InvalidActivityException;
import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

public class DrawingTest
{
	/**
	 * ARGB ints, as getRGB returns them, for pixel checks.
	 */
	private static final int RED = Color.RED.getRGB();

	/**
	 * Writes the game's art: a red Controls/Red_Inactive.png beside the test classes.
	 */
	@BeforeClass
	public static void writeArt() throws Exception
	{
		// The test classpath root, so a lookup of /Controls/Red_Inactive.png under DrawingTest
		// finds this file.
		Path folder = Paths.get(DrawingTest.class.getResource("/").toURI()).resolve("Controls");
		Files.createDirectories(folder);
		BufferedImage red = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
		fill(red, 0, 4, RED);
		ImageIO.write(red, "png", new File(folder.toFile(), "Red_Inactive.png"));
		// Called after the file exists, so resources load from the test classes from here on.
		Library.initialize(DrawingTest.class);
	}

	private static void fill(BufferedImage image, int fromX, int toX, int rgb)
	{
		for (int x = fromX; x < toX; x++)
			for (int y = 0; y < image.getHeight(); y++)
				image.setRGB(x, y, rgb);
	}

	private static class Marker extends GameComponent
	{
		private final int y;
		/**
		 * volatile, so the test thread sees counts made on the loop's thread.
		 */
		private volatile int updates;
		/**
		 * Records which threads called update, for the check that one loop runs after a restart.
		 */
		private final Set<Thread> updatedBy = ConcurrentHashMap.newKeySet();

		Marker(int y)
		{
			this.y = y;
		}

		@Override
		public void update(double deltaTime)
		{
			updates++;
			updatedBy.add(Thread.currentThread());
		}

		@Override
		public void draw(IGraphics graphics)
		{
			graphics.setColor(Color.GREEN);
			graphics.drawLine(0, y, 99, y);
		}
	}

	@Test
	public void resourcesLoadTheGamesImageOrAPlaceholder()
	{
		Image image = Resources.loadImageOrFallback("Controls", "Red_Inactive.png");
		assertEquals(RED, ((BufferedImage) image).getRGB(3, 3));
		Image placeholder = Resources.loadImageOrFallback("Controls", "Missing.png");
		// The placeholder is a fresh 1 by 1 ARGB image, whose pixels start as 0.
		assertEquals(0, ((BufferedImage) placeholder).getRGB(0, 0));
	}

	@Test
	public void drawImageBoxKeepsTheEdgesAndStretchesTheMiddle()
	{
		// Columns 0-1 red, 2-3 green, 4-5 blue, each 2 high.
		BufferedImage border = new BufferedImage(6, 2, BufferedImage.TYPE_INT_ARGB);
		fill(border, 0, 2, RED);
		fill(border, 2, 4, Color.GREEN.getRGB());
		fill(border, 4, 6, Color.BLUE.getRGB());
		BufferedImage box = new BufferedImage(20, 10, BufferedImage.TYPE_INT_ARGB);

		// With 2 by 2 blocks in a 20 by 10 box, the red block fills x 0-1 and the blue block x
		// 18-19, both at full height. Source columns 2-3 stretch across x 2-17.
		DrawHelper.drawImageBox(new GraphicsInterceptor(box.createGraphics()), border, 0, 0, 20, 10, 2, 2, ImageBoxType.TwoEdges);

		assertEquals(RED, box.getRGB(1, 9));
		assertEquals(Color.GREEN.getRGB(), box.getRGB(2, 0));
		assertEquals(Color.GREEN.getRGB(), box.getRGB(17, 5));
		assertEquals(Color.BLUE.getRGB(), box.getRGB(18, 9));
	}

	/**
	 * The timeout bounds the wait for the first update, which would otherwise spin forever if the
	 * loop never ran.
	 */
	@Test(timeout = 10000)
	public void loopUpdatesAndPaintsWhatIsRegistered() throws Exception
	{
		PaintPanel panel = new PaintPanel();
		panel.setSize(100, 100);
		Marker enabled = new Marker(10);
		Marker disabled = new Marker(20);
		disabled.setIsEnabled(false);
		// Neither enabled nor active: it should be neither updated nor drawn.
		disabled.setIsActive(false);
		ToggleButton active = new ToggleButton("Red", new Rectangle(0, 40, 20, 20));
		ToggleButton inactive = new ToggleButton("Red", new Rectangle(50, 40, 20, 20));
		// Both toggles use the same red art; only the active one should be painted.
		active.setIsActive(true);
		GameLoop.register(enabled);
		GameLoop.register(disabled);
		GameLoop.register(active);
		GameLoop.register(inactive);
		DebugLine debugLine = new DebugLine(new Line(new Point2D.Double(0, 80), new Point2D.Double(99, 80)));
		try
		{
			GameLoop.start();
			// A second start while the loop runs is refused.
			assertThrows(InvalidActivityException.class, GameLoop::start);
			// Waits until the loop has run once before painting.
			while (enabled.updates == 0)
				Thread.sleep(10);

			BufferedImage frame = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
			panel.paint(frame.createGraphics());
			assertEquals(Color.GREEN.getRGB(), frame.getRGB(50, 10));
			assertNotEquals(Color.GREEN.getRGB(), frame.getRGB(50, 20));
			assertEquals(RED, frame.getRGB(10, 50));
			assertNotEquals(RED, frame.getRGB(60, 50));
			// The debug line at y 80 is drawn magenta.
			assertEquals(Color.MAGENTA.getRGB(), frame.getRGB(50, 80));
			assertEquals(0, disabled.updates);

			Thread.sleep(1000);
			panel.paint(frame.createGraphics());
			// A second later it is gone, so a debug line is shown only for a limited time.
			assertNotEquals(Color.MAGENTA.getRGB(), frame.getRGB(50, 80));

			GameLoop.pause();
			// Lets an update that is already under way finish before counting.
			Thread.sleep(50);
			int updates = enabled.updates;
			Thread.sleep(100);
			// No updates happen over 100 ms while paused.
			assertEquals(updates, enabled.updates);
			GameLoop.resume();

			// A start right after a stop leaves one loop running.
			GameLoop.stop();
			GameLoop.start();
			Thread.sleep(100);
			// Cleared after the restarted loop has settled, so only threads updating from now on
			// are counted.
			enabled.updatedBy.clear();
			Thread.sleep(100);
			assertEquals(1, enabled.updatedBy.size());
		}
		finally
		{
			GameLoop.stop();
			GameLoop.unregister(enabled);
			GameLoop.unregister(disabled);
			GameLoop.unregister(active);
			GameLoop.unregister(inactive);
			GameLoop.unregister(debugLine);
			// Leaves the toggle inactive, as it was before the test.
			active.setIsActive(false);
		}
	}
}
