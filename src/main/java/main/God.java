/*
 * God holds the game's shared state and runs its turns: getInstance lazily makes the one instance
 * and most methods act through it, so after a load replaces the instance even older references act
 * on the loaded game. A turn is built by buildNewTurn and lasts until its timer, or the shorter
 * window set by lastChance, calls endTurn, which moves to the next living team and builds again.
 * Explosions hurt and push worms, cut the map and may end the turn or the game. The state can be
 * saved to and loaded from a fixed file.
 */
package main;

import UI.EndGameFrame;
import UI.GameWindow;
import UI.PlayerActionListener;
import UI.SelectedWorm;

import entities.Jabe;
import entities.Team;
import entities.Worm;
import entities.weapons.Weapon;

import java.awt.Point;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

import startup.Firstview;

import tools.Damage;

public class God implements Serializable{
	
	private static final long serialVersionUID = -1036565379882508241L;
	private static transient God instance;
	private World world;
	private Team[] teams;
	private int turn = 0;
	private transient Firstview startup;
	private transient GameWindow gameWindow;
	/**
	 * Seconds per turn; remainingTime and turnStartTime describe the current turn and are reset by
	 * buildNewTurn and lastChance.
	 */
	private int turnTime = 30 ;
	private SelectedWorm selectedWorm;
	private PlayerActionListener playerActionListener;
	private transient Timer turnTimer;
	private long turnStartTime;
	private int remainingTime;
	private double wind = 0;
	private transient boolean exploding, blastKilled;
	
	public double getWind() {
		return wind;
	}

	public SelectedWorm getSelectedWorm() {
		return getInstance().selectedWorm;
	}

	private God() {
	}
	
	/**
	 * During a blast only the team is marked; explode then ends the turn or the game once every
	 * worm has its damage.
	 */
	public void killWorm(Worm worm){
		if (getInstance().selectedWorm.getWorm().equals(worm) && !getInstance().exploding){
			getInstance().endTurn();
		}
		Team team = worm.getTeam();
		if (team.getHealth() <= 0)
			team.setAlive(false);
		if (getInstance().exploding) getInstance().blastKilled = true;
		else checkEnd();
	}
	
	public void explode(Damage damage) {
		getInstance().exploding = true;
		getInstance().blastKilled = false;
		for (Team team : getInstance().teams) {
			for (Worm worm : team.getWorms()) {
				int dis = (int) worm.getCPoint().distance(damage.getPlace());
				if (dis <= damage.getRadius()) {
					// Damage falls off linearly to the rim: with power 40 and radius 80, a worm 20
					// away loses 40 × 0.75 = 30, and health never drops below 0.
					worm.setHealth(Math.max(0, worm.getHealth() - (int) (damage.getPower() * (1 - (double) dis / damage.getRadius()))));
				}
				// Knockback reaches 20 pixels past the damage radius and pushes along the line
				// from the blast centre to the worm, its speed scaled by the same falloff.
				if (dis <= damage.getRadius() + 20) {
					int vel = (int) (damage.getVelocity() * (1 - (double) dis / damage.getRadius()));
					double velx = (worm.getCPoint().getX() - damage.getPlace().x) / dis * vel;
					double vely = (worm.getCPoint().getY() - damage.getPlace().getY()) / dis * vel;
					worm.partabxy((int) velx, (int) vely);
				}
			}
		}
		getInstance().exploding = false;
		getInstance().world.getMap().clearCircle(damage.getPlace(), damage.getRadius());
		getInstance().world.repaint();
		// After the blast, if a worm died, the end of the game is checked first; only if play goes
		// on and the current worm is dead does the turn pass.
		if (getInstance().blastKilled && !getInstance().checkEnd() && !getInstance().selectedWorm.getWorm().isAlive())
			getInstance().endTurn();
	}
	
	public long getElapsedTime(){
		return System.currentTimeMillis() - getInstance().turnStartTime;
	}
	
