/*
 * Turns keyboard and mouse input into actions of the selected worm. A key press starts at most one
 * worker thread, held in pressing, which repeats aiming, walking or power charging until it is
 * interrupted. The matching release stops the worker and, for Space, fires. Releases are delayed
 * 100 ms and collapsed so that only the last of a quick burst is handled. Enter releases are timed
 * to tell a single jump from a double one. Press handling and delayed-release handling share this
 * listener's lock.
 */
package UI;

import bars.WeaponsBar;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

import main.God;

public class PlayerActionListener implements KeyListener,MouseListener,Serializable{
	private static final long serialVersionUID = -2752564922315466460L;
	
	/**
	 * Carries a delayed release event into linuxBugKeyReleased once 100 ms pass without another
	 * release.
	 */
	class LinuxTimerTask extends TimerTask{
		private KeyEvent e;
		public LinuxTimerTask(KeyEvent e){
			this.e = e;
		}
		@Override
		public void run(){
			linuxBugKeyReleased(e);
		}
	}
	private SelectedWorm selectedWorm;
	/**
	 * The transient thread and timer are not serialized, so readObject recreates them. An
	 * unstarted Thread reports isAlive as false, which lets the first press start a worker.
	 */
	private transient Thread pressing = new Thread();
	/**
	 * Sleep intervals in milliseconds between repeated steps: aim every 10, move every 100, charge
	 * every 200. spaceTime also sets the Enter double-press window.
	 */
	private static final long aimTime = 10;
	private static final long moveTime = 100;
	private static final long spaceTime = 200;
	private long lastEnter;
	/**
	 * Each press event toggles this flag. A press is handled only while it is true and then sets
	 * it false; the next press only sets it back. A handled release also resets it to true.
	 */
	private boolean linuxBugRealPressed = true;
	private transient Timer linuxBugTimer = new Timer();
	
	public PlayerActionListener() {
	}
	
	/**
	 * Non-null only while a single Enter release is waiting to become jump1.
	 */
	private Timer enterTimer;
	
	
	public PlayerActionListener(SelectedWorm selectedWorm) {
		this();
		this.selectedWorm = selectedWorm;
		selectedWorm.setAimVisible(true);
	}

