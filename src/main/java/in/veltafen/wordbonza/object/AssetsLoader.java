/*
 * Provides a static load() entry point whose body performs no work.
 */
package in.veltafen.wordbonza.object;

public class AssetsLoader {
	static public void load() {
	}
}
