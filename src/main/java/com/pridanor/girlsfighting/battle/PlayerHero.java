/*
 * Runs the player character in a side-scrolling runner: jumps, falls, squats, glides and flies
 * through chained scene2d actions, and resolves its contact with ground tiles, obstacles, pickups
 * and monsters. The game loop is expected to call the static checks (checkGround, checkStomp,
 * checkCollisions, updateAdvance) with the world layers and their scroll offset. Those checks read
 * and write the shared static fields of BattleStage (score, timers, shield, cooldown). They also
 * read and write this class's static jumping and stopped flags, so every hero instance shares
 * them. Input methods such as tryJump, trySquat, tryGlide and standUp pick the next movement from
 * the current animation name, which the action sequences switch as they run.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.popup.BattleStage;
import com.pridanor.girlsfighting.popup.GameContext;
import com.pridanor.girlsfighting.battle.popup.StageData;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.engine.actor.FinishListener;
import com.pridanor.girlsfighting.engine.actor.ActorBase;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.DebugDraw;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.RandomUtil;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.effect.particle.EffectActor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.SnapshotArray;

/**
 * In this class y grows downward: every rise is a negative moveBy and every fall is moveBy(0,
 * 480), and the hero's y is the line its feet snap to on landing.
 */
public class PlayerHero extends ActorBase {

	/**
	 * Shared by all instances and used as a one-shot guard: jump() refuses to start while it is
	 * set, and checkGround clears it on its next pass without ground contact or on a landing.
	 */
	static boolean jumping = false;
	/**
	 * Static, so each new hero overwrites the reference left by the previous one.
	 */
	private static Action repeatAction;
	public static boolean godMode = false;
	/**
	 * Once true, the hero ignores input, act() freezes its animation and updateAdvance stops
	 * pushing it; it is set by a blocking collision, by falling below the screen or by stop(), and
	 * reset only in the constructor.
	 */
	static boolean stopped;
	/**
	 * The combo bonus banner currently on the map layer, or null; showBonus removes it before
	 * building a new one.
	 */
	ActorGroup bonusGroup;
	
	private boolean shadowEnabled = true;
	/**
	 * Re-attached as the finish callback on every playAnimation call.
	 */
	FinishListener actionListener = new StageCallback(this);
	/**
	 * Where the collected gift box flies to; it keeps its last value (initially 0, 0) when no gift
	 * flag is shown.
	 */
	float targetX = 0f;
	float targetY = 0f;
	/**
	 * Set by a successful stomp. The next tryJump only clears it instead of jumping, and while
	 * set, checkGround's walk-off fall uses a linear 0.65 s drop.
	 */
	boolean landed = false;
	public boolean flying = false;
	public boolean squatting = false;
	/**
	 * Triple-jump and air-jump allowances; both are reset when the hero lands on a tile in
	 * checkGround.
	 */
	boolean doubleJumped = false;

	boolean controllable;
	/**
	 * Box offsets relative to the hero's position: {x offset, y offset, width, height}.
	 */
	float[] hitBox;
	/**
	 * Scratch box rebuilt by each collision case before applyHitOffsets adds a per-character
	 * adjustment to it.
	 */
	float hitX, hitY,hitWidth,hitHeight;
	/**
	 * Only filled for a controllable hero: world layers 0 and 1.
	 */
	ActorGroup[] frameGroups;
	public ImageActor shadow;

	
	Action jumpAction;// jump up/down
	private Action doubleJumpAction;// jump2 up/down after a first jump
	private Action secondJumpAction;// extra jump2 up/down
	private Action glideJumpAction;// air jump2 up/down
	Action landingAction;// fall after leaving the ground
	private Action flyAction;// jump up/fly
	/**
	 * Whether the air jump has been spent since the last tile landing.
	 */
	boolean glideUsed = false;
	
	/**
	 * The most recent forward nudge added by updateAdvance; cancelPush removes only this one.
	 */
	Action edgePushAction;
	/**
	 * Makes the delayed first push on map type 1 happen once per hero.
	 */
	boolean pushed;

	/**
	 * Cleared by every playAnimation call and set only through setSecondJumpReady; updateShadow
	 * and tryGlide read it.
	 */
	boolean secondJumpReady;
	/**
	 * Set by freeze() and never cleared here; act() keeps the animation speed at zero while it is
	 * set.
	 */
	private boolean frozen;
	private Action fallAction;

	// star group combo tracking
	String comboGroupName;
	/**
	 * Variant of the star group last touched; a star from a different variant restarts the combo.
	 */
	int comboGroupId;
	/**
	 * Stars collected in the current group; when it reaches the pattern's star count the bonus is
	 * paid and this resets to 0.
	 */
	int comboCount;
	/**
	 * How many of those collected stars reported isConsumed(); raises the bonus ratio.
	 */
	int comboBonusCount;

	/**
	 * Builds the default 40 by 72 box that sits above the hero's position, resets the shared
	 * stopped flag for the new run, and starts a forever-repeating action that runs
	 * BackgroundScrollTask once per act.
	 */
	public PlayerHero(String characterId, String controlName, boolean controllable) {
		super(characterId, controlName);
		this.controllable = controllable;
		// Offsets -20 and -72 make the box span x-20..x+20 and y-72..y, so y is the foot line.
		setHitBox(-20F, -72F, 40F, 72F);
		stopped = false;
		shadowEnabled = true;
		if (shadowEnabled)
			if (shadowEnabled && this.controllable) {
				shadow = new ImageActor(BattleStage.atlas2.findRegion("068"), getX(), getY(),4);
				shadow.setOrigin(shadow.getWidth() / 2, shadow.getHeight() / 2);
				LayerManager.addToLayer(Layer.sprite,shadow);
			}
		if (controllable) {
			frameGroups = new ActorGroup[]{BattleStage.worldGroup.getLayer(0), BattleStage.worldGroup.getLayer(1)};
		}

		// A repeat count of -1 repeats forever, so this task runs on every frame for the hero's
		// lifetime.
		repeatAction = Actions.repeat(-1, Actions.run(new BackgroundScrollTask(this)));
		addAction(repeatAction);
	}

	/**
	 * Returns a single action carrying an animation name and mode; the jump, fall, glide and fly
	 * sequences use it as the step that names the next phase, which the checks then read back
	 * through getName().
	 */
	private Action animation(final String name, byte mode){
        return ActionFactory.create(new ShowMessageAction(this,name,mode));
	}
	/**
	 * Always allocates a new array, so callers holding the old array from getHitBox keep stale
	 * values.
	 */
	private void setHitBox(float baseX, float baseY, float width, float height) {
		hitBox = new float[]{baseX, baseY, width, height};
	}

	/**
	 * Starts a single jump only when the shared jumping flag is clear: rise by height (negative is
	 * up) over duration, then fall 480 over 0.55 s. For example tryJump passes -138 and 0.265 s,
	 * while monster bounces pass -75 or -50 and 0.166 s.
	 */
	private void jump(float height, float duration, boolean ignoreSkillIcon) {
		if (!jumping) {
			cancelActions();
			jumping = true;
			// ignoreSkillIcon is true for bounces off monsters, so only a player jump shakes the
			// ground while the crack timer runs and the cooldown is spent.
			if (BattleStage.crackTimer > 0 && BattleStage.actionCooldown <= 0 && !ignoreSkillIcon) {
				shakeGround();
			}
			// The fall distance is fixed, not measured; checkGround interrupts it with
			// cancelActions once a tile is reached.
			jumpAction = Actions.sequence(
					animation("jump_up", (byte)0), 
					Actions.moveBy(0, height, duration, Interpolation.sineOut), 
					ActionFactory.create(new ResetStageAction(this)),
					animation("jump_down", (byte) 0), 
					Actions.moveBy(0, 480.0F, 0.55F, Interpolation.sineIn));
			addAction(jumpAction);
			// Unlike the shake, the louder sound does not depend on ignoreSkillIcon.
			if (BattleStage.crackTimer > 0 && BattleStage.actionCooldown <= 0) {
				SoundPlayer.play("r_jump_big.ogg");
			} else {
				SoundPlayer.play("r_jump.ogg");
			}
		}
	}

	// shows the score gained for a defeated monster or a flying star
	public static void showKillScore(MapObject item, float offsetX) {
		// Only types 3, 12 and 13 (monster multiplier, plus 2 while multiplierBoost is on) and
		// type 9 (fly-star multiplier) get a non-zero multiplier; any other type adds nothing to
		// the score below.
		int multiplier = 0;
		switch (item.getType()) {
		case 3:
		case 12:
		case 13:
			multiplier = GameData.playerData.getMonsterMultiplier();
			if (BattleStage.multiplierBoost) {
				multiplier += 2;
			}
			break;
		case 9:
			multiplier = GameData.playerData.getFlyStarMultiplier();
			break;
		default:
			break;
		}
		// Doubling applies only when the double-score perk is owned and its type is 2.
		int doubleFactor = GameData.playerData.hasDoubleScore() && GameData.playerData.getDoubleScoreType() == 2 ? 2 : 1;
		// Random vertical jitter between -30 and 30 so labels from consecutive kills do not stack
		// exactly.
		int offsetY = RandomUtil.randomInt(-30, 30);
		float x = item.getX() + offsetX + item.getBound(0);
		float itemY = item.getY();
		float boundY = item.getBound(1);
		float y;
		// While dashing, the labels are drawn at a fixed height of 150 instead of at the item.
		if (BattleStage.dashTimer > 0.0F) {
			y = 150.0F;
		} else {
			y = itemY + boundY;
		}
		ImageActor valueIcon = new ImageActor(BattleStage.atlas2.findRegion("077"), 22.0F + x, y - 50.0F - offsetY, 0);
		DigitLabel valueLabel = new DigitLabel(BattleStage.atlas2.findRegion("076"), 55.0F + x, y - 50.0F - offsetY, 0, 0.0F, (int) item.getDelay());
		ImageActor multiplierIcon = new ImageActor(BattleStage.atlas2.findRegion("074"), 102.0F + x, y - 48.0F - offsetY, 0);
		DigitLabel multiplierLabel = new DigitLabel(BattleStage.atlas2.findRegion("075"), 115.0F + x, y - 49.0F - offsetY, 0, 0.0F, multiplier);
		// The multiplier icon and digits are built every time but only shown when the multiplier
		// exceeds 1; the fade and removal still target them either way.
		if (multiplier > 1) {
			BattleStage.stageGroup.addActor(multiplierIcon);
			BattleStage.stageGroup.addActor(multiplierLabel);
		}
		BattleStage.stageGroup.addActor(valueIcon);
		BattleStage.stageGroup.addActor(valueLabel);
		DelayAction fadeDelay = Actions.delay(0.4F);
		DelayAction removeDelay = Actions.delay(0.4F);
		// Sequence: wait 0.4 s, fade all four actors to alpha 0 over 0.4 s together, wait 0.4 s
		// more, then remove them.
		SequenceAction sequenceAction = Actions.sequence(fadeDelay,
				ActionFactory.create(new ParallelActionsGroup(valueIcon, Actions.alpha(0.0F, 0.4F), valueLabel,
						Actions.alpha(0.0F, 0.4F), multiplierIcon, Actions.alpha(0.0F, 0.4F), multiplierLabel, Actions.alpha(0.0F, 0.4F))),
				removeDelay,
				ActionFactory.create(new RemoveActorsAction(multiplierIcon, multiplierLabel, valueIcon, valueLabel)));
		BattleStage.stageGroup.addAction(sequenceAction);
		// The item's delay value serves as its base points. For example delay 10 with monster
		// multiplier 3, boost on (5) and doubling (2) adds 10 * 5 * 2 = 100.
		BattleStage.score = (int) (BattleStage.score + item.getDelay() * multiplier * doubleFactor);
	}

