/*
 * Physics for a moving body that runs on its own thread: each tick of run sleeps, moves point and
 * cpoint by velocity times time, adds gravity and wind, and on a collision from crash calls boom
 * when fast and crashed when it was jumping. partab and partabxy launch a body only while it is
 * not moving, and walk steps it sideways and settles it on the ground below. point and cpoint are
 * moved together everywhere. The constructor leaves cpoint unset, so cpointInit or a subclass must
 * set it before walk, crash or run use it.
 */
package tools;

import entities.Jabe;
import entities.State;
import entities.Worm;

import java.awt.Point;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.Properties;

import main.God;

public abstract class Mover implements Runnable, Drawable, Serializable {
	private static final long serialVersionUID = 1170218330024708672L;
	// collision file(bad)
	private Properties prob = new Properties();
	// left corner point + height + width;
	protected Point point;
	// mid point
	protected Point cpoint;
	protected int height;
	protected int width;
	/**
	 * Pixels moved per walk step, and also the width of the strip walkCrash checks ahead of the
	 * body.
	 */
	private final int deltax = 5;
	// velocity in x axis
	protected double velocityx;
	// velocity in y axis
	protected double velocityy;
	/**
	 * Speed magnitude, recomputed by updateVelocity; setTime and the boom threshold in run read
	 * it.
	 */
	private double velocity;
	// angle
	private double angle;
	// angle of collision
	private double barkhordAngle;
	private double deltav = 0;
	// gravity
	protected final double g = 1;
	/**
	 * isMove is false while state.notMoving(); partab sets jump, and run sets sit1 or drop after a
	 * collision.
	 */
	protected State state = State.sit1;
	// keeps the run loop going
	protected volatile boolean shut = true;
	/**
	 * Set true by walk(1) and false by walk(-1); jump1 and jump2 pick their angle from it.
	 */
	private boolean jahaterast = true;
	/**
	 * Step size per tick: run sleeps time*20 ms and scales both the displacement and the gravity
	 * by it.
	 */
	protected double time = 0.5;
	
	/**
	 * Faster bodies take smaller steps: speed 15 gives (75-15)/86 ≈ 0.70, speed 0 gives 0.87
	 * clamped to 0.8, and speed 75 or more is clamped to 0.05.
	 */
	public void setTime() {
		time = (75 - velocity)/86;
		if (time < 0.05)
			time = 0.05;
		else if (time > 0.8)
			time = 0.8;
	}

