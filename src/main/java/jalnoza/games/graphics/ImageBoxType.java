package jalnoza.games.graphics;

/**
 * How DrawHelper.drawImageBox cuts an image to fit a box.
 */
public enum ImageBoxType
{
	/**
	 * A fixed block at the left and right edges, the middle stretched between them.
	 */
	TwoEdges
}
