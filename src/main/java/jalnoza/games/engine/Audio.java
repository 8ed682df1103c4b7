/*
 * Loads sound clips from the classpath under "/sfx" or from a "./sfx" folder and plays them with a
 * master gain in decibels. When the class loads, it prints the working directory and records the
 * formats that the default mixer's source data lines accept. Each load opens a Clip in the
 * stream's own format and attaches a listener that, on STOP, rewinds the clip when CacheSounds is
 * set and closes it otherwise. With caching on, clips are kept by file name, so a later play of
 * the same name gets the same clip back.
 */
package jalnoza.games.engine;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

public class Audio {

	/**
	 * When true, sounds are found through Source.getResource at "/sfx/<name>"; otherwise they are
	 * read from the file "./sfx/<name>", relative to the working directory printed at class load.
	 */
	public static boolean LoadSoundsFromJar = true;
	/**
	 * Read when a clip is loaded, to decide whether to store it, and again on each STOP event, to
	 * rewind or close, so changing it later also changes how clips loaded earlier behave when they
	 * stop.
	 */
	public static boolean CacheSounds = false;
	/**
	 * The leading slash in the lookup path makes getResource search from the classpath root rather
	 * than from this class's package.
	 */
	public static Class Source = Audio.class;

	/**
	 * Filled only while CacheSounds is true at load time; nothing here removes entries, so cached
	 * clips stay open.
	 */
	private static Map<String, Clip> soundCache = new HashMap<String, Clip>();

	private static AudioFormat defaultFormat = new AudioFormat(48000f, 16, 2, true, false);
	/**
	 * Filled once by the static block; it stays empty if the mixer cannot be opened.
	 */
	private static List<AudioFormat> supportedFormats = new ArrayList<AudioFormat>();

	static {
		determineCurrentDirectory();

		getSupportedFormats(false);
	}

	private static void determineCurrentDirectory() {
		Path currentRelativePath = Paths.get("");
		System.out.println(String.format("The current relative path is '%s'.", currentRelativePath.toAbsolutePath()));
	}

	/**
	 * Opens the default mixer, walks its source line infos and adds every format of each
	 * SourceDataLine info to supportedFormats. The print flag only controls the console listing;
	 * other line kinds are just printed.
	 */
	private static void getSupportedFormats(boolean print) {
		Mixer mixer = AudioSystem.getMixer(null);

		// If the mixer cannot be opened, the stack trace is printed and no formats are recorded.
		try {
			mixer.open();
		} catch (LineUnavailableException e) {
			e.printStackTrace();
			return;
		}

		if (print) {
			System.out.printf("Supported SourceDataLines of default mixer (%s):\n", mixer.getMixerInfo().getName());
		}

		for (Line.Info info : mixer.getSourceLineInfo()) {
			if (SourceDataLine.class.isAssignableFrom(info.getLineClass())) {
				// A SourceDataLine info is a DataLine.Info, which carries the buffer sizes and the
				// format list read below.
				DataLine.Info dataLineInfo = (DataLine.Info) info;

				if (print) {
					System.out.println(dataLineInfo);
					System.out.printf("    max buffer size: %d\n", dataLineInfo.getMaxBufferSize());
					System.out.printf("    min buffer size: %d\n", dataLineInfo.getMinBufferSize());
					System.out.println();
				}

				AudioFormat[] formats = dataLineInfo.getFormats();

				if (print) {
					System.out.println("    Supported Audio formats: ");
				}

				for (AudioFormat format : formats) {
					if (print) {
						System.out.println("        " + format);
					}

					supportedFormats.add(format);
				}
				if (print) {
					System.out.println();
				}
			} else {
				if (print) {
					System.out.println(info.toString());
				}
			}
		}

		mixer.close();
	}

	// Returns the requested format unchanged.
	private static AudioFormat getSupportedFormat(AudioFormat requestedFormat) {
		return requestedFormat;
	}

	/**
	 * Returns the cached clip for the key if there is one; otherwise it opens a new clip.
	 * Exceptions are thrown to play, which catches them.
	 */
	private static Clip loadSoundInternal(String key)
			throws IOException, UnsupportedAudioFileException, LineUnavailableException {
		if (soundCache.containsKey(key)) {
			return soundCache.get(key);
		}

		Clip clip = null;
		
		if (LoadSoundsFromJar) {
			URL url = Source.getResource(String.format("/sfx/%s", key));
			if (url != null) {
				AudioInputStream stream = AudioSystem.getAudioInputStream(url);
				AudioFormat format = getSupportedFormat(stream.getFormat());
				DataLine.Info info = new DataLine.Info(Clip.class, format);
				clip = (Clip) AudioSystem.getLine(info);
				// open reads the whole stream into the clip's buffer, so the stream can be closed
				// right after.
				clip.open(stream);
				stream.close();
			}
		} else {
			String path = String.format("./sfx/%s", key);
			
			System.out.println(String.format("Loading sound from path '%s'.", path));
			
			AudioInputStream stream = AudioSystem.getAudioInputStream(new File(path));
			AudioFormat format = getSupportedFormat(stream.getFormat());

			DataLine.Info info = new DataLine.Info(Clip.class, format);
			clip = (Clip) AudioSystem.getLine(info);
			clip.open(stream);
			stream.close();
		}
		
		// STOP fires when playback reaches the end or when stop is called on the clip.
		clip.addLineListener(new LineListener() {

			@Override
			public void update(LineEvent event) {
				Clip c = (Clip) event.getSource();

				if (event.getType() == LineEvent.Type.STOP) {
					if (CacheSounds) {
						c.setFramePosition(0);
					} else {					
						c.close();
					}
				}
			}

		});

		// The clip is stored only after its listener is attached, so every cached clip rewinds
		// when it stops.
		if (CacheSounds) {
			soundCache.put(key, clip);
		}
	
		return clip;
	}

	public static void play(String fileName) {
		// A gain of 0 dB leaves the clip at its recorded level.
		play(fileName, 0f);
	}

	/**
	 * volumeModifier is a master gain in decibels, so 0 plays at unchanged level and negative
	 * values are quieter; a value outside the control's range makes setValue throw, which is
	 * caught here, and an uncached clip that did not start is closed.
	 */
	public static void play(String fileName, float volumeModifier) {
		Clip clip = null;
		try {
			clip = loadSoundInternal(fileName);

			// getControl throws IllegalArgumentException when the line has no master gain, and the
			// catch below handles it.
			FloatControl gainControl = (FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN);
			gainControl.setValue(volumeModifier);

			clip.start();
		} catch (Exception e) {
			e.printStackTrace();
			// A cached clip is left open so that its cache entry stays usable.
			if (clip != null && !CacheSounds) {
				clip.close();
			}
		}
	}
}
