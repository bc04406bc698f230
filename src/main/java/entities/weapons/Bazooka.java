/*
 * Bazooka is an aimed weapon with power 40 over radius 80: shot shortens the turn, launches the
 * shell along the aimed angle at the given speed and adds it to the world, where it explodes when
 * it crashes.
 */
package entities.weapons;

import java.awt.Point;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import main.God;

public class Bazooka extends Weapon{

	private static final long serialVersionUID = -1383854754818680086L;

	public  Bazooka(int numberOfUse) {
		super(numberOfUse);
		numberOfUse = 1000000;
		timeAftershot = 4;
		numberOfShots = 1;
		powerBarNeeded = true;
		power = 40;
		radius = 80;
		
		try {
			this.setImage(ImageIO.read(new File("pictures//images//Bazooka.png")));
			width = this.getImage().getWidth();
			height = this.getImage().getHeight();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void shot(Point p, double angle, int velocity) {
		init();
		// The after-shot window is the time left in the turn or four seconds, whichever is less:
		// with 30 seconds given and 27.5 elapsed, 30 - 27 = 3 is used.
		God.getInstance().lastChance(Math.min(God.getInstance().getRemainedTime() - (int) ( God.getInstance().getElapsedTime() / 1000), timeAftershot));
		super.shot(p, angle, velocity);
		velocityX = velocity * Math.cos(angle);
		velocityY = velocity * Math.sin(angle);
		partaber = 60;
		cpoint = new Point(p.x, p.y);
		point = new Point(p.x - width/2, p.y - height /2);
		God.getInstance().getWorld().addMover(this);
		partab(velocity, angle);
	}

	@Override
	public Weapon getCopy() {
		return new Bazooka(numberOfUse);
	}
}
