/*
 * Runnable that, once started, adds 1000 to the scene's rewardAmount about every second in an
 * endless loop; TimerLabelGroup formats that value for display.
 */
package com.pridanor.girlsfighting.popup;

final class ElapsedTimeTicker implements Runnable {
    final BattleStage scene;

    ElapsedTimeTicker(final BattleStage scene) {
        this.scene = scene;
    }

    @Override
    public final void run() {
        while (true) {
            try {
                Thread.sleep(1000L);
                this.scene.rewardAmount += 1000L;
            }
            catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
}
