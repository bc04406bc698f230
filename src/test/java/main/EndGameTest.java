/*
 * Tests how a game ends. Blasts and hard landings take health and kill worms, dead worms and dead
 * teams lose their turns, and a single end frame appears naming the winner or a tie, also for a
 * game started with one team. Each test opens a fresh start window through Play, which first
 * clears the earlier game and its windows.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import UI.EndGameFrame;
import entities.Team;
import entities.Worm;
import startup.StartUpSelector;
import startup.deleteButton;
import tools.Damage;

class EndGameTest
{
	/**
	 * Disposed frames stay listed by Frame.getFrames, so isDisplayable keeps only an end frame
	 * that is still shown.
	 */
	static EndGameFrame endFrame()
	{
		for (Frame f : Frame.getFrames())
			if (f instanceof EndGameFrame && f.isDisplayable())
				return (EndGameFrame) f;
		return null;
	}

	/**
	 * Returns the text of the first label on the end frame. It throws if no end frame is shown,
	 * because endFrame then returns null.
	 */
	static String endText()
	{
		for (Component c : endFrame().getContentPane().getComponents())
			if (c instanceof JLabel)
				return ((JLabel) c).getText();
		return null;
	}

	static void kill(God god, Worm worm)
	{
		// Explodes right on the worm's centre with a damage value of 1000, which these tests rely
		// on to kill the worm in one call.
		god.explode(new Damage(worm.getCPoint(), 5, 1000, 0));
	}

	static int endFrames()
	{
		// Counts the end frames, so a test can tell a single announcement from a repeated one.
		int n = 0;
		for (Frame f : Frame.getFrames())
			if (f instanceof EndGameFrame && f.isDisplayable())
				n++;
		return n;
	}

	@Test
	void killingATeamShowsTheOtherTeamsWinOnce() throws Exception
	{
		God god = Play.start(Play.open());
		Worm[] worms = god.getTeams()[1].getWorms();
		// Every worm of team 1 but the last is killed, so the team stays in the game and no end
		// frame may show yet.
		for (int i = 0; i < worms.length - 1; i++)
			kill(god, worms[i]);
		assertNull(endFrame());
		// the last worm is killed and thrown up by the blast, lands hard, and is caught again
		Worm last = worms[worms.length - 1];
		god.explode(new Damage(new Point(last.getCPoint().x, last.getCPoint().y + 10), 50, 1000, 60));
		assertTrue(last.isMove());
		// The sleep lets the worm get airborne before settle polls isMove. Settle then waits up to
		// 10 s for it to stop.
		Thread.sleep(300);
		Play.settle(last);
		kill(god, last);
		assertFalse(god.getTeams()[1].isAlive());
		// Exactly one end frame shows even though the worm dies on landing and is then killed
		// again.
		assertEquals(1, endFrames());
		assertEquals("Team 0 wins the game!", endText());
	}

	@Test
	void explodeTakesHealthByDistanceAndCratersTheMap() throws Exception
	{
		God god = Play.start(Play.open());
		Worm worm = god.getTeams()[1].getWorms()[0];
		Point below = new Point(worm.getCPoint().x, worm.getCPoint().y + 25);
		assertTrue(god.getWorld().getMap().getPixel(below.x, below.y));
		god.explode(new Damage(below, 50, 70, 0));
		// With the worm standing 25 pixels above the blast centre, it is left with 65 health. The
		// pixel checks 49 pixels to the side and 52 pixels below bound the crater.
		assertEquals(65, worm.getHealth());
		assertFalse(god.getWorld().getMap().getPixel(below.x, below.y));
		assertFalse(god.getWorld().getMap().getPixel(below.x + 49, below.y));
		assertTrue(god.getWorld().getMap().getPixel(below.x, below.y + 52));

		Play.settle(worm);
		// At health 10, a direct hit must stop at 0 rather than go below it.
		worm.setHealth(10);
		god.explode(new Damage(worm.getCPoint(), 50, 70, 0));
		assertEquals(0, worm.getHealth());
		assertFalse(worm.isAlive());
	}

	@Test
	void deadWormsAndTeamsGetNoTurn() throws Exception
	{
		startup.Window window = Play.open();
		// Adding a team gives three teams, so the turn order can skip over a dead team.
		Play.click(window, "Add Team");
		God god = Play.start(window);
		Team[] teams = god.getTeams();
		// a worm dead before its team's turn ends is skipped by Team.changeTurn
		kill(god, teams[0].getWorms()[1]);
		assertTrue(teams[0].isAlive());
		god.endTurn();
		assertSame(teams[1].getWorms()[0], god.getSelectedWorm().getWorm());
		// a team with every worm dead is out and skipped
		for (Worm worm : teams[1].getWorms())
			kill(god, worm);
		assertFalse(teams[1].isAlive());
		// Killing team 1's last worm during its turn hands the turn at once to team 2.
		assertSame(teams[2].getWorms()[0], god.getSelectedWorm().getWorm());
		god.endTurn();
		// The turn is back with team 0, whose worm 1 is dead, so worm 2 plays.
		assertSame(teams[0].getWorms()[2], god.getSelectedWorm().getWorm());
		// a worm that died since its team's last turn does not play
		kill(god, teams[2].getWorms()[1]);
		god.endTurn();
		assertSame(teams[2].getWorms()[2], god.getSelectedWorm().getWorm());
		assertNull(endFrame());
	}

	@Test
	void aHardLandingToZeroKills() throws Exception
	{
		God god = Play.start(Play.open());
		Worm worm = god.getTeams()[1].getWorms()[0];
		worm.setHealth(1);
		// Sets the worm moving with (0, 40) and waits for it to come down. At health 1, the
		// landing must leave exactly 0 health and a dead worm.
		worm.partabxy(0, 40);
		Thread.sleep(300);
		Play.settle(worm);
		assertEquals(0, worm.getHealth());
		assertFalse(worm.isAlive());
	}

	@Test
	void oneBlastThatKillsTheLastWormsOfBothTeamsIsATie() throws Exception
	{
		God god = Play.start(Play.open());
		for (Team team : god.getTeams())
			for (int i = 1; i < team.getWorms().length; i++)
				kill(god, team.getWorms()[i]);
		assertNull(endFrame());
		// Only the first worm of each team is left. The single blast at (600, 375) with value 800
		// reaches both at once, so no team outlives the other.
		god.explode(new Damage(new Point(600, 375), 800, 1000, 0));
		assertEquals(1, endFrames());
		assertEquals("This is a tie!", endText());
	}

	@Test
	void aOneTeamStartEndsAtOnce() throws Exception
	{
		startup.Window window = Play.open();
		StartUpSelector second = God.getInstance().getStartup().getTeams().get(1);
		// Clicking the delete button on the second selector leaves one team, so Start Game ends
		// the game at once with team 0 as the winner.
		for (Component c : second.getComponents())
			if (c instanceof deleteButton)
				((deleteButton) c).doClick(0);
		Play.click(window, "Start Game");
		assertFalse(window.isDisplayable());
		assertEquals(1, God.getInstance().getTeams().length);
		assertEquals("Team 0 wins the game!", endText());
	}
}
