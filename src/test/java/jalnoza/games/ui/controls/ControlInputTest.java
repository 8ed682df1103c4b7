/*
 * Drives ControlInputHandler through a PaintPanel with synthetic AWT events. Mouse moves set
 * mouse-over on the controls under the point. A click focuses the control it hits and unfocuses
 * the rest, and typed keys go only to the focused TextBox. A read-only TextBox is skipped for
 * hover, focus and typing. Controls are active only within the test, and the finally block
 * deactivates them so no later test still has them receiving input.
 */
package jalnoza.games.ui.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import org.junit.Test;

public class ControlInputTest
{
	private final PaintPanel panel = new PaintPanel();

	private void mouse(int id, int x, int y)
	{
		// Arguments: no modifiers, click count 1, not a popup trigger; the panel is the source the
		// handler converts from.
		panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), 0, x, y, 1, false));
	}

	private void type(char c)
	{
		// A headless JVM has no focus owner, so the key is handed on as the focus manager would.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(panel,
				new KeyEvent(panel, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
	}

	@Test
	public void panelInputReachesTheActiveControls()
	{
		panel.setSize(300, 300);
		// The last argument caps the text at 4 characters: after "ab", typing c, d and e leaves
		// "abcd".
		TextBox textBox = new TextBox(new Rectangle(10, 10, 100, 30), "ab", 4);
		ToggleButton toggle = new ToggleButton("Sound", new Rectangle(10, 60, 50, 30));
		// An anonymous subclass's initializer marks this box read-only before it is activated.
		TextBox readOnly = new TextBox(new Rectangle(10, 110, 100, 30), "fixed")
		{
			{
				setReadOnly(true);
			}
		};
		StringBuilder heard = new StringBuilder();
		textBox.addTextChangedListener(e -> heard.append(textBox.getText()).append(';'));
		toggle.addClickListener(e -> {
			heard.append("click;");
			// Clicking the toggle also deactivates the read-only box.
			readOnly.setIsActive(false);
		});
		toggle.addToggleChangedListener(e -> heard.append("toggled;"));
		textBox.setIsActive(true);
		// Activated twice, yet the log below records each change only once.
		textBox.setIsActive(true);
		toggle.setIsActive(true);
		readOnly.setIsActive(true);
		try
		{
			// (20, 20) lies inside the text box at (10, 10), 100 by 30.
			mouse(MouseEvent.MOUSE_MOVED, 20, 20);
			assertTrue(textBox.isMouseOver());
			assertFalse(toggle.isMouseOver());
			mouse(MouseEvent.MOUSE_MOVED, 20, 120);
			assertFalse(textBox.isMouseOver());
			// The point is inside the read-only box, but read-only controls get no mouse-over.
			assertFalse(readOnly.isMouseOver());

			type('x');
			// Nothing has focus yet, so the key is dropped.
			assertEquals("ab", textBox.getText());
			mouse(MouseEvent.MOUSE_CLICKED, 20, 20);
			assertTrue(textBox.hasFocus());
			type('c');
			type('d');
			type('e');
			// 'e' would make a fifth character, so it is dropped without a change event.
			assertEquals("abcd", textBox.getText());
			type('\b');
			// One entry per accepted change: c, d, then the backspace.
			assertEquals("abc;abcd;abc;", heard.toString());

			// The read-only box is skipped, so the click hits nothing and only unfocuses the text
			// box.
			mouse(MouseEvent.MOUSE_CLICKED, 20, 120);
			type('z');
			assertFalse(readOnly.hasFocus());
			assertFalse(textBox.hasFocus());
			assertEquals("fixed", readOnly.getText());
			assertEquals("abc", textBox.getText());

			heard.setLength(0);
			// (20, 70) falls in the toggle at (10, 60), 50 by 30; it is focused, then clicked, and
			// its click listener runs before its toggle listener.
			mouse(MouseEvent.MOUSE_CLICKED, 20, 70);
			assertTrue(toggle.hasFocus());
			assertTrue(toggle.isToggled());
			assertEquals("click;toggled;", heard.toString());
		}
		finally
		{
			textBox.setIsActive(false);
			toggle.setIsActive(false);
			readOnly.setIsActive(false);
		}
	}
}
