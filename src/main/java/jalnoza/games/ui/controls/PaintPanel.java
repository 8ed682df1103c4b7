package jalnoza.games.ui.controls;

import jalnoza.games.engine.GameLoop;
import jalnoza.games.graphics.GraphicsInterceptor;
import jalnoza.games.graphics.interfaces.IDrawDelegate;
import jalnoza.games.graphics.interfaces.IGraphics;
import jalnoza.games.graphics.interfaces.IPainter;
import jalnoza.games.ui.input.IHaveAllInput;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * PaintPanel is a component that paints on the Graphics provided to it.
 *
 */
public class PaintPanel extends JPanel implements IPainter, IHaveAllInput {
	private static final long serialVersionUID = 1276408633985928729L;

	private RenderingHints _transparentGraphicsState;

	private IDrawDelegate drawDelegate;
	
	public void setDrawDelegate(IDrawDelegate drawDelegate)
	{
		this.drawDelegate = drawDelegate;
	}
	
	/**
	 * Initializes a new instance of PaintPanel.
	 */
	public PaintPanel()
	{
		// Registering in the constructor hands the game loop a reference to this before
		// construction ends. The panel is never unregistered.
		super(new BorderLayout(), true); // double-buffered
		
		// Register self for game loop ticks.
		GameLoop.register(this);
	}
	
	
    public void paint(Graphics g)
    {
        Graphics2D g2d = (Graphics2D)g;
        // The hints are captured only on the first paint. Before that, clear() passes null to
        // setRenderingHints.
        if(_transparentGraphicsState == null)
        {
            // Capture the anti-aliased rendering hints once, for reuse on later paints.
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            _transparentGraphicsState = g2d.getRenderingHints();
        }

    	// super.paint calls paintComponent, which reuses the hints captured above.
    	super.paint(g);
    }	
    
    /**
     * Paints the control based on what must be drawn.
     * @param g The graphics context to use for drawing.
     */
    public void paintComponent(Graphics g)
    {
    	super.paintComponent(g);
        // The captured hints are put back first, so each frame starts with anti-aliasing on.
        clear(g);
        if(drawDelegate == null)
        {
        	System.out.println("WARNING: No draw delegate available for drawing.");
        }
        else
        {
        	// A new wrapper is made on every paint, so nothing drawn through it carries over
        	// between frames.
        	drawDelegate.draw(new GraphicsInterceptor(g));
        }
    }

	/**
	 * Clears the internal graphics state (rendering hints).
	 */
    public void clear(Graphics graphics)
    {
        Graphics2D g2d = (Graphics2D)graphics;
        g2d.setRenderingHints(_transparentGraphicsState);
    }
    
    public void clear(IGraphics graphics)
    {
        graphics.getInternalGraphics2D().setRenderingHints(_transparentGraphicsState);
    }

}
