/*
 * Game actions passed to SpiceLoggerAgent.logGameStart; START is the only value.
 */
package in.veltafen.logger;

public enum Action {
	START
}
