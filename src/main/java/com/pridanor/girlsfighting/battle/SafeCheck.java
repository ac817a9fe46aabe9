/*
 * runSafeCheck either sends one POST to the check URL or reacts to an earlier answer held in
 * checkState. SafeCheckResponseListener writes that answer and, on a failing result, queues
 * showPirateWarning. The dialog's single button quits through QuitDialogListener. While a request
 * is in flight, checkState stays 0, so another call in that time sends another request.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.popup.DebugFlags;
import com.pridanor.girlsfighting.popup.GameContext;
import com.pridanor.girlsfighting.popup.LoadingScreen;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.sdk.json.JsonMap;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Asks the payment server whether this package is a genuine build and shows a
 * warning dialog for repackaged ones.
 */
public final class SafeCheck
{
    // 0 = not checked yet, 1 = passed, -1 = failed
    public static int checkState;
    
    // Lower-case hex MD5 of the given bytes, or "" when there is nothing to hash.
    private static String md5Hex(final byte[] array) {
        // A null input leaves digest null, and the method returns "".
        byte[] digest = null;
        Label_0023: {
            if (array != null) {
                try {
                    digest = MessageDigest.getInstance("MD5").digest(array);
                    break Label_0023;
                }
                catch (NoSuchAlgorithmException ex) {
                    // Without an MD5 provider, the method gives up and returns "" instead of
                    // throwing.
                    ex.printStackTrace();
                    return "";
                }
            }
            digest = null;
        }
        byte[] array2 = null;
        if (digest != null) {
            array2 = digest;
        }
        if (array2 != null) {
            // Two hex characters per byte. MD5's 16 bytes give 32 characters.
            final StringBuilder sb = new StringBuilder(array2.length * 2);
            for (int length = array2.length, i = 0; i < length; ++i) {
                final byte b = array2[i];
                // Pads single-digit values. Byte 0x0A becomes "0a" instead of "a", so every byte
                // takes exactly two characters.
                if ((b & 0xFF) < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(b & 0xFF));
            }
            return sb.toString();
        }
        return "";
    }
    
    public static void runSafeCheck() {
        // Runs only with the debug flag on and an SDK callback present that asks for the check.
        // Otherwise nothing happens.
        if (DebugFlags.safeCheckEnabled && GameMain.sdkCallback != null && GameMain.sdkCallback.needsSafeCheck()) {
            // checkState 1 does nothing. -1 shows the warning again without a new request.
            if (SafeCheck.checkState != 0) {
                if (SafeCheck.checkState == -1) {
                    showPirateWarning();
                }
            }
            else {
                final HttpRequest httpRequest = new HttpRequest("POST");
                // Timeout of 10000 ms, that is 10 seconds.
                httpRequest.setTimeOut(10000);
                httpRequest.setUrl(DebugFlags.safeCheckUrl);
                // Body is a JSON object: an "op" key and a nested "config" object carrying package
                // name, signature hash and ids.
                final JsonMap request = new JsonMap();
                request.put("op", "safe_check");
                final JsonMap config = new JsonMap();
                config.put("packagename", GameMain.sdkCallback.getPackageName());
                String s = "";
                // The signature bytes are sent as their lowercase hex MD5. If the hash cannot be
                // made, md5Hex returns "" and that is sent.
                if (GameMain.sdkCallback != null) {
                    s = md5Hex(GameMain.sdkCallback.getSignature());
                }
                config.put("secrect", s);
                config.put("cid", "TT5");
                config.put("pid", GameMain.sdkCallback.getProductId());
                config.put("app_id", "YOUR_APP_ID");
                request.put("config", config);
                httpRequest.setContent(request.toString());
                // Asynchronous. The answer reaches SafeCheckResponseListener later, and checkState
                // stays 0 until then.
                Gdx.net.sendHttpRequest(httpRequest, new SafeCheckResponseListener());
            }
        }
    }
    
    static void showPirateWarning() {
        // The backdrop covers 848 by 480 from the origin, under the dialog group added afterward.
        final ColorBackdrop backdrop = new ColorBackdrop();
        backdrop.setRect(0.0f, 0.0f, 848.0f, 480.0f);
        backdrop.setColor(GameContext.overlayColor);
        LayerManager.addToLayer(Layer.top, backdrop);
        final Group group = new Group();
        // The group is centred at (424, 240), the middle of that rectangle. The same point is used
        // as the scale origin below.
        final ImageActor imageActor = new ImageActor(GameContext.commonAtlas.findRegion("011"), 424.0f, 240.0f, 4);
        final ImageActor imageActor2 = new ImageActor(GameContext.commonAtlas.findRegion("004"), 424.0f, 82.0f, 4);
        final Label label = new Label("您正在使用的是破解版本包\n请使用正规渠道包", new Label.LabelStyle(LoadingScreen.chineseFont, new Color(Color.PURPLE)));
        label.setPosition(424.0f - label.getWidth() / 2.0f, 200.0f);
        final ImageActor imageActor3 = new ImageActor(GameContext.commonAtlas.findRegion("037"), 720.0f, 290.0f, 4);
        // The button is the only control added, and its listener quits the app.
        final ButtonActor buttonActor = new ButtonActor(GameContext.buttonAtlas2.findRegion("001"), GameContext.buttonAtlas2.findRegion("001"), 356.0f, 346.0f, "yes", 0);
        group.addActor(imageActor);
        group.addActor(label);
        group.addActor(imageActor2);
        group.addActor(buttonActor);
        group.addActor(imageActor3);
        LayerManager.addToLayer(Layer.top, group);
        // Pop-in: the group starts at 0.3 scale around its centre and grows to full size over 0.3
        // seconds with a pow3Out ease.
        final ScaleToAction action = Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.pow3Out);
        group.setOrigin(424.0f, 240.0f);
        group.setScale(0.3f, 0.3f);
        group.addAction(action);
        buttonActor.setListener(new QuitDialogListener());
    }
    
    static {
        // Starts at 0, so the first runSafeCheck call sends the request.
        SafeCheck.checkState = 0;
    }
}
