/*
 * Holds a team's worms, name, colour, number and weapon stock, and builds its TeamBar in the
 * constructor. The index turn chooses which worm plays. changeTurn moves it to the next live worm,
 * and getCurrentWorm calls changeTurn when the current worm has died. getHealth sums the health of
 * all worms, dead ones included.
 */
package entities;

import UI.TeamBar;

import entities.weapons.Weapon;

import java.awt.Color;
import java.io.Serializable;

public class Team implements Serializable {
	private static final long serialVersionUID = 2033937760487662098L;
	private Worm[] worms;
	private String name;
	private Color color;
	private int turn;
	private int teamNumber;
	
	public boolean isAlive() {
		return alive;
	}

	public void setAlive(boolean alive) {
		this.alive = alive;
	}

	public int getHealth() {
		int hp=0;
		for(int i=0 ; i<worms.length ; i++){
			hp+=worms[i].getHealth();
		}
		return hp;
	}

	private Weapon[] weapons;
	private TeamBar teamBar;
	private boolean alive=true;
	
	public Worm getCurrentWorm()
	{
		// a worm that died since this team's last turn does not play
		if(!worms[turn].isAlive()) changeTurn();
		return worms[turn];
	}
	
	public Weapon[] getWeapons() {
		return weapons;
	}
	
	public String getName() {
		return name;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public Color getColor() {
		return color;
	}
	
	public Worm[] getWorms() {
		return worms;
	}

	public TeamBar getTeamBar() {
		return teamBar;
	}

	public Team(Worm[] worms, String name, Color color, int teamNumber)
	{
		super();
		this.worms = worms;
		this.name = name;
		this.color = color;
		this.teamNumber = teamNumber;
		teamBar = new TeamBar(this);
	}
	
	public void changeTurn()
	{
		do{
			// Wraps around, so with 3 worms turn 2 becomes 0. The loop stops at a live worm, or
			// after one step once total health is not positive, so a team with no health left does
			// not loop forever.
			turn = ++turn % worms.length;
		}while(!worms[turn].isAlive() && getHealth() > 0);
	}

	public void setWeapons(Weapon[] weapons) {
		this.weapons = weapons;
	}
	
	public void addWeapon()
	{
		// Picks a random weapon slot and adds one use to it. setWeapons must have been called
		// first, otherwise weapons is null.
		int x = (int) (Math.random() * weapons.length);
		if(x == weapons.length)
			x=0;
		weapons[x].increaseNumberOfuse();
	}
	
}
