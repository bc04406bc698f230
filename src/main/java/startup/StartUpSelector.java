/*
 * One team row on the setup screen, holding a name field, a worm-count chooser, a colour button
 * and a deleteButton that all share the row's team index. The index also fixes the row's vertical
 * position at 100 plus 30 per index.
 */
package startup;

import java.io.IOException;

import javax.swing.JPanel;

public class StartUpSelector extends JPanel
{
	private static final long serialVersionUID = -8599028256379313986L;

	private NumberChooser	  number		   = null;
	private ColorButton			  color			   = null;
	private NameLabel		  name			   = null;
	private deleteButton	  delete		   = null;
	private int					  height;
	private int					  width			   = 100 + 70 + 30 + 30;

	public StartUpSelector(int team)
	{
		height = 30;
		this.setLayout(null);
		try
		{
			name = new NameLabel("Team " + team, team);
			number = new NumberChooser(team, 6);
			color = new ColorButton(team);
			delete = new deleteButton(team);
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		this.setBounds(100, 100 + 30 * team, this.width, this.height);
		this.add(number);
		this.add(name);
		this.add(color);
		this.add(delete);
		this.setVisible(true);
	}

	public NumberChooser getNumber()
	{
		return number;
	}

	public void setNumber(NumberChooser number)
	{
		this.number = number;
	}

	public ColorButton getColor()
	{
		return color;
	}

	public void setColor(ColorButton color)
	{
		this.color = color;

	}

	public void setName(NameLabel name)
	{
		this.name = name;
	}

	public NameLabel getNameLabel()
	{
		return name;
	}

	/**
	 * Renumbering must reach every child and move the row, so the row stays consistent after a row
	 * above it is removed.
	 */
	public void setteam(int team)
	{
		this.name.setTeam(team);
		this.number.setTeam(team);
		this.color.setTeam(team);
		this.delete.setTeam(team);
		this.setBounds(100, 100 + 30 * team, this.width, this.height);
	}

	public int getteam()
	{
		// The worm-count chooser holds the index that Firstview reads when renumbering.
		return number.getmyTeam();
	}
}
