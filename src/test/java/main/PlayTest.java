/*
 * Drives the running game through the world's key listeners and checks walking, jumping, aiming,
 * the power bar, each weapon, crates and turn timing. Tests reach private state with Play.get and
 * Play.set, such as the world's set of movers and the wind, to make results repeatable. They sleep
 * for real time while the worm, weapon and crate threads run.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.Set;

import org.junit.jupiter.api.Test;

import UI.SelectedWorm;
import entities.Jabe;
import entities.State;
import entities.Team;
import entities.Worm;
import entities.weapons.Weapon;
import tools.Mover;

class PlayTest
{
	/**
	 * This is the live set of everything the world moves. A weapon drops out of it when its shot
	 * is over, and removing an entry takes that mover out of the game.
	 */
	static Set<Mover> movers(God god) throws Exception
	{
		return Play.get(god.getWorld(), World.class, "movables");
	}

	static int countdown(God god)
	{
		// Seconds left in the turn are the time allowed minus the whole seconds elapsed; for
		// example, 30 - 1100 / 1000 = 29.
		return god.getRemainedTime() - (int) (god.getElapsedTime() / 1000);
	}

	static void press(int code)
	{
		// Sends only the press, so a test can hold the key as long as it likes before calling
		// release. Both events carry time 0.
		World world = God.getInstance().getWorld();
		for (java.awt.event.KeyListener l : world.getKeyListeners())
			l.keyPressed(new KeyEvent(world, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	static void release(int code)
	{
		World world = God.getInstance().getWorld();
		for (java.awt.event.KeyListener l : world.getKeyListeners())
			l.keyReleased(new KeyEvent(world, KeyEvent.KEY_RELEASED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	/** Jumps with one or two Enter presses and returns how far the worm rose and moved. */
	static Point jump(Worm worm, int presses) throws Exception
	{
		Point start = new Point(worm.getPoint());
		press(KeyEvent.VK_ENTER);
		release(KeyEvent.VK_ENTER);
		if (presses == 2)
		{
			// the second release is handled 100 ms after it, within 200 ms of the first
			Thread.sleep(120);
			press(KeyEvent.VK_ENTER);
			release(KeyEvent.VK_ENTER);
		}
		// top keeps the smallest y seen, which is the highest point, because y grows downward. The
		// loop ends once the worm has left its start point and stopped, or after 3 s.
		int top = start.y;
		long end = System.currentTimeMillis() + 3000;
		while (System.currentTimeMillis() < end && (worm.isMove() || worm.getPoint().equals(start)))
		{
			top = Math.min(top, worm.getPoint().y);
			Thread.sleep(5);
		}
		// Returns the horizontal shift and the height risen, so a positive x means rightward and a
		// positive y means upward.
		return new Point(worm.getPoint().x - start.x, start.y - top);
	}

	static void assertOnGround(God god, Worm worm) throws Exception
	{
		Play.settle(worm);
		// The worm counts as standing when something is solid 5 pixels below its feet and the map
		// is clear 5 pixels above them.
		assertTrue(god.getWorld().getPixel(worm.getCPoint().x, worm.getPoint().y + worm.getHeight() + 5, worm));
		assertFalse(god.getWorld().getMap().getPixel(worm.getCPoint().x, worm.getPoint().y + worm.getHeight() - 5));
	}

	/**
	 * Leaves the selected worm alone in the middle of tofu's plateau, the crate far off: the spawn
	 * points are 44 pixels apart, so a neighbour or the cliff may otherwise be in the way.
	 */
	static Worm alone(God god) throws Exception
	{
		Worm worm = god.getSelectedWorm().getWorm();
		for (Iterator<Mover> it = movers(god).iterator(); it.hasNext();)
		{
			Mover m = it.next();
			if (m instanceof Jabe)
			{
				// The crate's centre point is kept 15 pixels past its corner on each axis, the
				// same offset these tests use for worms.
				m.getPoint().setLocation(1150, 500);
				m.getCPoint().setLocation(1165, 515);
			}
			else if (m != worm)
			{
				// Each other mover is stopped and then removed through the iterator, which keeps
				// the loop valid while the set shrinks.
				m.stop();
				it.remove();
			}
		}
		worm.getPoint().setLocation(585, 360);
		worm.getCPoint().setLocation(600, 375);
		// partab(0, 0) sets the worm moving, so settle waits until it has landed on the plateau.
		worm.partab(0, 0);
		Play.settle(worm);
		return worm;
	}

	@Test
	void walkTurnsAndJumpsShortOrLong() throws Exception
	{
		God god = Play.start(Play.open());
		Worm worm = alone(god);
		Point start = new Point(worm.getPoint());
		Play.key(KeyEvent.VK_LEFT, 350);
		assertFalse(worm.isJahaterast());
		assertTrue(worm.getPoint().x < start.x);
		// Each walk must end with the worm on the ground, neither sunk into the map nor floating.
		assertOnGround(god, worm);
		int x = worm.getPoint().x;
		Play.key(KeyEvent.VK_RIGHT, 350);
		assertTrue(worm.isJahaterast());
		assertTrue(worm.getPoint().x > x);
		assertOnGround(god, worm);

		// facing right, a short jump goes forward and a long one higher and backward
		Point shortJump = jump(worm, 1);
		assertTrue(shortJump.x > 0);
		// Settling between the two jumps makes the second one start from rest. The long jump must
		// rise more than 20 pixels higher than the short one.
		Play.settle(worm);
		Point longJump = jump(worm, 2);
		assertTrue(longJump.x < 0);
		assertTrue(longJump.y > shortJump.y + 20);
	}

	@Test
	void aimAndThePowerBar() throws Exception
	{
		God god = Play.start(Play.open());
		SelectedWorm selected = god.getSelectedWorm();
		double arc = selected.getArc();
		// Holding Up for 200 ms raises the aim angle, and holding Down lowers it.
		Play.key(KeyEvent.VK_UP, 200);
		assertTrue(selected.getArc() > arc);
		arc = selected.getArc();
		Play.key(KeyEvent.VK_DOWN, 200);
		assertTrue(selected.getArc() < arc);

		// Bazooka charges while Space is held and fires on release
		Weapon bazooka = selected.getWeapon();
		press(KeyEvent.VK_SPACE);
		// After 700 ms of holding, the power is above 10 while the weapon is still selected, so
		// nothing has fired yet.
		Thread.sleep(700);
		assertTrue(selected.getPowerBar().getPower() > 10);
		assertSame(bazooka, selected.getWeapon());
		// A hold of 0 ms just sends the release, which fires. The weapon is cleared and the turn
		// drops to 4 seconds, while the Bazooka keeps its count of 10, meaning no limit.
		Play.key(KeyEvent.VK_SPACE, 0);
		assertNull(selected.getWeapon());
		assertEquals(10, bazooka.getNumberOfUse());
		assertEquals(4, god.getRemainedTime());

		// a full bar fires without the release
		god.endTurn();
		selected = god.getSelectedWorm();
		press(KeyEvent.VK_SPACE);
		// 4.3 s of holding fills the bar from empty, so the shot goes off without a release.
		Thread.sleep(4300);
		assertNull(selected.getWeapon());
		assertTrue(selected.getPowerBar().isFull());
		// and the charge ends with the shot
		assertFalse(Play.<UI.PlayerActionListener>get(god, God.class, "playerActionListener").getPressing().isAlive());
	}

	@Test
	void aGrenadeThrownAtTheGroundCratersItBesideTheWorm() throws Exception
	{
		God god = Play.start(Play.open());
		SelectedWorm selected = god.getSelectedWorm();
		Worm worm = alone(god);
		// Weapons are picked by index in these tests: 1 is the grenade, 2 the dynamite and 3 the
		// shotgun.
		Weapon grenade = worm.getTeam().getWeapons()[1];
		selected.setWeapon(grenade);
		// With zero wind the throw is repeatable, and 1.5 s of Down aims low, at the ground.
		Play.set(god, God.class, "wind", 0.0);
		Play.key(KeyEvent.VK_DOWN, 1500);
		int health = worm.getHealth();
		Play.key(KeyEvent.VK_SPACE, 300);
		// 2.5 s gives the grenade time to land and explode.
		Thread.sleep(2500);
		assertFalse(movers(god).contains(grenade));
		// it stops where it touches the ground, and the blast clears the ground under it
		Point at = grenade.getCPoint();
		// The blast must have cleared the point 8 pixels below the grenade's bottom.
		assertFalse(god.getWorld().getMap().getPixel(at.x, at.y + grenade.getHeight() / 2 + 8));
		assertTrue(worm.getHealth() < health);
	}

	@Test
	void theShotgunFiresTwiceForOneUse() throws Exception
	{
		God god = Play.start(Play.open());
		SelectedWorm selected = god.getSelectedWorm();
		Weapon shotgun = selected.getWorm().getTeam().getWeapons()[3];
		selected.setWeapon(shotgun);
		// The first shot with 3 uses takes one use, keeps the shotgun selected and leaves the turn
		// time above 20. The second shot takes no use, clears the weapon and cuts the time to 3.
		Play.key(KeyEvent.VK_SPACE, 50);
		Thread.sleep(200);
		assertEquals(2, shotgun.getNumberOfUse());
		assertSame(shotgun, selected.getWeapon());
		assertTrue(countdown(god) > 20);
		Play.key(KeyEvent.VK_SPACE, 50);
		Thread.sleep(200);
		assertEquals(2, shotgun.getNumberOfUse());
		assertNull(selected.getWeapon());
		assertEquals(3, god.getRemainedTime());
	}

	@Test
	void dynamiteExplodesFiveSecondsAfterLanding() throws Exception
	{
		God god = Play.start(Play.open());
		SelectedWorm selected = god.getSelectedWorm();
		Weapon dynamite = selected.getWorm().getTeam().getWeapons()[2];
		selected.setWeapon(dynamite);
		Play.key(KeyEvent.VK_SPACE, 50);
		Thread.sleep(100);
		// Dynamite clears the weapon right away and leaves 5 seconds of turn time.
		assertNull(selected.getWeapon());
		assertEquals(5, god.getRemainedTime());
		// it lands when it first touches something
		while (Play.get(dynamite, Mover.class, "state") == State.jump)
			Thread.sleep(1);
		// 4.5 s after landing it is still in play, and after 5.5 s it is gone, so it goes off in
		// between.
		Thread.sleep(4500);
		assertTrue(movers(god).contains(dynamite));
		Thread.sleep(1000);
		assertFalse(movers(god).contains(dynamite));
		Point at = dynamite.getPoint();
		map.Map map = god.getWorld().getMap();
		// the map counts what lies off it as solid
		for (int x = Math.max(0, at.x - 45); x <= Math.min(map.getWidth() - 1, at.x + 45); x += 3)
			for (int y = Math.max(0, at.y - 45); y <= Math.min(map.getHeight() - 1, at.y + 45); y += 3)
				if (at.distance(x, y) < 45)
					assertFalse(map.getPixel(x, y));
	}

	/** The crate on the map, once it lies still; a new turn drops one when it is gone. */
	static Jabe crate(God god) throws Exception
	{
		// Makes up to five tries of 2 s each, ending the turn between them so that a new crate can
		// drop. Returns null if no crate lies still by then.
		for (int tries = 0; tries < 5; tries++)
		{
			Thread.sleep(2000);
			for (Mover m : movers(god))
				if (m instanceof Jabe && !m.isMove())
					return (Jabe) m;
			god.endTurn();
		}
		return null;
	}

	/** Puts the crate on the ground just right of the current worm, which faces it. */
	static Jabe besideCurrentWorm(God god, boolean health) throws Exception
	{
		Jabe crate = crate(god);
		// Forces the crate's kind. true gives 25 health, while false gives one weapon an extra
		// use, as the next test shows.
		Play.set(crate, Jabe.class, "isHealth", health);
		Worm worm = god.getSelectedWorm().getWorm();
		// Puts the crate 35 pixels right at the worm's height, with its centre 15 further on, so a
		// short walk right touches it.
		crate.getPoint().setLocation(worm.getPoint().x + 35, worm.getPoint().y);
		crate.getCPoint().setLocation(worm.getPoint().x + 50, worm.getPoint().y + 15);
		return crate;
	}

	@Test
	void aCrateDropsWhenNoneIsOnTheMapAndAWormTakesIt() throws Exception
	{
		God god = Play.start(Play.open());
		assertEquals(1, god.getWorld().getNumberOfJabe());
		Jabe crate = besideCurrentWorm(god, true);
		// Ending the turn must not drop a second crate while one still lies on the map.
		god.endTurn();
		int crates = 0;
		for (Mover m : movers(god))
			if (m instanceof Jabe)
				crates++;
		assertEquals(1, crates);
		Worm worm = god.getSelectedWorm().getWorm();
		// The crate is moved beside the worm of the new turn, because the selected worm has
		// changed.
		crate.getPoint().setLocation(worm.getPoint().x + 35, worm.getPoint().y);
		int health = worm.getHealth();
		Play.key(KeyEvent.VK_RIGHT, 250);
		// Walking into a health crate adds 25 health, removes the crate, and lets the next turn
		// drop a new one.
		assertEquals(health + 25, worm.getHealth());
		assertFalse(movers(god).contains(crate));
		assertEquals(0, god.getWorld().getNumberOfJabe());
		god.endTurn();
		assertEquals(1, god.getWorld().getNumberOfJabe());

		crate = besideCurrentWorm(god, false);
		worm = god.getSelectedWorm().getWorm();
		Weapon[] weapons = worm.getTeam().getWeapons();
		for (Weapon w : weapons)
			w.setNumberOfUse(1);
		health = worm.getHealth();
		Play.key(KeyEvent.VK_RIGHT, 250);
		// A weapon crate leaves health alone. With each of the four weapons set to 1 use, a total
		// of 5 shows that exactly one weapon gained a use.
		assertEquals(health, worm.getHealth());
		int uses = 0;
		for (Weapon w : weapons)
			uses += w.getNumberOfUse();
		assertEquals(5, uses);

		// the rule of one more use: a limited count stops at 9, 10 is no limit
		weapons[0].setNumberOfUse(8);
		weapons[0].increaseNumberOfuse();
		assertEquals(9, weapons[0].getNumberOfUse());
		weapons[0].increaseNumberOfuse();
		assertEquals(9, weapons[0].getNumberOfUse());
		weapons[0].setNumberOfUse(10);
		weapons[0].increaseNumberOfuse();
		assertEquals(10, weapons[0].getNumberOfUse());
	}

	@Test
	void aCrateFallingOnAWormIsTakenOnce() throws Exception
	{
		God god = Play.start(Play.open());
		Jabe crate = besideCurrentWorm(god, true);
		// the selected worm lets everything pass through it, so the crate falls on another
		Worm worm = god.getTeams()[1].getWorms()[0];
		// Falls back to team 0's first worm when team 1's first worm is the one playing.
		if (worm == god.getSelectedWorm().getWorm())
			worm = god.getTeams()[0].getWorms()[0];
		int health = worm.getHealth();
		crate.getPoint().setLocation(worm.getPoint().x, worm.getPoint().y - 60);
		crate.getCPoint().setLocation(worm.getCPoint().x, worm.getCPoint().y - 60);
		// With no wind, the crate dropped 60 pixels above the worm falls straight onto it.
		Play.set(god, God.class, "wind", 0.0);
		// the crate's own thread may set it back to lying still at the same moment
		for (int i = 0; i < 10 && !crate.isMove(); i++)
		{
			crate.partab(0, 0);
			Thread.sleep(50);
		}
		Thread.sleep(3000);
		// After 3 s of falling, a gain of exactly 25 health shows the crate was taken only once.
		assertEquals(health + 25, worm.getHealth());
		assertFalse(movers(god).contains(crate));
	}

	@Test
	void aShotThatTouchesACrateExplodesThere() throws Exception
	{
		God god = Play.start(Play.open());
		alone(god);
		Jabe crate = besideCurrentWorm(god, true);
		// The point 32 pixels below the crate's corner is ground, and the shotgun blast at the
		// crate must clear it.
		Point ground = new Point(crate.getPoint().x, crate.getPoint().y + 32);
		assertTrue(god.getWorld().getMap().getPixel(ground.x, ground.y));
		SelectedWorm selected = god.getSelectedWorm();
		selected.setWeapon(selected.getWorm().getTeam().getWeapons()[3]);
		Play.key(KeyEvent.VK_SPACE, 50);
		Thread.sleep(500);
		assertFalse(movers(god).contains(crate));
		assertEquals(0, god.getWorld().getNumberOfJabe());
		assertFalse(god.getWorld().getMap().getPixel(ground.x, ground.y));
	}

	@Test
	void turnsEndByTimeAndPassToTheNextTeamsNextWorm() throws Exception
	{
		God god = Play.start(Play.open());
		Team[] teams = god.getTeams();
		// The turn starts at 30 s, give or take one second, and then counts down.
		assertEquals(30, countdown(god), 1);
		Thread.sleep(1100);
		assertEquals(29, countdown(god), 1);
		// A turnTime of 1 makes the next turn last one second, so after 1.5 s the turn passes
		// again without a call to endTurn.
		Play.set(god, God.class, "turnTime", 1);
		double wind = god.getWind();
		god.endTurn();
		assertSame(teams[1].getWorms()[0], god.getSelectedWorm().getWorm());
		// Each new turn draws a new wind.
		assertNotEquals(wind, god.getWind());
		Thread.sleep(1500);
		// Team 0 moves on to its second worm.
		assertSame(teams[0].getWorms()[1], god.getSelectedWorm().getWorm());
	}
}
