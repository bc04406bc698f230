package entities;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import main.God;

import tools.Mover;

/**
 * A supply crate that is a health crate or a weapon crate with even odds, and this choice picks
 * its image set. Its run loop first plays seven landing frames 90 ms apart. It then falls under
 * gravity and wind each 30 ms tick while moving. Once it comes to rest, it cycles three idle
 * frames every 150 ms. The world is repainted after every frame and tick.
 */
public class Jabe extends Mover
{
	private static final long serialVersionUID = -1558231818213090419L;
	/**
	 * Each crate loads the frames of its own kind when it starts falling.
	 */
	private transient BufferedImage[] landingFrames;
	/**
	 * Landing frames come from files named with a hyphen, such as Wcrate-1.png. Idle frames come
	 * from files without one, such as Wcrate1.png.
	 */
	private transient BufferedImage[] idleFrames;
	private boolean isHealth;

	public boolean isHealth() {
		return isHealth;
	}

	private int firststate = 0;
	/**
	 * image stays null until newJabe shows the first landing frame.
	 */
	private transient BufferedImage image;
	private int ttime = 30;

	public Jabe(Point point, int width, int height)
	{
		super(point, width, height);
		super.cpointInit();
		if (Math.random() < 0.5)
			isHealth = true;
		else
			isHealth = false;
	}

	@Override
	protected void afterMove()
	{
	}

	@Override
	protected void crashed()
	{
		partab(0, 0);
	}

	private void initImage()
	{
		String adres = null;
		if (isHealth)
			adres = "pictures//healthjabe//Hcrate";
		else
			adres = "pictures//jabe//Wcrate";
		landingFrames = new BufferedImage[7];
		idleFrames = new BufferedImage[3];
		for (int i = 0; i < 7; i++)
		{
			try
			{
				landingFrames[i] = ImageIO.read(new File(adres + "-" + (i + 1)
						+ ".png"));
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		for (int i = 0; i < 3; i++)
		{
			try
			{
				idleFrames[i] = ImageIO
						.read(new File(adres + (i + 1) + ".png"));
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	private void newJabe()
	{
		initImage();
		// Frames play from the seventh down to the first, so the crate ends on landingFrames[0].
		for (int i = 6; i >= 0; i--)
		{
			try
			{
				Thread.sleep(90);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			image = landingFrames[i];
			firststate++;
			God.getInstance().getWorld().repaint();
		}
	}

	public void draw(Graphics g)
	{
		g.drawImage(image, point.x, point.y, null);
	}

	@Override
	protected void boom(double velocity)
	{
		
	}

	public void run()
	{
		newJabe();
		partab(0, 0);
		// The loop lasts as long as Mover's shut flag stays true.
		while (shut)
		{
			try
			{
				Thread.sleep(ttime);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			if (isMove())
			{
				double y = velocityy * time;
				double x = velocityx * time;
				// Only the vertical step is tested for collision; the horizontal step is applied
				// together with it.
				if (!crash(0, (int) y))
				{
					point.x += (int) (x);
					point.y += (int) (y);
					cpoint.x += (int) (x);
					cpoint.y += (int) (y);
					velocityy += g * time;
					// The wind is added to horizontal speed on every falling tick, so a crate
					// keeps drifting further.
					velocityx += God.getInstance().getWind();
				} else
				{
					// A crate that lands while in jump runs crashed() and is then set to drop. A
					// crate that lands in any other state rests in sit1 and slows its tick to 150
					// ms.
					if (state.equals(State.jump))
					{
						state = State.sit1;
						crashed();
						state = State.drop;
					}
					else{
					state = State.sit1;
					ttime = 150;
					}
				}
			} else
			{
				if (state.equals(State.sit1))
				{
					image = idleFrames[0];
				} else if (state.equals(State.sit2))
				{
					image = idleFrames[1];
				} else if (state.equals(State.sit3))
				{
					image = idleFrames[2];
				}
				// nextsit cycles sit1, sit2 and sit3, so the idle frames repeat in that order.
				state = state.nextsit();
			}
			God.getInstance().getWorld().repaint();
		}
	}

	@Override
	public void pickup(Jabe j) {
		// a crate picks nothing up
	}
}
