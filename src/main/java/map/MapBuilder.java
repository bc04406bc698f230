/*
 * Turns three images into a Map: the pixel image decides solid ground and spawn points, and the
 * background and terrain images pass straight through. The path-based constructor also records the
 * file paths on the Map, so a serialized copy can reload its images. exportToFile writes the map
 * with Java serialization.
 */
package map;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;

public class MapBuilder {

	private Map map;
	
	String back;
	String terrain;
	String pix;

	public MapBuilder(BufferedImage background, BufferedImage terrain,
			BufferedImage pixelImage) {
		boolean[][] pixelMap = new boolean[pixelImage.getWidth()][pixelImage
				.getHeight()];
		ArrayList<Point> wormPlaces = new ArrayList<Point>();
		for (int i = 0; i < pixelImage.getWidth(); i++) {
			for (int j = 0; j < pixelImage.getHeight(); j++) {
				// Only exact black is solid; every other colour, including the red spawn marker,
				// is open.
				if (pixelImage.getRGB(i, j) == Color.black.getRGB()) {
					pixelMap[i][j] = true;
				} else {
					pixelMap[i][j] = false;
				}

				if (pixelImage.getRGB(i, j) == new Color(255, 0, 0).getRGB()) {
					wormPlaces.add(new Point(i, j));
				}
			}
		}
		map = new Map(pixelMap, background, terrain, wormPlaces);
	}

	public MapBuilder(String back, String terrain, String pix)
			throws IOException {
		this(ImageIO.read(new File(back)), ImageIO.read(new File(terrain)),
				ImageIO.read(new File(pix)));
		this.back = back;
		this.terrain = terrain;
		this.pix = pix;
		map.setBack(back);
		map.setPix(pix);
		map.setTrain(terrain);
	}

	public MapBuilder(Map map) {
		this.map = map;
	}

	public Map getMap() {
		return map;
	}

	public void exportToFile(String address, String name) throws IOException {
		// address is joined to name with no separator, so it must end with one.
		try (ObjectOutputStream fout = new ObjectOutputStream(new FileOutputStream(
				new File(address + name)))) {
			fout.writeObject(map);
		}
	}
}
