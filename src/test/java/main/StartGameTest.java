/*
 * Checks that the start screen opens with two teams and its three buttons, and that starting
 * closes it. The started game must have a game window, two teams of three worms each standing on
 * the tofu map, and team 0's current worm selected. Last, the wind bar must draw a negative wind
 * in red, left of its middle.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import bars.WindBar;

import entities.Team;
import entities.Worm;

class StartGameTest
{
	@Test
	void startGameBuildsOneTeamARowOnTheChosenMap() throws Exception
	{
		startup.Window window = Play.open();
		assertTrue(window.isVisible());
		assertEquals(2, God.getInstance().getStartup().getTeams().size());
		for (String button : new String[] { "Add Team", "Options", "Start Game" })
			assertTrue(Play.button(window, button).isShowing());
		God god = Play.start(window);
		assertFalse(window.isDisplayable());
		assertTrue(god.getGameWindow().isVisible());
		assertEquals(2, god.getTeams().length);
		assertTrue(god.getWorld().getMap().getBack().contains("tofu"));
		for (Team team : god.getTeams())
		{
			assertEquals(3, team.getWorms().length);
			for (Worm worm : team.getWorms())
			{
				assertEquals(team, worm.getTeam());
				// standing on the ground
				assertTrue(god.getWorld().getMap().getPixel(worm.getCPoint().x, worm.getPoint().y + worm.getHeight() + 5));
			}
		}
		assertEquals(god.getTeams()[0].getCurrentWorm(), god.getSelectedWorm().getWorm());

		// the wind bar grows left of its centre, in red, for a wind from the right
		WindBar bar = new WindBar();
		bar.setPlace(new Point(0, 0));
		BufferedImage image = new BufferedImage(WindBar.width, WindBar.height, BufferedImage.TYPE_INT_RGB);
		// A wind of -0.75 is set directly, and the pixel 30 left of the bar's centre on its middle
		// row must be red.
		Play.set(god, God.class, "wind", -0.75);
		bar.draw(image.getGraphics());
		assertEquals(Color.red.getRGB(), image.getRGB(WindBar.width / 2 - 30, WindBar.height / 2));
	}
}
