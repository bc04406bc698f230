/*
 * Team colour button that picks from a fixed list of six colours, skipping any colour already held
 * by a team on the setup screen; each click moves to the next free colour. Taken colours are read
 * through the startup view registered with God, so that view must be registered before any button
 * is built.
 */
package startup;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;

import main.God;

class ColorButton extends JButton
{
	private static final long serialVersionUID = 1L;

	private Color			  myColor;

	private Color[]			  avalibleColor	   = { Color.blue, Color.red,
			Color.cyan, Color.green, Color.yellow, Color.pink };

	private boolean[]		  mark			   = new boolean[avalibleColor.length];

	private int						  team;
	
	private final int height = 30;
	
	private final int width = 30;
	
	public ColorButton(int team)
	{
		mark();
		this.setTeam(team);
		this.setMyColor(nextColor(0));
		this.setBounds(110, 0, width, height);
		this.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{

				int now = 0;
				mark();
				for (int i = 0; i < avalibleColor.length; i++)
				{
					if (avalibleColor[i] == myColor)
					{
						now = i;
					}
				}
				setMyColor(nextColor(now));
			}
		});
	}

	private Color nextColor(int x)
	{
		// Scans forward from the entry after x, wrapping at the end, and returns the first
		// unmarked colour: starting from blue with blue and red taken, it returns cyan.
		int i = (x + 1) % avalibleColor.length;
		for (; i != (x - 1); i++, i = (i == avalibleColor.length) ? 0
				: i)
		{
			if (mark[i] == false)
			{
				return avalibleColor[i];
			}
		}
		return avalibleColor[i];
	}

	private void mark()
	{
		ArrayList<StartUpSelector> t = God.getInstance().getStartup().getTeams();
		// Rebuilt on each call, so colours freed by removed teams become available again.
		mark = new boolean[avalibleColor.length];
		if (t != null)
		{
			for (int i = 0; i < avalibleColor.length; i++)
			{
				for (int j = 0; j < t.size(); j++)
				{
					if (t.get(j).getColor().getMyColor().equals(avalibleColor[i]) == true)
					{
						mark[i] = true;
					}
				}
			}
		}
	}

	public  Color getMyColor()
	{
		return myColor;
	}

	public  void setMyColor(Color myColor)
	{
		this.myColor = myColor;
		this.setBackground(myColor);
	}

	public  void setTeam(int team)
	{
		this.team = team;
	}

	public int getTeam()
	{
		return team;
	}
}
