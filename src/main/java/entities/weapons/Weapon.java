/*
 * Weapon is the base for every weapon, each a mover in the world: subclasses set power, radius and
 * timings in their constructors and override shot, while the base turns a crash, or touching a
 * crate, into an explosion through God and removes the weapon from the world.
 */
package entities.weapons;

import entities.Jabe;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.ObjectInputStream;

import main.God;

import tools.Damage;
import tools.Mover;

public abstract class Weapon extends Mover {

	private static final long serialVersionUID = 8269370706635207922L;

	protected int numberOfUse;
	
	protected int numberOfShots;
	protected int power;
	protected int radius;
	protected boolean powerBarNeeded = true;
	public boolean isPowerBarNeeded() {
		return powerBarNeeded;
	}

	protected int timeAftershot;
	protected int partaber;
	protected double velocityX, velocityY;
	protected Point p;
	private transient BufferedImage image;
	
	
	public int getNumberOfUse() {
		return numberOfUse;
	}
	
	public void setNumberOfUse(int numberOfUse) {
		this.numberOfUse = numberOfUse;
	}
	
	public Weapon(int numberOfUse) {
		super(new Point(0 , 0), 0 , 0);
		this.numberOfUse = numberOfUse;
		height = 5;
		width = 5;
	}
	
	public Damage getDamage(){
		return new Damage(point, radius, power, partaber);
	}

	@Override
	protected void crashed() {
		God.getInstance().explode(getDamage());
		God.getInstance().getWorld().removeMovable(this);
	}
	
	public int getAttack(int r){
		// Damage falls off linearly with distance in integer steps: for Dynamite, 70 / 50 = 1, so
		// a worm 20 pixels away gets 30.
		int alpha = power / radius;
		return alpha * Math.max(0 , radius - r);
	}
	
	/**
	 * Counts below 10 drop by one per shot; a count of 10 or more is never reduced here.
	 */
	public void shot(Point p, double angle, int velocity){
		if(numberOfUse < 10){
			numberOfUse --;
		}
	}

	public void setImage(BufferedImage image) {
		this.image = image;
	}
	
	public BufferedImage getImage(){
		return image;
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		image = getCopy().getImage();
	}

	@Override
	protected void afterMove() {}

	public abstract Weapon getCopy();

	@Override
	protected void boom(double velocity) {}

	@Override
	public void pickup(Jabe j) {
		// The weapon explodes where it touched the crate, and resetting the crate count lets
		// buildNewTurn drop a new one.
		crashed();
		God.getInstance().getWorld().removeMovable(j);
		God.getInstance().getWorld().setNumberOfJabe(0);
	}

	/**
	 * Counts of 9 or 10 are left as they are; any other count grows by one.
	 */
	public void increaseNumberOfuse() {
		if(numberOfUse == 10 || numberOfUse==9){
			return;
		}
		numberOfUse++;
	}

	@Override
	public void draw(Graphics g) {
		g.drawImage(image, point.x, point.y, width, height, null);
	}

}
