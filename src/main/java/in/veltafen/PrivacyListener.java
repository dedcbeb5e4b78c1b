/*
 * Callback interface whose single method, showPolicy, implementers supply.
 */
package in.veltafen;

public interface PrivacyListener {
    public void showPolicy();
}
