/*
 * Payment and name-prompt bridge for the game. Its constructor sets DebugFlags for a run with
 * payment and the SDK enabled, and its callbacks post work to the thread that built it.
 */
package com.pridanor.girlsfighting;

import android.content.Context;
import android.os.Handler;

import com.pridanor.girlsfighting.core.ShopPurchase;
import com.pridanor.girlsfighting.popup.DebugFlags;
import com.pridanor.girlsfighting.popup.RankCallback;
import com.zwmobi4096.sdk.Sdk;

public final class PayHandler implements RankCallback {
	
	public Context context;
	
	/**
	 * Bound to the thread that constructs PayHandler, which is the activity's onCreate thread, so
	 * the posted dialog runs there.
	 */
	Handler handler = new Handler();
	
	public PayHandler(Context context) {
		this.context = context;
        DebugFlags.logEnabled = false;
        DebugFlags.testMode = false;
        DebugFlags.cheatsEnabled = false;
        DebugFlags.payEnabled = true;
        DebugFlags.startWithGameScreen = true;
        DebugFlags.showLogo = false;
        DebugFlags.sdkEnabled = true;
        Sdk.init(MainActivity.instance);
    }
	
	@Override
	public final void onFinish() {
		handler.post(new NameDialogTask(this));
	}
	
	@Override
	public final void onProgress(int index) {
        // The index selects parallel entries in the ShopPurchase arrays; the price is multiplied
        // by 100 and cast to int, so 2.0 becomes 200.
        Sdk.pay(ShopPurchase.toolNumbers[index], (int) (ShopPurchase.itemPrices[index] * 100), "com.zwmobi4096.sdk.test_pay1", ShopPurchase.itemTitles[index], "是否花费" + ShopPurchase.itemPrices[index] + "元，购买?");
	}
	
}
