package javax.microedition.lcdui.game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Stand-in for MicroEmulator 2.0.4's LayerManager, written from the MIDP 2.0 rules: the emulator's
 * append keeps a layer that is already there and adds it again, so ClockManager, which appends on
 * every paint, piles up copies. Built before the emulator's jar, so this one runs.
 */
public class LayerManager {
	private Vector layers = new Vector();
	private int viewX, viewY, viewWidth = Integer.MAX_VALUE, viewHeight = Integer.MAX_VALUE;

	// A layer already present is removed first, then it goes to the end (the bottom).
	public void append(Layer layer) {
		remove(layer);
		layers.addElement(layer);
	}

	// A layer that is not present is ignored.
	public void remove(Layer layer) {
		if (layer == null)
			throw new NullPointerException();
		layers.removeElement(layer);
	}

	public Layer getLayerAt(int index) {
		return (Layer) layers.elementAt(index);
	}

	public int getSize() {
		return layers.size();
	}

	public void setViewWindow(int x, int y, int width, int height) {
		viewX = x;
		viewY = y;
		viewWidth = width;
		viewHeight = height;
	}

	// The view window is drawn at x,y; the last layer first, so index 0 is on top.
	public void paint(Graphics g, int x, int y) {
		int clipX = g.getClipX(), clipY = g.getClipY();
		int clipWidth = g.getClipWidth(), clipHeight = g.getClipHeight();
		g.clipRect(x, y, viewWidth, viewHeight);
		g.translate(x - viewX, y - viewY);
		for (int i = layers.size() - 1; i >= 0; i--) {
			Layer layer = getLayerAt(i);
			if (layer.isVisible())
				layer.paint(g);
		}
		g.translate(viewX - x, viewY - y);
		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}
}