	public boolean isJahaterast() {
		return jahaterast;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	public Point getPoint() {
		return point;
	}

	public Point getCPoint() {
		return cpoint;
	}


	// return state
	public boolean isMove() {
		if (state.notMoving())
			return false;
		else
			return true;
	}

	// on birth
	public void init() {
		state = State.sit1;
		shut = true;
		jahaterast = true;
	}

	// barkhord angle
	private void updateBarkhordAngle(int xx, int yy) {
		try {
			// The division is in double, so xx of 0 gives an infinity and atan returns ±π/2.
			// Example: xx 3, yy 4 gives atan ≈ 0.93, kept positive since yy ≥ 0, plus π for xx >
			// 0, so about 4.07.
			barkhordAngle = Math.atan((double) yy / xx);
		} catch (Exception e) {
			if (e.getClass().equals(ArithmeticException.class)) {
				if (yy * xx <= 0)
					barkhordAngle = Math.PI / 2;
				else
					barkhordAngle = -Math.PI / 2;
			}
		}
		if (yy < 0)
			barkhordAngle = -Math.abs(barkhordAngle);
		else
			barkhordAngle = Math.abs(barkhordAngle);
		if (xx > 0)
			barkhordAngle += Math.PI;
	}

	// set velocity and angle
	protected void updateVelocity() {
		// Same angle rules as updateBarkhordAngle: vx -3, vy 4 gives speed 5 and angle atan(-4/3)
		// ≈ -0.93, made positive since vy ≥ 0, with no π shift.
		velocity = Math.sqrt(Math.pow(velocityx, 2) + Math.pow(velocityy, 2));
		try {
			angle = Math.atan(velocityy / velocityx);
		} catch (Exception e) {
			if (e.getClass().equals(ArithmeticException.class)) {
				if (velocityx * velocityy <= 0)
					angle = Math.PI / 2;
				else
					angle = -Math.PI / 2;
			}
		}
		if (velocityy < 0)
			angle = -Math.abs(angle);
		else
			angle = Math.abs(angle);
		if (velocityx > 0)
			angle += Math.PI;
	}

	public void stop() {
		shut = false;
	}

	// constructor
	public Mover(Point point, int width, int height) {
		// set class collosion if neeed
		try (FileInputStream in = new FileInputStream(new File("src//bad.properties"))) {
			// The path is relative to the working directory; on failure prob stays empty, so isBad
			// is false and wind is added every step.
			prob.load(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		init();
		this.point = point;
		this.height = height;
		this.width = width;
	}

	// init cpoint
	protected void cpointInit() {
		// Integer halves: point (10,20), width 31, height 40 gives (25,40).
		cpoint = new Point(point.x + width / 2, point.y + height / 2);
	}

	// set parabol
	public void partab(int velocity, double angle) {
		if (!isMove()) {
			velocityx = (velocity * Math.cos(angle));
			if (!(this instanceof Worm))
				velocityx += God.getInstance().getWind();
			// Negated because AWT y grows downward; speed 10 at π/2-0.2 gives vx ≈ 1.99 and vy ≈
			// -9.80.
			velocityy = -1 * (velocity * Math.sin(angle));
			this.angle = angle;
			this.velocity = velocity;
			setTime();
			state = State.jump;
		}
	}

	// launch with velocity components
	public void partabxy(int velocityx, int velocityy) {
		if (!isMove()) {
			this.velocityx = velocityx;
			if (!(this instanceof Worm))
				this.velocityx += God.getInstance().getWind();
			// Not negated here, so callers pass screen-direction components; updateVelocity then
			// derives speed and angle for setTime.
			this.velocityy = velocityy;
			updateVelocity();
			setTime();
			state = State.jump;
		}
	}

	// shortjump
	public void jump1() {
		if (jahaterast)
			partab(10, Math.PI / 2 - 0.2);
		else
			partab(10, Math.PI / 2 + 0.2);
	}

	// longjump
	public void jump2() {
		// Unlike jump1, this goes against the facing: π/2+0.2 gives negative vx, about -2.98 at
		// speed 15.
		if (jahaterast)
			partab(15, Math.PI / 2 + 0.2);
		else {
			System.out.println("salam");
			partab(15, Math.PI / 2 - 0.2);
		}
	}

	public void walk(int x) {
		// Only unit steps are accepted, and nothing happens while moving.
		if (x != 1 && x != -1)
			return;
		if (isMove())
			return;
		state = state.nextsit();
		jahaterast = false;
		if (x == 1)
			jahaterast = true;
		// Checks a strip from the body's edge to deltax beyond it, from the top down to
		// mid-height; if blocked, only state and facing change.
		if (!walkCrash(new Point(cpoint.x + x * (width / 2), point.y),
				new Point(cpoint.x + x * (width / 2 + deltax), point.y
						+ height / 2))) {
			point.x += x * deltax;
			cpoint.x += x * deltax;
			// Probes down from the center for solid ground; if the center is already solid (z 0),
			// it probes upward with negative z instead.
			int z = 0;
			for (; !God.getInstance().getWorld()
					.getPixel(cpoint.x, cpoint.y + z, this); z++)
				;
			if (z == 0)
				for (; !God.getInstance().getWorld()
						.getPixel(cpoint.x, cpoint.y + z, this); z--)
					;
			if (Math.abs(z) < height) {
				// This puts the bottom edge on the ground pixel: height 20 and z 12 moves the body
				// 2 pixels down. With no ground within height, the zero-speed partab lets run's
				// gravity drop it.
				point.y -= height / 2 - z;
				cpoint.y -= height / 2 - z;

			} else
				partab(0, 0);
		}
	}

	public boolean walkCrash(Point p1, Point p2) {
		// Scans the inclusive rectangle spanned by the two points in either order; p1 (50,10) and
		// p2 (55,20) check 66 pixels, stopping at the first solid one.
		int x = p1.x, y = p1.y;
		if (p2.x < p1.x)
			x = p2.x;
		if (p2.y < p1.y)
			y = p2.y;
		for (int i = 0; i <= Math.abs(p1.x - p2.x); i++) {
			for (int j = 0; j <= Math.abs(p1.y - p2.y); j++) {
				if (God.getInstance().getWorld().getPixel(x + i, y + j, this))
					return true;
			}
		}
		return false;
	}

	// checks whether the next step hits the map border or a solid pixel
	protected boolean crash(int x, int y) {
		// A zero step never collides. Leaving the map counts as a hit, and every hit records
		// barkhordAngle relative to cpoint.
		if (x == 0 && y == 0)
			return false;
		int xx = 0, yy = 0;
		if (x != 0)
			for (int i = 0; i <= Math.abs(x); i++) {
				for (int j = 0; j <= height / 2; j++) {
					xx = cpoint.x + sgn(x) * (width / 2 + i);
					if (y != 0)
						yy = cpoint.y + sgn(y) * (y / x * i + j);
					else
						yy = cpoint.y + j;
					if (xx >= God.getInstance().getWorld().getMap().getWidth()
							|| xx < 0
							|| yy >= God.getInstance().getWorld().getMap()
									.getHeight() || yy < 0) {
						updateBarkhordAngle(xx - cpoint.x, yy - cpoint.y);
						return true;
					} else if (God.getInstance().getWorld()
							.getPixel(xx, yy, this)) {
						updateBarkhordAngle(xx - cpoint.x, yy - cpoint.y);
						return true;
					}
				}
			}
		if (y != 0)
			for (int j = 0; j <= Math.abs(y); j++) {
				for (int i = 0; i <= width / 2; i++) {
					yy = cpoint.y + sgn(y) * (height / 2 + j);
					if (x != 0)
						xx = cpoint.x + sgn(x) * (x * j / y + i - width / 2);
					else
						xx = cpoint.x + (-width / 2 + i);
					if (xx >= God.getInstance().getWorld().getMap().getWidth()
							|| xx < 0
							|| yy >= God.getInstance().getWorld().getMap()
									.getHeight() || yy < 0) {
						updateBarkhordAngle(xx - cpoint.x, yy - cpoint.y);
						return true;
					} else if (God.getInstance().getWorld()
							.getPixel(xx, yy, this)) {
						updateBarkhordAngle(xx - cpoint.x, yy - cpoint.y);
						return true;
					}
				}
			}
		else
			return false;
		return false;
	}

	// whether this class is listed in the collision properties
	private boolean isBad() {
		// Reads Class1, Class2, … and stops at the first missing key, comparing the listed class
		// with the runtime class by toString.
		Class clazz = null;
		int i = 1;
		String s = prob.getProperty("Class" + i);
		while (s != null) {
			try {
				// On ClassNotFoundException clazz keeps its previous value, or stays null on the
				// first entry and matches nothing.
				clazz = Class.forName(s);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			if (clazz != null && clazz.toString().equals(getClass().toString()))
				return true;
			i++;
			s = prob.getProperty("Class" + i);
		}
		return false;
	}

	private int sgn(int x) {
		if (x < 0)
			return -1;
		if (x > 0)
			return 1;
		return 0;
	}

	protected abstract void crashed();

	@Override
	public void run() {

		// shut is volatile, so a stop() call from another thread ends the loop after the current
		// tick; with time 0.5 each tick sleeps 10 ms.
		while (shut) {

			try {
				Thread.sleep((int) (time * 20));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (isMove()) {

				// Truncated to int: velocityx 1.5 at time 0.5 moves 0 pixels, yet gravity still
				// builds up.
				double x = velocityx * time;
				double y = velocityy * time;

				if (!crash((int) x, (int) y)) {
					point.x += (int) x;
					point.y += (int) y;
					cpoint.x += (int) x;
					cpoint.y += (int) y;
					velocityy += g * time;
					if (!isBad())
						velocityx += God.getInstance().getWind();

					updateVelocity();
				} else {
					// BOOOOM
					if (velocity > 20)
						boom(velocity);

					// crashed runs while state is sit1, then the body is set to drop.
					if (state.equals(State.jump)) {
						state = State.sit1;
						crashed();
						state = State.drop;
					} else
						state = State.sit1;
				}
				God.getInstance().getWorld().repaint();
			}
		}
	}

	/**
	 * Receives the speed magnitude, always above 20 here.
	 */
	protected abstract void boom(double force);
	public abstract void pickup(Jabe jabe);
	
	protected abstract void afterMove(); 
}
