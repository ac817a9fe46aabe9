/*
 * Runs when ExitDialogClick's shrink animation ends and routes on the exit code it was given. Code
 * 5 may first grant a daily bonus. After that, if the screen is busy, each handled code opens its
 * own follow-up: popups, panels or menu hints. Otherwise the popup just closes. Every path then
 * refreshes the HUD and removes both the panel group and the backdrop from the top layer. The
 * later listeners in the chain reach the screen through parent.
 */
package com.pridanor.girlsfighting.popup;

import static com.pridanor.girlsfighting.battle.GameData.PlayerData;

import com.pridanor.girlsfighting.battle.BlendGroup;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

final class DialogClosedCallback implements com.pridanor.girlsfighting.engine.scene.action.ActionCallback {
    /**
     * Exit code: 5 triggers the bonus check; 1, 2, 3, 4, 6, 7 and 8 have their own branches;
     * anything else closes the popup.
     */
    private final int code;
    /**
     * Panel that ExitDialogClick scaled down; it leaves the top layer at the end.
     */
    private final Group group;
    private final ColorBackdrop dialog;

    final ExitDialogClick parent;

    DialogClosedCallback(ExitDialogClick exitDialogClick, int n, Group group, ColorBackdrop colorBackdrop) {
        this.parent = exitDialogClick;
        this.code = n;
        this.group = group;
        this.dialog = colorBackdrop;
    }

    @Override
    public final boolean act(float f, Actor actor) {
        // The bonus needs award slot 4 at 1 and the reward not yet claimed. Setting the flag
        // afterwards makes any later code-5 close skip it.
        if (this.code == 5 && this.parent.screen.awardStates[4] == 1 && !PlayerData.isRewardClaimed()) {
            GameContext.grantBonus(this.parent.screen);
            this.parent.screen.claimDailyReward();
            PlayerData.setRewardClaimed(true);
        }
        // When busy is false, every code, including those with branches, only closes the popup.
        if (this.parent.screen.busy) {
            // unlockEffect is optional and is started only when present.
            if (this.parent.screen.unlockEffect != null)
                this.parent.screen.unlockEffect.start();
            switch (this.code) {
                // Listed first, but it still only catches codes with no case of their own, such as
                // 5 or 0.
                default: {
                    GameContext.closePopup(this.parent.screen);
                    break;
                }
                case 1: {
                    // A fresh BlendGroup on the most layer hosts the button spawned at (715, 445).
                    // The button is stored as popupButton, which ConfirmClickListener starts
                    // later.
                    BlendGroup blendGroup = new BlendGroup();
                    LayerManager.addToLayer(Layer.most, blendGroup);
                    this.parent.screen.popupButton = this.parent.screen.popupButtonFactory.spawn(715.0f, 445.0f, blendGroup);
                    ConfirmClickListener confirmClickListener = new ConfirmClickListener(this);
                    GameContext.showPopupAt(this.parent.screen.uiAtlas, "028", 690.0f, 410.0f, confirmClickListener);
                    SoundPlayer.play("opensystem.ogg");
                    break;
                }
                case 2: {
                    // Opens the second panel before closing the popup.
                    GameContext.openSecondPanel(this.parent.screen);
                    GameContext.closePopup(this.parent.screen);
                    SoundPlayer.play("opensystem.ogg");
                    break;
                }
                case 6: {
                    // Code 6 shows the pet panel without calling closePopup.
                    GameContext.showPetPanel(this.parent.screen);
                    break;
                }
                case 3: {
                    GameContext.closePopup(this.parent.screen);
                    SoundPlayer.play("opensystem.ogg");
                    break;
                }
                case 4: {
                    NextStepListener nextStepListener = new NextStepListener(this);
                    GameContext.showPopupAt(this.parent.screen.uiAtlas, "01000", 130.0f, 271.0f, nextStepListener);
                    break;
                }
                case 8: {
                    // Codes 7 and 8 both clear every layer, restore the menu and reset pageIndex
                    // and drawCount to 0 before showing a hint. They differ only in the image, x
                    // position, listener and target button.
                    LayerManager.clearAll();
                    this.parent.screen.restoreMenu();
                    this.parent.screen.pageIndex = 0;
                    GameContext.drawCount = 0;
                    ShowRewardListener showRewardListener = new ShowRewardListener(this);
                    GameContext.showHintAt(this.parent.screen.uiAtlas, "043", 523.0f, showRewardListener, this.parent.screen.centerButton);
                    break;
                }
                case 7: {
                    LayerManager.clearAll();
                    this.parent.screen.restoreMenu();
                    this.parent.screen.pageIndex = 0;
                    GameContext.drawCount = 0;
                    ResetBgmListener resetBgmListener = new ResetBgmListener(this);
                    GameContext.showHintAt(this.parent.screen.uiAtlas, "032", 260.0f, resetBgmListener, this.parent.screen.hintFactoryChallenge);
                    break;
                }
            }
        } else {
            GameContext.closePopup(this.parent.screen);
        }
        // Runs after every branch, including the not-busy path.
        GameContext.refreshHud(this.parent.screen);
        LayerManager.removeFromLayer(Layer.top, this.group);
        LayerManager.removeFromLayer(Layer.top, this.dialog);
        return true;
    }
}
