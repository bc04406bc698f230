/*
 * Value holder for a hit: where it lands, its radius, power and velocity, all set once in the
 * constructor and read through getters.
 */
package tools;

import java.awt.Point;

public class Damage {
	private Point place;
	private int radius;
	private int power;
	private double velocity;
	
	public Damage(Point p, int r, int power, double velocity){
		place = p;
		radius = r;
		this.power = power;
		this.velocity = velocity;
	}
	public Point getPlace() {
		return place;
	}
	public int getRadius() {
		return radius;
	}
	public double getVelocity() {
		return velocity;
	}
	public int getPower() {
		return power;
	}
}
