/*
 * Draws a wind gauge: a black 360 by 40 box with a centre line and a bar that starts at the
 * centre. Each draw reads the wind from God, so the bar is blue and points right for zero or
 * positive wind, and red and points left for negative wind. setPlace must be called before draw,
 * because place is set nowhere else.
 */
package bars;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.io.Serializable;

import main.God;

import tools.Drawable;

public class WindBar implements Drawable, Serializable {

	private static final long serialVersionUID = -3524027796482970685L;
	private Point place;
	public static final int width = 360;
	public static final int height = 40;
	private static final int indention = 12;
	private static final double MaxWind = 1.25;
	private static final int barSize = 200;

	public void setPlace(Point place) {
		this.place = place;
	}

	public void draw(Graphics g) {
		g.setColor(Color.black);
		g.fillRect(place.x, place.y, width, height);
		double wind = God.getInstance().getWind();
		if (wind >= 0)
			g.setColor(Color.blue);
		else
			g.setColor(Color.red);
		// Width is barSize*wind/(2*MaxWind); wind 1.25 gives 100 pixels, half the bar size, and a
		// negative wind's bar spans that many pixels left of centre.
		int size = (int) (barSize * wind / (MaxWind * 2));
		// For negative wind, Math.min moves the start left by the bar's length. For example, size
		// -40 draws from centre-40 with width 40. The indention leaves a bar 16 pixels tall.
		g.fillRect(place.x + width / 2 + Math.min(0, size), place.y + indention, Math.abs(size), height - 2 * indention);
		g.setColor(Color.white);
		g.drawLine(place.x + width / 2, place.y, place.x + width / 2, place.y
				+ height);
		g.drawRect(place.x, place.y, width, height);
	}
}
