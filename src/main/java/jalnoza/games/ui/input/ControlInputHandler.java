package jalnoza.games.ui.input;

import jalnoza.games.ui.controls.IControl;
import jalnoza.games.ui.controls.TextBox;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

/**
 * Routes the mouse and keyboard input of every IHaveAllInput panel to the active controls.
 * Coordinates are the panel's, as the controls' bounds are.
 */
public class ControlInputHandler {
	/**
	 * A copy on write list, so a listener may add or remove controls while input is routed.
	 */
	private static final CopyOnWriteArrayList<IControl> controls = new CopyOnWriteArrayList<IControl>();

	static {
		// One listener for all windows: in a JFrame the events of a panel without listeners of its
		// own come with the frame as their source.
		Toolkit.getDefaultToolkit().addAWTEventListener(ControlInputHandler::dispatch,
				AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
	}

	public static void register(IControl control) {
		// Registering twice leaves one entry, so a control never receives the same event twice.
		controls.addIfAbsent(control);
	}

	public static void unregister(IControl control) {
		controls.remove(control);
	}

	private static void dispatch(AWTEvent event) {
		// Typed keys are not tied to a panel; they go to every focused text box.
		if (event.getID() == KeyEvent.KEY_TYPED) {
			keyTyped(((KeyEvent) event).getKeyChar());
			return;
		}

		// Presses, releases and drags are ignored. MOUSE_CLICKED comes only when the press and the
		// release happen at the same spot.
		if (event.getID() != MouseEvent.MOUSE_MOVED && event.getID() != MouseEvent.MOUSE_CLICKED) {
			return;
		}

		MouseEvent mouseEvent = (MouseEvent) event;
		Component source = mouseEvent.getComponent();
		// The source may be the frame rather than the panel. The search starts at the deepest
		// component under the point and walks up to the nearest IHaveAllInput.
		Component panel = SwingUtilities.getDeepestComponentAt(source, mouseEvent.getX(), mouseEvent.getY());
		while (panel != null && !(panel instanceof IHaveAllInput)) {
			panel = panel.getParent();
		}
		// Input outside every IHaveAllInput panel is dropped.
		if (panel == null) {
			return;
		}

		// Converts the point into panel coordinates, which are the space the control bounds use.
		Point point = SwingUtilities.convertPoint(source, mouseEvent.getPoint(), panel);
		if (event.getID() == MouseEvent.MOUSE_MOVED) {
			mouseMoved(point);
		} else {
			click(point);
		}
	}

	private static void mouseMoved(Point point) {
		for (IControl control : controls) {
			if (!control.isReadOnly()) {
				// Each non-read-only control is told whether the point is inside it, so moving off
				// a control clears its hover.
				control.mouseOver(control.getBounds().contains(point), relativeTo(control, point));
			}
		}
	}

	private static void click(Point point) {
		IControl clicked = null;
		for (IControl control : controls) {
			if (control.isReadOnly()) {
				continue;
			}
			// The first control in registration order that contains the point wins. Every other
			// non-read-only control is unfocused, so clicking empty space clears all focus.
			if (clicked == null && control.getBounds().contains(point)) {
				clicked = control;
			} else {
				control.unfocus();
			}
		}

		if (clicked != null) {
			// Focus is set before the click is delivered.
			clicked.focus();
			clicked.click(relativeTo(clicked, point));
		}
	}

	private static void keyTyped(char c) {
		for (IControl control : controls) {
			if (control.hasFocus() && !control.isReadOnly() && control instanceof TextBox) {
				TextBox textBox = (TextBox) control;
				// Backspace deletes a character. Other control characters and CHAR_UNDEFINED are
				// ignored.
				if (c == '\b') {
					textBox.removeChar();
				} else if (!Character.isISOControl(c) && c != KeyEvent.CHAR_UNDEFINED) {
					textBox.addChar(c);
				}
			}
		}
	}

	private static Point relativeTo(IControl control, Point point) {
		Rectangle bounds = control.getBounds();
		// For example, bounds at (10, 10) and a point at (20, 20) give (10, 10).
		return new Point(point.x - bounds.x, point.y - bounds.y);
	}
}
