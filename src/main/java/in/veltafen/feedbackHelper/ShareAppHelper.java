/*
 * Declares the sharing actions a platform supplies: sending or asking for coupons through every
 * medium or WhatsApp, sharing the app, the share popup text, and sharing a screenshot by file
 * path.
 */
package in.veltafen.feedbackHelper;

public interface ShareAppHelper {
    public void SendCouponThroughAllMedium();

    public void ShareAppThroughAllMeduim();

    public void AskCouponThroughAllMedium();

    public String getShareTextOnPopup();

    public void SetSendCouponString(String sendCouponString);

    public void sendCouponThroghWhatsapp();

    public void AskCouponThroughWhatsapp();

    public void shareScreenShot(String path);
}
