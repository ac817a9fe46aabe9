/*
 * Grants the VIP daily reward from its button. A VIP who has not yet claimed gets one boss ticket,
 * 2 diamonds, 1000 gold, 3 shields and item 41 if it is missing. The claim flag is then set, the
 * badge hint removed, the UI refreshed, the data saved and a message shown before the button is
 * marked used. A VIP who has already claimed gets nothing, and a non-VIP is sent to the shop.
 */
package com.pridanor.girlsfighting.popup;

import static com.pridanor.girlsfighting.battle.GameData.playerData;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

// VIP每日奖励监听器
final class VipDailyRewardListener extends ButtonListener { // 父类为ButtonListener
    final GameContext screen;
    private final ButtonActor mActor;

    VipDailyRewardListener(final GameContext parent, final ButtonActor actor) { // 构造函数，传递GameContext和按钮对象
        super();
        this.screen = parent;
        this.mActor = actor;
    }

    @Override
    public final void onRelease(final InputEvent event) { // 重写onClick方法
        if (playerData.isVip()) { // 如果玩家是VIP状态
            // The claimed flag is set together with the grants and saved afterwards, so a later
            // release finds it true and grants nothing. For example, 0 gold becomes 1000 on the
            // claiming release only.
            if (!playerData.isVipRewardClaimed()) { // 如果玩家没有领取过每日奖励
                playerData.setBossTickets(playerData.getBossTickets() + 1); // boss入场券+1
                playerData.setDiamonds(playerData.getDiamonds() + 2); // 玩家钻石数量+2
                playerData.setGold(playerData.getGold() + 1000); // 玩家金币数量+1000
                playerData.setShields(playerData.getShields() + 3); // 玩家护盾+3
                playerData.setVipRewardClaimed(true); // 设置玩家状态为已领取每日奖励
                // indexOf is checked first, so item 41 is not added a second time when it is
                // already unlocked.
                if (playerData.getUnlockedItems().indexOf(41) == -1) { // 如果尚未拥有41号
                    playerData.addUnlockedItem(41); // 添加41号
                }
                LayerManager.removeFromLayer(Layer.ui, GameContext.badgeActor); // 从ui图层移除提示
                GameContext.instance.updateUi(); // 更新UI
                // The save runs after every field change, so the stored data includes both the
                // grants and the claimed flag.
                SaveManager.save(playerData); // 保存玩家数据
                GameContext.showMessage(
                        "获得：boss入场券X1、钻石X2、金币X1000、护盾X3", Colors.tip,
                        new Color(1, 1, 1, 1), 60.0f); // 显示领取成功消息
                this.mActor.setUsed(true); // 设置按钮状态为已领取
                this.mActor.clear(); // 清除按钮动作
            }
        } else { // 如果玩家不是VIP状态
            GameContext.showShop(); // 显示商店
        }
    }

    @Override
    public final boolean onPress() { // 重写onTouchDown方法
        SoundPlayer.play("u_buttom.ogg"); // 播放按钮音效
        if (Settings2.eventsEnabled) { // 如果开启了事件上报
            GameMain.sdkCallback.recordEvent("vip每日领取"); // 上报点击事件
        }
        return true;
    }
}
