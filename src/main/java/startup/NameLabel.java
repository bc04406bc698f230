/*
 * Team name text field built on PlainDocument2(10) that remembers its row's index.
 */
package startup;

import javax.swing.JTextField;

public class NameLabel extends JTextField
{

	private static final long serialVersionUID = -2086746149256481293L;

	private int		team;

	public NameLabel(String showd, int team)
	{
		super(new PlainDocument2(10),showd, 10);
		this.team = team;
		this.setBounds(0, 0, 110, 30);
	}

	public String getMyName()
	{
		return this.getText();
	}

	public int getTeam()
	{
		return team;
	}

	public void setTeam(int team)
	{
		// Only a name still at its default is renamed, so custom names survive renumbering.
		if(this.getText().equals("Team " + this.team))
			this.setText("Team " + team);
		this.team = team;
	}
}
