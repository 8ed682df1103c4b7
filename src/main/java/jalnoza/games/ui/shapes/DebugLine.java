/*
 * Draws a line segment in magenta with a small red circle at its start point. It registers itself
 * with the game loop when constructed and unregisters once its countdown reaches zero.
 */
package jalnoza.games.ui.shapes;

import jalnoza.games.engine.GameLoop;
import jalnoza.games.engine.interfaces.GameComponent;
import jalnoza.games.graphics.interfaces.IGraphics;

import java.awt.Color;

public class DebugLine extends GameComponent {
	private float timer = 500F;
	private Line line;
	
	public DebugLine(Line line){
		this.line = line;
		GameLoop.register(this);
	}
	
	public void update(double delta){
		// The timer starts at 500 and shrinks each update by delta scaled by the loop's constant;
		// at zero or below the component removes itself from the loop.
		timer -= GameLoop.MILLI_OPTIMAL_TIME * delta;
		
		if(timer <= 0F){
			GameLoop.unregister(this);
		}
	}
	
	public void draw(IGraphics g){
		g.setColor(Color.MAGENTA);
		g.drawLine((int)line.getX1(), (int)line.getY1(), (int)line.getX2(), (int)line.getY2());
		g.setColor(Color.RED);
		g.drawOval((int)line.getX1() - 1, (int)line.getY1() - 1, 2, 2);
	}
}
