package bars;

import entities.weapons.Weapon;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import main.God;

import tools.ImageButton;

/**
 * A 30 by 30 image button for one weapon in a WeaponsBar. Clicking it gives the weapon to the
 * selected worm and closes the bar. Hovering writes the weapon's short class name and use count
 * into the bar's label, and leaving the button clears that label.
 */
public class myButton extends ImageButton implements MouseListener
{
	private static final long serialVersionUID = 6651187089004474149L;
	Weapon weapon;
	WeaponsBar bar;	
	public myButton(Image b,Weapon w,WeaponsBar wb)
	{	
		super(b);
		this.addMouseListener(this);
		weapon=w;
		bar=wb;
		height = 30;
		width = 30;
		this.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent arg0) {
				// With no uses left, a click does nothing and the bar stays open.
				if(weapon.getNumberOfUse() > 0){
				God.getInstance().getSelectedWorm().setWeapon( weapon);
				bar.dispose();}
			}
			
		});
	}
	@Override
	public void mouseClicked(MouseEvent e) {
		

	}

	@Override
	public void mouseEntered(MouseEvent e) {

		String temp=weapon.getClass().getName();
		int i;
		// Scans back from the end to the last dot, so for a class named a.b.Gun the index lands
		// after the dot and substring gives "Gun".
		for(i=temp.length()-1 ; temp.charAt(i)!='.' ; i--);
		i++;

		int use = weapon.getNumberOfUse();
		// A count of exactly 10 is shown as "no limit" rather than "X10".
		if(use == 10) {
			bar.setLabelText(temp.substring(i) + " no limit");
		} else {
			bar.setLabelText(temp.substring(i) + " X" + use);
		}
	}

	@Override
	public void mouseExited(MouseEvent e) {
		bar.setLabelText("");

	}

	@Override
	public void mousePressed(MouseEvent e) {


	}

	@Override
	public void mouseReleased(MouseEvent e) {

	}

}
