/*
 * Options screen: a MapChooser, one AmmoShower row per weapon, and save and cancel buttons. Each
 * row edits a pending count. Save copies each row's count into its weapon's number of uses, and
 * cancel resets each row from its weapon, so the weapons change only on save. Both buttons return
 * to the setup view through the owning Window, which switches this panel's visibility.
 */
package option;

import UI.MapChooser;

import entities.weapons.Weapon;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import startup.Window;

import tools.ImageButton;

public class AmmoSelector extends JPanel
{
	private static final long	 serialVersionUID	= -7744281365034480090L;

	/**
	 * Kept in the same order as the weapon array; Firstview reads it to hand weapons to each team.
	 */
	private ArrayList<AmmoShower>	myWeapons	   = new ArrayList<AmmoShower>();

	private int					width;

	private int					height;

	private Window			myFrame;
	
	public ArrayList<AmmoShower> getMyWeapons()
	{
		return myWeapons;
	}

	private ImageButton			save		 = null;

	private ImageButton			cancel		 = null;

	private Image				background;

	private MapChooser			mapChooser;
	
	public MapChooser getMapChooser()
	{
		return mapChooser;
	}
	
	public AmmoSelector(Weapon[] w, Window myFrame)
	{
		// An alpha-zero colour, so the panel's own fill is see-through and the scaled background
		// drawn in paint shows.
		this.setBackground(new Color(0, true));
		try
		{
			background = ImageIO.read(new File("pictures/images/startup.jpg"));
		} catch (IOException e2)
		{
			e2.printStackTrace();
		}
		mapChooser = new MapChooser();
		this.add(mapChooser);
		this.myFrame = myFrame;
		for (int i = 0; i < w.length; i++)
		{
			// The index sets the row's grid position in AmmoShower.
			myWeapons.add(new AmmoShower(w[i], i));
			this.add(myWeapons.get(i));
		}
		this.setBounds(
				0,
				0,
				(int) Toolkit.getDefaultToolkit().getScreenSize().getWidth(),
				(int) Toolkit.getDefaultToolkit().getScreenSize().getHeight());
		try
		{
			save = new ImageButton(
					ImageIO.read(new File("pictures/images/Accept/1.png")));
		} catch (IOException e1)
		{
			e1.printStackTrace();
		}
		// Placed 200 pixels in from the bottom-right corner of the screen.
		save.setBounds((int) Toolkit.getDefaultToolkit().getScreenSize()
				.getWidth() - 200,
				(int) Toolkit.getDefaultToolkit().getScreenSize().getHeight()
						- 200, 100, 100);
		this.add(save);
		save.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				for (int i = 0; i < myWeapons.size(); i++)
				{
					// Commit step: each chooser's value becomes its weapon's stored count.
					myWeapons.get(i).getMyWeapon().setNumberOfUse(myWeapons.get(i).getNumber());
				}
				AmmoSelector.this.myFrame.showFirstView();
			}
		});

		try
		{
			cancel = new ImageButton(
					ImageIO.read(new File("pictures//images//cancel//1.png")));
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		cancel.setBounds(10,
				(int) Toolkit.getDefaultToolkit().getScreenSize().getHeight()
						- 200, 100, 100);
		this.add(cancel);
		cancel.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				for (int i = 0; i < myWeapons.size(); i++)
				{
					myWeapons.get(i).setNumber(myWeapons.get(i).getMyWeapon().getNumberOfUse());
				}
				AmmoSelector.this.myFrame.showFirstView();
			}
		});
		// With no layout manager, every child keeps the bounds it was given.
		this.setLayout(null);

		// Starts hidden; Window.showOption reveals it.
		this.setVisible(false);
	}

	@Override
	public void paint(Graphics g)
	{
		// The background, if it could be read, is scaled to the panel before the children are
		// painted over it.
		if (background != null)
			g.drawImage(background, 0, 0, this.getWidth(), this.getHeight(), 0, 0,
				background.getWidth(this), background.getHeight(this), this);
		super.paint(g);
	}
}
