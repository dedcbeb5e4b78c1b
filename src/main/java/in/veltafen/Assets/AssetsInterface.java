package in.veltafen.Assets;

/**
 * A group of assets that AssetsLoader loads.
 */
public interface AssetsInterface {

	void loadImages();

	void loadAnimations();

	void loadFont();

	void loadSound();
}
