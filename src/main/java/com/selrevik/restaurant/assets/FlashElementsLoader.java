/*
 * Lets the AssetManager load FlashElements animation files: loadAsync builds the result with
 * Fanimation2 from the file name, and loadSync hands it back. getDependencies returns null, so
 * nothing else is loaded first.
 */
package com.selrevik.restaurant.assets;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.selrevik.restaurant.flash.Fanimation2;
import com.selrevik.restaurant.flash.FlashElements;

public class FlashElementsLoader extends AsynchronousAssetLoader<FlashElements, FlashElementsLoader.FlashElementsParameter> {

	/**
	 * Carries the result from loadAsync to loadSync; this relies on the manager running both calls
	 * for one file before starting the next file on this loader.
	 */
	private FlashElements flashElements;

	public FlashElementsLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public void loadAsync(AssetManager manager, String fileName, FileHandle file, FlashElementsParameter parameter) {
		flashElements = Fanimation2.getFanimation(fileName);
	}

	@Override
	public FlashElements loadSync(AssetManager manager, String fileName, FileHandle file, FlashElementsParameter parameter) {
		return flashElements;
	}

	public static class FlashElementsParameter extends AssetLoaderParameters<FlashElements> {

	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, FlashElementsParameter parameter) {
		return null;
	}

}
