/*
 * Checks the weapon chooser opened by a right mouse press on the world: its buttons, the label of
 * remaining uses, and that a weapon with no uses left cannot be picked. It also checks that once a
 * shot is fired in the new turn, a right click opens no chooser.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import bars.WeaponsBar;
import bars.myButton;
import entities.weapons.Weapon;

class WeaponsWindowTest
{
	static WeaponsBar rightClick() throws Exception
	{
		final World world = God.getInstance().getWorld();
		Play.edt(new Runnable()
		{
			@Override
			public void run()
			{
				// BUTTON3 is the right button. The press is dispatched on the Swing thread at
				// (300, 300), and the open chooser is then looked up among the displayable frames,
				// giving null if there is none.
				world.dispatchEvent(new MouseEvent(world, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 300, 300, 1, false, MouseEvent.BUTTON3));
			}
		});
		for (Frame f : Frame.getFrames())
			if (f instanceof WeaponsBar && f.isDisplayable())
				return (WeaponsBar) f;
		return null;
	}

	static myButton buttonOf(WeaponsBar bar, Weapon w) throws Exception
	{
		// Matches buttons to weapons by identity through the private fields of the bar and its
		// buttons.
		for (myButton b : Play.<myButton[]>get(bar, WeaponsBar.class, "select"))
			if (Play.get(b, myButton.class, "weapon") == w)
				return b;
		return null;
	}

	@Test
	void rightClickChoosesAWeaponWithUsesLeft() throws Exception
	{
		God god = Play.start(Play.open());
		Weapon[] weapons = god.getSelectedWorm().getWorm().getTeam().getWeapons();
		weapons[1].setNumberOfUse(0);
		WeaponsBar bar = rightClick();
		assertEquals(weapons.length, Play.<myButton[]>get(bar, WeaponsBar.class, "select").length);
		JLabel label = Play.get(bar, WeaponsBar.class, "remaining");
		buttonOf(bar, weapons[0]).mouseEntered(null);
		// A count of 10 reads as no limit, and other counts read as X followed by the number.
		assertEquals("Bazooka no limit", label.getText());
		buttonOf(bar, weapons[2]).mouseEntered(null);
		assertEquals("Dynamite X2", label.getText());
		// Clicking the weapon set to 0 uses leaves the chooser open, while picking a usable weapon
		// closes it.
		buttonOf(bar, weapons[1]).doClick(0);
		assertEquals(true, bar.isDisplayable());
		buttonOf(bar, weapons[2]).doClick(0);
		assertEquals(false, bar.isDisplayable());
		// its repaints end with it
		Thread repaints = Play.get(bar, WeaponsBar.class, "repaints");
		repaints.join(1000);
		assertFalse(repaints.isAlive());
		assertSame(weapons[2], god.getSelectedWorm().getWeapon());
	}

	@Test
	void afterFiringOnlyTheNewTurnAnswers() throws Exception
	{
		God god = Play.start(Play.open());
		god.endTurn();
		// Firing in the new turn clears the weapon, and afterwards a right click opens no chooser.
		Play.key(KeyEvent.VK_SPACE, 300);
		Thread.sleep(500);
		assertNull(god.getSelectedWorm().getWeapon());
		assertNull(rightClick());
	}
}
