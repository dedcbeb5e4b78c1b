/*
 * Loads coupon and share artwork and four label styles into static fields, reached through a
 * lazily created singleton that implements AssetsInterface. loadImages reads each image as its own
 * Texture from the couponsAssets folder rather than from an atlas. loadFont builds its styles from
 * the same font files CommonAssets uses, scaled by the world size ratio. Every field stays null
 * until its loader runs.
 */
package in.veltafen.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.moribitotech.mtx.settings.AppSettings;

public class CouponAssets implements AssetsInterface {

    /**
     * These are separate from the similarly named CommonAssets styles: loadFont here creates its
     * own BitmapFont objects, so the two sets share no font instances.
     */
    public static Label.LabelStyle popUp24, popUp40, popUp72Black, popUp48;
    public static TextureRegion home_coupon_region, fill_pin;
    public static TextureRegion whatsapp_share_coupon, share_button, coupon_button, share_bg, share_bg2;
    public static TextureRegion home_coupon_redeem_button, ask_button, go_coupon_button, use_coupon_button, send_coupon_button;
    private static CouponAssets instance;

    /**
     * Lazily creates the instance used to call the loaders; the loaded assets themselves are
     * static fields.
     */
    public static CouponAssets getInstance() {
        if (instance == null)
            instance = new CouponAssets();
        return instance;
    }

    @Override
    public void loadImages() {
        // Each region wraps a whole texture, so it covers the full image, and every call to this
        // method creates new Texture objects.
        whatsapp_share_coupon = new TextureRegion(new Texture("couponsAssets/watsapp_share_button.png"));
        home_coupon_region = new TextureRegion(new Texture("couponsAssets/home_coupon.png"));
        fill_pin = new TextureRegion(new Texture("couponsAssets/fill_pin.png"));
        share_button = new TextureRegion(new Texture("couponsAssets/Share_button.png"));
        coupon_button = new TextureRegion(new Texture("couponsAssets/coupon_button.png"));
        share_bg = new TextureRegion(new Texture("couponsAssets/share_bg.png"));
        share_bg2 = new TextureRegion(new Texture("couponsAssets/share_bg1.png"));
         home_coupon_redeem_button = new TextureRegion(new Texture("couponsAssets/home_coupon_redeem_button.png"));
        ask_button = new TextureRegion(new Texture("couponsAssets/ask_button.png"));
        go_coupon_button = new TextureRegion(new Texture("couponsAssets/go_coupon_button.png"));
        use_coupon_button =  new TextureRegion(new Texture("couponsAssets/use_coupon_button.png"));
        send_coupon_button =  new TextureRegion(new Texture("couponsAssets/send_coupon_button.png"));
    }

    @Override
    public void loadAnimations() {

    }

    /**
     * Unlike CommonAssets.loadFontUsingFilter, these fonts are scaled but keep their textures'
     * default filtering.
     */
    @Override
    public void loadFont() {
        popUp48 = new Label.LabelStyle();
        popUp48.font = new BitmapFont(Gdx.files.internal("common/BELGOTH48.fnt"), false);
        popUp48.font.getData().setScale(AppSettings.getWorldSizeRatio());

        // Loaded from the same file as CommonAssets.popUp72.
        popUp72Black = new Label.LabelStyle();
        popUp72Black.font = new BitmapFont(Gdx.files.internal("common/BELGOTH72.fnt"), false);
        popUp72Black.font.getData().setScale(AppSettings.getWorldSizeRatio());

        popUp24 = new Label.LabelStyle();
        popUp24.font = new BitmapFont(Gdx.files.internal("common/font24.fnt"), false);
        popUp24.font.getData().setScale(AppSettings.getWorldSizeRatio());

        popUp40 = new Label.LabelStyle();
        popUp40.font = new BitmapFont(Gdx.files.internal("common/font38.fnt"), false);
        popUp40.font.getData().setScale(AppSettings.getWorldSizeRatio());
    }

    @Override
    public void loadSound() {

    }
}
