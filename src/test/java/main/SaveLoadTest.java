/*
 * Checks that Ctrl+S writes savegame.backup and that Ctrl+L replaces the running game with the
 * saved one. Positions, health, the selected worm, the map and a full turn clock come back in a
 * new window, and the old game stops. A load with no file leaves the game as it is, and each test
 * deletes the file afterwards.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import entities.Team;
import entities.Worm;
import tools.Damage;

class SaveLoadTest
{
	/**
	 * The path is relative to the working directory and uses the same name the game window saves
	 * to.
	 */
	static final File SAVE = new File("savegame.backup");

	/** Runs the game window's command bound to the key stroke, as a key press would. */
	static void command(final String stroke) throws Exception
	{
		// Looks the action up through the root pane's focused-window input map and action map and
		// calls it on the Swing thread, so no real key focus is needed.
		Play.edt(new Runnable()
		{
			@Override
			public void run()
			{
				JRootPane root = God.getInstance().getGameWindow().getRootPane();
				Object name = root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(stroke));
				root.getActionMap().get(name).actionPerformed(null);
			}
		});
	}

	@AfterEach
	void removeSave()
	{
		SAVE.delete();
	}

	@Test
	void loadBringsBackTheSavedGame() throws Exception
	{
		SAVE.delete();
		God god = Play.start(Play.open());
		List<Point> places = new ArrayList<Point>();
		// a crate may have fallen on a worm before the save
		List<Integer> healths = new ArrayList<Integer>();
		for (Team team : god.getTeams())
			for (Worm worm : team.getWorms())
			{
				places.add(new Point(worm.getPoint()));
				healths.add(worm.getHealth());
			}
		Worm current = god.getSelectedWorm().getWorm();
		// A point 10 pixels under the current worm's feet is cratered after the save, to check
		// that the map comes back.
		Point ground = new Point(current.getCPoint().x, current.getPoint().y + current.getHeight() + 10);
		UI.GameWindow window = god.getGameWindow();
		int teams = god.getTeams().length;
		command("ctrl S");
		assertTrue(SAVE.exists());
		assertSame(current, god.getSelectedWorm().getWorm());

		Play.key(KeyEvent.VK_RIGHT, 300);
		god.explode(new Damage(ground, 30, 40, 0));
		assertFalse(god.getWorld().getMap().getPixel(ground.x, ground.y));
		god.endTurn();
		// the old game's turn would end in a second
		god.lastChance(1);

		command("ctrl L");
		God loaded = God.getInstance();
		assertNotSame(god, loaded);
		// The old window is disposed, and the world is the first content child of the new window.
		assertFalse(window.isDisplayable());
		assertTrue(loaded.getGameWindow().isVisible());
		assertSame(loaded.getWorld(), loaded.getGameWindow().getContentPane().getComponent(0));
		assertEquals(teams, loaded.getTeams().length);
		int i = 0;
		for (Team team : loaded.getTeams())
			for (Worm worm : team.getWorms())
			{
				assertEquals(places.get(i), worm.getPoint());
				assertEquals(healths.get(i++), worm.getHealth());
			}
		assertEquals(current.getName(), loaded.getSelectedWorm().getWorm().getName());
		assertEquals(current.getTeam().getName(), loaded.getSelectedWorm().getWorm().getTeam().getName());
		assertTrue(loaded.getWorld().getMap().getPixel(ground.x, ground.y));
		// The loaded turn starts full, at 30 s.
		assertEquals(30, loaded.getRemainedTime() - (int) (loaded.getElapsedTime() / 1000));

		final World world = loaded.getWorld();
		Play.edt(new Runnable()
		{
			@Override
			public void run()
			{
				// Painting once into an off-screen image checks that the loaded world can draw.
				world.paint(new BufferedImage(world.getWidth(), world.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
			}
		});
		// a jump needs both the key listener and the worm's own thread
		Worm worm = loaded.getSelectedWorm().getWorm();
		Point before = new Point(worm.getPoint());
		Play.key(KeyEvent.VK_ENTER, 50);
		Thread.sleep(500);
		assertNotEquals(before, worm.getPoint());
		// but its timer went with it
		Thread.sleep(1000);
		// Still the same worm after 1.5 s, so the old game's one-second turn end never reached the
		// loaded game.
		assertSame(worm, loaded.getSelectedWorm().getWorm());
		// and the loaded game saves again
		SAVE.delete();
		command("ctrl S");
		assertTrue(SAVE.exists());
	}

	@Test
	void loadWithNoSaveChangesNothing() throws Exception
	{
		SAVE.delete();
		God god = Play.start(Play.open());
		Object timer = Play.get(god, God.class, "turnTimer");
		command("ctrl L");
		// The same God and the same turn timer object remain after the failed load.
		assertSame(god, God.getInstance());
		assertSame(timer, Play.get(god, God.class, "turnTimer"));
		assertTrue(god.getGameWindow().isVisible());
	}
}
