/*
 * Runs the game on one background thread. Each pass measures the elapsed time, updates the enabled
 * updatables with a delta scaled to a 60 FPS frame unless paused, asks the painter to repaint,
 * then sleeps for the rest of the frame. The painter calls back into draw through the delegate set
 * when the thread starts, and draw renders each active drawable. Registrations live in static
 * concurrent queues, so other threads can change them while the loop iterates. stop only clears
 * the flag, and the thread ends after finishing its current pass.
 */
package jalnoza.games.engine;

import jalnoza.games.engine.interfaces.ICanDraw;
import jalnoza.games.engine.interfaces.ICanUpdate;
import jalnoza.games.engine.interfaces.IGameComponent;
import jalnoza.games.graphics.interfaces.IDrawDelegate;
import jalnoza.games.graphics.interfaces.IGraphics;
import jalnoza.games.graphics.interfaces.IPainter;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.activity.InvalidActivityException;

public class GameLoop implements Runnable, IDrawDelegate {

	public static final int TARGET_FPS = 60;
	/**
	 * 1,000,000,000 / 60 = 16,666,666 ns per frame; the milli value is 1000 / 60 = 16 ms by
	 * integer division.
	 */
	public static final long NANO_OPTIMAL_TIME = 1000000000 / TARGET_FPS;
	public static final long MILLI_OPTIMAL_TIME = 1000 / TARGET_FPS;

	private static IPainter painter;

	/**
	 * The iterators of ConcurrentLinkedQueue are weakly consistent, so registering during a pass
	 * does not throw ConcurrentModificationException.
	 */
	private static Collection<ICanUpdate> Updatables = new ConcurrentLinkedQueue<>();
	private static Collection<ICanDraw> Drawables = new ConcurrentLinkedQueue<>();

	/**
	 * Volatile, so another thread's stop or pause reaches the loop thread.
	 */
	private static volatile boolean isGameRunning;
	private static volatile boolean isGamePaused;
	/**
	 * The one loop thread; an older one still finishing its frame after stop sees it and ends.
	 */
	private static volatile Thread gameLoopThread;

	/**
	 * Written by the loop thread once per measured second and read by callers without locking.
	 */
	private static int fps;

	public static int GetFps() {
		return fps;
	}

	/**
	 * Synchronized so that two concurrent calls cannot both pass the running check. After stop, a
	 * new start replaces gameLoopThread, and the old thread exits at its next loop check.
	 */
	public static synchronized void start() throws InvalidActivityException {
		if (isGameRunning) {
			throw new InvalidActivityException("The game is already running. There can only be one...");
		}

		isGameRunning = true;

		gameLoopThread = new Thread(new GameLoop());
		gameLoopThread.start();
	}

	public static void pause() {
		isGamePaused = true;
	}

	public static void resume() {
		isGamePaused = false;
	}

	public static void stop() {
		isGameRunning = false;
	}

	private GameLoop() {
	}

	@Override
	public void run() {
		// The delegate is bound only here, so a painter registered after the thread starts is not
		// given this loop as its delegate by this method.
		if (painter != null) {
			painter.setDrawDelegate(this);
		}

		long lastLoopTime = System.nanoTime();// in nano second :P

		long lastFpsTime = 0;
		int fpsTracker = 0;

		while (isGameRunning && gameLoopThread == Thread.currentThread()) {
			long now = System.nanoTime();
			long timeSinceLastUpdate = now - lastLoopTime;
			lastLoopTime = now;

			// 1.0 means exactly one 60 FPS frame; for example, 33,333,332 ns elapsed gives a delta
			// of 2.0.
			double delta = timeSinceLastUpdate / (double) NANO_OPTIMAL_TIME;

			// accumulate the frame rate
			lastFpsTime += timeSinceLastUpdate;
			fpsTracker++;

			// update our FPS Counter if a second has passed since
			// we last recorded
			if (lastFpsTime >= 1000000000) {
				fps = fpsTracker;
				lastFpsTime = 0;
				fpsTracker = 0;
			}

			if (!isGamePaused) {
				update(delta);
			}

			startDraw();

			try {
				// Sleeps for the frame start plus 16,666,666 ns minus now, in whole ms. If a pass
				// took 5 ms, it sleeps 11 ms; an overrun gives a negative value, which is clamped
				// to 0.
				Thread.sleep(Math.max((lastLoopTime - System.nanoTime() + NANO_OPTIMAL_TIME) / 1000000, 0));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	private static void update(double delta) {
		for (ICanUpdate updatable : Updatables) {
			if (updatable.getIsEnabled())
				updatable.update(delta);
		}
	}

	private static void startDraw() {
		if (painter == null) {
			System.out.println("WARNING: There is no painter to draw on.");

			return;
		}

		painter.repaint();
	}

	@Override
	public void draw(IGraphics g) {
		for (ICanDraw drawable : Drawables) {
			if (drawable.getIsActive())
				drawable.draw(g);
		}
	}

	public static void register(IPainter painter) {
		GameLoop.painter = painter;
	}

	public static void register(IGameComponent component) {
		register((ICanUpdate) component);
		register((ICanDraw) component);
	}

	public static void register(ICanUpdate updatable) {
		// The queue accepts duplicates, so an object registered twice is updated twice per pass,
		// and unregister removes only one occurrence.
		Updatables.add(updatable);
	}

	public static void register(ICanDraw drawable) {
		Drawables.add(drawable);
	}

	public static void unregister(IPainter painter) {
		// Clears the current painter whichever one it is, then detaches the given painter from
		// this delegate.
		GameLoop.painter = null;
		painter.setDrawDelegate(null);
	}

	public static void unregister(IGameComponent component) {
		unregister((ICanUpdate) component);
		unregister((ICanDraw) component);
	}

	public static void unregister(ICanUpdate updatable) {
		Updatables.remove(updatable);
	}

	public static void unregister(ICanDraw drawable) {
		Drawables.remove(drawable);
	}

}
