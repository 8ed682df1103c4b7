package jalnoza.games.ui.input;

/**
 * The eight directions of movement, as Vector2D.getNormal takes them.
 */
public enum Direction {
	/**
	 * The four axis directions come first, then the diagonals clockwise from TopLeft. The
	 * declaration order fixes each ordinal().
	 */
	Up, Down, Left, Right, TopLeft, TopRight, BottomRight, BottomLeft
}
