/*
 * Points both resource and sound lookups at the given class, so files are resolved relative to it.
 */
package jalnoza.games.engine;

public class Library {
	public static void initialize(Class resourceSource) {
		Resources.Source = resourceSource;
		Audio.Source = resourceSource;
		
		Runtime.getRuntime().addShutdownHook(new Thread() {
			@Override
			public void run() {
			}
		});
	}
}
