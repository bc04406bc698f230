/*
 * A 30-by-30 image button at x 200 that, when clicked, asks the startup screen held by God to
 * remove the team whose index it stores.
 */
package startup;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import main.God;

import tools.ImageButton;

public class deleteButton extends ImageButton {
	private static final long serialVersionUID = -2008258337947708667L;
	int team;

	public int getTeam() {
		return team;
	}

	public void setTeam(int team) {
		this.team = team;
	}

	public deleteButton(Image image) {
		super(image);
	}

	public deleteButton(int i) throws IOException {
		super(ImageIO.read(new File("pictures/images/cancel/delete.png")));
		width = 30;
		height = 30;
		team = i;
		this.setBounds(200, 0, width, height);
		this.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Reads team at click time, so a later setTeam changes which team gets removed.
				God.getInstance().getStartup().removeTeam(team);
			}
		});
	}

}
