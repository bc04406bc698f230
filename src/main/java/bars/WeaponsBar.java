package bars;

import entities.weapons.Weapon;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JLabel;

import main.God;

/**
 * Weapon picker window; only one may be open, and while it is the world is disabled.
 */
public class WeaponsBar extends JFrame 
{
	private static final long serialVersionUID = -5110050995259569525L;
	private myButton[] select;
	private JLabel remaining;
	private static boolean opened = false;
	private Thread repaints;
	
	public WeaponsBar(Weapon[] w)
	{
		// A second window closes itself at once and leaves the flag and the world to the first.
		if(opened){
			super.dispose();
			opened=true;
			return;
		}
		WeaponsBar.opened=true;
		// Repaints every 100 ms for the window's lifetime; dispose interrupts it.
		repaints = new Thread(){
			@Override
			public void run() {
				while(true){
				try {
					Thread.sleep(100);
					repaint();
				} catch (InterruptedException e) {
					return;
				}}
			}
		};
		repaints.start();
		setAlwaysOnTop(true);
		setDefaultCloseOperation(WeaponsBar.DISPOSE_ON_CLOSE);
		setSize(200 , 400);
		setLayout(null);
		getContentPane().setBackground(Color.black);
		setVisible(true);
		select=new myButton[w.length];
		for(int i=0 ; i < w.length ; i++)
		{
			select[i]=new myButton(w[i].getImage(), w[i], this);
			// Buttons fill columns of ten, 31 pixels apart: button 12 sits at column 1, row 2,
			// i.e. (41, 72).
			select[i].setBounds(10+31*(i/10), 10+31*(i%10), 30, 30);
			add(select[i]);
		}
		remaining= new JLabel();

		remaining.setBounds(10,310,190,80);
		remaining.setForeground(Color.white);
		add(remaining);
		God.getInstance().getWorld().setEnabled(false);
	}
	
	public void setLabelText(String s)
	{
		remaining.setText(s);
	}
	
	/**
	 * Re-enables and refocuses the game before releasing the window, and stops its repaints.
	 */
	public void dispose()
	{
		if (repaints != null) repaints.interrupt();
		WeaponsBar.opened=false;
		God.getInstance().getWorld().setEnabled(true);
		God.getInstance().getGameWindow().setEnabled(true);
		God.getInstance().getWorld().requestFocus();
		super.dispose();
	}
}
