/*
 * Checks the start screen's team rows: adding stops at five, and deleting moves later rows up and
 * renames them by position. Names keep ten characters, colour clicks skip colours already taken,
 * and the worm count cycles and sets each team's worm total at start.
 */
package startup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import main.God;
import main.Play;

class StartScreenTest
{
	static ArrayList<StartUpSelector> rows()
	{
		return God.getInstance().getStartup().getTeams();
	}

	static void edt(final Runnable r) throws Exception
	{
		Play.edt(r);
	}

	@Test
	void addTeamAddsRowsUpToFive() throws Exception
	{
		Window window = Play.open();
		// Two rows at first; four clicks reach five, and a sixth row is refused.
		assertEquals(2, rows().size());
		for (int i = 0; i < 4; i++)
			Play.click(window, "Add Team");
		assertEquals(5, rows().size());
		// New rows are named by their index, so the fifth row is Team 4.
		assertEquals("Team 4", rows().get(4).getNameLabel().getMyName());
		assertSame(God.getInstance().getStartup(), rows().get(4).getParent());
		Play.click(window, "Add Team");
		assertEquals(5, rows().size());
		assertEquals(5, God.getInstance().getStartup().getComponentCount() - 3);
	}

	@Test
	void deleteRemovesTheRowAndRenumbersTheRowsBelow() throws Exception
	{
		Window window = Play.open();
		Play.click(window, "Add Team");
		Play.click(window, "Add Team");
		rows().get(3).getNameLabel().setText("Bob");
		StartUpSelector third = rows().get(2);
		// Deleting row 1 of four moves rows 2 and 3 up; the moved row becomes Team 1 at y 100 + 30
		// * 1 = 130, and Bob keeps its custom name.
		deleteOf(rows().get(1)).doClick(0);
		assertEquals(3, rows().size());
		assertSame(third, rows().get(1));
		assertEquals("Team 1", third.getNameLabel().getMyName());
		assertEquals("Bob", rows().get(2).getNameLabel().getMyName());
		assertEquals(100 + 30 * 1, third.getY());
		// the renumbered row's own button deletes it
		deleteOf(third).doClick(0);
		assertFalse(rows().contains(third));
		assertEquals("Bob", rows().get(1).getNameLabel().getMyName());
		deleteOf(rows().get(0)).doClick(0);
		deleteOf(rows().get(0)).doClick(0);
		assertEquals(1, rows().size());
		assertEquals("Bob", rows().get(0).getNameLabel().getMyName());
	}

	/**
	 * Returns the row's delete button, or null when the row has none.
	 */
	static deleteButton deleteOf(StartUpSelector row)
	{
		for (java.awt.Component c : row.getComponents())
			if (c instanceof deleteButton)
				return (deleteButton) c;
		return null;
	}

	@Test
	void aNameTakesAtMostTenCharacters() throws Exception
	{
		Play.open();
		final NameLabel name = rows().get(0).getNameLabel();
		edt(new Runnable()
		{
			@Override
			public void run()
			{
				name.setText("");
				// Names cap at ten characters: the 8 letters fit, only ij of the next 6 is kept,
				// and x is dropped, leaving abcdefghij.
				name.replaceSelection("abcdefgh");
				name.replaceSelection("ijklmn");
				name.replaceSelection("x");
			}
		});
		assertEquals("abcdefghij", name.getMyName());
	}

	@Test
	void theColourMovesToTheNextFreeColour() throws Exception
	{
		Play.open();
		ColorButton first = rows().get(0).getColor();
		ColorButton second = rows().get(1).getColor();
		assertEquals(Color.red, first.getMyColor());
		assertEquals(Color.cyan, second.getMyColor());
		// Each click moves the first row to another colour but never to cyan, which the second row
		// holds; after blue it comes back to red.
		Color[] expected = { Color.green, Color.yellow, Color.pink, Color.blue, Color.red };
		for (Color c : expected)
		{
			first.doClick(0);
			assertEquals(c, first.getMyColor());
			assertNotEquals(second.getMyColor(), first.getMyColor());
		}
	}

	@Test
	void theWormCountCyclesAndGivesTheTeamThatManyWorms() throws Exception
	{
		Window window = Play.open();
		NumberChooser count = rows().get(0).getNumber();
		// The count starts at 3 and cycles 1 to 5, so seven clicks give 4, 5, 1, 2, 3, 4, 5.
		int[] expected = { 4, 5, 1, 2, 3, 4, 5 };
		for (int n : expected)
		{
			count.doClick(0);
			assertEquals(n, count.getNum());
		}
		// Three clicks take the second row from 3 to 1, so the game gives the two teams 5 and 1
		// worms.
		rows().get(1).getNumber().doClick(0);
		rows().get(1).getNumber().doClick(0);
		rows().get(1).getNumber().doClick(0);
		God god = Play.start(window);
		assertEquals(5, god.getTeams()[0].getWorms().length);
		assertEquals(1, god.getTeams()[1].getWorms().length);
	}
}
