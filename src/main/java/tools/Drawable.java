/*
 * Contract for anything that paints itself onto a given Graphics.
 */
package tools;

import java.awt.Graphics;

public interface Drawable {
	void draw(Graphics g);
}
