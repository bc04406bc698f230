/*
 * Shows the two maps as radio buttons and previews the selected one. Each button's text is a
 * file-name prefix under pictures/maps. Its "_pix" image is loaded once for the preview. getMap
 * builds the map from the "_back", "_terrain" and "_pix" images of whichever option is selected
 * when it is called.
 */
package UI;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import map.Map;
import map.MapBuilder;

public class MapChooser extends JPanel {
	
	/**
	 * Indexed in step with options; an entry stays null if its preview failed to load.
	 */
	BufferedImage[] image = new BufferedImage[2];
	JRadioButton[] options = new JRadioButton[2];
	public MapChooser(){
		this.setBounds(100, 500, 600, 300);
		this.setOpaque(false);
		this.setLayout(null);
		JPanel opts = new JPanel();
		opts.setLayout(new BoxLayout(opts, BoxLayout.Y_AXIS));
		opts.setBounds(0, 0, 100, 300);
		JLabel name = new JLabel("Maps:\n");
		options[0] = new JRadioButton("tofu", true);
		options[1] = new JRadioButton("ma3ta", false);
		// The group keeps one option selected at a time, and "tofu" starts selected.
		ButtonGroup group = new ButtonGroup();
		opts.add(name);
		for (int i = 0; i < options.length; i++) {
			options[i].setOpaque(false);
			opts.add(options[i]);
			group.add(options[i]);
			try{
				// A failed read only prints the trace, which leaves that preview null.
				image[i] = ImageIO.read(new File("pictures//maps//"+options[i].getText()+"_pix.png"));
			}catch (IOException e) {
				e.printStackTrace();
			}
		}
		opts.setOpaque(false);
		add(opts);
	}
	
	/**
	 * Returns null if no option is selected or if the selected map's images fail to load.
	 */
	public Map getMap(){
		for(JRadioButton option:options){
			if(option.isSelected()){
				try {
					return new MapBuilder("pictures//maps//"+option.getText()+"_back.png", "pictures//maps//"+option.getText()+"_terrain.png", "pictures//maps//"+option.getText()+"_pix.png").getMap();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	
	@Override
	public void paint(Graphics g){
		super.paint(g);
		for (int i = 0; i < options.length; i++) {
			if (options[i].isSelected()) {
				g.drawImage(image[i], 150, 0, 400, 300, null);
			}
		}
	}
}
