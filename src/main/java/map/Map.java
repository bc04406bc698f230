/*
 * Holds a destructible level: a boolean grid of solid pixels, a background image with a terrain
 * image drawn over it, and shuffled spawn points. Digging updates the grid and the terrain image
 * together. The grid, the spawn list and the image paths are serialized but the images are not, so
 * a loaded map needs init() before it is drawn.
 */
package map;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Map implements Serializable
{
	private static final long	serialVersionUID	= -7286436903123850553L;

	private boolean[][]			pixelMap;

	private transient BufferedImage			background;

	private transient BufferedImage			terrain;

	private int					sizeX				= 0;

	private int					sizeY				= 0;

	private ArrayList<Point>	wormPlaces;

	private int					wormPlacesHead		= 0;
	
	private String back;
	
	private String train;
	
	private String pix;

	public String getPix() {
		return pix;
	}

	public void setPix(String pix) {
		this.pix = pix;
	}

	public String getTrain() {
		return train;
	}

	public void setTrain(String train) {
		this.train = train;
	}

	public String getBack() {
		return back;
	}

	public void setBack(String back) {
		this.back = back;
	}

	public int getWidth()
	{
		return sizeX;
	}

	public BufferedImage getBackground()
	{
		return background;
	}

	/*
	 * this function will be called when a map object will load into the system
	 * when it is selected
	 */
	public void init()
	{
		MapBuilder builder = null;
		try 
		{
			builder = new MapBuilder(back, train, pix);
		} catch (IOException e) 
		{
			
			e.printStackTrace();
		}
		
		// Only the images are taken from the rebuilt map; the loop then re-clears every pixel the
		// saved grid marks as open, so craters dug before saving reappear.
		this.terrain = builder.getMap().getTerrain();
		this.background = builder.getMap().getBackground();
		for (int i = 0; i < this.getWidth(); i++)
		{
			for (int j = 0; j < this.getHeight(); j++)
			{
				if (!pixelMap[i][j])
				{
					terrain.setRGB(i, j, 255);
				}
			}
		}
	}

	public int getHeight()
	{
		return sizeY;
	}

	public Map()
	{

	}

	public boolean getPixel(int x, int y)
	{
		// Points off the map count as solid.
		if (x >= getWidth() || x < 0 || y >= getHeight() || y < 0)
		{
			return true;
		}
		return pixelMap[x][y];
	}

	public Map(boolean[][] p, BufferedImage bg, BufferedImage tr, ArrayList<Point> wormPlacesArray)
	{
		this.pixelMap = p;
		this.background = bg;
		this.terrain = tr;
		this.wormPlaces = wormPlacesArray;
		Collections.shuffle(wormPlaces, new Random(System.currentTimeMillis()));
		// The grid and the terrain image must be at least as large as the background, or the loop
		// below indexes past them.
		sizeX = bg.getWidth();
		sizeY = bg.getHeight();
		/*
		 * Clear the terrain wherever the pixel map is empty
		 */
		for (int i = 0; i < this.getWidth(); i++)
		{
			for (int j = 0; j < this.getHeight(); j++)
			{
				if (!p[i][j])
				{
					tr.setRGB(i, j, 255);
				}
			}
		}
	}

	public void clearPixel(int x, int y)
	{
		if (x >= getWidth() || x < 0 || y >= getHeight() || y < 0)
		{
			return;
		}
		this.pixelMap[x][y] = false;
		// As packed ARGB, 255 has alpha 0, so on a terrain image with an alpha channel the pixel
		// turns transparent and the background shows through.
		terrain.setRGB(x, y, 255);
	}

	private double distance(Point a, Point b)
	{
		return Math.sqrt((a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y));
	}

	public void clearCircle(int x, int y, double radius)
	{
		clearCircle(new Point(x, y), radius);
	}

	public void clearCircle(Point p, double radius)
	{
		// For centre (10,10) and radius 2, the point (8,10) at distance 2 is cleared but the
		// corner (8,8), at about 2.83, is not; clearPixel drops points that fall off the map.
		for (int i = (int) (p.x - radius); i <= (int) (p.x + radius); i++)
		{
			for (int j = (int) (p.y - radius); j <= (int) (p.y + radius); j++)
			{
				if (this.distance(p, new Point(i, j)) <= radius)
				{
					clearPixel(i , j );
				}
			}
		}
	}

	public void draw(Graphics g)
	{
		g.drawImage(background, 0, 0, null);
		g.drawImage(terrain, 0, 0, null);
	}
	
	public Point getAnEmptyPlace()
	{
		// After the last place the head stays on it, so with three places the calls return p0, p1,
		// p2, p2. A copy is returned and the stored points stay unchanged.
		Point loc = wormPlaces.get(wormPlacesHead++);
		if(wormPlacesHead == wormPlaces.size())
		{
			wormPlacesHead--;
		}
		return new Point(loc.x,loc.y);
	}

	public BufferedImage getTerrain()
	{
		return terrain;
	}

}
