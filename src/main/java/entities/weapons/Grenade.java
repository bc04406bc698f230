/*
 * Grenade is an aimed throw with power 45 over radius 29: shot clips the turn to at most four more
 * seconds, launches the grenade at the given angle and speed, and adds it to the world, where it
 * explodes when it crashes.
 */
package entities.weapons;

import java.awt.Point;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import main.God;

public class Grenade extends Weapon {

	private static final long serialVersionUID = 8715472977841074872L;



	public Grenade(int numberOfUse) {
		super(numberOfUse);
		numberOfShots = 1;
		power = 45;
		radius = 29;
		timeAftershot = 4;
		
		try {
			this.setImage(ImageIO.read(new File("pictures//images//Grenade.png")));
			width = this.getImage().getWidth();
			height = this.getImage().getHeight();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void shot(Point p, double angle, int velocity) {
		init();
		God.getInstance().lastChance(Math.min(God.getInstance().getRemainedTime() - (int) (God.getInstance().getElapsedTime() / 1000), timeAftershot));
		super.shot(p, angle, velocity);
		// The speed is split into x and y parts along the angle; at angle 0 all of it goes to x.
		velocityX = velocity * Math.cos(angle);
		velocityY = velocity * Math.sin(angle);
		partaber = 40;
		// Starts 20 pixels above the firing point; cpoint is the centre of the drawn grenade.
		this.point = new Point(p.x, p.y - 20);
		cpoint = new Point(point.x + width / 2, point.y + height / 2);
		God.getInstance().getWorld().addMover(this);
		
		partab(velocity, angle);
	}



	@Override
	public Weapon getCopy() {
		return new Grenade(numberOfUse);
	}

}
