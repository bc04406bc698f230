package UI;

import java.awt.Toolkit;

import javax.swing.JFrame;

import main.World;

/**
 * The game's window, filled by the world.
 */
public class GameWindow extends JFrame
{
	private static final long	serialVersionUID	= 4409671537162035437L;

	public GameWindow(World world)
	{
		this.setDefaultCloseOperation(EXIT_ON_CLOSE);
		this.setSize(Toolkit.getDefaultToolkit().getScreenSize());
		this.add(world);
		this.setVisible(true);
	}
}
