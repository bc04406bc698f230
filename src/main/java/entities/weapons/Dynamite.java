/*
 * Dynamite is tossed rather than aimed: shot places it at the firing point and throws it at a
 * fixed speed to one side, and its crash handler delays the blast so it lies where it lands before
 * exploding with power 70 over radius 50.
 */
package entities.weapons;

import java.awt.Point;
import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.imageio.ImageIO;

import main.God;

public class Dynamite extends Weapon {

	private static final long serialVersionUID = 7746468729018012549L;

	public Dynamite(int numberOfUse) {
		super(numberOfUse);
		powerBarNeeded = false;
		numberOfShots = 1;
		power = 70;
		radius = 50;
		timeAftershot = 5;
		width = 30;
		height = 30;
		try {
			this.setImage(ImageIO.read(new File("pictures/images/Dynamite.png")));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void shot(Point p, double angle, int velocity) {
		init();
		// Unlike the other weapons, this five-second window is not clipped to the time left in the
		// turn.
		God.getInstance().lastChance(timeAftershot);
		super.shot(p, angle, velocity);
		velocityX = -100;
		velocityY = 10;
		partaber = 40;
		this.point = p;
		cpoint = new Point(p.x + width / 2, p.y + height / 2);
		God.getInstance().getWorld().addMover(this);
		// The worm's isJahaterast flag picks the toss angle, 0 or 3π/4 radians; the aimed angle
		// and velocity are not used.
		if (God.getInstance().getSelectedWorm().getWorm().isJahaterast()){
			partab(10, 0.0);
		}else {
			partab(10, (3* Math.PI) / 4);
		}
		
		
	}

	@Override
	protected void crashed() {
		// explodes five seconds after landing; the timer ends with its one task
		final Timer t = new Timer();
		t.schedule(new TimerTask() {
			@Override
			public void run() {
				t.cancel();
		        God.getInstance().explode(Dynamite.this.getDamage());
		        God.getInstance().getWorld().removeMovable(Dynamite.this);
			}
		}, 5000 );
	}

	@Override
	public Weapon getCopy() {
		return new Dynamite(numberOfUse);
	}
}
