/*
 * Draws a horizontal power gauge centred on a point and 120 pixels above it, filled in proportion
 * to a power value that starts at 10 and rises in steps of 10 up to 200. Nothing is drawn until
 * setEnabled(true). increasePower, getPower and isFull all read or change the same counter.
 */
package bars;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

import tools.Drawable;

public class PowerBar implements Drawable
{
	
	private Point place;
	private int width;
	private int height;
	private static final int maxPower = 200;
	private static final int incPower = 10;
	private int power = incPower;
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	private boolean enabled=false;
	
	public PowerBar(Point p,int w,int h) 
	{
		place=p;
		width=w;
		height=h;
	}
	
	public void draw(Graphics g)
	{
		if(enabled){
			int powerSize = (int)((double)power/maxPower * width);
			// Colour moves from green-blue to red as power rises; at power 100 the fraction is
			// 0.5, giving (127, 100, 50).
			g.setColor(new Color((int)(255*((double)power/maxPower)), 200-(int)(200*((double)power/maxPower)),
					100-(int)(100*((double)power/maxPower))));
		g.fillRect(place.x-width/2, place.y-120, powerSize, height);
		g.setColor(Color.black);
		g.drawRect(place.x-width/2, place.y-120, width, height);
		}
	}

	public void increasePower() {
		if(power + incPower <= maxPower) power+=incPower;
		
	}
	public int getPower()
	{
		return power;
	}
	public boolean isFull()
	{
		// This is true once power is 191 or more, which is 200 given the steps of 10.
		if (power+incPower-1>=maxPower) return true;
		else return false;
	}
}
