/*
 * Holds the total level count as a public, mutable static field set to 20.
 */
package in.veltafen.wordbonza.object;

public class Constants {
	
	public static int TOTAL_LEVEL_NUMBER = 20;

}
