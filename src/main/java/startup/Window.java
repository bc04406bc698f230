/*
 * Full-screen main frame holding the options menu and the setup view as overlapping panels with no
 * layout manager; showOption and showFirstView switch between them by visibility. The options menu
 * is built first, and Firstview reads its weapons and chosen map through getOptionmenu.
 */
package startup;

import entities.weapons.GetWeapons;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

import option.AmmoSelector;

public class Window extends JFrame
{
	private static final long	serialVersionUID	= -7287178220080024543L;

	private AmmoSelector			Optionmenu			= null;

	private Firstview			firstView			= null;
	
	private GetWeapons			weapons				= new GetWeapons();
	
	private Image background;

	public Window()
	{
		Optionmenu = new AmmoSelector(weapons.getWeapon(),this);
		firstView = new Firstview(this);
		this.setDefaultCloseOperation(EXIT_ON_CLOSE);
		this.setTitle("Worms world party");
		try
		{
			background = ImageIO.read(new File("src/images/startup.jpg"));
		
		}
		catch (IOException e1)
		{
		
		}
		this.setSize(Toolkit.getDefaultToolkit().getScreenSize());
		this.setLayout(null);
		System.out.println(Optionmenu);
		this.add(Optionmenu);
		this.add(firstView);
		this.setAlwaysOnTop(true);
		this.setVisible(true);
	}

	public void showOption()
	{
		Optionmenu.setVisible(true);
		firstView.setVisible(false);
	}

	public void showFirstView()
	{
		Optionmenu.setVisible(false);
		firstView.setVisible(true);
	}
	
	@Override
	public void paint(Graphics g) 
	{
		super.paint(g);
		// Calling repaint from paint schedules another paint each time, so the frame keeps
		// redrawing.
		this.repaint();
	}

	public AmmoSelector getOptionmenu()
	{
		return Optionmenu;
	}
}
