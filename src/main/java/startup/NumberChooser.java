/*
 * Image button that cycles a count on each click and shows a picture for the current value. The
 * team form, used for worm counts, starts at 3 and shows Worms images. The weapon form starts at
 * the weapon's uses and shows Ammo images. After construction, a missing picture is ignored and
 * the old image stays.
 */
package startup;

import entities.weapons.Weapon;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import tools.ImageButton;

public class NumberChooser extends ImageButton
{
	private static final long	serialVersionUID	= -8814134221526716431L;

	private int					myTeam;

	private int					num					= 3;

	private final int maxnum;

	public int getmyTeam()
	{
		return myTeam;
	}

	public void setTeam(int team)
	{
		this.myTeam = team;
	}

	public int getNum()
	{
		return num;
	}

	public void setNum(int num)
	{
		if (num > maxnum)
		{
			num = maxnum + 1;
		}
		this.num = num;
		try
		{
			this.setBackgroundImage(ImageIO.read(new File(
					"pictures/images/Ammo/" + num + ".png")));
		} catch (IOException e)
		{

		}
	}

	public NumberChooser(int team, int maxnum) throws IOException
	{
		super(ImageIO.read(new File("pictures/images/Worms/3.png")));
		this.maxnum = maxnum;
		this.myTeam = team;
		this.width = 60 ;
		this.height = 30;
		this.setBounds(140, 0, width , height);

		this.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Counts from 1 up to maxnum - 1: with maxnum 6 the sequence is 3, 4, 5, 1, so a
				// team has one to five worms.
				num++;
				if (num == NumberChooser.this.maxnum)
				{
					num = 1;
				}
				try
				{
					NumberChooser.this
							.setBackgroundImage(ImageIO.read(new File(
									"pictures/images/Worms/" + num + ".png")));
				} catch (IOException e1)
				{
				}
			}
		});
	}

	public NumberChooser(Weapon weapon, int maxnum) throws Exception
	{
		super(ImageIO.read(new File("pictures//images//Ammo//"
				+ weapon.getNumberOfUse() + ".png")));
		this.maxnum = maxnum;
		this.num = weapon.getNumberOfUse();
		this.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Wraps through 0: with maxnum 11, a count of 10 becomes 0.
				setNum((num + 1) % NumberChooser.this.maxnum);
			}
		});
	}
}
