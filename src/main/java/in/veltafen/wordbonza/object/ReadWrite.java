/*
 * Storage for writing and reading a level's block positions, keyed by file and level name.
 */
package in.veltafen.wordbonza.object;

public interface ReadWrite {
	public abstract boolean write(String fileName, String levelName,
			String objsPositions);

	public abstract String read(String fileName, String levelName);

}
