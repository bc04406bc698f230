package UI;

import entities.Worm;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

import tools.Drawable;

/**
 * Draws a label box above a worm, with its health on the first line and its name on the second.
 * The box is centred on the worm's centre x and framed in the team colour.
 */
public class WormInfo implements Drawable{
	private Worm worm;
	private int height = 37;
	private int width = 80;
	private int dis = 10;
	/**
	 * Border thickness in pixels, drawn as that many nested rounded rectangles, each inset one
	 * pixel more.
	 */
	private int zekhamat = 3;
	private int arcSize = 10;
	private int stringDises = 0;
	
	public WormInfo(Worm worm){
		this.worm = worm;	
	}
	
	@Override
	public void draw(Graphics g) {
		g.setColor(Color.black);
		// The box's bottom edge sits dis = 10 px above the worm's point y.
		g.fillRoundRect(this.worm.getCPoint().x-width/2,worm.getPoint().y-height-dis,width,height,arcSize,arcSize);
		g.setColor(worm.getTeam().getColor());
		for (int i = 0; i < zekhamat; i++) {
			g.drawRoundRect(worm.getCPoint().x-width/2+i,worm.getPoint().y-height-dis+i,width-2*i,height-2*i,arcSize,arcSize);
		}
		
		String name = worm.getName();
		String health = Integer.toString(worm.getHealth());
		FontMetrics fm = g.getFontMetrics();
		int msg_width;
		int msg_x;
		int msg_y;
		int msg_height = fm.getHeight();
		msg_width =  fm.stringWidth(health);
		// Centres the text: box left plus half the box width, minus half the text width.
		msg_x =width/2 - msg_width/2 +(worm.getCPoint()).x-width/2;
		// The baseline sits one font height below the border. With stringDises at 0, the name's
		// line follows at two font heights.
		msg_y = zekhamat + stringDises + msg_height + worm.getPoint().y-height-dis;
		g.drawString(health, msg_x, msg_y);
		msg_width =  fm.stringWidth(name);
		msg_x =width/2 - msg_width/2+(worm.getCPoint()).x-width/2;
		msg_y = zekhamat + 2*stringDises+2*msg_height + worm.getPoint().y-height-dis;
		g.drawString(name, msg_x, msg_y);
	}
}
