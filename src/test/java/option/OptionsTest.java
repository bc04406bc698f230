/*
 * Drives the options screen through Play's helpers: opening it hides the start screen, and weapon
 * counts cycle on click. Save keeps the counts and returns to the start screen, while cancel
 * restores the saved values. A started game gives the first two teams their own weapons with those
 * counts and plays the chosen map.
 */
package option;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;

import entities.Team;
import entities.weapons.Grenade;
import main.God;
import main.Play;
import startup.NumberChooser;
import startup.Window;
import tools.ImageButton;

class OptionsTest
{
	/**
	 * Fetches the count button held in the shower's number field through Play.get.
	 */
	static NumberChooser count(AmmoShower shower) throws Exception
	{
		return Play.get(shower, AmmoShower.class, "number");
	}

	/**
	 * Clicks until the count reaches n; counts wrap, so each value in the cycle is reachable.
	 */
	static void clickTo(AmmoShower shower, int n) throws Exception
	{
		while (shower.getNumber() != n)
			count(shower).doClick(0);
	}

	static void press(AmmoSelector options, String button) throws Exception
	{
		Play.<ImageButton>get(options, AmmoSelector.class, button).doClick(0);
	}

	@Test
	void optionsShowsACountAWeaponAndTheMaps() throws Exception
	{
		Window window = Play.open();
		AmmoSelector options = window.getOptionmenu();
		assertFalse(options.isVisible());
		Play.click(window, "Options");
		assertTrue(options.isVisible());
		assertFalse(God.getInstance().getStartup().isVisible());
		assertEquals(4, options.getMyWeapons().size());
		assertTrue(options.getMyWeapons().get(1).getMyWeapon() instanceof Grenade);
		assertTrue(Play.button(options.getMapChooser(), "tofu").isSelected());
		assertTrue(Play.button(options.getMapChooser(), "ma3ta") instanceof JRadioButton);
		AmmoShower grenade = options.getMyWeapons().get(1);
		// The grenade starts at 5: clicks go up to 10, then wrap to 0 and on to 1.
		int[] expected = { 6, 7, 8, 9, 10, 0, 1 };
		for (int n : expected)
		{
			count(grenade).doClick(0);
			assertEquals(n, grenade.getNumber());
		}
	}

	@Test
	void saveKeepsTheCountsForEachTeamAndCancelPutsThemBack() throws Exception
	{
		Window window = Play.open();
		AmmoSelector options = window.getOptionmenu();
		Play.click(window, "Options");
		clickTo(options.getMyWeapons().get(0), 0);
		clickTo(options.getMyWeapons().get(1), 4);
		press(options, "save");
		assertFalse(options.isVisible());
		assertTrue(God.getInstance().getStartup().isVisible());

		Play.click(window, "Options");
		clickTo(options.getMyWeapons().get(1), 7);
		press(options, "cancel");
		// Cancel drops the unsaved 7, and the shower shows the saved 4 again.
		assertEquals(4, options.getMyWeapons().get(1).getNumber());
		assertFalse(options.isVisible());
		assertTrue(God.getInstance().getStartup().isVisible());

		God god = Play.start(window);
		Team[] teams = god.getTeams();
		for (int i = 0; i < 4; i++)
		{
			// Each team must hold its own weapon objects, so firing for one team leaves the
			// other's count alone.
			assertNotSame(teams[0].getWeapons()[i], teams[1].getWeapons()[i]);
			assertEquals(options.getMyWeapons().get(i).getNumber(), teams[0].getWeapons()[i].getNumberOfUse());
		}
		assertSame(teams[0].getWeapons()[1], god.getSelectedWorm().getWeapon());
		// Holding space for 300 ms fires the selected worm's grenade once, taking team 0 from 4 to
		// 3 while team 1 stays at 4.
		Play.key(KeyEvent.VK_SPACE, 300);
		Thread.sleep(300);
		assertEquals(3, teams[0].getWeapons()[1].getNumberOfUse());
		assertEquals(4, teams[1].getWeapons()[1].getNumberOfUse());
	}

	@Test
	void theChosenMapIsPlayed() throws Exception
	{
		Window window = Play.open();
		Play.click(window, "Options");
		Play.click(window.getOptionmenu().getMapChooser(), "ma3ta");
		press(window.getOptionmenu(), "save");
		God god = Play.start(window);
		// The ma3ta choice outlasts save and start and reaches the back image path of the map
		// being played.
		assertTrue(god.getWorld().getMap().getBack().contains("ma3ta"));
	}
}
