/*
 * Shotgun fires two bullets per use, each launched at the fixed speed of 100 along the aimed
 * angle, with numberOfShots counting down which of the pair is being fired. While a bullet is in
 * the world it is drawn with the bullet image instead of the weapon picture.
 */
package entities.weapons;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;

import javax.imageio.ImageIO;

import main.God;

public class Shotgun extends Weapon {

	private static final long serialVersionUID = 6600663030202274867L;
	private transient BufferedImage bullet;
	/**
	 * The launch speed passed to partab in place of the velocity argument.
	 */
	private final int speed=100;
	public Shotgun(int numberOfUse) {
		super(numberOfUse);
		numberOfShots = 2; 
		powerBarNeeded = false;
		power = 40;
		radius = 30;
		timeAftershot = 3;

		try {
			this.setImage(ImageIO.read(new File("pictures//images//Shotgun.png")));
			bullet = ImageIO.read(new File("pictures//images//Shotgun_bullet2.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void shot(Point p, double angle, int velocity) {
		init();
		// the turn only winds down after the second of two shots; the first takes the use
		if(numberOfShots==1){
			God.getInstance().lastChance(Math.min(God.getInstance().getRemainedTime() - (int) ( God.getInstance().getElapsedTime() / 1000), timeAftershot));
			numberOfShots = 2;
		}else {
			numberOfShots--;
			super.shot(p, angle, velocity);
		}
		velocityX = velocity * Math.cos(angle);
		velocityY = velocity * Math.sin(angle);
		partaber = 20;
		cpoint = new Point(p.x, p.y);
		point = new Point(p.x -width/2, p.y - height/2);
		God.getInstance().getWorld().addMover(this);
		partab(speed, angle);
	}

	@Override
	public void draw(Graphics g) {
		g.drawImage(bullet, point.x, point.y , width, height, null);
	}

	/**
	 * The bullet image is transient, so after loading it is taken from a newly built Shotgun,
	 * which reads it from disk again.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		bullet = ((Shotgun) getCopy()).bullet;
	}

	@Override
	public Weapon getCopy() {
		return new Shotgun(numberOfUse);
	}
}
