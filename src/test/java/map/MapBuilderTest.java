/*
 * Builds a map from three images, exports it by Java serialization and reads it back, checking its
 * size, sampled pixels, empty-place picks and pix path against the built map.
 */
package map;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MapBuilderTest
{
	@Test
	void exportWritesTheBuiltMap(@TempDir File dir) throws Exception
	{
		MapBuilder builder = new MapBuilder("pictures/maps/ma3ta_back.png", "pictures/maps/ma3ta_terrain.png", "pictures/maps/ma3ta_pix.png");
		builder.exportToFile(dir.getPath() + File.separator, "ma3ta.map");
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir, "ma3ta.map")));
		Map read = (Map) in.readObject();
		in.close();
		Map built = builder.getMap();
		assertEquals(built.getWidth(), read.getWidth());
		assertEquals(built.getHeight(), read.getHeight());
		int solid = 0;
		// Checks every fifth column and row; at least one sample must be solid.
		for (int x = 0; x < built.getWidth(); x += 5)
			for (int y = 0; y < built.getHeight(); y += 5)
			{
				assertEquals(built.getPixel(x, y), read.getPixel(x, y));
				if (read.getPixel(x, y))
					solid++;
			}
		assertEquals(true, solid > 0);
		// Twenty-five calls must match in turn, so the picking state comes through serialization
		// unchanged.
		for (int i = 0; i < 25; i++)
			assertEquals(built.getAnEmptyPlace(), read.getAnEmptyPlace());
		assertEquals("pictures/maps/ma3ta_pix.png", read.getPix());
	}
}
