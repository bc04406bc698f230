/*
 * Swing panel sized to a Map that paints the map over its normal painting.
 */
package map;

import java.awt.Graphics;

import javax.swing.JPanel;

public class MapPanel extends JPanel
{
	private Map map;

	public MapPanel(Map m)
	{
		map = m;
		this.setBounds(0, 0, m.getWidth(), m.getHeight());
	}

	@Override
	public void paint(Graphics g)
	{
		super.paint(g);
		map.draw(g);
	}
}
