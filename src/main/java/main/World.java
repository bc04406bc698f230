/*
 * World is the game panel and the set of everything that moves: each added mover gets its own
 * thread, getPixel answers collision questions from the map and then the other movers' boxes, and
 * paint layers movers, selected worm, timer, team bars and wind bar over the map. God reads its
 * crate count to decide when to drop a new crate.
 */
package main;

import UI.SelectedWorm;
import UI.TimeShower;

import bars.WindBar;

import entities.Jabe;
import entities.Team;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Point;
import java.io.Serializable;
import java.util.ConcurrentModificationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Set;

import javax.swing.JPanel;

import map.Map;
import map.MapPanel;

import tools.Mover;

public class World extends JPanel implements Serializable{

	private static final long serialVersionUID = -4851053314886460748L;
	private Map map;
	private Set<Mover> movables;
	private MapPanel mapPanel;
	private SelectedWorm selectedWorm;
	private TimeShower timeShower;
	private static final int indention = 5;
	private WindBar windBar = new WindBar();
	private int numberOfJabe = 0;
	public boolean getPixel(int x, int y, Mover mover){
		
		// Solid ground on the map is checked first; movers are checked only where the map is
		// empty.
		if(getMap().getPixel(x, y)){
			return true;
		}
		try{
		// Other threads add and remove movers during this loop; the set is concurrent, so the scan
		// goes on over them.
		for(Mover movable : movables){
			try{
			// The selected worm and the asking mover are never obstacles; if looking up the
			// selected worm fails, only the asking mover is skipped.
			if(movable.equals(God.getInstance().getSelectedWorm().getWorm()) || (mover != null && movable.equals(mover))){
				continue;
			}
			}catch (Exception e) {
				if (movable.equals(mover)) continue;
			}
			Point p = movable.getPoint();
			int x2 , y2;
			x2 = x - p.x;
			y2 = y - p.y;
			int deghat = 0;
			// A point hits a mover when it lies inside the mover's box, edges included, measured
			// from its top-left point.
			if (x2 >= deghat && x2 <= movable.getWidth() - deghat && y2 >= deghat && y2 <= movable.getHeight() - deghat){
				// A crate is never an obstacle: the asking mover picks it up and the scan goes on.
				if(movable instanceof Jabe){
					mover.pickup((Jabe)movable);
					continue;
				}
				// A crate hands itself to the first mover it falls on, and stops there so that it is
				// taken once.
				if(mover instanceof Jabe){
					movable.pickup((Jabe)mover);
				}
				return true;
			}
		}
		}catch (ConcurrentModificationException e) {}
		return false;
	}
	
	public World() {
		setLayout(new BorderLayout());
		movables = ConcurrentHashMap.newKeySet();
	}
	public World(Map map) {
		this();
		this.map = map;
		this.mapPanel = new MapPanel(map);
		add(this.mapPanel);
		timeShower = new TimeShower(new Point(40,40), 30);
	}

	public void setSelectedWorm(SelectedWorm selectedWorm) {
		this.selectedWorm = selectedWorm;

	}
	
	public void addMover(Mover movable){
		// The thread starts before the mover joins the set, so it may run briefly before paint and
		// getPixel see it.
		Thread thread = new Thread(movable);
		thread.start();
		movables.add(movable);
	}
	
	/**
	 * Starts the movers' threads again, as a loaded game needs.
	 */
	public void startMovers() {
		for (Mover movable : movables) {
			new Thread(movable).start();
		}
	}
	
	public void removeMovable(Mover movable) {
		movable.stop();
		movables.remove(movable);
	}
	
	public Map getMap(){
		return map;
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);
		try{
		for(Mover mover : movables){
			mover.draw(g);
		}
		}catch (ConcurrentModificationException e) {}
		
		selectedWorm.draw(g);
		timeShower.draw(g);
		int k = 0;
		for (Team team : God.getInstance().getTeams()) {
			// Team bars stack upward from the bottom, 45 pixels apart: with a root pane 700 high,
			// the first sits at 655 and the second at 610.
			int teamBarY =God.getInstance().getGameWindow().getRootPane().getHeight() - 45 * (k+1);
			team.getTeamBar().setPlace(new Point(200, teamBarY));
			team.getTeamBar().draw(g);
			k++;
		}
		
		windBar.setPlace(new Point(900, God.getInstance().getGameWindow().getRootPane().getHeight() - WindBar.height - indention));
		windBar.draw(g);
		
	}
	public void setNumberOfJabe(int numberOfJabe) {
		this.numberOfJabe = numberOfJabe;
	}
	public int getNumberOfJabe() {
		return numberOfJabe;
	}
}
