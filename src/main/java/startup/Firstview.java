/*
 * Setup screen with one to five StartUpSelector team rows, buttons to add a team, open the options
 * menu and start a game, and a background thread that repaints every 100 ms. Start Game builds the
 * World from the map chosen in options. It then turns every row into a Team, placing worms at the
 * map's spawn points and taking weapons from the options rows, hands the teams to God and closes
 * the frame.
 */
package startup;

import entities.Team;
import entities.Worm;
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
import javax.swing.JButton;
import javax.swing.JPanel;

import main.God;
import main.World;

import option.AmmoShower;

public class Firstview extends JPanel
{
	private static final long	serialVersionUID	= 1L;

	private ArrayList<StartUpSelector> teams;
	
	private JButton startGame;
	
	private JButton option;
	
	private JButton teamAdder;
	
	private Window myFrame;
	
	private Image background;	
	
	int	tt = 10;
	
	private World world;
	
	private Window window;

	/**
	 * world must be set first, because each worm takes its spawn point from the world's map. Each
	 * team gets getCopy of every options weapon rather than the options menu's own objects. Worms
	 * are given their team only after the Team exists, because the Team is built from the worm
	 * array.
	 */
	public Team[] getBuiltTeams()
	{

		Team[] teams = new Team[this.teams.size()];
		int t = 0;
		for(StartUpSelector selector : this.teams)
		{
			Worm[] worms = new Worm[selector.getNumber().getNum()];
			for(int i=0;i < worms.length;i++)
			{
				worms[i] = new Worm("Worm #"+(i+1),null, world.getMap().getAnEmptyPlace());
				
			}
			teams[t] = new Team(worms, selector.getNameLabel().getMyName(), selector.getColor().getMyColor(),t);
			
			Weapon[] weapons = new Weapon[myFrame.getOptionmenu().getMyWeapons().size()];
			int head = 0;
			
			for(AmmoShower shower : myFrame.getOptionmenu().getMyWeapons())
			{
				weapons[head++] = shower.getMyWeapon().getCopy();
			}
			teams[t].setWeapons(weapons);
			
			for(int i=0;i < worms.length;i++)
			{
				worms[i].setTeam(teams[t]);
			}
			
			
			t++;
		}
		return teams;
	}
	
	public void setWorld(World world)
	{
		this.world = world;
	}

	
	public Firstview(Window window)
	{
		this.window = window;
		
		teams = new ArrayList<StartUpSelector>();
		startGame = new JButton("Start Game");
		option = new JButton("Options");
		teamAdder = new JButton("Add Team");
		myFrame = null;
		this.setBounds(0, 0, (int)Toolkit.getDefaultToolkit().getScreenSize().getWidth(),(int) Toolkit.getDefaultToolkit().getScreenSize().getHeight());
		try
		{
			background = ImageIO.read(new File("pictures//images//startup.jpg"));
		} catch (IOException e2)
		{
			e2.printStackTrace();
		}
		new Thread()
		{
			@Override
			public void run()
			{
				while(true)
				{
					try {
						Thread.sleep(100);
						repaint();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
			}
		}
		.start();
		this.setBackground(new Color(0,true));
		myFrame = window;
		this.setLayout(null);
		// Must come before the first StartUpSelector, because each ColorButton reads taken colours
		// through this view. Team 0 finds none taken and gets blue; team 1 is built after team 0
		// is listed, so it gets red.
		God.getInstance().setStartup(this);
		
		addTeam(new StartUpSelector(0));
		addTeam(new StartUpSelector(1));
		
		option.setBounds(300, 500, 100, 30);
		option.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				myFrame.showOption();
			}
		});
		
		this.add(option);
		
		teamAdder.setBounds(150, 500, 100, 30);
		teamAdder.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				// The current count becomes the new row's index, which matches row positions after
				// removals renumber them.
				Firstview.this.addTeam(new StartUpSelector(teams.size()));
			}
		});
		
		this.add(teamAdder);		
		
		startGame.setBounds(225, 550, 100, 30);
		startGame.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent arg0)
			{
				// The World is created before getBuiltTeams, which needs its map for spawn places.
				world = new World(Firstview.this.window.getOptionmenu().getMapChooser().getMap());
				God.getInstance().Build(world,getBuiltTeams());
				God.getInstance().setStartup(Firstview.this);
				God.getInstance().startNewGame();	
				myFrame.dispose();
			}
		});
		
		this.add(startGame);
		
		this.setVisible(true);
	}

	public ArrayList<StartUpSelector> getTeams()
	{
		return teams;
	}

	public void addTeam(StartUpSelector team)
	{
		if (teams.size() == 5)
			return;
		teams.add(team);
		this.add(team);
	}

	public void removeTeam(int index)
	{
		// At least one row always remains. Later rows shift down one index, which moves them up 30
		// pixels and renames default names: removing index 1 of three turns the old team 2 into
		// team 1 at y 130.
		if (teams.size() == 1)
			return;
		this.remove(teams.get(index));
		teams.remove(index);
		for(int i= index;i < teams.size();i++)
		{
			teams.get(i).setteam(teams.get(i).getteam()-1);
		}
	}
	@Override
	public void paint(Graphics g) 
	{
		if (background != null)
			g.drawImage(background, 0, 0, this.getWidth(), this.getHeight(), 0, 0, background.getWidth(this), background.getHeight(this), this);
		super.paint(g);
	}
}
