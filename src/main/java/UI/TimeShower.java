package UI;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

import main.God;

import tools.Drawable;

/**
 * Draws a black square with a yellow frame showing the seconds left. The count is computed on each
 * draw as God's remaining time minus the elapsed milliseconds.
 */
public class TimeShower implements Drawable,Serializable {
	private static final long serialVersionUID = -6097114192003924033L;
	private Point place;
	private int size;
	private static final int indention = 10;
	public TimeShower(Point place , int size){
		this.place = place;
		this.size = size;
	}
	@Override
	public void draw(Graphics g) {
		// Elapsed milliseconds are cut to whole seconds. Example: 30 remaining and 12 500 ms
		// elapsed show 18.
		int time = God.getInstance().getRemainedTime() - (int)(God.getInstance().getElapsedTime()/1000);
		g.setColor(Color.black);
		// The box side is size + 10.
		g.fillRect(place.x, place.y, size + indention , size + indention);
		g.setColor(Color.yellow);
		g.drawRect(place.x, place.y, size + indention , size + indention);
		String timeString = Integer.toString(time);
		g.setFont(new Font("arial" , Font.BOLD , 30));
		FontMetrics fm = g.getFontMetrics();
		Rectangle2D area = fm.getStringBounds(timeString, g);
		// Centres the text horizontally. Example: with size 50 and a 20 px wide string, the offset
		// is (60 − 20)/2 = 20.
		g.drawString(timeString, place.x + (int)(size + indention - area.getWidth())/2, place.y + (int)(size + indention - area.getHeight() +2 * fm.getAscent()+ 2) / 2);
	}
}
