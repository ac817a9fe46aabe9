/*
 * Receives JSON replies from the SDK and applies them to game state. A msg.what of 0 takes the
 * success branch, and any other value takes the failure branch; both read the method field to
 * choose what to do. The success branch handles payment results, supported features, remote config
 * with optional notices, and exit. The failure branch cancels a pending exit or reports a failed
 * purchase. Any parse or cast error is logged and the message is dropped.
 */
package com.pridanor.girlsfighting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pridanor.girlsfighting.battle.NoticeItem;
import com.pridanor.girlsfighting.core.ShopPurchase;
import com.pridanor.girlsfighting.popup.DebugFlags;
import com.pridanor.girlsfighting.popup.GameContext;
import com.pridanor.girlsfighting.popup.LogoScreen2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.zwmobi4096.sdk.debug.debug;

import org.json.JSONArray;
import org.json.JSONObject;

final class SdkMessageHandler extends Handler {
	
	final MainActivity activity;
	
	SdkMessageHandler(MainActivity activity) {
		this.activity = activity;
	}

    /**
     * These fields hold the details of the most recent successful pay_result and are overwritten
     * by each new one.
     */
    String itemName;

    String feeId;

    String payId;

    String orderNumber;

    @Override
    public final void handleMessage(Message msg) {
        debug.out("client receive from server: " + (String) msg.obj);
        String result = (String) msg.obj;

        try {
            JSONObject jsonResult = new JSONObject(result);

            if (msg.what == 0) {

                String method = jsonResult.getString("method");

                if ("pay_result".equals(method)) {
                    // All four keys must be present, because getString throws otherwise and the
                    // item is then not granted.
                    orderNumber = jsonResult.getJSONObject("data").getString("order");
                    payId = jsonResult.getJSONObject("data").getString("id");
                    feeId = jsonResult.getJSONObject("data").getString("fee_id");
                    itemName = jsonResult.getJSONObject("data").getString("item_name");
                    ShopPurchase.grantItem();
                } else if ("get_support".equals(method)) {
                    JSONArray resultArray = jsonResult.getJSONArray("data");
                    // Support is detected by a substring search over the array's JSON text, so any
                    // entry containing "more_game" enables that feature.
                    String result2 = resultArray.toString();
                    DebugFlags.moreGameSupported = result2.indexOf("more_game") != -1;
                    DebugFlags.exitGameSupported = result2.indexOf("exit_game") != -1;
                } else if ("get_config_new".equals(method)) {
                    // A missing payscreen defaults to "A", which leaves autoShowOn false; any
                    // other value turns it on.
                    String flag = jsonResult.getJSONObject("data").optString("payscreen", "A");
                    GameContext.autoShowOn = !flag.equals("A");
                    // gamenotice is itself a JSON string that is parsed again below; an empty or
                    // missing value skips notices.
                    String noticeJson = jsonResult.getJSONObject("data").optString("gamenotice", "");

                    if (!"".equals(noticeJson)) {
                        JSONObject gameNotice = new JSONObject(noticeJson);

                        DebugFlags.showNotice = gameNotice.optBoolean("isshow", false);

                        if (DebugFlags.showNotice) {
                            JSONArray arrayNotices = gameNotice.getJSONArray("showlist");
                            // The stored notices are replaced only when showlist has entries;
                            // missing item fields fall back to the optInt and optString defaults.
                            if (arrayNotices != null && arrayNotices.length() > 0) {
                                Array<NoticeItem> noticeList = new Array<NoticeItem>();
                                for (int i = 0; i < arrayNotices.length(); i++) {
                                    JSONObject item = (JSONObject) arrayNotices.get(i);

                                    NoticeItem notice2 = new NoticeItem(item.optInt("id"), item.optString("title"), item.optString("showtime"), item.optString("content"));

                                    noticeList.add(notice2);
                                }
                                NoticeItem.setNotices(noticeList);
                            }
                        }

                    }
                } else if ("exit_game".equals(method)) {
                    // Exits both the libGDX app and the process.
                    Gdx.app.exit();
                    System.exit(0);
                }

            } else {
                String method2 = jsonResult.getString("method");
                if ("exit_game".equals(method2)) {
                    // A failed exit_game reply counts as a cancelled exit: it clears skipIntro and
                    // sets exitCancelled.
                    LogoScreen2.skipIntro = false;
                    DebugFlags.exitCancelled = true;
                } else if ("pay_result".equals(method2)) {
                    ShopPurchase.onPurchaseFailed();
                    Toast.makeText(MainActivity.instance, "购买道具失败！", Toast.LENGTH_SHORT).show();
                }
            }


        } catch (Exception e) {
            debug.out("sdk on receive" + e);
        }

    }

}
