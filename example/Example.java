/*
 * Builds a minimal game window and runs the engine loop behind it. It sets the title and points
 * resource loading at this class, then sizes a JFrame from Screen and shows a PaintPanel in it.
 * Three controls are stacked in the screen's middle and wired so that flipping the toggle rewrites
 * the label. Each control is registered with GameLoop and activated before the loop starts, and
 * the frame is shown last.
 */
import jalnoza.games.engine.GameLoop;
import jalnoza.games.engine.Library;
import jalnoza.games.ui.Screen;
import jalnoza.games.ui.controls.ControlBase;
import jalnoza.games.ui.controls.Label;
import jalnoza.games.ui.controls.PaintPanel;
import jalnoza.games.ui.controls.TextBox;
import jalnoza.games.ui.controls.ToggleButton;

import javax.swing.JFrame;

/**
 * The library's start: a window with a label, a text box and a toggle, as a game opens one.
 */
public class Example
{
	public static void main(String[] args) throws Exception
	{
		Screen.setWindowTitle("jalnoza.games example");
		// Resources then looks up images relative to Example's classpath, so a game's own art
		// folders are found before any control loads them.
		Library.initialize(Example.class);

		PaintPanel panel = new PaintPanel();
		JFrame frame = new JFrame(Screen.getWindowTitle());
		frame.setSize(Screen.getWidth(), Screen.getHeight());
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setContentPane(panel);

		// All three boxes are 300 by 50; the last two arguments give each box its slot, 1 to 3, in
		// a stack of three about the screen's middle.
		Label label = new Label(Screen.alignMiddleCenter(300, 50, 1, 3), "Toggle: off");
		TextBox textBox = new TextBox(Screen.alignMiddleCenter(300, 50, 2, 3), "Type here: ");
		ToggleButton toggle = new ToggleButton("Toggle", Screen.alignMiddleCenter(300, 50, 3, 3));
		// The listener reads isToggled when it runs, so the label follows each change in both
		// directions.
		toggle.addToggleChangedListener(e -> label.setText(toggle.isToggled() ? "Toggle: on" : "Toggle: off"));
		for (var control : new ControlBase[] { label, textBox, toggle })
		{
			// Registration puts the control in the loop's update and draw passes.
			GameLoop.register(control);
			// Only active controls are painted and receive the panel's mouse and key input, so an
			// inactive one would stay hidden and unresponsive.
			control.setIsActive(true);
		}

		GameLoop.start();
		frame.setVisible(true);
	}
}
