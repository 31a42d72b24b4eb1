package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

/**
 * libGDX's atlas with one addition: the page textures can be loaded in a chosen pixel format,
 * RGBA4444 on low quality devices, whatever format the .atlas file names.
 */
public class TextureAtlas extends com.badlogic.gdx.graphics.g2d.TextureAtlas {

	public TextureAtlas(FileHandle packFile) {
		super(packFile);
	}

	public TextureAtlas(FileHandle packFile, Pixmap.Format format) {
		super(loadPages(new TextureAtlasData(packFile, packFile.parent(), false), format));
	}

	/**
	 * The pages must already hold their textures, as TextureAtlasLoader leaves them.
	 */
	public TextureAtlas(TextureAtlasData data) {
		super(data);
	}

	/**
	 * Creates each page texture in the given format; filters and wraps are set by the super
	 * constructor.
	 */
	private static TextureAtlasData loadPages(TextureAtlasData data, Pixmap.Format format) {
		for (TextureAtlasData.Page page : data.getPages()) {
			page.texture = new Texture(page.textureFile, format, page.useMipMaps);
		}
		return data;
	}
}
