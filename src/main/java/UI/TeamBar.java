package UI;

import entities.Team;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.io.Serializable;

import tools.Drawable;

/**
 * Draws one team's strip at the place given by setPlace, which must be called before drawing. The
 * strip is a black box outlined in the team colour, with the team name and a bar showing team
 * health.
 */
public class TeamBar implements Drawable, Serializable{
	private static final long serialVersionUID = -3524027796482970685L;
	private Team team;
	private Point place;
	public static final int width = 380;
	public static final int height = 40;
	private static final int indention = 12;
	private static final int healthBarSize = 200;
	
	public TeamBar(Team team){
		this.team = team;
	}
	
	public void setPlace(Point place){
		this.place = place;
	}
	
	
	@Override
	public void draw(Graphics g) {
		g.setColor(Color.black);
		g.fillRect(place.x, place.y, 580, height);
		g.setColor(team.getColor());
		g.drawRect(place.x, place.y, 580, height);
		g.setFont(new Font("Arial", Font.PLAIN, 20));
		g.drawString(team.getName(), place.x+indention, place.y+height-indention);
		// Health is scaled against 100 per worm over 200 px. Example: three worms with total
		// health 150 give 150/300 × 200 = 100 px.
		int teamHealthSize = (int) (team.getHealth() / (100.0 * team.getWorms().length) * healthBarSize);
		// The bar's left edge is 380 − 12 − 200 = 168 px from the strip's left.
		g.fillRect(place.x+width-indention-healthBarSize, place.y + indention, teamHealthSize , 16);
	}

}
