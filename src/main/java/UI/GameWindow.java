/*
 * Fills a screen-sized frame with the world and binds two root-pane key strokes, by action name,
 * to the game singleton's save to savegame.backup and its load.
 */
package UI;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

import main.God;
import main.World;

/**
 * The game's window, filled by the world. Ctrl+S saves the game, Ctrl+L loads the saved one.
 */
public class GameWindow extends JFrame
{
	private static final long	serialVersionUID	= 4409671537162035437L;

	public GameWindow(World world)
	{
		this.setDefaultCloseOperation(EXIT_ON_CLOSE);
		this.setSize(Toolkit.getDefaultToolkit().getScreenSize());
		this.add(world);
		// The binding lives on the root pane for the focused window, so the keys work whichever
		// child, such as the world, holds focus. The names "save" and "load" join each stroke to
		// its action below.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ctrl S"), "save");
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ctrl L"), "load");
		getRootPane().getActionMap().put("save", new AbstractAction()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				God.getInstance().exportToFile("", "savegame.backup");
			}
		});
		getRootPane().getActionMap().put("load", new AbstractAction()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				God.getInstance().readFromFile();
			}
		});
		this.setVisible(true);
	}
}
