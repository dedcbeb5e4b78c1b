/*
 * Exposes the C2D_MESSAGE permission name as a static string constant.
 */
package in.veltafen.wordbonanza;

public final class Manifest {

	public static final class permission {
		public static final String C2D_MESSAGE = "in.veltafen.wordbonanza.permission.C2D_MESSAGE";
	} 
}
