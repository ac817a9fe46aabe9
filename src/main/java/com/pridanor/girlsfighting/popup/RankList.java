/*
 * Builds a two-tab leaderboard of seven consecutive ranks around the player, estimating the
 * player's rank from a score with descending piecewise linear curves and inventing the neighbours'
 * names, avatars and scores. The constructor loads the font and atlases and reads the stored
 * scores and ranks. It then either shows the board alone or, when BattleStage.isScrolling is set
 * and the new rank beats the stored one, builds the board and lays an animated rank-up popup over
 * it. updateLeftRanks and updateRightRanks fill the shared fields rank, highlightIndex, rowRanks
 * and rowScores, which buildRankRows then reads, so an update must run before rows are built.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.DigitLabel;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.battle.NameGenerator;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.ui.effect.EffectFactory;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.core.AssetLoader;
import com.pridanor.girlsfighting.core.FontLoader;
import com.pridanor.girlsfighting.core.RandomUtil;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.Random;

public class RankList extends Group {
    private static BitmapFont font;
    /**
     * Static, so the tab last shown carries over to the next list; the constructor's rank-up
     * branch sets it to the side just played.
     */
    static boolean leftSide = true;
    Group rowGroup;
    /**
     * Zero-based rank from the latest rank update; displayed and stored ranks add one, and maxRank
     * (5000) is the value for the lowest place.
     */
    int rank;
    private int visibleRows = 7;
    /**
     * Row among the seven that holds the player: 3 in the middle case, the rank itself near the
     * top, and 4 to 6 near maxRank.
     */
    private int highlightIndex = 0;
    private int maxRank = 5000;
    /**
     * Scores at or above these give rank 0: topScore for the left side, topScoreAlt for the right.
     */
    private int topScore = 9682300;
    private int topScoreAlt = 3985200;
    private final int rowWidth = 132;
    private final int rowStep = 48;
    /**
     * Sized from visibleRows at construction; each rank update rewrites every index from 0 to 6.
     */
    private int[] rowScores = new int[visibleRows];
    private int[] rowRanks = new int[visibleRows];
    /**
     * The stored one-based rank from before the latest result; the popup's rank digits count from
     * it.
     */
    int pendingRank = 0;
    private int pendingScore = 0;
    private TextureAtlas rankAtlas;
    private TextureAtlas changeAtlas;
    private String playerName;
    private int leftScore;
    private int rightScore;
    private int leftRank;
    private int rightRank;

    public RankList() {
        // font is static, so each new list replaces the font shared by every instance.
        font = FontLoader.loadFont("rankList.fnt");
        rankAtlas = AssetLoader.loadAtlas("rankList.pack");
        changeAtlas = AssetLoader.loadAtlas("changeRankList.pack");
        playerName = GameData.playerData.getName();
        leftScore = GameData.playerData.getLeftScore();
        rightScore = GameData.playerData.getRightScore();
        leftRank = GameData.playerData.getLeftRank();
        rightRank = GameData.playerData.getRightRank();

        // The flag gates a single fill of both name tables; once it is cleared, later lists reuse
        // the same names unless a rank-up redraws one side.
        if (GameContext.soundEnabled) {
            randomizeNames(GameContext.leftNames);
            randomizeNames(GameContext.rightNames);
            GameContext.soundEnabled = false;
        }

        // After a scrolling battle, the rank is recomputed for the side given by mapType (1 for
        // left, otherwise right) and compared with the stored rank.
        if (BattleStage.isScrolling) {
            if (GameContext.mapType == 1) {
                updateLeftRanks(leftScore);
                // rank is zero-based and leftRank one-based, so this holds only when the displayed
                // rank improved: a stored 120 and a new rank of 100, shown as 101, gives 100 <
                // 119.
                if (rank < leftRank - 1) {
                    leftSide = true;
                    // The board is built first, so the popup that showResult adds afterwards is
                    // drawn on top of it.
                    showPanel(false);
                    // New names are drawn only after the board's labels exist, so the visible rows
                    // keep the previous names; showResult's rank update then puts the player's
                    // name back into the array.
                    randomizeNames(GameContext.leftNames);
                    String[] names = GameContext.leftNames;
                    showResult(leftScore);
                } else {
                    // Finished on the first frame, once a subclass's constructor has run too.
                    addAction(Actions.run(this::finish));
                }
            } else {
                updateRightRanks(rightScore);
                if (rank < rightRank - 1) {
                    leftSide = false;
                    showPanel(false);
                    randomizeNames(GameContext.rightNames);
                    String[] names = GameContext.rightNames;
                    showResult(rightScore);
                } else {
                    // Finished on the first frame, once a subclass's constructor has run too.
                    addAction(Actions.run(this::finish));
                }
            }

            // Cleared so a later list skips this comparison and goes straight to the plain board.
            BattleStage.isScrolling = false;
        } else {
            showPanel(true);
        }

        if (!GameData.playerData.isIntroShown()) {
            SoundPlayer.play("u_btn_click.ogg");
        }

    }

    /**
     * ScoreCountAction receives the target value before the start value, the reverse of this
     * method's parameters.
     */
    private Action createRankAction(DigitLabel digits, int from, int to) {
        return ActionFactory.create(new ScoreCountAction(this, to, from, digits));
    }

    /**
     * Recomputes the rank for score, saves the new one-based rank to leftRank or rightRank and to
     * a stat slot (28 left, 26 right), then animates the old rank down to the new one and chains
     * the finish and flash actions after it.
     */
    private void showResult(int score) {
        EffectFactory effectTopA = new EffectFactory("topA.px", "particle.pack", 1, 1);
        EffectFactory effectTopB = new EffectFactory("topB.px", "particle.pack", 1, 1);
        EffectFactory effectTopC = new EffectFactory("topC.px", "particle.pack", 1, 1);
        EffectFactory effectBombStar = new EffectFactory("bombstar.px", "particle.pack", 2, 2);
        EffectFactory effectRankUp = new EffectFactory("rankup.px", "particle.pack", 1, 1);
        if (GameContext.mapType == 1) {
            updateLeftRanks(score);
            // pendingRank must be read before the overwrite, since it is the count's start value:
            // old 120 and new zero-based 100 store 101, with pendingRank 120.
            pendingRank = leftRank;
            leftRank = rank + 1;
            GameContext.setStat(28, leftRank);
        } else {
            updateRightRanks(score);
            pendingRank = rightRank;
            rightRank = rank + 1;
            GameContext.setStat(26, rightRank);
        }

        Group popup = new Group();
        super.addActor(popup);
        ColorBackdrop backdrop = new ColorBackdrop();
        // The backdrop and the flash both span 848 by 480, the full area the popup uses.
        backdrop.setRect(0.0F, 0.0F, 848.0F, 480.0F);
        backdrop.setColor(GameContext.overlayColor);
        ColorBackdrop flash = new ColorBackdrop();
        flash.setRect(0.0F, 0.0F, 848.0F, 480.0F);
        flash.setColor(new Color(1.0F, 1.0F, 1.0F, 1.0F));
        // The flash starts transparent and only becomes visible when FlashListener fades it in.
        flash.addAction(Actions.alpha(0.0F));
        Group panel = new Group();
        ImageActor frame = new ImageActor(changeAtlas.findRegion("10"), 95.0F, 238.0F, 0);
        ImageActor glow = new ImageActor(changeAtlas.findRegion("09"), 264.0F, 170.0F, 4);
        ImageActor avatar = new ImageActor(GameContext.iconAtlas.findRegion("a" + (GameData.playerData.getAvatarIndex() + 1)), 138.0F, 285.0F, 0);
        ImageActor rankTitle = new ImageActor(changeAtlas.findRegion("3"), 100.0F, 200.0F, 0);
        // Placed just right of rankTitle and starting at the old rank, so the count visibly runs
        // from it.
        DigitLabel rankDigits = new DigitLabel(changeAtlas.findRegion("12"), rankTitle.getX() + rankTitle.getWidth(), rankTitle.getY() + 5.0F, 0, -2.0F, pendingRank);
        // pendingScore stays 0 in this class, so the places-gained figure starts from zero.
        DigitLabel gainDigits = new DigitLabel(changeAtlas.findRegion("2"), 414.0F, 56.0F, 0, -10.0F, pendingScore);
        // Holds places gained, old one-based minus new one-based: 120 - 100 - 1 = 19. Its text
        // width sets the arrow's x position.
        DigitLabel gapDigits = new DigitLabel(changeAtlas.findRegion("2"), 384.0F, 16.0F, 0, -10.0F, pendingRank - rank - 1);
        Label label;
        Label nameLabel = label = new Label(playerName, new Label.LabelStyle(font, new Color(255.0F, 255.0F, 255.0F, 1.0F)));
        label.setPosition(225.0F, 290.0F);
        DigitLabel scoreDigits = new DigitLabel(changeAtlas.findRegion("06"), 265.0F, 330.0F, 0, 0.0F, score);
        panel.addActor(frame);
        panel.addActor(glow);
        panel.addActor(rankTitle);
        panel.addActor(avatar);
        panel.addActor(rankDigits);
        panel.addActor(nameLabel);
        panel.addActor(scoreDigits);
        panel.setPosition(150.0F, -20.0F);
        // Built once and shared: it runs after the rank count and is also handed to the touch
        // listener on the flash.
        Action finishAction = ActionFactory.create(new RankFinishAction(this, flash, effectTopA, popup, effectTopB, effectBombStar, ActionFactory.create(new FlashListener(this, flash))));
        glow.setOrigin(glow.getWidth() / 2.0F, glow.getHeight() / 2.0F);
        // With the origin centred, the glow pulses about its middle five times, each pulse 0.4 s
        // (grow to 1.5 and dim to 0.2, then back), about 2 s in all.
        glow.addAction(Actions.repeat(5, Actions.sequence(Actions.parallel(Actions.scaleTo(1.5F, 1.5F, 0.2F), Actions.alpha(0.2F, 0.2F)), Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.2F), Actions.alpha(1.0F, 0.2F)))));
        // The sequence makes finishAction start only once the rank digits have finished counting.
        rankDigits.addAction(Actions.sequence(createRankAction(rankDigits, pendingRank, rank + 1), finishAction));
        // Counts the gain from 0 up to the places gained, 19 in the example above.
        gainDigits.addAction(createRankAction(gainDigits, 0, pendingRank - rank - 1));
        ImageActor rankUpIcon = new ImageActor(changeAtlas.findRegion("01"), 220.0F, 50.0F, 0);
        AtlasRegion arrowRegion = changeAtlas.findRegion("1");
        ImageActor arrow = new ImageActor(arrowRegion, gapDigits.getX() + gapDigits.getTextWidth(), rankUpIcon.getY() - 14.0F, 0);
        arrow.addAction(ActionFactory.create(new ScoreSlideAction(this, arrow, gainDigits, rankUpIcon, rankTitle, rankDigits)));
        Action effectAction = ActionFactory.create(new ShowRankEffect(this, effectTopC, popup));
        rankUpIcon.setOrigin(rankUpIcon.getWidth() / 2.0F, rankUpIcon.getHeight() / 2.0F);
        rankUpIcon.setScale(0.5F);
        // The icon starts invisible at half size, grows and fades in over 0.5 s, and only then
        // starts the effect action.
        rankUpIcon.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F), Actions.alpha(1.0F, 0.5F)), effectAction));
        arrow.setOrigin(arrow.getWidth() / 2.0F, arrow.getHeight() / 2.0F);
        arrow.setScale(0.5F);
        arrow.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.parallel(Actions.scaleTo(1.0F, 1.0F, 0.5F), Actions.alpha(1.0F, 0.5F))));
        // The order of adding sets the drawing order: backdrop at the bottom, then particles,
        // panel, icon, arrow and gain digits, with the flash last, above everything.
        popup.addActor(backdrop);
        effectRankUp.spawn(434.0F, 265.0F, popup);
        popup.addActor(panel);
        popup.addActor(rankUpIcon);
        popup.addActor(arrow);
        popup.addActor(gainDigits);
        popup.addActor(flash);
        // The listener gets the flash, both digit labels and finishAction.
        flash.addListener(new RankTouchListener(this, flash, gainDigits, rankDigits, finishAction));
    }

    /**
     * Recomputes the rank data for score, then lays out seven rows, each 48 units above the last
     * from y 110. Only the row at highlightIndex shows the player's avatar, the "09" background
     * and a yellow name.
     */
    private void buildRankRows(int score, String[] names, boolean left, boolean fromMenu) {
        if (left) {
            this.updateLeftRanks(score);
        } else {
            this.updateRightRanks(score);
        }

        ImageActor title = new ImageActor(rankAtlas.findRegion("1"), 429.0F, 280.0F, 4);
        title.setTouchable(Touchable.enabled);
        rowGroup.addActor(title);

        for (int row = 0; row < visibleRows; ++row) {
            if (row != highlightIndex) {
                ImageActor rowBackground = new ImageActor(rankAtlas.findRegion("10"), 120.0F, row * 48 + 110, 0);
                // Ranks are shown one-based, so zero-based 947 displays as 948.
                DigitLabel rankDigits = new DigitLabel(GameContext.commonAtlas.findRegion("11"), 190.0F, row * 48 + 138, 4, -2.0F, rowRanks[row] + 1);
                ImageActor medal = null;
                // Zero-based ranks 0 to 2 take medal regions "03" to "05" in place of digits.
                if (rowRanks[row] < 3) {
                    medal = new ImageActor(rankAtlas.findRegion("0" + (rowRanks[row] + 3)), 190.0F, row * 48 + 135, 4);
                }

                Label nameLabel = new Label(names[row], new Label.LabelStyle(font, new Color(255.0F, 255.0F, 255.0F, 1.0F)));
                nameLabel.setPosition(335.0F, row * 48 + 118);
                DigitLabel scoreDigits = new DigitLabel(GameContext.commonAtlas.findRegion("12"), 655.0F, row * 48 + 132, 4, -8.0F, rowScores[row]);
                // Keys filled by randomizeNames, one per row.
                ImageActor avatar = new ImageActor(GameContext.iconAtlas.findRegion(GameContext.avatarKeys[row]), 245.0F, row * 48 + 117, 0);
                rowGroup.addActor(rowBackground);
                rowGroup.addActor(avatar);
                if (rowRanks[row] < 3) {
                    rowGroup.addActor(medal);
                } else {
                    rowGroup.addActor(rankDigits);
                }

                rowGroup.addActor(nameLabel);
                rowGroup.addActor(scoreDigits);
            } else {
                ImageActor rowBackground = new ImageActor(rankAtlas.findRegion("09"), 120.0F, row * 48 + 110, 0);
                DigitLabel rankDigits = new DigitLabel(GameContext.commonAtlas.findRegion("11"), 190.0F, row * 48 + 138, 4, -2.0F, rowRanks[row] + 1);
                ImageActor medal = null;
                if (rowRanks[row] < 3) {
                    medal = new ImageActor(rankAtlas.findRegion("0" + (rowRanks[row] + 3)), 190.0F, row * 48 + 135, 4);
                }

                Label nameLabel = new Label(names[row], new Label.LabelStyle(font, new Color(255.0F, 255.0F, 0.0F, 1.0F)));
                nameLabel.setPosition(335.0F, row * 48 + 118);
                DigitLabel scoreDigits = new DigitLabel(GameContext.commonAtlas.findRegion("12"), 655.0F, row * 48 + 132, 4, -8.0F, rowScores[row]);
                ImageActor avatar = new ImageActor(GameContext.iconAtlas.findRegion("c" + (GameData.playerData.getAvatarIndex() + 1)), 245.0F, row * 48 + 117, 0);
                rowGroup.addActor(rowBackground);
                rowGroup.addActor(avatar);
                if (rowRanks[row] < 3) {
                    rowGroup.addActor(medal);
                } else if (highlightIndex == 6) {
                    ImageActor unrankedMark = new ImageActor(rankAtlas.findRegion("13"), 190.0F, row * 48 + 135, 4);
                    rowGroup.addActor(unrankedMark);
                } else {
                    rowGroup.addActor(rankDigits);
                }

                rowGroup.addActor(nameLabel);
                rowGroup.addActor(scoreDigits);
            }
        }

        ButtonActor quitButton;
        (quitButton = new ButtonActor(rankAtlas.findRegion("02"), rankAtlas.findRegion("02"), 638.0F, 65.0F, "quit", 0)).setListener(new ExitClickListener(this, fromMenu));
        rowGroup.addActor(quitButton);
        // rowGroup joins this list only after every row is in it.
        super.addActor(rowGroup);
    }

    /**
     * Creates a new rowGroup holding the background and both tab images, shows the image for the
     * current leftSide and builds that side's rows.
     */
    void showPanel(boolean fromMenu) {
        ImageActor background = new ImageActor(changeAtlas.findRegion("13"), 0.0F, 0.0F, 0);
        background.setTouchable(Touchable.enabled);
        // Both tab images share one position; only one is visible at a time.
        ImageActor leftTab = new ImageActor(rankAtlas.findRegion("2"), 84.5F, 13.0F, 0);
        Actor rightTabArea = new Actor();
        ImageActor rightTab = new ImageActor(rankAtlas.findRegion("3"), 84.5F, 13.0F, 0);
        Actor leftTabArea = new Actor();
        rowGroup = new Group();
        rowGroup.addActor(background);
        rowGroup.addActor(leftTab);
        rowGroup.addActor(rightTab);
        // Only the hit area for the tab not on show is visible, and scene2d skips invisible actors
        // when hit-testing, so a touch works only on the other tab.
        rightTabArea.setBounds(324.0F, 33.0F, 209.0F, 27.0F);
        rowGroup.addActor(rightTabArea);
        leftTabArea.setBounds(103.0F, 35.0F, 209.0F, 27.0F);
        rowGroup.addActor(leftTabArea);
        if (leftSide) {
            leftTab.setVisible(true);
            rightTab.setVisible(false);
            rightTabArea.setVisible(true);
            leftTabArea.setVisible(false);
            this.buildRankRows(leftScore, GameContext.leftNames, true, fromMenu);
        } else {
            leftTab.setVisible(false);
            rightTab.setVisible(true);
            rightTabArea.setVisible(false);
            leftTabArea.setVisible(true);
            this.buildRankRows(rightScore, GameContext.rightNames, false, fromMenu);
        }

        rightTabArea.addListener(new RankModeOffListener(this, fromMenu));
        leftTabArea.addListener(new RankModeOnListener(this, fromMenu));
    }

    /**
     * For each row, picks an avatar key, a name and a reward of 0 to 9. nextInt(10) > 5 is true
     * for 6 to 9, so 4 in 10 names are female and 6 in 10 male.
     */
    private void randomizeNames(String[] names) {
        for (int row = 0; row < visibleRows; ++row) {
            GameContext.avatarKeys[row] = "c" + RandomUtil.randomInt(1, 8);
            Random random = new Random();
            String name = random.nextInt(10) > 5 ? NameGenerator.randomFemaleName() : NameGenerator.randomMaleName();
            int reward = random.nextInt(10);
            // The rank updates subtract these rewards from the neighbours' scores, so those scores
            // do not all land on the curve's round values.
            GameContext.rewardCounts[row] = reward;
            names[row] = name;
        }

    }

    /**
     * Maps a left-side score to a zero-based rank with a descending piecewise curve and places the
     * player among the seven rows. Neighbour scores are filled by inverting the same curve.
     */
    private void updateLeftRanks(int score) {
        if (score > 0) {
            if (score >= topScore) {
                highlightIndex = 0;
                rank = 0;
            } else {
                float estimate = 0.0F;
                // The bands use int arithmetic before the float store: score 1,000,000 gives -500
                // + 1450 = 950, and 5000 gives 5400, which is later clamped to 5000.
                if (score <= 10000 && score > 0) {
                    estimate = -score / 10 + 5900;
                } else if (score <= 150000 && score > 10000) {
                    estimate = -score * 17 / 1400 + 5021;
                } else if (score <= 320000 && score > 150000) {
                    estimate = -score / 170 + 4082;
                } else if (score <= 900000 && score > 320000) {
                    estimate = -score * 3 / 1450 + 2862;
                } else if (score <= 2300000 && score > 900000) {
                    estimate = -score / 2000 + 1450;
                } else if (score <= 3600000 && score > 2300000) {
                    estimate = -score / 6500 + 653;
                } else {
                    // The last band runs up to just below topScore: 6,082,300 gives -100 + 159 =
                    // 59.
                    estimate = -score / 60823 + 159;
                }

                if (estimate < 0.0F) {
                    estimate = 0.0F;
                }

                if (estimate % 1.0F == 0.0F) {
                    rank = (int)estimate;
                } else {
                    rank = (int)estimate + 1;
                }

                // The player stays in the middle row when there is room. Near the top, the row
                // equals the rank; near the bottom, the row moves down, so rank 4998 gives row 6 -
                // 2 = 4.
                if (rank >= maxRank) {
                    highlightIndex = visibleRows - 1;
                    rank = maxRank;
                } else if (maxRank - rank < 3) {
                    highlightIndex = visibleRows - 1 - (maxRank - rank);
                } else if (rank < 3) {
                    highlightIndex = rank;
                } else {
                    highlightIndex = 3;
                }
            }
        } else {
            // A score of zero or below counts as last place, in the bottom row.
            rank = maxRank;
            highlightIndex = visibleRows - 1;
        }

        // Ranks run consecutively with the player's at highlightIndex, so rank 950 in row 3 gives
        // rows 947 to 953. The placement keeps them between 0 and maxRank.
        for (int row = 0; row < visibleRows; ++row) {
            rowRanks[row] = rank - highlightIndex + row;
            // Rows below the player invert the previous row's rank, taking the score one place
            // better: row 4 (rank 951) gets (1450 - 950) * 2000 = 1,000,000 minus its reward, row
            // 5 gets 998,000.
            if (row > highlightIndex) {
                if (rowRanks[row] >= 4900) {
                    rowScores[row] = (5900 - rowRanks[row - 1]) * 10 - GameContext.rewardCounts[row];
                } else if (rowRanks[row] < 4900 && rowRanks[row] >= 3200) {
                    rowScores[row] = (5021 - rowRanks[row - 1]) * 1400 / 17 - GameContext.rewardCounts[row];
                } else if (rowRanks[row] < 3200 && rowRanks[row] >= 2200) {
                    rowScores[row] = (4082 - rowRanks[row - 1]) * 170 - GameContext.rewardCounts[row];
                } else if (rowRanks[row] < 2200 && rowRanks[row] >= 1000) {
                    rowScores[row] = (2862 - rowRanks[row - 1]) * 1450 / 3 - GameContext.rewardCounts[row];
                } else if (rowRanks[row] < 1000 && rowRanks[row] >= 300) {
                    rowScores[row] = (1450 - rowRanks[row - 1]) * 2000 - GameContext.rewardCounts[row];
                } else if (rowRanks[row] < 300 && rowRanks[row] >= 100) {
                    rowScores[row] = (653 - rowRanks[row - 1]) * 6500 - GameContext.rewardCounts[row];
                } else {
                    rowScores[row] = (159 - rowRanks[row - 1]) * 60823 - GameContext.rewardCounts[row];
                }
            } else {
                // Clears the reward of the row just above the player, so that row shows the exact
                // curve score for its rank.
                if (highlightIndex > 0) {
                    GameContext.rewardCounts[highlightIndex - 1] = 0;
                }

                if (rowRanks[row] >= 4900) {
                    rowScores[row] = (5900 - rowRanks[row]) * 10 - GameContext.rewardCounts[row];
                } else if (rowRanks[row] < 4900 && rowRanks[row] >= 3200) {
                    rowScores[row] = (5021 - rowRanks[row]) * 1400 / 17 - GameContext.rewardCounts[row];
                } else if (rowRanks[row] < 3200 && rowRanks[row] >= 2200) {
                    rowScores[row] = (4082 - rowRanks[row]) * 170 - GameContext.rewardCounts[row];
                } else if (rowRanks[row] < 2200 && rowRanks[row] >= 1000) {
                    rowScores[row] = (2862 - rowRanks[row]) * 1450 / 3 - GameContext.rewardCounts[row];
                } else if (rowRanks[row] < 1000 && rowRanks[row] >= 300) {
                    rowScores[row] = (1450 - rowRanks[row]) * 2000 - GameContext.rewardCounts[row];
                } else if (rowRanks[row] < 300 && rowRanks[row] >= 100) {
                    rowScores[row] = (653 - rowRanks[row]) * 6500 - GameContext.rewardCounts[row];
                } else {
                    rowScores[row] = (159 - rowRanks[row]) * 60823 - GameContext.rewardCounts[row];
                }
            }

            // The player's row then takes the real rank and score, and the player's name goes into
            // the shared left name table.
            if (row == highlightIndex) {
                rowRanks[row] = rank;
                rowScores[row] = score;
                GameContext.leftNames[row] = playerName;
            }
        }

    }

    /**
     * Same steps as updateLeftRanks for the right side, with its own curve, its own limit
     * topScoreAlt and double arithmetic.
     */
    private void updateRightRanks(int score) {
        if (score > 0) {
            if (score >= topScoreAlt) {
                highlightIndex = 0;
                rank = 0;
            } else {
                double estimate = 0.0;
                if (score <= 10000 && score > 0) {
                    // Only this band mixes in 5046.5, so its estimate can be fractional: score
                    // 4056 gives -100 + 5046.5 = 4946.5.
                    estimate = -score * 100 / 4056 + 5046.5;
                } else if (score <= 25000 && score > 10000) {
                    estimate = (double)(-score / 20 + 5250);
                } else if (score <= 60000 && score > 25000) {
                    estimate = (double)(-score / 35 + 4714);
                } else if (score <= 100000 && score > 60000) {
                    estimate = (double)(-score / 40 + 4500);
                } else if (score <= 200000 && score > 100000) {
                    estimate = (double)(-score / 100 + 3000);
                } else if (score <= 500000 && score > 200000) {
                    estimate = (double)(-score * 3 / 1000 + 1600);
                } else {
                    // Covers scores up to just below topScoreAlt: 3,485,200 gives -100 + 114 = 14.
                    estimate = (double)(-score / 34852 + 114);
                }

                if (estimate < 0.0) {
                    estimate = 0.0;
                }

                // Fractions round up to the next whole rank, so 4946.5 becomes 4947.
                if (estimate % 1.0 == 0.0) {
                    rank = (int)estimate;
                } else {
                    rank = (int)estimate + 1;
                }

                if (rank >= maxRank) {
                    highlightIndex = visibleRows - 1;
                    rank = maxRank;
                } else if (maxRank - rank < 3) {
                    highlightIndex = visibleRows - 1 - (maxRank - rank);
                } else if (rank < 3) {
                    highlightIndex = rank;
                } else {
                    highlightIndex = 3;
                }
            }
        } else {
            rank = maxRank;
            highlightIndex = visibleRows - 1;
        }

        for (int row = 0; row < visibleRows; ++row) {
            rowRanks[row] = rank - highlightIndex + row;
            if (row > highlightIndex) {
                // Ranks 4800 to 5000 invert the fractional first band, and the cast truncates the
                // result.
                if (rowRanks[row] <= 5000 && rowRanks[row] >= 4800) {
                    rowScores[row] = (int)((5046.5D - (double)rowRanks[row - 1]) * 4056.0D / 100.0D - (double)GameContext.rewardCounts[row]);
                } else if (rowRanks[row] < 4800 && rowRanks[row] >= 4000) {
                    rowScores[row] = (5250 - rowRanks[row - 1]) * 20 - GameContext.rewardCounts[row];
                } else if (rowRanks[row] < 4000 && rowRanks[row] >= 3000) {
                    rowScores[row] = (4714 - rowRanks[row - 1]) * 35 - GameContext.rewardCounts[row];
                } else if (rowRanks[row] < 3000 && rowRanks[row] >= 2000) {
                    rowScores[row] = (4500 - rowRanks[row - 1]) * 40 - GameContext.rewardCounts[row];
                } else if (rowRanks[row] < 2000 && rowRanks[row] >= 1000) {
                    rowScores[row] = (3000 - rowRanks[row - 1]) * 100 - GameContext.rewardCounts[row];
                } else if (rowRanks[row] < 1000 && rowRanks[row] >= 100) {
                    rowScores[row] = (1600 - rowRanks[row - 1]) * 1000 / 3 - GameContext.rewardCounts[row];
                } else {
                    rowScores[row] = (114 - rowRanks[row - 1]) * 34852 - GameContext.rewardCounts[row];
                }
            } else {
                if (highlightIndex > 0) {
                    GameContext.rewardCounts[highlightIndex - 1] = 0;
                }

                if (rowRanks[row] <= 5000 && rowRanks[row] >= 4800) {
                    rowScores[row] = (int)((5046.5D - (double)rowRanks[row]) * 4056.0D / 100.0D - (double)GameContext.rewardCounts[row]);
                } else if (rowRanks[row] < 4800 && rowRanks[row] >= 4000) {
                    rowScores[row] = (5250 - rowRanks[row]) * 20 - GameContext.rewardCounts[row];
                } else if (rowRanks[row] < 4000 && rowRanks[row] >= 3000) {
                    rowScores[row] = (4714 - rowRanks[row]) * 35 - GameContext.rewardCounts[row];
                } else if (rowRanks[row] < 3000 && rowRanks[row] >= 2000) {
                    rowScores[row] = (4500 - rowRanks[row]) * 40 - GameContext.rewardCounts[row];
                } else if (rowRanks[row] < 2000 && rowRanks[row] >= 1000) {
                    rowScores[row] = (3000 - rowRanks[row]) * 100 - GameContext.rewardCounts[row];
                } else if (rowRanks[row] < 1000 && rowRanks[row] >= 100) {
                    rowScores[row] = (1600 - rowRanks[row]) * 1000 / 3 - GameContext.rewardCounts[row];
                } else {
                    rowScores[row] = (114 - rowRanks[row]) * 34852 - GameContext.rewardCounts[row];
                }
            }

            if (row == highlightIndex) {
                rowRanks[row] = rank;
                rowScores[row] = score;
                // Writes the player's name into the right name table at the highlighted row.
                GameContext.rightNames[row] = playerName;
            }
        }

    }

    /**
     * Empty here; the constructor queues it as a run action when no rank-up popup is shown.
     */
    public void finish() {
    }
}