	/**
	 * The only setter for secondJumpReady; playAnimation clears it again on the next animation
	 * change.
	 */
	static void setSecondJumpReady(PlayerHero hero) {
		hero.secondJumpReady = true;
	}

	// landing on a monster from above
	static void checkStomp(PlayerHero hero, ActorGroup[] groups, float offsetX) {
		// Scans every group and, for types 12 and 13, tests a thin strip of the hero's box against
		// the monster. On the first overlap it stops checking and returns, whether or not the
		// stomp fired.
		if (groups != null) {
			float heroX = hero.getX();
			float boxX = hero.hitBox[0];
			float heroY = hero.getY();
			float boxY = hero.hitBox[1];
			float boxWidth = hero.hitBox[2];
			// Strip height is a fifth of the box height, capped at 5: a 72-high box gives
			// min(14.4, 5) = 5.
			float footHeight = Math.min(hero.hitBox[3] / 5.0F, 5.0F);
			for (int g = 0; g < groups.length; g++) {
				if (groups[g] != null) {
					SnapshotArray<Actor> children = groups[g].getChildren();
					for (int i = 0; i < children.size; i++) {
						// Objects at 424 or further right after the scroll offset are skipped, as
						// are actors that are not exactly MapObject.
						if (!(children.get(i).getX() + offsetX >= 424.0F) && children.get(i).getClass() == MapObject.class) {
							MapObject item = (MapObject) children.get(i);
							switch (item.getType()) {
							case 12:
							case 13: {
								// hitY and hitHeight are reset from the box each time because
								// applyHitOffsets adds to them rather than assigning.
								hero.hitY = heroY + boxY;
								hero.hitHeight = footHeight;
								// For a plain hero this turns the strip into hitY - 10 and height
								// 5 + 10 = 15; vehicle, lion and baozi forms get larger strips.
								hero.applyHitOffsets(new float[]{0.0F, -10.0F, 0.0F, 10.0F},
										new float[]{0.0F, -20.0F, 0.0F, 20.0F},
										new float[]{0.0F, -30.0F, 0.0F, 30.0F},
										new float[]{0.0F, -40.0F, 0.0F, 40.0F},
										new float[]{0.0F, -40.0F, 0.0F, 40.0F});
								float itemX = item.getX();
								float boundX = item.getBound(0);
								float itemY = item.getY();
								float boundY = item.getBound(1);
								float boundWidth = item.getBound(2);
								float boundHeight = item.getBound(3);
								// The strip is narrowed by 20 and positioned from the hero's box,
								// not from hitX, so only hitY and hitHeight from the offsets take
								// effect.
								if (RandomUtil.overlaps(heroX + boxX, hero.hitY, boxWidth - 20.0F, hero.hitHeight,
										itemX + offsetX + boundX, itemY + boundY, boundWidth, boundHeight)) {
									float itemTop = item.getY();
									float boxHeight = hero.hitBox[3];
									// landed prevents a second stomp on the next frame before the
									// hero has jumped again; tryJump clears it.
									if (!hero.landed) {
										SoundPlayer.play("r_monster_break.ogg");
										// Places the hero relative to the monster's y, its bound
										// height and the hero's box height, with 4 units of
										// clearance.
										hero.setY(itemTop + boxHeight + boundHeight + 4.0F);
										hero.cancelActions();
										hero.landed = true;
										hero.playAnimation(hero.getCharacterId(), "move", (byte) 2, false);
										hero.squatting = false;
										hero.flying = false;
										jumping = false;
										BattleStage.knockAway(item, 760.0F);
										showKillScore(item, offsetX);
										item.setPosition(item.getX(), item.getY() + item.getHeight() - 20.0F);
										item.setOriginY(item.getHeight());
										// Zeroing the monster's bounds keeps every later check
										// from hitting it while its squash and death actions play.
										item.setHitBounds(0.0F, 0.0F, 0.0F, 0.0F);
										item.addAction(Actions.sequence(Actions.scaleTo(1.0F, 1.2F, 0.07F,
												Interpolation.swingOut),
												ActionFactory.create(new MonsterDeathAction(hero))));
									}
									// Returning here also stops the scan of later monsters in this
									// frame.
									return;
								}
								break;
							}
							default:
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Adds one of five offset sets to the scratch box depending on the character id; the five id
	 * groups do not share any id, so at most one set is applied and an id outside all of them
	 * leaves the box unchanged. Callers must reset the fields they read first, because the offsets
	 * accumulate.
	 */
	final void applyHitOffsets(float[] heroBox, float[] vehicleBox, float[] vehicle2Box, float[] lionBox, float[] baoziBox){
		if (getCharacterId().equals("bossjiejie") || getCharacterId().equals("nimengmeng") || getCharacterId().equals("xiaobao") || getCharacterId().equals("dududz") || getCharacterId().equals("princess")) {
			hitX += heroBox[0];
			hitY += heroBox[1];
			hitWidth += heroBox[2];
			hitHeight += heroBox[3];
		}
		if (getCharacterId().equals("bossjiejievehicle1") || getCharacterId().equals("nimengmengvehicle1") || getCharacterId().equals("xiaobaovehicle1") || getCharacterId().equals("dududzvehicle1") || getCharacterId().equals("princessvehicle1")) {
			hitX += vehicleBox[0];
			hitY += vehicleBox[1];
			hitWidth += vehicleBox[2];
			hitHeight += vehicleBox[3];
		}
		if (getCharacterId().equals("bossjiejievehicle2") || getCharacterId().equals("nimengmengvehicle2") || getCharacterId().equals("xiaobaovehicle2") || getCharacterId().equals("dududzvehicle2") || getCharacterId().equals("princessvehicle2")) {
			hitX += vehicle2Box[0];
			hitY += vehicle2Box[1];
			hitWidth += vehicle2Box[2];
			hitHeight += vehicle2Box[3];
		}
		if (getCharacterId().equals("mebiuslion") || getCharacterId().equals("beliallion") || getCharacterId().equals("lion") || getCharacterId().equals("Gingalion") || getCharacterId().equals("princesslion") ) {
			hitX += lionBox[0];
			hitY += lionBox[1];
			hitWidth += lionBox[2];
			hitHeight += lionBox[3];
		}
		if (getCharacterId().equals("belialbaozi") || getCharacterId().equals("gingabaozi") || getCharacterId().equals("mebiusbaozi") || getCharacterId().equals("princessbaozi") || getCharacterId().equals("zerobaozi")) {
			hitX += baoziBox[0];
			hitY += baoziBox[1];
			hitWidth += baoziBox[2];
			hitHeight += baoziBox[3];
		}
	}

	/**
	 * Returns false when a type 1 effect in the given layer sits just above the hero, so a jump or
	 * stand-up would hit it; with no layer or while the crack timer runs the path always counts as
	 * clear.
	 */
	private boolean isPathClear(ActorGroup worldEffects, float layerOffsetX, boolean smallerWidth) {
		if (worldEffects == null || BattleStage.crackTimer > 0){
			return true;
		}
		// The local names do not match their contents: height holds the box's y offset and
		// halfWidth holds the box height.
		float width = hitBox[2];
		float x = getX() + hitBox[0];
		float y = getY();
		float height = hitBox[1];
		float halfWidth = hitBox[3];
		// With smallerWidth false only the right half of the box is tested. For box (-20, -72, 40,
		// 72) at x 290 that is x 290 width 20; with true it is x 270 width 40.
		if (!smallerWidth) {
			x = getX() + hitBox[0] + hitBox[2] / 2;
			width = hitBox[2] / 2;
		}
		final SnapshotArray<Actor> effectsArray = worldEffects.getChildren();
		for (int n = 0; n < effectsArray.size; ++n) {
			if (effectsArray.get(n).getClass() == PooledEffect.class) {
				final PooledEffect pooledEffect = (PooledEffect) effectsArray.get(n);
				switch (pooledEffect.getType()) {
				case 1: {
					// The tested box is shifted 30 further up than the hero's box: y-102 to y-30
					// for a 72-high box.
					if (RandomUtil.overlaps(x, y + height - 30F, width, halfWidth, pooledEffect.getX() + layerOffsetX,
							pooledEffect.getY(), pooledEffect.getBound(2), pooledEffect.getBound(3)))
						return false;
					break;
				}
				}
			}
		}
		return true;
	}

	// keeps the hero standing on the ground and handles landing on tiles, monsters and springs
	static void checkGround(PlayerHero hero, ActorGroup[] groups, float offsetX) {
		// Per frame, finds what the hero stands on: tiles (types 0 and 8) snap it to the surface
		// and end a jump, type 3 and types 12 and 13 monsters are broken with a bounce, type 7
		// launches a high jump. If nothing holds a walking hero up it starts a fall.
		if (groups != null) {
			if (!BattleStage.groundDisabled) {
				for (int g = 0; g < groups.length; g++) {
					if (groups[g] != null) {
						SnapshotArray<Actor> children = groups[g].getChildren();
						// Collects a landing height from broken type 3 monsters; it is per group
						// and 0 means none was found.
						float newY = 0.0F;
						for (int i = 0; i < children.size; i++) {
							if (!(children.get(i).getX() + offsetX >= 424.0F)) {
								// The ground box is 5 lower and 5 narrower and shorter than the
								// hit box, matching the blue debug rectangle.
								float boxX = hero.getX() + hero.hitBox[0];
								float boxY = hero.getY() + hero.hitBox[1] + 5.0F;
								float boxWidth = hero.hitBox[2] - 5.0F;
								float boxHeight = hero.hitBox[3] - 5.0F;
								// While rising (jump_up or jump2_up) the box is 40 shorter than
								// otherwise, so a tile passed on the way up does not catch the
								// hero.
								float checkHeight;
								if (!hero.getName().equals("jump_up") && !hero.getName().equals("jump2_up")) {
									checkHeight = boxHeight + 20.0F;
								} else {
									checkHeight = boxHeight - 20.0F;
								}
								if (children.get(i).getClass() == PooledEffect.class) {
									PooledEffect tile = (PooledEffect) children.get(i);
									switch (tile.getType()) {
									case 0:
									case 8: {
										float tileX = tile.getX();
										float tileY = tile.getY();
										float tileWidth = tile.getBound(2);
										float tileHeight = tile.getBound(3);
										// hitWidth is the only scratch field read here, so only it
										// is reset before the width offsets are added.
										hero.hitWidth = boxWidth;
										hero.applyHitOffsets(new float[]{0.0F, 0.0F, 5.0F, 0.0F},
												new float[]{0.0F, 0.0F, 8.0F, 0.0F},
												new float[]{0.0F, 0.0F, 10.0F, 0.0F},
												new float[]{0.0F, 0.0F, 25.0F, 0.0F},
												new float[]{0.0F, 0.0F, 25.0F, 0.0F});
										// Dashing skips tile landing entirely.
										if (!(BattleStage.dashTimer > 0.0F) && RandomUtil.overlaps(boxX, boxY,
												hero.hitWidth - 15.0F, checkHeight, tileX + offsetX, tileY, tileWidth, tileHeight)) {
											// Tile y becomes the hero's foot line, which ends any
											// fall in progress once actions are cancelled below.
											hero.setY(tile.getY());
											BattleStage.grounded = true;
											hero.doubleJumped = false;
											hero.glideUsed = false;
											// Landing from a first jump: if a new jump has already
											// set the shared flag, the hero keeps moving and the
											// rest of the landing is skipped.
											if (hero.getName().equals("jump_down")) {
												if (jumping) {
													return;
												}
												hero.playAnimation(hero.getCharacterId(), "move", (byte) 2, false);
												if (!GameData.playerData.isLowQuality()) {
													BattleStage.landingDust.spawn(hero.getX() + BattleStage.viewOffsetX, hero.getY(), BattleStage.mapLayer);
												}
												hero.cancelActions();
												if (BattleStage.crackTimer > 0.0F && BattleStage.actionCooldown <= 0.0F) {
													shakeGround();
												}
												if (BattleStage.crackTimer > 0.0F && BattleStage.actionCooldown <= 0.0F) {
													SoundPlayer.play("r_landing_big.ogg");
												} else {
													SoundPlayer.play("r_landing.ogg");
												}
											} else if (!hero.getName().equals("jump2_down")
													&& !hero.getName().equals("glide")) {
												// A squatting hero that reaches ground only drops
												// the pending fall action so it keeps the squat
												// pose.
												if (hero.getName().equals("squat") && hero.squatting) {
													hero.removeAction(hero.landingAction);
												}
											} else {
												hero.cancelActions();
												hero.playAnimation(hero.getCharacterId(), "roll", (byte) 0, false);
												BattleStage.landingDust.spawn(hero.getX() + BattleStage.viewOffsetX, hero.getY(), BattleStage.mapLayer);
												if (BattleStage.crackTimer > 0.0F && BattleStage.actionCooldown <= 0.0F) {
													shakeGround();
												}
												if (BattleStage.crackTimer > 0.0F && BattleStage.actionCooldown <= 0.0F) {
													SoundPlayer.play("r_landing_big.ogg");
												} else {
													SoundPlayer.play("r_landing.ogg");
												}
											}
											// Every tile landing ends here, so later children and
											// groups are not examined this frame.
											hero.squatting = false;
											jumping = false;
											return;
										}
										break;
									}
									default:
										break;
									}
								} else if (children.get(i).getClass() == MapObject.class) {
									MapObject item = (MapObject) children.get(i);
									switch (item.getType()) {
									// A type 3 monster under the hero is broken; the box is 5
									// wider on the left and 15 taller than the tile test.
									case 3: {
										hero.hitWidth = boxWidth;
										hero.applyHitOffsets(new float[]{0.0F, 0.0F, 10.0F, 0.0F},
												new float[]{0.0F, 0.0F, 20.0F, 0.0F},
												new float[]{0.0F, 0.0F, 30.0F, 0.0F},
												new float[]{0.0F, 0.0F, 40.0F, 0.0F},
												new float[]{0.0F, 0.0F, 40.0F, 0.0F});
										float itemX = item.getX();
										float boundX = item.getBound(0);
										float itemY = item.getY();
										float boundY = item.getBound(1);
										float boundWidth = item.getBound(2);
										float boundHeight = item.getBound(3);
										// The item's left edge is computed as boundX plus the
										// shifted item x, the same sum the other cases write in a
										// different order.
										if (RandomUtil.overlaps(boxX - 5.0F, boxY, 5.0F + hero.hitWidth,
												15.0F + checkHeight, boundX + (itemX + offsetX), itemY + boundY, boundWidth, boundHeight)) {
											BattleStage.grounded = true;
											float itemTop = item.getY();
											float itemHeight = item.getBound(3);
											if (!GameData.playerData.isLowQuality()) {
												BattleStage.breakEffect.spawn(item.getX() + offsetX + BattleStage.viewOffsetX, item.getY() - item.getBound(3) / 2.0F,
														BattleStage.mapLayer);
											}
											// After release, i is stepped back so that if the item
											// left the children array the next child sliding into
											// this index is still checked.
											BattleStage.knockAway(item, 760.0F);
											showKillScore(item, offsetX);
											item.release();
											i--;
											countEvent(4);
											// Without the crack timer the hero bounces with a
											// short jump. With it active and no dash, the hero
											// only moves 30 units up.
											if (BattleStage.crackTimer <= 0.0F) {
												hero.jump(-75.0F, 0.166F, true);
											} else if (BattleStage.dashTimer <= 0.0F) {
												hero.setPosition(hero.getX(), hero.getY() - 30.0F);
											}
											SoundPlayer.play("r_monster_break.ogg");
											// Applied after the group is scanned; for example a
											// monster at y 300 with bound height 40 sets the hero
											// to 250.
											newY = itemTop - itemHeight - 10.0F;
										}
										break;
									}
									// Type 7 acts as a spring: the hero is set on it and, unless
									// flying, relaunched 170 up over 0.32 s, then falls 480 over
									// 0.7 s.
									case 7: {
										float itemX = item.getX();
										float boundX = item.getBound(0);
										float itemY = item.getY();
										float boundY = item.getBound(1);
										float boundWidth = item.getBound(2);
										float boundHeight = item.getBound(3);
										if (!(BattleStage.dashTimer > 0.0F) && RandomUtil.overlaps(boxX, boxY,
												boxWidth - 10.0F, checkHeight, itemX + offsetX + boundX, itemY + boundY, boundWidth, boundHeight)) {
											BattleStage.grounded = true;
											hero.setY(item.getY() - item.getBound(3));
											BattleStage.springJumped = true;
											// A flying hero keeps its fly action; only the spring
											// flag, grounding and sound happen.
											if (!hero.flying) {
												hero.cancelActions();
												hero.jumpAction = Actions.sequence(hero.animation("jump_up", (byte) 0),
														Actions.moveBy(0.0F, -170.0F, 0.32F,
														Interpolation.pow3Out), hero.animation("jump_down", (byte) 0),
														Actions.moveBy(0.0F, 480.0F, 0.7F, Interpolation.sineIn));
												hero.addAction(hero.jumpAction);
												if (BattleStage.crackTimer > 0.0F && BattleStage.actionCooldown <= 0.0F) {
													SoundPlayer.play("r_jump_big.ogg");
												} else {
													SoundPlayer.play("r_jump.ogg");
												}
											}
											SoundPlayer.play("r_spring.ogg");
											return;
										}
										break;
									}
									// Types 12 and 13 are stomped from here too when not dashing;
									// the box starts 25 lower and is 25 shorter so only the lower
									// part of the hero counts.
									case 12:
									case 13:
										if (!(BattleStage.dashTimer > 0.0F)) {
											hero.hitWidth = boxWidth;
											hero.applyHitOffsets(new float[]{0.0F, 0.0F, 5.0F, 0.0F},
													new float[]{0.0F, 0.0F, 10.0F, 0.0F},
													new float[]{0.0F, 0.0F, 15.0F, 0.0F},
													new float[]{0.0F, 0.0F, 20.0F, 0.0F},
													new float[]{0.0F, 0.0F, 20.0F, 0.0F});
											float itemX = item.getX();
											float boundX = item.getBound(0);
											float itemY = item.getY();
											float boundY = item.getBound(1);
											float boundWidth = item.getBound(2);
											float boundHeight = item.getBound(3);
											// Unlike checkStomp, these monsters get no hit-bound
											// reset and the scan continues after the bounce.
											if (RandomUtil.overlaps(boxX, 25.0F + boxY, hero.hitWidth - 20.0F,
													checkHeight - 25.0F, boundX + (itemX + offsetX), itemY + boundY, boundWidth, boundHeight)) {
												BattleStage.grounded = true;
												BattleStage.knockAway(item, 760.0F);
												showKillScore(item, offsetX);
												// Raising y by the height and moving the origin to
												// the height keeps the squash anchored while scaling
												// y to 0.8.
												item.setPosition(item.getX(), item.getY() + item.getHeight());
												item.setOriginY(item.getHeight());
												item.addAction(Actions.sequence(Actions.scaleTo(1.0F, 0.8F, 0.07F,
														Interpolation.swingOut),
														ActionFactory.create(new MonsterBreakAction(hero, offsetX))));
												// jump() returns early if jumping is already set, so
												// two monsters in one frame give one bounce.
												hero.jump(-50.0F, 0.166F, true);
												SoundPlayer.play("r_monster_break.ogg");
											}
										}
										break;
									default:
										break;
									}
								}
							}
						}
						// Zero is used as the no-landing marker, so a computed height of exactly 0
						// is never applied.
						if (newY != 0.0F) {
							hero.setY(newY);
						}
					}
				}
				// Reached only when no tile landing returned early: a pending jump flag is cleared
				// and the hero keeps its current motion.
				if (jumping) {
					jumping = false;
					return;
				}
				// Only a walking, squatting or rolling hero that is neither flying nor marked
				// squatting starts to fall.
				if (!hero.getName().equals("move") && !hero.getName().equals("squat") && !hero.getName().equals("roll")
						|| hero.flying || hero.squatting) {
					return;
				}
				hero.cancelActions();
				Action action;
				if (hero.getName().equals("squat")) {
					action = hero.animation("squat", (byte) 2);
					hero.squatting = true;
				} else {
					action = hero.animation("jump_down", (byte) 0);
				}
				// A hero that last stood on a stomped monster drops linearly over 0.65 s;
				// otherwise it accelerates over 0.55 s.
				hero.landingAction = Actions.sequence(action,
						hero.landed ? Actions.moveBy(0.0F, 480.0F, 0.65000004F)
						: Actions.moveBy(0.0F, 480.0F, 0.55F, Interpolation.sineIn));
				hero.addAction(hero.landingAction);
				return;
			}
			// With ground disabled, a walking or squatting hero that is not flying or squatting
			// falls with circleIn easing; this adds a new fall action on each call.
			if ((hero.getName().equals("move") || hero.getName().equals("squat")) && !hero.flying && !hero.squatting) {
				hero.addAction(Actions.sequence(hero.animation("jump2_down", (byte) 0),
						Actions.moveBy(0.0F, 480.0F, 0.55F, Interpolation.circleIn)));
			}
		}
	}

	/**
	 * Updates counters for a gameplay event code; a code can match several of the branches below.
	 */
	public static void countEvent(int eventType) {
		// The selected pet's skill decides which event advances columnCount: 9 for skill 10, 4 for
		// skill 16, 3 for skill 22.
		if (eventType == 9
				&& ((StageData) GameData.pets.get(Integer.valueOf(GameData.playerData.getSelectedPet()))).getSkillId() == 10) {
			BattleStage.columnCount++;
		}
		if (eventType == 4
				&& ((StageData) GameData.pets.get(Integer.valueOf(GameData.playerData.getSelectedPet()))).getSkillId() == 16) {
			BattleStage.columnCount++;
		}
		if (eventType == 3
				&& ((StageData) GameData.pets.get(Integer.valueOf(GameData.playerData.getSelectedPet()))).getSkillId() == 22) {
			BattleStage.columnCount++;
		}
		// The meteor bonus is divided by the bonus percentage: 120 with 10 percent and bonusLevel
		// 10 adds 120 / 1.2 = 100.
		if (eventType == 7 && GameData.playerData.hasMeteorBonus()) {
			BattleStage.score += (int) (GameData.playerData.getMeteorBonus()
					/ (1.0f + (GameData.playerData.getBonusPercent() + BattleStage.bonusLevel) / 100.0f));
			BattleStage.coinCounter.spawn(108.0f, 34.0f, BattleStage.stageGroup);
		}
		// When the current level's event type matches, the boss phase advances and the aim target
		// shows the new value; map type 2 is excluded.
		if (GameContext.mapType != 2 && BattleStage.currentLevel2.eventType == eventType) {
			++BattleStage.bossPhase;
			BattleStage.aimTarget.setValue(BattleStage.bossPhase);
		}
	}

	// side collisions, pickups and damage
	static void checkCollisions(PlayerHero hero, ActorGroup[] groups, float offsetX) {
		// Per frame, resolves side contact with every nearby object: walls push the hero back,
		// obstacles either stop the run, spend the shield or break, and stars, fly stars, gifts
		// and power-ups are collected. Many cases return at once, which ends the whole scan for
		// the frame.
		if (groups != null) {
			for (int g = 0; g < groups.length; g++) {
				if (groups[g] != null) {
					SnapshotArray<Actor> children = groups[g].getChildren();
					for (int i = 0; i < children.size; i++) {
						// Objects at 424 or beyond after the scroll offset are not examined.
						if (!(children.get(i).getX() + offsetX >= 424.0F)) {
							float boxX = hero.getX() + hero.hitBox[0];
							float boxY = hero.getY() + hero.hitBox[1];
							float boxWidth = hero.hitBox[2];
							float boxHeight = hero.hitBox[3] - 5.0F;
							if (children.get(i).getClass() == PooledEffect.class) {
								PooledEffect tile = (PooledEffect) children.get(i);
								int type = tile.getType();
								float tileX = tile.getX() + offsetX;
								float tileY = tile.getY();
								float tileWidth = tile.getBound(2);
								float tileHeight = tile.getBound(3);
								switch (type) {
								// A type 0 tile acts as a wall unless ground is disabled or the
								// hero is dashing.
								case 0: {
									hero.hitWidth = boxWidth;
									hero.applyHitOffsets(new float[]{0.0F, 0.0F, 10.0F, 0.0F},
											new float[]{0.0F, 0.0F, 20.0F, 0.0F},
											new float[]{0.0F, 0.0F, 30.0F, 0.0F},
											new float[]{0.0F, 0.0F, 40.0F, 0.0F},
											new float[]{0.0F, 0.0F, 40.0F, 0.0F});
									// While falling the box is cut by 10, or by 30 with the crack
									// timer, so the floor tile being landed on is not treated as a
									// wall.
									float checkHeight = !hero.getName().equals("jump2_down")
											&& !hero.getName().equals("jump_down") ? boxHeight
											: BattleStage.crackTimer > 0.0F ? boxHeight - 30.0F : boxHeight - 10.0F;
									if (!BattleStage.groundDisabled && !(BattleStage.dashTimer > 0.0F) && RandomUtil.overlaps(boxX, boxY,
											hero.hitWidth, checkHeight - 10.0F, tileX, tileY, tileWidth, tileHeight)) {
										// Moves the hero so the right edge of its widened box
										// meets the tile. For tile x 400, hitWidth 50 and offset
										// -20: x = 400 - 50 + 20 = 370.
										hero.setX(tile.getX() + offsetX - hero.hitWidth - hero.hitBox[0]);
									}
									break;
								}
								// A type 1 tile blocks like a wall normally; with the crack timer
								// or a dash it is smashed instead.
								case 1:
									if (RandomUtil.overlaps(boxX, boxY, boxWidth, boxHeight, tileX, tileY, tileWidth, tileHeight)) {
										// The break exits the switch only; the scan continues with
										// the next child.
										if (BattleStage.crackTimer <= 0.0F && BattleStage.dashTimer <= 0.0F) {
											hero.setX(tile.getX() + offsetX - hero.hitBox[2] - hero.hitBox[0]);
											break;
										}
										// Smashing costs 10 units of ground, but the hero never
										// goes left of 190.
										if (BattleStage.dashTimer <= 0.0F) {
											hero.setPosition(Math.max(hero.getX() - 10.0F, 190.0F), hero.getY());
										}
										if (!GameData.playerData.isLowQuality()) {
											BattleStage.breakEffect.spawn(tile.getX() + BattleStage.worldGroup.getX() + BattleStage.viewOffsetX,
													tile.getY() + tile.getBound(3) / 4.0F, BattleStage.mapLayer);
											BattleStage.breakEffect.spawn(tile.getX() + BattleStage.worldGroup.getX() + BattleStage.viewOffsetX,
													tile.getY() + tile.getBound(3) / 2.0F, BattleStage.mapLayer);
											BattleStage.breakEffect.spawn(tile.getX() + BattleStage.worldGroup.getX() + BattleStage.viewOffsetX,
													tile.getY() + tile.getBound(3) / 4.0F * 3.0F, BattleStage.mapLayer);
										}
										// The tile is removed and cleared directly rather than
										// released, then the index is stepped back.
										tile.remove();
										tile.clear();
										i--;
										SoundPlayer.play("r_monster_break.ogg");
									}
									break;
								// Type 14 fly stars use a box widened by the per-character
								// offsets, grown 20 more upward during the crack timer or a dash.
								case 14: {
									hero.hitX = boxX;
									hero.hitY = boxY;
									hero.hitWidth = boxWidth;
									hero.hitHeight = boxHeight;
									hero.applyHitOffsets(new float[]{-20.0F, -20.0F, 40.0F, 20.0F},
											new float[]{-30.0F, -20.0F, 60.0F, 20.0F},
											new float[]{-40.0F, -30.0F, 80.0F, 30.0F},
											new float[]{-50.0F, -50.0F, 110.0F, 50.0F},
											new float[]{-50.0F, -50.0F, 110.0F, 50.0F});
									float starX = tile.getX();
									float boundX = tile.getBound(0);
									float starY = tile.getY();
									float boundY = tile.getBound(1);
									float boundWidth = tile.getBound(2);
									float boundHeight = tile.getBound(3);
									if (RandomUtil.overlaps(hero.hitX,
											!(BattleStage.crackTimer > 0.0F) && !(BattleStage.dashTimer > 0.0F) ? hero.hitY : hero.hitY - 20.0F, hero.hitWidth,
											!(BattleStage.crackTimer > 0.0F) && !(BattleStage.dashTimer > 0.0F) ? hero.hitHeight : hero.hitHeight + 20.0F,
											starX + offsetX + boundX, starY + boundY, boundWidth, boundHeight)) {
										SoundPlayer.play("r_get_flystar.ogg");
										BattleStage.flyStarTotal = (int) (BattleStage.flyStarTotal + tile.getProgress());
										BattleStage.flyCoin(tile.getX() + offsetX, tile.getY());
										// The star's progress value both adds to flyStarTotal and
										// picks the popup; values other than 1, 2, 5 and 10 show
										// none.
										switch ((int) tile.getProgress()) {
										case 1:
											BattleStage.plusOnePopup.spawn(tile.getX() + tile.getWidth() + offsetX,
													tile.getY() - tile.getHeight(), BattleStage.stageGroup);
											break;
										case 2:
											BattleStage.plusTwoPopup.spawn(tile.getX() + tile.getWidth() + offsetX,
													tile.getY() - tile.getHeight(), BattleStage.stageGroup);
											break;
										case 5:
											BattleStage.plusFivePopup.spawn(tile.getX() + tile.getWidth() + offsetX,
													tile.getY() - tile.getHeight(), BattleStage.stageGroup);
											break;
										case 10:
											BattleStage.plusTenPopup.spawn(tile.getX() + tile.getWidth() + offsetX,
													tile.getY() - tile.getHeight(), BattleStage.stageGroup);
											break;
										default:
											break;
										}
										tile.release();
										i--;
									}
									break;
								}
								// On touch, the two marker actors from the world group drift by
								// (-400, -300) over 3 s while spinning -720 degrees and shrinking
								// to 0.1 in 0.5 s.
								case 99:
									if (RandomUtil.overlaps(boxX, boxY, boxWidth, boxHeight, tileX, tileY, tileWidth, tileHeight)) {
										MoveByAction frontMove = Actions.moveBy(-400.0F, -300.0F, 3.0F,
												Interpolation.pow2Out);
										RotateByAction frontRotate = Actions.rotateBy(-720.0F, 0.5F,
												Interpolation.pow3Out);
										MoveByAction backMove = Actions.moveBy(-400.0F, -300.0F, 3.0F,
												Interpolation.pow2Out);
										RotateByAction backRotate = Actions.rotateBy(-720.0F, 0.5F,
												Interpolation.pow3Out);
										ScaleToAction frontScale = Actions.scaleTo(0.1F, 0.1F, 0.5F);
										ScaleToAction backScale = Actions.scaleTo(0.1F, 0.1F, 0.5F);
										ParallelAction frontAway = Actions.parallel(frontMove, frontRotate, frontScale);
										ParallelAction backAway = Actions.parallel(backMove, backRotate, backScale);
										BattleStage.worldGroup.getBestMark().addAction(frontAway);
										BattleStage.worldGroup.getBestIcon().addAction(backAway);
										tile.release();
										i--;
									}
									break;
								// The gift box is reparented to the stage group; subtracting
								// viewOffsetX keeps it at the same screen position after the move.
								case 100:
									if (RandomUtil.overlaps(boxX, boxY, boxWidth, boxHeight, tileX, tileY, tileWidth, tileHeight)) {
										BattleStage.worldGroup.getGiftBox().setPosition(
												BattleStage.worldGroup.getGiftBox().getX() - BattleStage.viewOffsetX,
												BattleStage.worldGroup.getGiftBox().getY());
										BattleStage.stageGroup.addActor(BattleStage.worldGroup.getGiftBox());
										// The gift flags are checked from 3 down to 1, so the
										// highest one shown decides the target and which piece
										// icons become visible.
										if (BattleStage.worldGroup.isGift3Shown()) {
											hero.targetX = 721.0F;
											hero.targetY = 12.0F;
											BattleStage.pieceIconA.setVisible(true);
											BattleStage.pieceIconB.setVisible(true);
											BattleStage.pieceIconC.setVisible(true);
											BattleStage.pieceMarker.setVisible(false);
										} else if (BattleStage.worldGroup.isGift2Shown()) {
											hero.targetX = 641.0F;
											hero.targetY = 12.0F;
											BattleStage.pieceIconA.setVisible(true);
											BattleStage.pieceIconB.setVisible(true);
											BattleStage.pieceIconC.setVisible(false);
											BattleStage.pieceMarker.setPosition(BattleStage.pieceIconC.getX() + BattleStage.pieceIconC.getWidth() / 2.0F,
													BattleStage.pieceIconC.getY() + BattleStage.pieceIconC.getHeight() / 2.0F);
										} else if (BattleStage.worldGroup.isGift1Shown()) {
											hero.targetX = 558.0F;
											hero.targetY = 18.0F;
											BattleStage.pieceIconA.setVisible(true);
											BattleStage.pieceIconB.setVisible(false);
											BattleStage.pieceIconC.setVisible(false);
											BattleStage.pieceMarker.setPosition(BattleStage.pieceIconB.getX() + BattleStage.pieceIconB.getWidth() / 2.0F,
													BattleStage.pieceIconB.getY() + BattleStage.pieceIconB.getHeight() / 2.0F);
										}
										// The box moves to the target and shrinks to 0.296
										// together in 0.3 s, then runs EffectPlayAction.
										MoveToAction moveToAction = Actions.moveTo(hero.targetX, hero.targetY, 0.3F,
												Interpolation.sineIn);
										ScaleToAction scaleToAction = Actions.scaleTo(0.296F, 0.296F, 0.3F,
												Interpolation.sineIn);
										Action doneAction = ActionFactory.create(new EffectPlayAction(hero));
										BattleStage.worldGroup.getGiftBox()
												.addAction(Actions.sequence(Actions.parallel(moveToAction, scaleToAction),
												doneAction));
										tile.release();
										BattleStage.piecesCollected++;
										i--;
									}
									break;
								default:
									break;
								}
							} else if (children.get(i).getClass() == MapObject.class) {
								MapObject item = (MapObject) children.get(i);
								switch (item.getType()) {
								// Types 2 and 9 share one enlarged pickup box; type 2 stars count
								// toward combos, type 9 is collected only if marked.
								case 2:
								case 9: {
									hero.hitX = boxX;
									hero.hitY = boxY;
									hero.hitWidth = boxWidth;
									hero.hitHeight = boxHeight;
									hero.applyHitOffsets(new float[]{-20.0F, -20.0F, 40.0F, 20.0F},
											new float[]{-30.0F, -20.0F, 60.0F, 20.0F},
											new float[]{-40.0F, -30.0F, 80.0F, 30.0F},
											new float[]{-50.0F, -50.0F, 110.0F, 50.0F},
											new float[]{-50.0F, -50.0F, 110.0F, 50.0F});
									float itemX = item.getX();
									float boundX = item.getBound(0);
									float itemY = item.getY();
									float boundY = item.getBound(1);
									float boundWidth = item.getBound(2);
									float boundHeight = item.getBound(3);
									if (RandomUtil.overlaps(hero.hitX,
											!(BattleStage.crackTimer > 0.0F) && !(BattleStage.dashTimer > 0.0F) ? hero.hitY : hero.hitY - 20.0F, hero.hitWidth,
											!(BattleStage.crackTimer > 0.0F) && !(BattleStage.dashTimer > 0.0F) ? hero.hitHeight : hero.hitHeight + 20.0F,
											itemX + offsetX + boundX, itemY + boundY, boundWidth, boundHeight)) {
										if (item.getType() == 2) {
											// Touching a star from another variant after an
											// earlier group resets both combo counts before this
											// star is counted.
											if (hero.comboGroupName != null && item.getVariant() != hero.comboGroupId) {
												hero.comboCount = 0;
												hero.comboBonusCount = 0;
											}
											hero.comboGroupName = item.getTag();
											hero.comboGroupId = item.getVariant();
											hero.comboCount++;
											if (item.isConsumed()) {
												hero.comboBonusCount++;
											}
											// The payout fires when the count equals the number of
											// stars in the pattern registered under the item's
											// tag.
											if (hero.comboCount == ((StarPattern) GameData.patterns.get(item.getTag())).stars.length) {
												// Consumed stars raise the bonus up to double. For
												// pattern bonus 5 with 2 of 4 consumed: ratio 0.5,
												// bonus (int)(5 * 1.5) = 7.
												float ratio = (float) hero.comboBonusCount / hero.comboCount;
												int bonus = (int) (((StarPattern) GameData.patterns.get(item.getTag())).bonus * (ratio + 1.0F));
												if (bonus > 6 && bonus < 10) {
													// Math.random is drawn separately in each test, so
													// the first clip plays 40 percent of the time, the
													// second 36 percent and the third 24 percent.
													if (Math.random() > 0.6) {
														SoundPlayer.play("nice.ogg");
													} else if (Math.random() > 0.4) {
														SoundPlayer.play("cool.ogg");
													} else {
														SoundPlayer.play("zan.ogg");
													}
												} else if (bonus > 9) {
													if (Math.random() > 0.6) {
														SoundPlayer.play("haobang.ogg");
													} else if (Math.random() > 0.4) {
														SoundPlayer.play("chaozan.ogg");
													} else {
														SoundPlayer.play("shuaidaile.ogg");
													}
												}
												int doubleFactor = 1;
												if (GameData.playerData.hasDoubleScore() && GameData.playerData.getDoubleScoreType() == 2) {
													doubleFactor = 2;
												}
												hero.showBonus(bonus);
												hero.comboCount = 0;
												// With the combo multiplier perk the bonus is
												// multiplied by it, then by the double-score factor;
												// 7 with multiplier 3 and doubling adds 42.
												if (GameData.playerData.hasComboMultiplier()) {
													int score = BattleStage.score;
													BattleStage.score = doubleFactor * (bonus * GameData.playerData.getComboMultiplier()) + score;
												} else {
													BattleStage.score = doubleFactor * bonus + BattleStage.score;
												}
											}
										}
										float effectX = item.getX();
										float viewOffset = BattleStage.viewOffsetX;
										float effectY = item.getY();
										if (!GameData.playerData.isLowQuality()) {
											BattleStage.collectEffect.spawn(effectX + offsetX + viewOffset, effectY, BattleStage.mapLayer);
										}
										// Game mode 0 counts every collected star of type 2 or 9
										// as it is touched; an unmarked type 9 is counted without
										// being removed.
										if (BattleStage.gameMode == 0) {
											BattleStage.collectedCount++;
										}
										// Type 2 stars add their delay value as points, pick a
										// clip from values 1 through 6 (any other value gets the
										// pet clip) and are released.
										if (item.getType() != 9) {
											BattleStage.score = (int) (BattleStage.score + item.getDelay());
											if (item.getDelay() == 1.0F) {
												SoundPlayer.play("r_get_star_01.ogg");
											} else if (item.getDelay() == 2.0F) {
												SoundPlayer.play("r_get_star_02.ogg");
											} else if (item.getDelay() == 3.0F) {
												SoundPlayer.play("r_get_star_03.ogg");
											} else if (item.getDelay() == 4.0F) {
												SoundPlayer.play("r_get_star_04.ogg");
											} else if (item.getDelay() == 5.0F) {
												SoundPlayer.play("r_get_star_05.ogg");
											} else if (item.getDelay() == 6.0F) {
												SoundPlayer.play("r_get_star_06.ogg");
											} else {
												SoundPlayer.play("r_get_star_pet.ogg");
											}
											// Values above 9 raise event 2; values 3 and 6 raise
											// events 1 and 12.
											if (item.getDelay() > 9.0F) {
												countEvent(2);
											} else if (item.getDelay() == 3.0F || item.getDelay() == 6.0F) {
												countEvent(1);
												countEvent(12);
											}
											item.release();
											i--;
											break;
										}
										// Only a marked type 9 is scored through showKillScore and
										// released; an unmarked one stays in the world.
										if (item.isMarked()) {
											showKillScore(item, offsetX);
											SoundPlayer.play("r_get_flystar.ogg");
											countEvent(3);
											item.release();
											i--;
											BattleStage.flyingStarHits++;
										}
									}
									break;
								}
								// A type 3 obstacle only matters when the action cooldown is
								// spent; otherwise the hero passes through.
								case 3: {
									hero.hitWidth = boxWidth;
									hero.applyHitOffsets(new float[]{0.0F, 0.0F, 10.0F, 0.0F},
											new float[]{0.0F, 0.0F, 20.0F, 0.0F},
											new float[]{0.0F, 0.0F, 30.0F, 0.0F},
											new float[]{0.0F, 0.0F, 0.0F, 0.0F},
											new float[]{0.0F, 0.0F, 0.0F, 0.0F});
									float itemX = item.getX();
									float boundX = item.getBound(0);
									float itemY = item.getY();
									float boundY = item.getBound(1);
									float boundWidth = item.getBound(2);
									float boundHeight = item.getBound(3);
									if (RandomUtil.overlaps(boxX, boxY, hero.hitWidth, boxHeight - 13.0F,
											itemX + offsetX + boundX, itemY + boundY, boundWidth, boundHeight) && BattleStage.actionCooldown <= 0.0F) {
										// Without the crack timer or a shield, the hero is stopped
										// and the scan ends.
										if (BattleStage.crackTimer <= 0.0F && !BattleStage.shieldActive) {
											stopped = true;
											return;
										}
										// A shield absorbs the hit: the monster is broken and
										// scored, the shield is spent and a 2.5 s cooldown starts
										// so the next obstacle is passed through.
										if (BattleStage.crackTimer <= 0.0F && BattleStage.shieldActive) {
											if (!GameData.playerData.isLowQuality()) {
												BattleStage.breakEffect.spawn(item.getX() + offsetX + BattleStage.viewOffsetX, item.getY() - item.getBound(3) / 2.0F,
														BattleStage.mapLayer);
											}
											BattleStage.knockAway(item, 760.0F);
											showKillScore(item, offsetX);
											item.release();
											countEvent(4);
											BattleStage.shieldActive = false;
											BattleStage.actionCooldown = 2.5F;
											SoundPlayer.play("r_monster_break.ogg");
											return;
										}
										// With the crack timer active the monster is broken
										// outright, pushing the hero back 10 (not below 190)
										// unless dashing.
										if (BattleStage.dashTimer <= 0.0F) {
											hero.setPosition(Math.max(hero.getX() - 10.0F, 190.0F), hero.getY());
										}
										if (!GameData.playerData.isLowQuality()) {
											BattleStage.breakEffect.spawn(item.getX() + offsetX + BattleStage.viewOffsetX, item.getY() - item.getBound(3) / 2.0F, BattleStage.mapLayer);
										}
										BattleStage.knockAway(item, 760.0F);
										showKillScore(item, offsetX);
										item.release();
										countEvent(4);
										SoundPlayer.play("r_monster_break.ogg");
										return;
									}
									break;
								}
								// Type 4 follows the same stop, shield and break rules without
								// scoring; while dashing it is ignored.
								case 4:
									if (!(BattleStage.dashTimer > 0.0F)) {
										float itemX = item.getX();
										float boundX = item.getBound(0);
										float itemY = item.getY();
										float boundY = item.getBound(1);
										float boundWidth = item.getBound(2);
										float boundHeight = item.getBound(3);
										// With the crack timer the test box is 30 taller on top;
										// otherwise it keeps only the lower part of the hero.
										if (RandomUtil.overlaps(15.0F + boxX,
												BattleStage.crackTimer > 0.0F ? boxY - 30.0F : boxY, boxWidth - 15.0F,
												BattleStage.crackTimer > 0.0F ? boxHeight : boxHeight - 30.0F, itemX + offsetX + boundX, itemY + boundY, boundWidth, boundHeight)) {
											if (BattleStage.actionCooldown <= 0.0F) {
												if (BattleStage.crackTimer <= 0.0F && !BattleStage.shieldActive) {
													stopped = true;
													return;
												}
												if (BattleStage.crackTimer <= 0.0F && BattleStage.shieldActive) {
													if (!GameData.playerData.isLowQuality()) {
														BattleStage.breakEffect.spawn(item.getX() + offsetX + BattleStage.viewOffsetX, item.getY() - item.getBound(3) / 2.0F,
																BattleStage.mapLayer);
													}
													countEvent(4);
													item.release();
													SoundPlayer.play("r_monster_break.ogg");
													BattleStage.shieldActive = false;
													BattleStage.actionCooldown = 2.5F;
													return;
												}
												if (BattleStage.dashTimer <= 0.0F) {
													hero.setPosition(Math.max(hero.getX() - 10.0F, 190.0F),
															hero.getY());
												}
												if (!GameData.playerData.isLowQuality()) {
													BattleStage.breakEffect.spawn(item.getX() + offsetX + BattleStage.viewOffsetX, item.getY() - item.getBound(3) / 2.0F,
															BattleStage.mapLayer);
												}
												item.release();
												countEvent(4);
												SoundPlayer.play("r_monster_break.ogg");
											}
											// Any overlap ends the scan, even during cooldown when
											// nothing happens.
											return;
										}
										break;
									}
									break;
								// Type 5 also advances its own animation once its left edge is
								// within 400 of the hero: a name ending in 0 switches to the same
								// base ending in 1, and one ending in 1 switches to 2 once
								// isTriggered is true, so a name like abc0 becomes abc1.
								case 5: {
									float itemLeft = item.getX() + offsetX + item.getBound(0);
									float itemY = item.getY();
									float boundY = item.getBound(1);
									float boundWidth = item.getBound(2);
									float boundHeight = item.getBound(3);
									if (itemLeft <= hero.getX() + 400.0F) {
										String name = item.getName();
										String state = name.substring(name.length() - 1, name.length());
										String baseName = name.substring(0, name.length() - 1);
										if (state.equals("0")) {
											item.playAnimation(item.getCharacterId(), baseName + "1", (byte) 0, false);
										} else if (state.equals("1") && item.isTriggered()) {
											item.playAnimation(item.getCharacterId(), baseName + "2", (byte) 0, false);
										}
									}
									// Contact then follows the stop, shield and break rules,
									// without events or score.
									if (RandomUtil.overlaps(boxX, 15.0F + boxY, boxWidth - 15.0F,
											boxHeight - 20.0F, itemLeft, boundY + itemY, boundWidth, boundHeight)) {
										if (BattleStage.actionCooldown <= 0.0F) {
											if (BattleStage.crackTimer <= 0.0F && !BattleStage.shieldActive) {
												stopped = true;
												return;
											}
											if (BattleStage.crackTimer <= 0.0F && BattleStage.shieldActive) {
												if (!GameData.playerData.isLowQuality()) {
													BattleStage.breakEffect.spawn(item.getX() + offsetX + BattleStage.viewOffsetX, item.getY() - item.getBound(3) / 2.0F,
															BattleStage.mapLayer);
												}
												item.release();
												BattleStage.shieldActive = false;
												BattleStage.actionCooldown = 2.5F;
												SoundPlayer.play("r_monster_break.ogg");
												return;
											}
											if (BattleStage.dashTimer <= 0.0F) {
												hero.setPosition(Math.max(hero.getX() - 10.0F, 190.0F),
														hero.getY());
											}
											if (!GameData.playerData.isLowQuality()) {
												BattleStage.breakEffect.spawn(item.getX() + offsetX + BattleStage.viewOffsetX, item.getY() - item.getBound(3) / 2.0F,
														BattleStage.mapLayer);
											}
											item.release();
											SoundPlayer.play("r_monster_break.ogg");
										}
										return;
									}
									break;
								}
								// Types 6 and 15 follow the stop, shield and break rules; only
								// type 6 raises event 7, which can pay the meteor bonus.
								case 6:
								case 15:
									if (!(BattleStage.dashTimer > 0.0F)) {
										float itemX = item.getX() + offsetX;
										float itemLeft = item.getBound(0) + itemX;
										float itemY = item.getY();
										if (RandomUtil.overlaps(15.0F + boxX, boxY, boxWidth - 15.0F,
												boxHeight - 30.0F, itemLeft, item.getBound(1) + itemY, item.getBound(2), item.getBound(3))) {
											if (BattleStage.actionCooldown <= 0.0F) {
												if (BattleStage.crackTimer <= 0.0F && !BattleStage.shieldActive) {
													// Clearing the item's actions when the run stops
													// halts its own movement.
													stopped = true;
													item.clearActions();
													return;
												}
												if (BattleStage.crackTimer <= 0.0F && BattleStage.shieldActive) {
													if (!GameData.playerData.isLowQuality()) {
														BattleStage.breakEffect.spawn(item.getX() + offsetX + BattleStage.viewOffsetX, item.getY() - item.getBound(3) / 2.0F,
																BattleStage.mapLayer);
													}
													if (item.getType() == 6) {
														countEvent(7);
													}
													item.release();
													BattleStage.shieldActive = false;
													BattleStage.actionCooldown = 2.5F;
													SoundPlayer.play("r_meteor_break.ogg");
													return;
												}
												if (BattleStage.dashTimer <= 0.0F) {
													hero.setPosition(Math.max(hero.getX() - 10.0F, 190.0F),
															hero.getY());
												}
												item.getX();
												item.getBound(0);
												if (!GameData.playerData.isLowQuality()) {
													BattleStage.breakEffect.spawn(item.getX() + offsetX + BattleStage.viewOffsetX, item.getY() - item.getBound(3) / 2.0F,
															BattleStage.mapLayer);
												}
												if (item.getType() == 6) {
													countEvent(7);
												}
												item.release();
												SoundPlayer.play("r_meteor_break.ogg");
											}
											return;
										}
										break;
									}
									// While dashing, this return ends the whole collision scan for
									// the frame, not just this case.
									return;
								// A type 7 object blocks from the side like a type 0 wall, with
								// the box cut by 15 and no dash or ground condition.
								case 7: {
									hero.hitWidth = boxWidth;
									hero.applyHitOffsets(new float[]{0.0F, 0.0F, 10.0F, 0.0F},
											new float[]{0.0F, 0.0F, 20.0F, 0.0F},
											new float[]{0.0F, 0.0F, 30.0F, 0.0F},
											new float[]{0.0F, 0.0F, 40.0F, 0.0F},
											new float[]{0.0F, 0.0F, 40.0F, 0.0F});
									item.getX();
									item.getBound(0);
									item.getY();
									item.getBound(1);
									item.getBound(2);
									item.getBound(3);
									float itemX = item.getX();
									float boundX = item.getBound(0);
									float itemY = item.getY();
									float boundY = item.getBound(1);
									float boundWidth = item.getBound(2);
									float boundHeight = item.getBound(3);
									if (RandomUtil.overlaps(boxX, boxY, hero.hitWidth, boxHeight - 15.0F,
											itemX + offsetX + boundX, itemY + boundY, boundWidth, boundHeight)) {
										// Pushes the hero so its box's right edge meets the item's
										// left bound.
										hero.setX(item.getX() + offsetX + item.getBound(0) - boxWidth - hero.hitBox[0]);
									}
									break;
								}
								// Type 10 power-ups are collected on touch unless the stage is
								// finished; the item name decides between vehicle 0, vehicle 1,
								// magnet, shield, giant, sprint and flight.
								case 10: {
									hero.hitX = boxX;
									hero.hitY = boxY;
									hero.hitWidth = boxWidth;
									hero.hitHeight = boxHeight;
									hero.applyHitOffsets(new float[]{-10.0F, -10.0F, 20.0F, 10.0F},
											new float[]{-20.0F, -10.0F, 40.0F, 10.0F},
											new float[]{-30.0F, -30.0F, 60.0F, 30.0F},
											new float[]{-50.0F, -50.0F, 100.0F, 50.0F},
											new float[]{-50.0F, -50.0F, 100.0F, 50.0F});
									float itemX = item.getX();
									float boundX = item.getBound(0);
									float itemY = item.getY();
									float boundY = item.getBound(1);
									float boundWidth = item.getBound(2);
									float boundHeight = item.getBound(3);
									if (RandomUtil.overlaps(hero.hitX,
											BattleStage.crackTimer > 0.0F ? hero.hitY - 20.0F : hero.hitY, hero.hitWidth,
											BattleStage.crackTimer > 0.0F ? hero.hitHeight + 20.0F : hero.hitHeight, itemX + offsetX + boundX, itemY + boundY, boundWidth, boundHeight)
											&& !BattleStage.stageFinished) {
										countEvent(9);
										if (BattleStage.itemEffect != null) {
											BattleStage.itemEffect.stop();
										}
										BattleStage.onItemCollected(1, item);
										// The old pickup effect is stopped before a new one is
										// spawned, so only one plays at a time.
										BattleStage.itemEffect = BattleStage.itemEffectPool.spawn(hero.hitBox[0] + hero.hitBox[2] / 2.0F, hero.hitBox[1] + hero.hitBox[3] / 2.0F,
												BattleStage.heroLayer);
										if (item.getName().equals("item1")) {
											item.release();
											BattleStage.rideVehicle(0);
											return;
										}
										if (item.getName().equals("item2")) {
											item.release();
											BattleStage.rideVehicle(1);
											return;
										}
										if (item.getName().equals("item3")) {
											BattleStage.activateMagnet();
											item.release();
											return;
										}
										if (item.getName().equals("item4")) {
											BattleStage.activateShield();
											item.release();
											return;
										}
										if (item.getName().equals("item5")) {
											BattleStage.activateGiant();
											item.release();
											return;
										}
										if (item.getName().equals("item6")) {
											BattleStage.activateSprint();
											item.release();
											return;
										}
										if (item.getName().equals("item7")) {
											BattleStage.activateFlight(0, false);
											item.release();
											return;
										}
									}
									break;
								}
								// Type 11 works like type 10 with flyitem names, but needs the
								// item marked and also plays a pickup sound.
								case 11: {
									hero.hitX = boxX;
									hero.hitY = boxY;
									hero.hitWidth = boxWidth;
									hero.hitHeight = boxHeight;
									hero.applyHitOffsets(new float[]{-10.0F, -10.0F, 20.0F, 10.0F},
											new float[]{-20.0F, -10.0F, 40.0F, 10.0F},
											new float[]{-30.0F, -30.0F, 60.0F, 30.0F},
											new float[]{-50.0F, -50.0F, 100.0F, 50.0F},
											new float[]{-50.0F, -50.0F, 100.0F, 50.0F});
									float itemX = item.getX();
									float boundX = item.getBound(0);
									float itemY = item.getY();
									float boundY = item.getBound(1);
									float boundWidth = item.getBound(2);
									float boundHeight = item.getBound(3);
									if (RandomUtil.overlaps(hero.hitX,
											BattleStage.crackTimer > 0.0F ? hero.hitY - 20.0F : hero.hitY, hero.hitWidth,
											BattleStage.crackTimer > 0.0F ? hero.hitHeight + 20.0F : hero.hitHeight, itemX + offsetX + boundX, itemY + boundY, boundWidth, boundHeight)
											&& !BattleStage.stageFinished && item.isMarked()) {
										countEvent(9);
										BattleStage.onItemCollected(1, item);
										if (BattleStage.itemEffect != null) {
											BattleStage.itemEffect.stop();
										}
										BattleStage.itemEffect = BattleStage.itemEffectPool.spawn(hero.hitBox[0] + hero.hitBox[2] / 2.0F, hero.hitBox[1] + hero.hitBox[3] / 2.0F,
												BattleStage.heroLayer);
										SoundPlayer.play("r_get_item.ogg");
										if (item.getName().equals("flyitem1")) {
											BattleStage.rideVehicle(0);
											item.release();
											return;
										}
										if (item.getName().equals("flyitem2")) {
											BattleStage.rideVehicle(1);
											item.release();
											return;
										}
										if (item.getName().equals("flyitem3")) {
											BattleStage.activateMagnet();
											item.release();
											return;
										}
										if (item.getName().equals("flyitem4")) {
											BattleStage.activateShield();
											item.release();
											return;
										}
										if (item.getName().equals("flyitem5")) {
											BattleStage.activateGiant();
											item.release();
											return;
										}
										if (item.getName().equals("flyitem6")) {
											BattleStage.activateSprint();
											item.release();
											return;
										}
										if (item.getName().equals("flyitem7")) {
											BattleStage.activateFlight(0, false);
											item.release();
											return;
										}
									}
									break;
								}
								// Types 12 and 13 block from the side unless the crack timer or a
								// dash is active, in which case they are smashed like type 1 tiles
								// without score.
								case 12:
								case 13: {
									hero.hitWidth = boxWidth;
									hero.applyHitOffsets(new float[]{0.0F, 0.0F, 10.0F, 0.0F},
											new float[]{0.0F, 0.0F, 20.0F, 0.0F},
											new float[]{0.0F, 0.0F, 30.0F, 0.0F},
											new float[]{0.0F, 0.0F, 40.0F, 0.0F},
											new float[]{0.0F, 0.0F, 40.0F, 0.0F});
									float itemX = item.getX();
									float boundX = item.getBound(0);
									float itemY = item.getY();
									float boundY = item.getBound(1);
									float boundWidth = item.getBound(2);
									float boundHeight = item.getBound(3);
									if (RandomUtil.overlaps(boxX, BattleStage.crackTimer > 0.0F ? boxY : 20.0F + boxY,
											hero.hitWidth, BattleStage.crackTimer > 0.0F ? boxHeight - 15.0F : boxHeight - 40.0F, boundX + (itemX + offsetX),
											itemY + boundY, boundWidth, boundHeight)) {
										// The push uses the item's x, not its left bound, so the
										// hero stops at the item's origin.
										if (BattleStage.crackTimer <= 0.0F && BattleStage.dashTimer <= 0.0F) {
											hero.setX(item.getX() + offsetX - hero.hitBox[2] - hero.hitBox[0]);
											break;
										}
										if (BattleStage.dashTimer <= 0.0F) {
											hero.setPosition(Math.max(hero.getX() - 10.0F, 190.0F), hero.getY());
										}
										if (!GameData.playerData.isLowQuality()) {
											BattleStage.breakEffect.spawn(item.getX() + BattleStage.worldGroup.getX() + BattleStage.viewOffsetX,
													item.getY() + item.getBound(3) / 4.0F, BattleStage.mapLayer);
											BattleStage.breakEffect.spawn(item.getX() + BattleStage.worldGroup.getX() + BattleStage.viewOffsetX,
													item.getY() + item.getBound(3) / 2.0F, BattleStage.mapLayer);
											BattleStage.breakEffect.spawn(item.getX() + BattleStage.worldGroup.getX() + BattleStage.viewOffsetX,
													item.getY() + item.getBound(3) / 4.0F * 3.0F, BattleStage.mapLayer);
										}
										item.release();
										i--;
										SoundPlayer.play("r_monster_break.ogg");
									}
									break;
								}
								// Type 16 gift pickups: item8 fires three homing missiles at the
								// enemy group, item9 starts the bonus.
								case 16: {
									hero.hitX = boxX;
									hero.hitY = boxY;
									hero.hitWidth = boxWidth;
									hero.hitHeight = boxHeight;
									hero.applyHitOffsets(new float[]{-10.0F, -10.0F, 20.0F, 10.0F},
											new float[]{-20.0F, -10.0F, 40.0F, 10.0F},
											new float[]{-30.0F, -30.0F, 60.0F, 30.0F},
											new float[]{-50.0F, -50.0F, 100.0F, 50.0F},
											new float[]{-50.0F, -50.0F, 100.0F, 50.0F});
									float itemX = item.getX();
									float boundX = item.getBound(0);
									float itemY = item.getY();
									float boundY = item.getBound(1);
									float boundWidth = item.getBound(2);
									float boundHeight = item.getBound(3);
									if (RandomUtil.overlaps(hero.hitX,
											BattleStage.crackTimer > 0.0F ? hero.hitY - 20.0F : hero.hitY, hero.hitWidth,
											BattleStage.crackTimer > 0.0F ? hero.hitHeight + 20.0F : hero.hitHeight, itemX + offsetX + boundX, itemY + boundY, boundWidth, boundHeight)
											&& !BattleStage.stageFinished) {
										if (BattleStage.giftEffect != null) {
											BattleStage.giftEffect.stop();
										}
										BattleStage.giftEffect = BattleStage.giftEffectPool.spawn(hero.hitBox[0] + hero.hitBox[2] / 2.0F, hero.hitBox[1] + hero.hitBox[3] / 2.0F,
												BattleStage.heroLayer);
										BattleStage.onItemCollected(1, item);
										if (item.getName().equals("item8")) {
											// While missiles are already active a second item8 is
											// consumed without firing more.
											if (BattleStage.missileActive) {
												item.release();
												return;
											}
											EffectActor firstMissile = BattleStage.missilePool.spawn(hero.getX(),
													hero.getY() - hero.getHeight() / 2.0F, BattleStage.effectLayer);
											EffectActor secondMissile = BattleStage.missilePool.spawn(hero.getX(),
													hero.getY() - hero.getHeight() / 2.0F, BattleStage.effectLayer);
											EffectActor thirdMissile = BattleStage.missilePool.spawn(hero.getX(),
													hero.getY() - hero.getHeight() / 2.0F, BattleStage.effectLayer);
											DelayAction firstDelay = Actions.delay(0.2F);
											DelayAction secondDelay = Actions.delay(0.2F);
											DelayAction thirdDelay = Actions.delay(0.2F);
											Action firstDone = ActionFactory.create(new BossFlashAction(hero,
													firstMissile));
											Action secondDone = ActionFactory.create(new BossFlashHoldAction(hero,
													secondMissile));
											Action thirdDone = ActionFactory.create(new BossFlashRestoreAction(hero,
													thirdMissile));
											// The three missiles home in at 600, 500 and 400 px/s
											// respectively, each with its own hit and done
											// callbacks after a 0.2 s delay.
											HomingAction chase500 = HomingAction.create(BattleStage.enemyGroup, 500.0F, false);
											HomingAction chase400 = HomingAction.create(BattleStage.enemyGroup, 400.0F, false);
											HomingAction chase600 = HomingAction.create(BattleStage.enemyGroup, 600.0F, false);
											Action firstHit = ActionFactory.create(new BossHitAction(hero,
													firstMissile));
											Action secondHit = ActionFactory.create(new BossHitEffectAction(hero,
													secondMissile));
											Action thirdHit = ActionFactory.create(new BossHurtShowAction(hero,
													thirdMissile));
											firstMissile.addAction(Actions.sequence(chase600, firstHit, firstDelay, firstDone));
											secondMissile.addAction(Actions.sequence(chase500, secondHit, secondDelay, secondDone));
											thirdMissile.addAction(Actions.sequence(chase400, thirdHit, thirdDelay, thirdDone));
											item.release();
											return;
										}
										if (item.getName().equals("item9")) {
											BattleStage.activateBonus();
											item.release();
											return;
										}
									}
									break;
								}
								default:
									break;
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Shows the combo payout banner on the map layer, replacing any banner still showing, and
	 * counts it toward a level event on map type 1.
	 */
	final void showBonus(int bonusValue) {
		// The old banner is detached and cleared right away; the move action added to it never
		// gets to run.
		if (bonusGroup != null) {
			final MoveToAction moveToAction2 = Actions.moveTo(0f, 0f, 0.1f);
			bonusGroup.addAction(moveToAction2);
			LayerManager.removeFromLayer(Layer.map, bonusGroup);
			bonusGroup.remove();
			bonusGroup.clear();
		}
		SoundPlayer.play("r_bonus.ogg");
		bonusGroup = new ActorGroup();
		// The multiplier icon and digits shift right by 23 for each tens digit of the bonus: bonus
		// 7 puts the icon at 55, bonus 12 at 78.
		Actor[] array = new Actor[]{
				new ImageActor(BattleStage.atlas2.findRegion("077"), 7f, 80f, 0), 
				new ImageActor(BattleStage.atlas2.findRegion("bonus"), -60f, 80f, 0, true),
				new DigitLabel(BattleStage.atlas2.findRegion("076"), 30f, 80f, 0, 0f, bonusValue),
				new ImageActor(BattleStage.atlas2.findRegion("074"), bonusValue / 10 * 23 + 55, 82f, 0),
				new DigitLabel(BattleStage.atlas2.findRegion("075"), bonusValue / 10 * 23 + 67, 81f, 0, 0f, GameData.playerData.getComboMultiplier())
		};
		bonusGroup.addActor(array[0]);
		bonusGroup.addActor(array[1]);
		bonusGroup.addActor(array[2]);
		// The multiplier part is only added with the combo multiplier perk.
		if (GameData.playerData.hasComboMultiplier()) {
			bonusGroup.addActor(array[3]);
			bonusGroup.addActor(array[4]);
		}
		LayerManager.addToLayer(Layer.map, bonusGroup);
		
		// Slides the banner to x 100 in 0.1 s, holds 2 s, slides back, then runs ClearPanelAction.
		final SequenceAction sequenceAction = Actions.sequence(new Action[] { 
				Actions.moveTo(100f, 0f, 0.1f), 
                Actions.delay(2f), 
                Actions.moveTo(0f, 0f, 0.1f), 
                ActionFactory.create(new ClearPanelAction(this))
		});
		bonusGroup.addAction(sequenceAction);
		// A level whose event type is 5 advances the boss phase once per banner.
		if (GameContext.mapType == 1 && BattleStage.currentLevel2.eventType == 5) {
			BattleStage.bossPhase++;
			BattleStage.aimTarget.setValue(BattleStage.bossPhase);
		}
	}

	// moves the hero forward until it reaches its running position
	static void updateAdvance(PlayerHero hero) {
		// Moves a controllable hero forward to its running column at x 290 and stops the run if it
		// has fallen off the bottom; it does nothing after the stage ends or while dashing.
		float step = 1.0F;
		if (!BattleStage.stageFinished && !(BattleStage.dashTimer > 0.0F) && hero.controllable) {
			// Each call below x 290 queues another zero-duration move, so the hero advances once
			// per frame until it passes 290.
			if (hero.getX() < 290.0F && !hero.getName().equals("fly") && !stopped) {
				DelayAction delay = Actions.delay(1.0F);
				// The step is half the scroll speed, or 1 when the speed is locked: scroll speed 8
				// gives 4 units per frame.
				hero.edgePushAction = Actions.moveBy(!BattleStage.speedLocked ? BattleStage.scrollSpeed / 2.0F : step, 0.0F);
				// On map type 1, before the intro has been shown, the first push waits 1 s; pushed
				// makes that delay happen once.
				if (GameContext.mapType == 1 && !BattleStage.speedLocked && !BattleStage.introShown && !hero.pushed) {
					hero.addAction(Actions.sequence(delay, hero.edgePushAction));
					hero.pushed = true;
				} else {
					hero.addAction(hero.edgePushAction);
				}
			}
			// Overshooting is clamped back to 290, and the latest push is removed.
			if (hero.getX() > 290.0F) {
				hero.setX(290.0F);
				hero.cancelPush();
			}
			// Falling to 480 below the box height (552 for a 72-high box) pins the hero there and
			// stops the run.
			if (hero.getY() >= hero.hitBox[3] + 480.0F) {
				stopped = true;
				hero.setY(hero.hitBox[3] + 480.0F);
			}
		}
	}

	/**
	 * Lets other code clear the shared jump guard.
	 */
	static void resetJumping() {
		jumping = false;
	}

	/**
	 * First advances finished jump2_up (when atlasIndex is 0 or less) and roll animations, then
	 * scales the shadow by height above the ground and drops it onto the ground tile under the
	 * hero.
	 */
	public final void updateShadow(MapLayerBuilder layerArray) {
		if (!stopped) {
			// secondJumpReady signals that the current animation finished, since playAnimation
			// clears it whenever a new one starts.
			if (getName().equals("jump2_up") && secondJumpReady) {
				if (BattleStage.atlasIndex <= 0) {
					this.playAnimation(getCharacterId(), "jump2_down", (byte) 0, false);
				}
			} else if (getName().equals("roll") && secondJumpReady) {
				this.playAnimation(getCharacterId(), "move", (byte) 2, false);
			}
		}
		if (shadowEnabled) {
			// The shadow shrinks with height: 50 units above gives (100 - 15) / 100 = 0.85, and
			// from 100 units up it stays at the 0.7 floor.
			final float distance = Math.max(100f - Math.abs(getY() - shadow.getY()) * 0.3f, 70f) / 100f;
			// Width is scaled relative to 64: a 128-wide hero 50 above gets 2 * 0.8 * 0.85 = 1.36.
			final float hScale = getWidth() / 64f;
			shadow.setScale(hScale * 0.8f * distance, distance);
			shadow.setX(getX());
			final SnapshotArray<Actor> groundArray = layerArray.getLayer(0).getChildren();
			// Every child of ground layer 0 is cast to PooledEffect; the first tile whose span
			// strictly contains the shadow's x sets its y.
			for (int i = 0; i < groundArray.size; ++i) {
				final PooledEffect groundY = (PooledEffect) groundArray.get(i);
				final float groundX = groundY.getX() + layerArray.getX();
				final float width = groundY.getBound(2);
				if (shadow.getX() > groundX && shadow.getX() < groundX + width) {
					shadow.setY(groundY.getY());
					return;
				}
			}
			// Over a gap the shadow is moved to y -100.
			shadow.setY(-100f);
		}
	}

	/**
	 * Every animation change reattaches the finish listener and clears secondJumpReady, so that
	 * flag only describes the current animation.
	 */
	@Override
	public final void playAnimation(String controlName, String aimName, byte animMode, boolean resetFrame) {
		super.playAnimation(controlName, aimName, animMode, resetFrame);
		setFinishCallback(actionListener);
		secondJumpReady = false;
	}

	/**
	 * A null array gives a box the size of the actor at offset 0, 0.
	 */
	public final void setHitBoxArray(float[] hitBoxArray) {
		if (hitBoxArray == null) {
			setHitBox(0f, 0f, getWidth(), getHeight());
		} else {
			setHitBox(hitBoxArray[0], hitBoxArray[1], hitBoxArray[2], hitBoxArray[3]);
		}
	}

	/**
	 * A stopped or frozen hero keeps running its actions through super.act but its animation speed
	 * is held at zero.
	 */
	@Override
	public void act(float delta) {
		if (stopped || frozen) {
			setAnimationSpeed(0);
		} else {
			updateAnimation(getAnimationSpeed());
		}
		super.act(delta);
	}

	public final void freeze() {
		frozen = true;
	}

	/**
	 * In debug mode draws the boxes used by the checks: green for the hit box, blue for the ground
	 * box, red for a foot strip, orange for the rightmost 80 units at most.
	 */
	@Override
	public void draw(Batch s, float parentAlpha) {
		super.draw(s, parentAlpha);
		if (GameMain.debugMode) {
			Color color = Color.GREEN;
			float getX = getX();
			DebugDraw.rect(s, color, hitBox[0] + getX, getY() + hitBox[1], hitBox[2], hitBox[3]);
			float width = Math.min(hitBox[2], 80F);
			float getX1 = getX();
			DebugDraw.rect(s, Color.ORANGE, getX1 + hitBox[0] + hitBox[2] - width, getY() + hitBox[1], width, hitBox[3] - 5F);
			DebugDraw.rect(s, Color.BLUE, hitBox[0] + getX(), getY() + hitBox[1] + 5F, hitBox[2] - 5F, hitBox[3] - 5F);
			DebugDraw.rect(s, Color.RED, hitBox[0] + getX(), getY() + hitBox[1], hitBox[2] - 15F, Math.min((float) (hitBox[3]/5f), 5F));
		}
	}

	/**
	 * Returns the live array; changes to it affect every collision check.
	 */
	public final float[] getHitBox() {
		return hitBox;
	}
	public final float getHitWidth() {
		return hitBox[2];
	}

	/**
	 * Drops all actions and children, then detaches the hero from its parent.
	 */
	public final void destroy() {
		clear();
		remove();
	}

	// jump
	public final void tryJump() {
		// Picks the jump stage from the current animation: walking or rolling starts the first
		// jump, a first jump or a squat gives the double jump, and later stages need the
		// triple-jump or air-jump perks.
		if (!stopped) {
			// While dashing, or just after a stomp, the tap only clears landed; after a stomp the
			// next tap jumps.
			if (!(BattleStage.dashTimer > 0.0f) && !landed) {
				// A type 1 effect above the right half of the hero blocks the jump.
				if (!isPathClear(BattleStage.worldGroup.getLayer(0), BattleStage.worldGroup.getX(), false)) {
					return;
				}
				// Triple jump is used first; once doubleJumped is set the air-jump branch can
				// still fire, so a hero with both perks gets four jumps.
				if (!getName().equals("move") && !getName().equals("squat") && !getName().equals("roll")) {
					if (getName().equals("jump_up") || getName().equals("jump_down")) {
						doubleJump();
					} else if (GameData.playerData.hasTripleJump() && !doubleJumped) {
						if ((getName().equals("jump2_up") || getName().equals("jump2_down")) && BattleStage.doubleJumpEnabled) {
							jumping = true;
							if (!GameData.playerData.isLowQuality()){
								BattleStage.chapterCell1.spawn(getX() + BattleStage.viewOffsetX, getY(), BattleStage.mapLayer);
							}
							cancelActions();
							doubleJumped = true;
							secondJumpAction = Actions.sequence(animation("jump2_up", (byte)0), 
									Actions.moveBy(0f, -65f, 0.25f, Interpolation.sineOut), 
									ActionFactory.create(new RestartStageAction(this)),
									animation("jump2_down", (byte)0), Actions.moveBy(0f, 480f, 0.55f, Interpolation.sineIn));
							addAction(secondJumpAction);
							if (BattleStage.crackTimer > 0.0f && BattleStage.actionCooldown <= 0.0f) {
								SoundPlayer.play("r_second_jump_girl.ogg");
							} else {
								SoundPlayer.play("r_second_jump_boy.ogg");
							}
						}
					} else if (GameData.playerData.hasAirJump() && !glideUsed && (getName().equals("jump2_up") || getName().equals("jump2_down"))
							&& BattleStage.doubleJumpEnabled) {
						// The air jump rises 65 over 0.25 s like the triple jump and is refilled
						// by a tile landing.
						jumping = true;
						if (!GameData.playerData.isLowQuality()){
							BattleStage.chapterCell1.spawn(getX() + BattleStage.viewOffsetX, getY(), BattleStage.mapLayer);
						}
						cancelActions();
						glideUsed = true;
						glideJumpAction = Actions.sequence(animation("jump2_up", (byte)0), 
								Actions.moveBy(0f, -65f, 0.25f, Interpolation.sineOut), 
								ActionFactory.create(new ExitStageAction(this)),
								animation("jump2_down", (byte)0), Actions.moveBy(0f, 480f, 0.55f, Interpolation.sineIn));
						addAction(glideJumpAction);
						if (BattleStage.crackTimer > 0.0f && BattleStage.actionCooldown <= 0.0f) {
							SoundPlayer.play("r_second_jump_girl.ogg");
						} else {
							SoundPlayer.play("r_second_jump_boy.ogg");
						}
					}
				} else if (squatting) {
					// A squatting hero skips the first jump and goes straight to the double jump.
					doubleJump();
				} else {
					// A first jump rises 138 over 0.265 s.
					jump(-138.0f, 0.265f, false);
				}
			} else {
				landed = false;
			}
		}
	}

	/**
	 * Rises 81 over 0.21 s and falls 480 over 0.58 s; it does nothing unless double jumps are
	 * enabled, and it does not check the jumping guard.
	 */
	private void doubleJump() {
		if (BattleStage.doubleJumpEnabled) {
			jumping = true;
			if (!GameData.playerData.isLowQuality()){
				BattleStage.chapterCell1.spawn(getX() + BattleStage.viewOffsetX, getY(), BattleStage.mapLayer);
			}
			cancelActions();
			doubleJumpAction = Actions.sequence(animation("jump2_up", (byte)0),
					Actions.moveBy(0f, -81f, 0.21f, Interpolation.sineOut),
					ActionFactory.create(new ResumeStageAction(this)),
					animation("jump2_down", (byte)0), Actions.moveBy(0f, 480f, 0.58f, Interpolation.sineIn));
			addAction(doubleJumpAction);
			if (BattleStage.crackTimer > 0.0f && BattleStage.actionCooldown <= 0.0f) {
				SoundPlayer.play("r_second_jump_girl.ogg");
			} else {
				SoundPlayer.play("r_second_jump_boy.ogg");
			}
		}
	}

	/**
	 * Squats only from the walking or rolling animation, not while dashing or flying.
	 */
	public final void trySquat() {

		if (!stopped) {
			if (BattleStage.dashTimer > 0.0f) {
				return;
			}
			if (!getName().equals("fly")) {
				if (getName().equals("move") || getName().equals("roll")) {
					playAnimation(getCharacterId(), "squat", (byte) 2, false);
				}
			}
		}
	}

	/**
	 * From the second jump (once its rise finished) or its fall, switches to the glide animation
	 * with no fall action, so the hero only sinks 0.5 per call; 60 calls lower it 30 units.
	 */
	public final void tryGlide() {
		if (!stopped) {
			if (BattleStage.dashTimer > 0.0f) {
				return;
			}
			if (((getName().equals("jump2_up") && secondJumpReady) || getName().equals("jump2_down"))) {
				cancelActions();
				addAction(animation("glide", (byte)0));
				setPosition(getX(), getY() + 0.5f);
			} else if (getName().equals("glide")) {
				setPosition(getX(), getY() + 0.5f);
			}
		}
	}

	/**
	 * Replaces any movement with a 480-unit fall with circleIn easing.
	 */
	public final void fall() {
		if (!stopped) {
			cancelActions();
			fallAction = Actions.sequence(animation("jump2_down", (byte)0), Actions.moveBy(0.0f, 480.0f, 0.55f, Interpolation.circleIn));
			addAction(fallAction);
		}
	}

	/**
	 * Leaves the squat only if the full-width space above the hero is free of type 1 effects.
	 */
	public final void standUp() {
		if (!stopped) {
			if (BattleStage.dashTimer > 0.0f) {
				return;
			}
			if (!getName().equals("squat")) {
				return;
			}
			if (isPathClear(BattleStage.worldGroup.getLayer(0), BattleStage.worldGroup.getX(), true)) {
				playAnimation(getCharacterId(), "move", (byte) 2, false);
				squatting = false;
			}
		}
	}

	public final void cancelPush() {
		removeAction(edgePushAction);
	}

	/**
	 * Moves to (290, 175) in 0.15 s, then bobs forever in a 1.6 s cycle of -40, +40, +40, -40, so
	 * y stays between 135 and 215.
	 */
	public final void startFly() {
		if (!stopped) {
			cancelActions();
			flying = true;
			squatting = false;
			cancelActions();
			flyAction = 
				Actions.sequence(
				     animation("jump_up", (byte)0), 
				     Actions.moveTo(290f,175f,0.15f,Interpolation.pow2Out),
				     animation("fly", (byte)2),
				     Actions.repeat(
				          -1, 
					      Actions.sequence(
						       Actions.moveBy(0, -40, 0.4f, Interpolation.sineOut), 
						       Actions.moveBy(0, 40, 0.4f, Interpolation.sineIn),
						       Actions.moveBy(0, 40, 0.4f, Interpolation.sineOut), 
							   Actions.moveBy(0, -40, 0.4f, Interpolation.sineIn)
						  )
					 )
				);
			addAction(flyAction);
		}
	}

	/**
	 * Does not check stopped, so it always ends flight and restores the walking animation.
	 */
	public final void stopFly() {
		flying = false;
		removeAction(flyAction);
		playAnimation(getCharacterId(), "move", (byte) 2, false);
	}

	public static void stop() {
		stopped = true;
	}

	public static boolean isStopped() {
		return stopped;
	}

	/**
	 * Removes only the seven tracked movement actions; the background task, the edge push and
	 * standalone animation actions stay.
	 */
	public final void cancelActions() {
		removeAction(flyAction);
		removeAction(landingAction);
		removeAction(jumpAction);
		removeAction(doubleJumpAction);
		removeAction(secondJumpAction);
		removeAction(glideJumpAction);
		removeAction(fallAction);
	}
	/**
	 * Shakes ground tiles at the start of a heavy jump or landing: each type 0 effect in layer 0
	 * inside the region x -100 to 3400, y 0 to 480 moves 7 down and back over 0.2 s.
	 */
	static void shakeGround() {
		final SnapshotArray<Actor> groundEffect = BattleStage.worldGroup.getLayer(0).getChildren();
		for (int i = 0; i < groundEffect.size; ++i) {
			final PooledEffect pooledEffect = (PooledEffect) groundEffect.get(i);
			switch (pooledEffect.getType()) {
			case 0: {
				if (RandomUtil.overlaps(-100f, 0f, 3500f, 480f, 
						pooledEffect.getX() + BattleStage.worldGroup.getX() + pooledEffect.getBound(0), 
						pooledEffect.getY() + pooledEffect.getBound(1), 
						pooledEffect.getBound(2), pooledEffect.getBound(3))) {
					pooledEffect.addAction(
							Actions.sequence(
									Actions.moveBy(0f, 7f, 0.1f),
									Actions.moveBy(0f, -7f, 0.1f)
							)
					);
				}
				break;
			}
			}
		}
	}
}
