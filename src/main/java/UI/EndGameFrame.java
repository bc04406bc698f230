/*
 * Shows the end-of-game window and disables the game window behind it. The window names the
 * winning team, or reports a tie when the team is null. Its OK button, like closing this frame,
 * ends the program.
 */
package UI;

import entities.Team;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

import main.God;

@SuppressWarnings("serial")
public class EndGameFrame extends JFrame {
	
	Team winner;
	JButton ok = new JButton("OK");
	JLabel label =null;
	
	/**
	 * Runs before winner and label are set, so the frame is already visible when the label and
	 * button are added.
	 */
	private void init(){
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setVisible(true);
		this.setSize(200,200);
		// Blocks input to the game window while the result is on screen.
		God.getInstance().getGameWindow().setEnabled(false);
	}
	
	public EndGameFrame(Team winner) throws HeadlessException {
		init();
		this.winner=winner;
		if(winner != null)
			label = new JLabel(winner.getName()+" wins the game!");
		else
			label = new JLabel("This is a tie!");
		// With a null layout, the label and button keep the absolute bounds set below.
		this.setLayout(null);
		this.add(label);
		this.add(ok);
		label.setBounds( 30, 30 , 200, 30 );
		ok.setBounds( 50 , 100 ,100,50);
		ok.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent event) {
				
				// Closes the game window and this frame, then ends the program as closing this
				// frame does: the game's threads would keep it running.
				God.getInstance().getGameWindow().dispose();
				EndGameFrame.this.dispose();
				System.exit(0);
			}
		});
	}
}
