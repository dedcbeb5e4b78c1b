package in.veltafen.logger;

/**
 * Where the logger keeps its events; the agent logs only once one is given.
 */
public interface StoreInterface {
}
