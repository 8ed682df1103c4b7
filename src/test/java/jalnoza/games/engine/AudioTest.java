/*
 * Tests Audio.play on the default mixer. One test writes a quarter second of silent WAV into an
 * sfx folder at the test classpath root and points Library at that path. It then checks that
 * exactly one source line is open right after play and none a second later. The other test checks
 * that asking for an absent file writes a report to standard error and doesn't throw.
 */
package jalnoza.games.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;

import org.junit.Test;

public class AudioTest
{
	@Test
	public void playsASoundUntilItEnds() throws Exception
	{
		// A quarter second of silence, as the game's sfx/beep.wav.
		Path folder = Paths.get(AudioTest.class.getResource("/").toURI()).resolve("sfx");
		Files.createDirectories(folder);
		AudioFormat format = new AudioFormat(44100f, 16, 1, true, false);
		// 44100 / 2 = 22050 bytes, which at 16-bit mono is 11025 frames, a quarter second at 44100
		// Hz.
		byte[] samples = new byte[44100 / 2];
		// The length is in frames, two bytes each, hence samples.length / 2.
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(samples), format, samples.length / 2),
				AudioFileFormat.Type.WAVE, new File(folder.toFile(), "beep.wav"));
		Library.initialize(AudioTest.class);

		Audio.play("beep.wav", -10f);
		Mixer mixer = AudioSystem.getMixer(null);
		Line[] playing = mixer.getSourceLines();
		assertEquals(1, playing.length);
		// A full second is well past the sound's quarter second, so its line should have closed by
		// then.
		Thread.sleep(1000);
		assertEquals(0, mixer.getSourceLines().length);
	}

	@Test
	public void reportsAMissingSound()
	{
		PrintStream err = System.err;
		ByteArrayOutputStream report = new ByteArrayOutputStream();
		// Standard error goes to a buffer, autoflushed, so the report can be measured.
		System.setErr(new PrintStream(report, true));
		try
		{
			Audio.play("missing.wav");
		}
		finally
		{
			// Restored in finally so later tests write to the real standard error even if play
			// throws.
			System.setErr(err);
		}
		assertTrue(report.size() > 0);
	}
}
