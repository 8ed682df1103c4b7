package jalnoza.games.ui.controls;

import jalnoza.games.ui.input.IHaveAllInput;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * GamePanel is a double-buffered panel that receives all input.
 *
 */
public class GamePanel extends JPanel implements IHaveAllInput {
	private static final long serialVersionUID = -2214705462996616669L;

	/**
	 * Initializes a new instance of GamePanel.
	 */
	public GamePanel()
	{
		// The second argument asks Swing to double-buffer the panel.
		super(new BorderLayout(), true); // double-buffered
	}
}
