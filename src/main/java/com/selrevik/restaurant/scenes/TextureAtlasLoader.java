package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.utils.Array;

/**
 * libGDX's TextureAtlasLoader for the project's TextureAtlas, loading the page textures in
 * TextureAtlasParameter.format when it is set. One instance serves every file: getDependencies
 * keeps the parsed data for the load that follows.
 */
public class TextureAtlasLoader extends SynchronousAssetLoader<TextureAtlas, TextureAtlasLoader.TextureAtlasParameter> {

	private TextureAtlasData data;

	public TextureAtlasLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public TextureAtlas load(AssetManager manager, String fileName, FileHandle file, TextureAtlasParameter parameter) {
		for (TextureAtlasData.Page page : data.getPages()) {
			page.texture = manager.get(page.textureFile.path().replaceAll("\\\\", "/"), Texture.class);
		}
		return new TextureAtlas(data);
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, TextureAtlasParameter parameter) {
		data = new TextureAtlasData(file, file.parent(), false);

		Array<AssetDescriptor> dependencies = new Array<AssetDescriptor>();
		for (TextureAtlasData.Page page : data.getPages()) {
			TextureParameter textureParameter = new TextureParameter();
			// Without a format in the parameter the page keeps the format its .atlas file names.
			textureParameter.format = parameter != null && parameter.format != null ? parameter.format : page.format;
			textureParameter.genMipMaps = page.useMipMaps;
			textureParameter.minFilter = page.minFilter;
			textureParameter.magFilter = page.magFilter;
			dependencies.add(new AssetDescriptor(page.textureFile, Texture.class, textureParameter));
		}
		return dependencies;
	}

	public static class TextureAtlasParameter extends AssetLoaderParameters<TextureAtlas> {
		public Pixmap.Format format;
	}
}
