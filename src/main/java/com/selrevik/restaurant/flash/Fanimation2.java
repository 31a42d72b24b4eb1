package com.selrevik.restaurant.flash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

import java.io.IOException;

/**
 * Parses a flash/*.xml animation. It only reads the file and makes no GL calls, so it runs on
 * the AssetManager's loader thread.
 * <pre>
 * &lt;flash width="100" height="150" endTime="30"&gt;
 *   &lt;layer layerName="..."&gt;
 *     &lt;frame time="0" element="..." region="..." x="0" y="0" scaleX="1" scaleY="1" rotation="0" alpha="1"/&gt;
 * </pre>
 * scaleX, scaleY and alpha default to 1, rotation to 0.
 */
public class Fanimation2 {

	public static FlashElements getFanimation(String fileName) {
		Element root;
		try {
			root = new XmlReader().parse(Gdx.files.internal(fileName));
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't load flash: " + fileName, e);
		}
		FlashElements flashElements = new FlashElements();
		flashElements.width = root.getFloatAttribute("width");
		flashElements.height = root.getFloatAttribute("height");
		flashElements.endTime = root.getFloatAttribute("endTime");
		Array<Element> layers = root.getChildrenByName("layer");
		flashElements.layersNumer = layers.size;
		flashElements.layers = new Layer[layers.size];
		for (int i = 0; i < layers.size; i++) {
			Layer layer = new Layer();
			layer.layerName = layers.get(i).getAttribute("layerName");
			Array<Element> frames = layers.get(i).getChildrenByName("frame");
			layer.frames = new KeyFrame[frames.size];
			for (int j = 0; j < frames.size; j++) {
				Element f = frames.get(j);
				KeyFrame frame = new KeyFrame();
				frame.time = f.getFloatAttribute("time");
				frame.element = f.getAttribute("element");
				frame.region = f.getAttribute("region");
				frame.x = f.getFloatAttribute("x");
				frame.y = f.getFloatAttribute("y");
				frame.scaleX = f.getFloatAttribute("scaleX", 1);
				frame.scaleY = f.getFloatAttribute("scaleY", 1);
				frame.rotation = f.getFloatAttribute("rotation", 0);
				frame.alpha = f.getFloatAttribute("alpha", 1);
				layer.frames[j] = frame;
			}
			flashElements.layers[i] = layer;
		}
		return flashElements;
	}
}
