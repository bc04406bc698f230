/*
 * One options row: a disabled image button showing the weapon and a NumberChooser capped at 11,
 * which edits a pending count that AmmoSelector reads and resets.
 */
package option;

import entities.weapons.Weapon;

import javax.swing.JPanel;

import startup.NumberChooser;

import tools.ImageButton;

public class AmmoShower extends JPanel
{
	private static final long	serialVersionUID	= 8412633155124915680L;

	private NumberChooser		number				= null;

	private Weapon			 	myWeapon			= null;

	private ImageButton			button				= null;

	public AmmoShower(Weapon weapon, int num)
	{

		// Rows fill columns of five: index 7 gives column 1, row 2, at (230, 180).
		this.setBounds(100 + 130 * (num / 5), 100 + (num % 5) * 40, 130, 40);
		this.setLayout(null);
		this.setMyWeapon(weapon);
		try
		{
			button = new ImageButton(weapon.getImage());
			number = new NumberChooser(weapon, 11);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		this.setVisible(true);
		number.setBounds(40, 0, 90, 40);
		button.setBounds(0, 0, 40, 40);

		// Disabled so it only displays the icon.
		button.setEnabled(false);
		this.add(number);
		this.add(button);
	}

	public void setMyWeapon(Weapon myWeapon)
	{
		this.myWeapon = myWeapon;
	}

	public Weapon getMyWeapon()
	{
		return myWeapon;
	}

	public int getNumber()
	{
		return number.getNum();
	}

	public void setNumber(int x)
	{
		number.setNum(x);
	}
}
