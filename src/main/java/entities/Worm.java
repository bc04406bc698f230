/*
 * A team's worm, which walks and jumps through Mover and starts with 100 health in the drop state.
 * draw picks an image from the worm's state and mirrors it by facing. setHealth is the only path
 * to death: it marks the worm dead once and reports it to God. After that the worm is drawn as a
 * crate and without its WormInfo. Touching a crate removes the crate and gives either 25 health or
 * a weapon use to the team. The images are transient, so readObject reloads them after
 * deserialization.
 */
package entities;

import UI.WormInfo;

import entities.weapons.Weapon;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;

import javax.imageio.ImageIO;

import main.God;

import tools.Mover;

//Basic Worm
public class Worm extends Mover {
	private static final long serialVersionUID = -7141778664969398373L;
	private String name;
	private int health = 100;
	private Weapon weapon;
	private Team team;
	private boolean alive = true;
	public Team getTeam() {
		return team;
	}

	public void setTeam(Team team) {
		this.team = team;
	}

	/**
	 * Indexes 0 to 2 are the three resting frames, and index 3 is used for both jump and drop.
	 */
	private String[] addresses = { "pictures//Worm0.png", "pictures//Worm1.png", "pictures//Worm2.png",
			"pictures//WormJ.png" };
	/**
	 * The images are transient, so they are not serialized, and readObject loads them again.
	 */
	private transient BufferedImage[] images = new BufferedImage[addresses.length];

	
	public void jump1() {
		super.jump1();
	}
	
	public void jump2() {
		super.jump2();
	}
	
	public Point getAimingPoint(){
		// Aiming starts 10 pixels above the worm's collision point.
		return new Point(cpoint.x,cpoint.y-10);
	}

	public synchronized void moveLeft() {
		super.walk(-1);
	}

	public void moveRight() {
		super.walk(1);
	}
	public Point getCPoint(){
		return super.getCPoint();
	}

	public String getName() {
		return name;
	}
	
	
	public boolean isAlive() {
		return alive;
	}

	public void setAlive(boolean alive) {
		this.alive = alive;
	}

	public Worm(String name,Team team, Point point) {
		super(point, 30,30);
		state = State.drop;
		this.name = name;
		this.team = team;
		loadImages();
		height = images[0].getWidth();
		width = images[0].getWidth();
		super.cpointInit();
	}

	private void loadImages() {
		images = new BufferedImage[addresses.length];
		for (int i = 0; i < addresses.length; i++)
			try {
				images[i] = ImageIO.read(new File(addresses[i]));
			} catch (IOException e) {
				e.printStackTrace();
			}
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		loadImages();
	}

	@Override
	public void draw(Graphics g) {
		BufferedImage image = images[0];
		if (state.equals(State.sit1)) {
			image = images[0];
		} else if (state.equals(State.sit2)) {
			image = images[1];
		} else if (state.equals(State.sit3)) {
			image = images[2];
		} else if (state.equals(State.jump)) {
			image = images[3];
		} else if (state.equals(State.drop)) {
			image = images[3];
		}
		if(!isAlive())
			try {
				// A dead worm reads the crate image from disk again on every draw.
				image = ImageIO.read(new File("pictures//jabe//Wcrate-1.png"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		// The size follows the image drawn this time, so the width and height change with state.
		width = image.getWidth();
		height = image.getHeight();
		// When isJahaterast is false, drawing at x plus width with a negative width mirrors the
		// image inside the same box.
		if (isJahaterast())
			g.drawImage(image, point.x, point.y, width, height, null);
		else
			g.drawImage(image, point.x + width, point.y, -width, height, null);
		if(isAlive()) new WormInfo(this).draw(g);
	}

	public int getHealth() {
		return health;
	}

	public State getState() {
		return state;
	}

	public void incHealth(int health) {
		// This adds health without any death check; only setHealth can mark the worm dead.
		this.health += health;
	}

	/**
	 * Health at or below zero marks a live worm dead and reports it; a worm dies once.
	 */
	public void setHealth(int health) {
		this.health = health;
		if(health<=0 && alive){
			setAlive(false);
			God.getInstance().killWorm(this);
		}
	}

	public void setState(State state) {
		this.state = state;
	}

	@Override
	protected void afterMove() {
		// Each completed move advances the resting cycle, so a walking worm steps through the
		// sit1, sit2 and sit3 images.
		state = state.nextsit();
	}

	@Override
	protected void crashed() {
		partab(0, 0);

	}

	@Override
	protected void boom(double Velocity) {
		// Fall damage is a tenth of impact speed, e.g. speed 55 costs 5 health.
		setHealth(Math.max(0, health - (int) (Velocity / 10)));
	}

	@Override
	public void pickup(Jabe j) {
		// The crate is removed even when a dead worm touches it, so a new one may drop, but only a
		// live worm gains from it.
		God.getInstance().getWorld().removeMovable(j);
		God.getInstance().getWorld().setNumberOfJabe(0);
		if(!alive) return;
		if (j.isHealth())
			health += 25;
		else team.addWeapon();

	}
}
