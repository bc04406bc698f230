/*
 * Holds the aim state of the controlled worm: its aiming angle, chosen weapon and power bar. It
 * draws the crosshair, the arrow above the worm and the power bar. The angle, in radians, is kept
 * within the half circle given by isJahaterast: [-π/2, π/2] when true and [π/2, 3π/2] otherwise.
 * setWorm and resetAim start the angle at 0 or π, and adjustAim mirrors it when the side changes.
 */
package UI;

import bars.PowerBar;

import entities.Worm;
import entities.weapons.Weapon;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import javax.imageio.ImageIO;

import tools.Drawable;

public class SelectedWorm implements Drawable,Serializable{
	private static final long serialVersionUID = -3055672135687768942L;
	private Worm worm;
	/**
	 * Screen angle in which positive y points down, so getArc negates it for callers.
	 */
	private double arc = 0;
	/**
	 * Distance in pixels from the aiming point to the crosshair centre.
	 */
	private static final int aimDistance = 70;
	/**
	 * Radians per step. At one step every 10 ms, a 180° sweep takes π/0.007 ≈ 449 steps, about 4.5
	 * s.
	 */
	private static final double arcChange = 0.007;
	private transient BufferedImage aim;
	private transient BufferedImage arrow;
	private boolean aimVisible;
	private Weapon weapon;
	private transient PowerBar powerBar;
	public double getArc() {
		return -arc;
	}
	public Weapon getWeapon() {
		return weapon;
	}
	public void setWeapon(Weapon weapon) {
		this.weapon = weapon;
	}
	public void setAimVisible(boolean aimVisible) {
		this.aimVisible = aimVisible;
	}
	
	public SelectedWorm(){
		loadImages();
	}

	private void loadImages(){
		try {
			aim = ImageIO.read(new File("pictures//aim//aim.png"));
			arrow  = ImageIO.read(new File("pictures//images//arrow.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void increaseArc(){
		// The bound is checked before the step, so the angle can pass a bound by at most one
		// arcChange.
		if (worm.isJahaterast()) {
			if(arc >= -Math.PI/2)
				arc -= arcChange;
		} else {
			if (arc <= Math.PI * 3 / 2)
				arc += arcChange;
		}
	}
	
	public void decreaseArc(){
		if (worm.isJahaterast()) {
			if(arc <= Math.PI/2)
				arc += arcChange;
		} else {
			if (arc >= Math.PI / 2)
				arc -= arcChange;
		}
	}
	
	/**
	 * Picks the first team weapon with uses left. If none has any, weapon stays null and no
	 * crosshair is drawn.
	 */
	public SelectedWorm(Worm worm){
		this();
		setWorm(worm);
		for (int i = 0; i < worm.getTeam().getWeapons().length; i++) {
			if(worm.getTeam().getWeapons()[i].getNumberOfUse()>0){
				weapon = worm.getTeam().getWeapons()[i];
				break;
			}
		}
		powerBar = new PowerBar(worm.getCPoint() ,200 , 40);
	}
	
	public void setWorm(Worm worm){
		this.worm = worm;
		if (worm.isJahaterast()) {
			arc = 0;
		} else {
			arc = Math.PI;
		}
	}
	
	public Worm getWorm(){
		return worm;
	}
	
	public void resetAim(){
		if (worm.isJahaterast()) {
			arc = 0;
		} else {
			arc = Math.PI;
		}
		
	}
	
	public PowerBar getPowerBar() {
		return powerBar;
	}

	@Override
	public void draw(Graphics g) {
		// Example: arc = π puts the crosshair 70 px left of the aiming point, level with it.
		int x = (int) (aimDistance * Math.cos(arc));
		int y = (int) (aimDistance * Math.sin(arc));
		if(powerBar!=null)
			powerBar.draw(g);
		
		if (weapon!=null)
			g.drawImage(aim, worm.getAimingPoint().x + x - aim.getWidth() / 2, worm.getAimingPoint().y + y - aim.getHeight() / 2, null);
		// The arrow is drawn 80 px above the worm's point and 9 px to its left.
		g.drawImage(arrow, worm.getPoint().x - 9, worm.getPoint().y - 80, null);
	}
	/**
	 * The images and the power bar are transient, so they are rebuilt after reading.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		loadImages();
		powerBar = new PowerBar(worm.getCPoint() ,200 , 40);
	}

	public void adjustAim(){
		if (worm.isJahaterast() && !(arc <= Math.PI / 2 && arc >= -Math.PI / 2)) {
			// Reflects the angle about the vertical axis. For example, arc 0.3 becomes π − 0.3 ≈
			// 2.84 when the worm's range turns to [π/2, 3π/2].
			arc = Math.PI - arc;
		}
		if (!worm.isJahaterast() && !(arc >= Math.PI / 2 && arc <= Math.PI * 3 / 2)) {
			arc = Math.PI - arc;
		}
	}
}