	/**
	 * Restores the transient fields after defaultReadObject.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		pressing = new Thread();
		linuxBugTimer = new Timer();
	}

	public Thread getPressing() {
		return pressing;
	}

	public synchronized void keyPressed(KeyEvent e) {
		if (linuxBugRealPressed) {
			linuxBugRealPressed = false;
			
			// The !pressing.isAlive() test on every key keeps a second worker from starting while
			// one is running.
			if(e.getKeyCode() == KeyEvent.VK_DOWN && !pressing.isAlive()){
				pressing = new Thread(new Runnable() {			
					@Override
					public void run() {
						selectedWorm.setAimVisible(true);
						// Thread.interrupted clears the flag. An interrupt that arrives during
						// sleep ends the loop through the catch instead.
						while(!Thread.interrupted()){
							selectedWorm.decreaseArc();
							God.getInstance().getWorld().repaint();
							try {
								Thread.sleep(aimTime);
							} catch (InterruptedException e) {
								break;
							}
						}
					}
				});
				pressing.start();
			}
			if(e.getKeyCode() == KeyEvent.VK_UP && !pressing.isAlive()){
				pressing = new Thread(new Runnable() {
					@Override
					public void run() {
						selectedWorm.setAimVisible(true);
						while(!Thread.interrupted()){
							selectedWorm.increaseArc();
							God.getInstance().getWorld().repaint();
							try {
								Thread.sleep(aimTime);
							} catch (InterruptedException e) {
								break;
							}
						}
					}
				});
				pressing.start();
			}
			if(e.getKeyCode() == KeyEvent.VK_RIGHT && !pressing.isAlive()){
				pressing = new Thread(new Runnable() {	
					@Override
					public void run(){
						selectedWorm.setAimVisible(false);
						while(!Thread.interrupted()){
							selectedWorm.getWorm().moveRight();
							// adjustAim mirrors the arc into the range for the side the worm faces
							// after the step.
							selectedWorm.adjustAim();
							God.getInstance().getWorld().repaint();
							try {
								Thread.sleep(moveTime);
							} catch (InterruptedException e) {
								break;
							}
						}
					}
				});
				pressing.start();
				God.getInstance().getWorld().repaint();
				
			}
			if(e.getKeyCode() == KeyEvent.VK_LEFT && !pressing.isAlive()){
				pressing = new Thread(new Runnable() {		
					@Override
					public void run() {
						selectedWorm.setAimVisible(false);
						while(!Thread.interrupted()){
							selectedWorm.getWorm().moveLeft();
							selectedWorm.adjustAim();
							God.getInstance().getWorld().repaint();
							try {
								Thread.sleep(moveTime);
							}catch (InterruptedException e) {
								break;
							}
						}
					}
				});
				pressing.start();
				
			}
			// Space needs a weapon; when there is none, no worker starts.
			if(e.getKeyCode() == KeyEvent.VK_SPACE && !pressing.isAlive() && selectedWorm.getWeapon() != null){
				pressing =(  new Thread(new Runnable() {			
					@Override
					public void run() {
						selectedWorm.setAimVisible(false);
						// Weapons without a power bar fire once at zero power. Otherwise power
						// rises every 200 ms, firing when the bar fills, which ends the charge, or
						// when space is released.
						if(!selectedWorm.getWeapon().isPowerBarNeeded())
							selectedWorm.getWeapon().shot(new Point(selectedWorm.getWorm().getAimingPoint()), selectedWorm.getArc(), 0);
						else
						while(!Thread.interrupted()){
							selectedWorm.getPowerBar().setEnabled(true);
							// increasePower runs before the full check, so the first step already
							// raises the power.
							selectedWorm.getPowerBar().increasePower();
							if(selectedWorm.getPowerBar().isFull()){
								if (selectedWorm.getWeapon() != null){
									selectedWorm.getWeapon().shot(new Point(selectedWorm.getWorm().getAimingPoint()), selectedWorm.getArc(), selectedWorm.getPowerBar().getPower());
								}
								selectedWorm.getPowerBar().setEnabled(false);
								break;
							}
							
							God.getInstance().getWorld().repaint();
							try {
								Thread.sleep(spaceTime);
							} catch (InterruptedException e) {
								break;
							}
						}
					}
				}));
				pressing.start();
			}
		}
		else {
			linuxBugRealPressed = true;
		}
	}
	
	/**
	 * Every release interrupts the worker, after the per-key checks: an interrupted worker may end
	 * before a Space release sees that the charge was still running.
	 */
	public synchronized void linuxBugKeyReleased(KeyEvent e){
		// Resets the press toggle so the next press event is handled.
		linuxBugRealPressed = true;
		selectedWorm.setAimVisible(true);
		if(e.getKeyCode() == KeyEvent.VK_DOWN){
			if(pressing.isAlive()){
				pressing.interrupt();
			}
		}
		if(e.getKeyCode() == KeyEvent.VK_UP){
			if(pressing.isAlive()){
				pressing.interrupt();
			}
		}
		if(e.getKeyCode() == KeyEvent.VK_RIGHT){
			if(pressing.isAlive()){
				selectedWorm.setAimVisible(true);
				pressing.interrupt();
			}
		}
		if(e.getKeyCode() == KeyEvent.VK_LEFT){
			if(pressing.isAlive()){
				selectedWorm.setAimVisible(true);
				pressing.interrupt();
			}
		}
		// Space fires here only if the charge worker is still alive. If the bar filled first, the
		// worker has already fired and ended.
		if(e.getKeyCode() == KeyEvent.VK_SPACE){
			if(pressing.isAlive()){
				pressing.interrupt();
				selectedWorm.getPowerBar().setEnabled(false);
				if (selectedWorm.getWeapon() != null){
					selectedWorm.getWeapon().shot(new Point(selectedWorm.getWorm().getAimingPoint()), selectedWorm.getArc(), selectedWorm.getPowerBar().getPower());
				}
			}
		}
		// Interrupting a finished or unstarted thread has no effect.
		pressing.interrupt();
		// Two enter releases within 200 ms give jump2; a single one gives jump1 once the timer
		// expires, unless the second release has cancelled it first.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			if (enterTimer == null) {
				enterTimer = new Timer();
				enterTimer.schedule(new TimerTask() {

					@Override
					public void run() {
						synchronized (PlayerActionListener.this) {
							// Checked again under the lock, because a second Enter release may
							// have cancelled and cleared enterTimer after this task began waiting.
							if (enterTimer == null) return;
							selectedWorm.getWorm().jump1();
							God.getInstance().getWorld().repaint();
							enterTimer.cancel();
							enterTimer = null;
						}
					}
				}, spaceTime);
			} else {
				enterTimer.cancel();
				enterTimer = null;
				selectedWorm.getWorm().jump2();
				God.getInstance().getWorld().repaint();
			}
		}
	}

	/**
	 * Each release cancels the previous timer along with any release still pending. When
	 * auto-repeat produces release and press pairs, only the final release reaches
	 * linuxBugKeyReleased. Example: releases at 0, 30 and 60 ms lead to one call at 160 ms.
	 */
	public void keyReleased(KeyEvent e) {
		linuxBugTimer.cancel();
		linuxBugTimer = new Timer();
		linuxBugTimer.schedule(new LinuxTimerTask(e), 100);
	}

	public void keyTyped(KeyEvent e) {}
	public void mouseClicked(MouseEvent event) {}
	public void mouseEntered(MouseEvent event) {}
	public void mouseExited(MouseEvent event) {}
	/**
	 * The right button opens a weapon bar with the team weapons of the worm God currently selects,
	 * but only if this listener's worm holds a weapon.
	 */
	public void mousePressed(MouseEvent event) {
		if (event.getButton() == MouseEvent.BUTTON3) {
			if (selectedWorm.getWeapon() != null)
				new WeaponsBar(God.getInstance().getSelectedWorm().getWorm().getTeam().getWeapons());
		}
	}
	public void mouseReleased(MouseEvent event) {}
	
}
