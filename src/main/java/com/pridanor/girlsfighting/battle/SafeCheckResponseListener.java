/*
 * Receives the check server's answer and records it in SafeCheck.checkState. A failing answer also
 * schedules the warning dialog.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.popup.GameContext;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.sdk.json.JsonMap;

final class SafeCheckResponseListener implements HttpResponseListener
{
    /**
     * Cancellation and failure change nothing, so checkState stays 0 and the next runSafeCheck
     * call sends the request again.
     */
    @Override
    public final void cancelled() {
    }
    
    @Override
    public final void failed(final Throwable t) {
    }
    
    @Override
    public final void handleHttpResponse(final HttpResponse httpResponse) {
        // The spinner is hidden before the body is parsed, whatever the result.
        GameContext.hideSpinner();
        final String b = JsonMap.parse(httpResponse.getResultAsString()).getString("result");
        // Both "ok" and "unknown" count as a pass. Any other value is a fail.
        if (b.equals("ok") || b.equals("unknown")) {
            SafeCheck.checkState = 1;
            return;
        }
        SafeCheck.checkState = -1;
        // The answer comes on the network's thread: the warning goes up on the drawing thread.
        Gdx.app.postRunnable(SafeCheck::showPirateWarning);
    }
}
