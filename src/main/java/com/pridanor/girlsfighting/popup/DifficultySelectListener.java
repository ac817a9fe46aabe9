/*
 * Spends 40 diamonds on the level given by mDifficulty, from a button on the level-select screen.
 * On release it deducts and saves the diamonds and refreshes the screen's cached count and
 * counter. It plays levelUpEffect at the ticket and, when present, the screen badge, rescales both
 * values and switches both icons to the "017g" atlas region. It then flags the level in
 * GameContext.levelCleared and marks the button used. A short balance opens the insufficient-funds
 * dialog instead.
 */
package com.pridanor.girlsfighting.popup;

import static com.pridanor.girlsfighting.battle.GameData.playerData;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.BattleInfo;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.engine.widget.BadgeSprite;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

// 降低难度按钮监听器
final class DifficultySelectListener extends ButtonListener {
    final GameContext  screen;
    private final BadgeSprite   mTicket; // 徽章精灵
    private final BattleInfo    mInfo; // 战斗信息
    private final int           mDifficulty; // 难度
    private final ButtonActor   mActor; // 按钮演员

    DifficultySelectListener(final GameContext parent, final BadgeSprite ticket, final BattleInfo info, final int
            difficulty, final ButtonActor actor) {
        super();
        this.screen = parent;
        this.mTicket = ticket;
        this.mInfo = info;
        this.mDifficulty = difficulty;
        this.mActor = actor;
    }

    @Override
    public final void onRelease(final InputEvent event) { // 重写点击事件
        // Example: 45 diamonds become 5, and the new balance is saved before the screen's cache
        // and counter read it; 39 diamonds fail the check and call showInsufficientFunds(1).
        if (playerData.getDiamonds() >= 40) { // 如果钻石数量大于等于40
            playerData.setDiamonds(playerData.getDiamonds() - 40); // 扣除40钻石
            SaveManager.save(playerData); // 保存玩家数据
            this.screen.cachedDiamonds = playerData.getDiamonds(); // 缓存当前钻石数量
            this.screen.diamondCounter.setValue(this.screen.cachedDiamonds); // 更新钻石显示
            GameContext.levelUpEffect.spawn(this.mTicket.getX(),
                    this.mTicket.getY() + this.mTicket.getHeight() / 2.0f, this.screen.bottomPanel2); // 播放特效
            // value / 2 + value % 2 halves a non-negative value rounding up: 7 gives 3 + 1 = 4, 8
            // gives 4, and 1 stays 1.
            this.mTicket
            .setValue(this.mTicket.getValue() / 2 + this.mTicket.getValue() % 2); // 数值减半，向上取整
            if (this.screen.badge != null) { // 如果徽章不为空
                GameContext.levelUpEffect.spawn(this.screen.badge.getX(),
                        this.screen.badge.getY() + this.screen.badge.getHeight() / 2.0f, this.screen.bottomPanel2); // 播放特效
                // A BattleInfo of type 12 doubles the badge value instead, so 5 becomes 10; any
                // other type halves it, rounding up like the ticket.
                if (this.mInfo.getType() != 12) { // 如果类型不等于12
                    if (this.screen.badge != null) { // 如果徽章不为空
                        this.screen.badge
                        .setValue(this.screen.badge.getValue() / 2 + this.screen.badge.getValue() % 2); // 数值减半，向上取整
                    }
                } else if (this.screen.badge != null) { // 如果徽章不为空
                    this.screen.badge
                    .setValue(this.screen.badge.getValue() * 2); // 数值翻倍
                }
                this.screen.badge.setIcon(this.screen.levelSelectAtlas.findRegion("017g")); // 设置徽章图标
            }
            this.mTicket.setIcon(this.screen.levelSelectAtlas.findRegion("017g")); // 设置徽章图标
            // mDifficulty counts from 1, so difficulty 1 sets index 0; a value of 0 would fall
            // outside the array.
            GameContext.levelCleared[this.mDifficulty + -1] = true; // 标记该项已降低难度
            this.mActor.setUsed(true); // 设置按钮为已使用
            this.mActor.clear(); // 清除按钮动作
        } else { // 如果钻石不足40
            this.screen.showInsufficientFunds(1); // 显示对话框
        }
    }

    @Override
    public final boolean onPress() { // 重写触摸按下事件
        // A press plays the button sound and, only while Settings2.eventsEnabled is set, reports a
        // fixed event name through GameMain.sdkCallback.
        SoundPlayer.play("u_buttom.ogg"); // 播放音效
        if (Settings2.eventsEnabled) { // 如果开启了事件上报
            GameMain.sdkCallback.recordEvent("\u964d\u4f4e\u96be\u5ea6"); // 上报点击事件
        }
        return true;
    }
}