	public void Build(World world, Team[] teams){
		getInstance().teams = teams;
		getInstance().world = world;
		for (Team team : getInstance().teams) {
			for (Worm worm : team.getWorms()) {
				getInstance().world.addMover(worm);
			}
		}
		// A background repaint every 300 ms; the loop never exits.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				while (true){
					getInstance().world.repaint();
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	public static God getInstance() {
		if (instance == null ) {
			instance = new God();
		}
		return instance;
	}

	public World getWorld() {
		return getInstance().world;
	}

	public void setWorld(World world) {
		getInstance().world = world;
	}
	
	public void startNewGame(){
		getInstance().gameWindow = new GameWindow(world);
		getInstance().buildNewTurn();
	}
	
	
	public void changeTurn(){
		// The outgoing team gets changeTurn, then turn steps round-robin past teams that are not
		// alive, each passed team also getting changeTurn: with three teams and team 1 dead, turn
		// 0 goes to 2.
		do {
			
			getInstance().teams[getInstance().turn].changeTurn();
			getInstance().turn = (getInstance().turn + 1)%getInstance().teams.length; 
		}while(!getInstance().teams[getInstance().turn].isAlive());
		
	}

	public Team[] getTeams() {
		return getInstance().teams;
	}

	public void setTeams(Team[] teams) {
		getInstance().teams = teams;
	}

	public void setStartup(Firstview startup) {
		getInstance().startup = startup;
	}
	
	public Firstview getStartup(){
		return getInstance().startup;
	}

	public int getTurnTime() {
		return getInstance().turnTime;
	}

	public int getRemainedTime() {
		return getInstance().remainingTime;
	}

	public GameWindow getGameWindow() {
		return getInstance().gameWindow;
	}

	private void endGame(Team team) {
		// A null team means no team survived.
		getInstance().turnTimer.cancel();
		getInstance().gameWindow.setEnabled(false);
		new EndGameFrame(team);
	}

	/**
	 * The weapons call this right after firing: it takes the weapon from the selected worm and
	 * replaces the turn timer so the turn ends time seconds from now, with the shown time
	 * restarting from that count.
	 */
	public void lastChance(int time) {
		getInstance().selectedWorm.setWeapon(null);
		getInstance().turnStartTime = System.currentTimeMillis();
		getInstance().remainingTime = time;
		getInstance().turnTimer.cancel();
		getInstance().turnTimer = new Timer();
		getInstance().turnTimer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				getInstance().endTurn();
			}
		}, time * 1000);
	}
	
	public void endTurn(){
		// Cancelling the pending timer keeps a turn ended early from ending a second time, and
		// this turn's input is unhooked before the next worm's listener is attached.
		getInstance().turnTimer.cancel();
		getInstance().playerActionListener.getPressing().interrupt();
		getInstance().world.removeKeyListener(getInstance().playerActionListener);
		getInstance().world.removeMouseListener(getInstance().playerActionListener);
		getInstance().changeTurn();
		getInstance().buildNewTurn();
	}

	/**
	 * Exactly one team alive wins; none alive ends with a null winner. With two or more alive,
	 * nothing happens. Returns whether the game ended.
	 */
	public boolean checkEnd() {
		int numOfAlives = 0;
		for (Team team : getInstance().teams) {
			if (team.isAlive()) numOfAlives++;
		}
		if (numOfAlives == 1) {
			for (Team team : getInstance().teams) {
				if (team.isAlive()) {
					endGame(team);
					return true;
				}
			}
		}
		if (numOfAlives == 0) {
			getInstance().endGame(null);
			return true;
		}
		return false;
	}
	public void buildNewTurn(){
			// Wind is uniform in [-0.75, 0.75): a random value in [0, 1) shifted by -0.5 and
			// scaled by 1.5.
			wind = Math.random();
			wind -= 0.5;
			wind*=1.5;
			if(getInstance().turnTimer!=null)getInstance().turnTimer.cancel();
			getInstance().turnTimer = new Timer();
			// At most one crate is out at a time: a new one falls from y = 20 at an x between 100
			// and the map width minus 100, only when the count is 0.
			if(getInstance().getWorld().getNumberOfJabe()==0){
				getInstance().getWorld().addMover(new Jabe(new Point(100 + (int)(Math.random()*(getInstance().getWorld().getMap().getWidth() - 200)), 20), 30, 30));
				getInstance().getWorld().setNumberOfJabe(1);
			}
			getInstance().turnTimer.schedule(new TimerTask() {
				
				@Override
				public void run() {
					getInstance().endTurn();
				}
			}, getInstance().turnTime * 1000);
			getInstance().turnStartTime = System.currentTimeMillis();
			getInstance().remainingTime = turnTime;
			// The current worm of the team whose turn it is becomes the selected worm, with a new
			// listener for its keys and mouse.
			getInstance().selectedWorm = new SelectedWorm(getInstance().teams[getInstance().turn].getCurrentWorm());
			getInstance().playerActionListener = new PlayerActionListener(getInstance().selectedWorm);
			getInstance().world.setSelectedWorm(getInstance().selectedWorm);
			getInstance().world.addKeyListener(getInstance().playerActionListener);
			getInstance().world.requestFocus();
			getInstance().world.repaint();
			// endTurn removes this turn's key and mouse listeners again.
			getInstance().world.addMouseListener(getInstance().playerActionListener);
			// Last, so that an ended game finds the turn built and cancels its timer.
			checkEnd();
	}

	public void exportToFile(String address, String name){
		ObjectOutputStream fout = null;
		try {
			// Always writes to savegame.backup in the working directory, the file readFromFile
			// reads back.
			fout = new ObjectOutputStream(new FileOutputStream(new File("savegame.backup")));
			fout.writeObject(instance);
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			try {
				if(fout!=null){
					fout.flush();
					fout.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	public void readFromFile(){
		ObjectInputStream fin = null;
		God old = getInstance();
		try {
			fin=new ObjectInputStream(new FileInputStream(new File("savegame.backup")));
			// Reading replaces the instance; its transient timer and game window come back null
			// and are rebuilt below.
			instance = (God) fin.readObject();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}finally {
			try {
				if(fin!=null){
					fin.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// On a failed read the old instance stays and its game goes on as it was.
		if (getInstance() == old) return;
		// The old game's timer, input thread and mover threads are stopped before the loaded
		// movers get threads of their own.
		old.turnTimer.cancel();
		old.playerActionListener.getPressing().interrupt();
		for (Team team : old.teams) {
			for (Worm worm : team.getWorms()) worm.stop();
			for (Weapon weapon : team.getWeapons()) weapon.stop();
		}
		// The map and movers are restarted, a new window opens on the loaded world before the old
		// one is disposed, and the loaded turn gets the full turn time again.
		getInstance().getWorld().getMap().init();
		getInstance().getWorld().startMovers();
		getInstance().gameWindow = new GameWindow(getInstance().world);
		old.gameWindow.dispose();
		getInstance().getWorld().requestFocus();
		getInstance().turnStartTime = System.currentTimeMillis();
		getInstance().remainingTime = getInstance().turnTime;
		getInstance().turnTimer = new Timer();
		getInstance().turnTimer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				getInstance().endTurn();
			}
		}, getInstance().turnTime * 1000);
		getInstance().getWorld().repaint();
		
	}
}
