package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.GameData;
import com.badlogic.gdx.graphics.Color;
import com.http.client.command.RegisterCommand;

/**
 * 排位选项
 * 处理排位赛状态
 */
final class RankingOption extends RegisterCommand {

    /** 外部类引用 */
    final GameContext screen;

    /**
     * 构造函数
     * @param screen GameContext实例，用于访问排位赛状态
     * @param command 传给父类的字符串参数
     * @param id 传给父类的整数参数
     * @param first 传给父类的字符串参数
     * @param second 传给父类的字符串参数
     * @param type 传给父类的字节参数
     */
    RankingOption(GameContext screen, String command, int id, String first, String second, byte type) {
        super(command, id, first, second, type);
        this.screen = screen;
    }

    @Override
    public void onRegister(int rankLevel, long rewardTime) {
        GameData.PlayerData.setRankLevel(rankLevel);
        GameContext.lastRewardTime = rewardTime;
        screen.closeTimer = 1;
    }

    @Override
    public void onFailure() {
        GameContext.showMessage("\u6392\u4f4d\u8d5b\u672a\u5f00\u542f", LoadingScreen.smallFont, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
        // Failure sets closeTimer to -1, so the screen can tell the two outcomes apart.
        screen.closeTimer = -1;
    }
}
