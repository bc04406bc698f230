/*
 * Paints its stored image stretched over the button's current size in place of the usual button
 * look, and repaints as soon as a new image is set.
 */
package tools;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JButton;

/**
 * A button that shows its picture scaled to its bounds.
 */
public class ImageButton extends JButton
{
	private static final long	serialVersionUID	= 3925145096416870519L;

	protected int				width;

	protected int				height;

	private Image				image;

	public ImageButton(Image image)
	{
		setBackgroundImage(image);
	}

	public void setBackgroundImage(Image image)
	{
		this.image = image;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
	}
}
