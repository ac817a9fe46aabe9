package com.pridanor.girlsfighting.battle;

import java.util.ArrayList;
import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.pridanor.girlsfighting.battle.gamedata.PlayerData;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.popup.StageData;

/**
 * The player profile and the game's tables. The loaders read data/&lt;name&gt;.txt from the assets: one
 * entry a line, fields separated by white space, lists inside a field by commas; blank lines and
 * lines starting with # are skipped. A loader may run again: it puts the same entries again.
 */
public final class GameData {
	/** The one profile; callers reach it under these five names. */
	public static PlayerData playerData;
	public static PlayerData PlayerData;
	public static PlayerData profile;
	public static PlayerData player;
	public static PlayerData save;

	/** Roles by role index. */
	public static final HashMap<Integer, MonsterData> RoleRegistry = new HashMap<Integer, MonsterData>();
	/** The item ids each role can collect, by role index. */
	public static final HashMap<Integer, int[]> RoleItemRegistry = new HashMap<Integer, int[]>();
	public static final HashMap<Integer, SkillData> SkillRegistry = new HashMap<Integer, SkillData>();
	/** Pets by pet id, 0 to size - 1. */
	public static final HashMap<Integer, PetInfo> pets = new HashMap<Integer, PetInfo>();
	/** Mounts by mount index. */
	public static final HashMap<Integer, MountConfig> PetRegistry = new HashMap<Integer, MountConfig>();
	/** Missions by mission index, and level backgrounds by level. */
	public static final HashMap<Integer, StageData> stages = new HashMap<Integer, StageData>();
	/** Levels by level. */
	public static final HashMap<Integer, BattleInfo> battleInfos = new HashMap<Integer, BattleInfo>();
	/** Star groups by group name. */
	public static final HashMap<String, StarPattern> patterns = new HashMap<String, StarPattern>();
	/** The loaded maps by name, and in the order of loading; the map builder empties both. */
	public static final HashMap<String, WaveInfo> waves = new HashMap<String, WaveInfo>();
	public static final HashMap<Integer, WaveInfo> indexedWaves = new HashMap<Integer, WaveInfo>();
	/** Map items and star group parts by id, star groups by name. */
	public static final HashMap<Integer, ItemInfo> itemInfos = new HashMap<Integer, ItemInfo>();
	public static final HashMap<Integer, ItemInfo> groupItemInfos = new HashMap<Integer, ItemInfo>();
	public static final HashMap<String, GroupInfo> groupInfos = new HashMap<String, GroupInfo>();

	public static void load() { playerData = PlayerData = profile = player = save = SaveManager.load(); }

	/** Missions: id type target rewardType coinReward rewardAmount stageType description. */
	public static void loadMedals(String name) {
		for (String[] row : read(name)) {
			StageData stage = stage(Integer.parseInt(row[0]));
			stage.type = Integer.parseInt(row[1]);
			stage.target = Integer.parseInt(row[2]);
			stage.rewardType = Integer.parseInt(row[3]);
			stage.coinReward = Integer.parseInt(row[4]);
			stage.rewardAmount = Integer.parseInt(row[5]);
			stage.stageType = Integer.parseInt(row[6]);
			stage.description = row[7];
		}
	}

	/**
	 * Levels: level kind atlas sound maps entry..., each background entry being
	 * type,width,height,scaleX,scaleY,rotation,caption.
	 */
	public static void loadBigMapPlaces(String name) {
		for (String[] row : read(name)) {
			int level = Integer.parseInt(row[0]);
			BattleInfo info = new BattleInfo();
			info.kind = Integer.parseInt(row[1]);
			info.mapNames = row[4].split(",");
			battleInfos.put(level, info);
			// The background fields are battle.StageData's, which only this package sees.
			com.pridanor.girlsfighting.battle.StageData stage = stage(level);
			stage.name = row[2];
			stage.label = row[3];
			stage.entries = new SpawnInfo[row.length - 5];
			for (int i = 0; i < stage.entries.length; i++) {
				String[] field = row[i + 5].split(",");
				SpawnInfo entry = new SpawnInfo();
				entry.typeId = Integer.parseInt(field[0]);
				entry.width = Integer.parseInt(field[1]);
				entry.height = Integer.parseInt(field[2]);
				entry.scaleX = Float.parseFloat(field[3]);
				entry.scaleY = Float.parseFloat(field[4]);
				entry.rotation = Float.parseFloat(field[5]);
				entry.caption = field[6];
				stage.entries[i] = entry;
			}
		}
	}

	/** Skills: id icon powerBonus hpBonus description. */
	public static void loadWishes(String name) {
		for (String[] row : read(name)) {
			int id = Integer.parseInt(row[0]);
			SkillRegistry.put(id, new SkillData(id, row[1], Integer.parseInt(row[2]), Integer.parseInt(row[3]), row[4]));
		}
	}

	/**
	 * Mounts: "mount id name icon cost maxHp rarity element enabled unlocked description", then one
	 * "level id" row of ten values for each of its levels.
	 */
	public static void loadMounts(String name) {
		ArrayList<String[]> rows = read(name);
		for (String[] row : rows) {
			if (row[0].equals("mount")) {
				PetRegistry.put(Integer.parseInt(row[1]), new MountConfig(row[2], row[3], Integer.parseInt(row[4]),
						Integer.parseInt(row[5]), Integer.parseInt(row[6]), Integer.parseInt(row[7]),
						Boolean.parseBoolean(row[8]), Boolean.parseBoolean(row[9]), row[10], table(rows, "level", row[1])));
			}
		}
	}

	/**
	 * Roles: "role id name typeId sound price maxLevel title listA listB listC listD listE items",
	 * then one "stat id" row of ten values for each level.
	 */
	public static void loadRoles(String name) {
		ArrayList<String[]> rows = read(name);
		for (String[] row : rows) {
			if (row[0].equals("role")) {
				int id = Integer.parseInt(row[1]);
				int maxLevel = Integer.parseInt(row[6]);
				float[][] stats = table(rows, "stat", row[1]);
				RoleRegistry.put(id, new MonsterData(row[2], Integer.parseInt(row[3]), row[4], Integer.parseInt(row[5]),
						maxLevel, stats.length, maxLevel, stats, false, false, ints(row[8]), ints(row[9]), ints(row[10]),
						ints(row[11]), ints(row[12]), row[7]));
				RoleItemRegistry.put(id, ints(row[13]));
			}
		}
	}

	/** Pets: id name animation tier score slot typeId skillId. */
	public static void loadPets(String name) {
		for (String[] row : read(name)) {
			pets.put(Integer.parseInt(row[0]), new PetInfo(row[1], row[2], Integer.parseInt(row[3]),
					Byte.parseByte(row[4]), Integer.parseInt(row[5]), Integer.parseInt(row[6]), Integer.parseInt(row[7])));
		}
	}

	public static void loadMaps(String[] names) {
		for (int i = 0; i < names.length; i++) {
			loadMap(names[i]);
		}
	}

	/**
	 * Reads map name ("length n", then one "id x y" row per placed item, id a key of itemInfos) into
	 * waves under its name and into indexedWaves after the maps loaded before it. The item table
	 * mapItem is read with the first map.
	 */
	public static void loadMap(String name) {
		if (itemInfos.isEmpty()) {
			loadMapItems("mapItem");
		}
		ArrayList<String[]> rows = read(name);
		WaveInfo wave = new WaveInfo();
		wave.length = Integer.parseInt(rows.get(0)[1]);
		wave.entries = new EnemyInfo[rows.size() - 1];
		for (int i = 0; i < wave.entries.length; i++) {
			String[] row = rows.get(i + 1);
			EnemyInfo entry = new EnemyInfo();
			entry.id = Integer.parseInt(row[0]);
			entry.x = Float.parseFloat(row[1]);
			entry.y = Float.parseFloat(row[2]);
			wave.entries[i] = entry;
		}
		waves.put(name, wave);
		indexedWaves.put(indexedWaves.size(), wave);
	}

	/**
	 * Map items and star group parts: "item" or "part", then id category name limitX limitY
	 * limitRight limitBottom offsetX offsetY; star groups: "group name bonus id,x,y...".
	 */
	static void loadMapItems(String name) {
		for (String[] row : read(name)) {
			if (row[0].equals("group")) {
				GroupInfo group = new GroupInfo();
				group.groupName = row[1];
				group.parts = new PointInfo[row.length - 3];
				for (int i = 0; i < group.parts.length; i++) {
					String[] field = row[i + 3].split(",");
					PointInfo part = new PointInfo();
					part.id = Integer.parseInt(field[0]);
					part.x = Float.parseFloat(field[1]);
					part.y = Float.parseFloat(field[2]);
					group.parts[i] = part;
				}
				groupInfos.put(row[1], group);
				StarPattern pattern = new StarPattern();
				pattern.stars = group.parts;
				pattern.bonus = Integer.parseInt(row[2]);
				patterns.put(row[1], pattern);
			} else {
				ItemInfo item = new ItemInfo();
				item.category = Integer.parseInt(row[2]);
				item.name = row[3];
				item.limitX = Integer.parseInt(row[4]);
				item.limitY = Integer.parseInt(row[5]);
				item.limitRight = Integer.parseInt(row[6]);
				item.limitBottom = Integer.parseInt(row[7]);
				item.offsetX = Integer.parseInt(row[8]);
				item.offsetY = Integer.parseInt(row[9]);
				(row[0].equals("part") ? groupItemInfos : itemInfos).put(Integer.parseInt(row[1]), item);
			}
		}
	}

	/** The mission and background entry under key, made on first use. */
	private static StageData stage(int key) {
		StageData stage = stages.get(key);
		if (stage == null) {
			stage = new StageData();
			stages.put(key, stage);
		}
		return stage;
	}

	/** The values after the kind and id of the rows of that kind and id, in file order. */
	private static float[][] table(ArrayList<String[]> rows, String kind, String id) {
		ArrayList<float[]> table = new ArrayList<float[]>();
		for (String[] row : rows) {
			if (row[0].equals(kind) && row[1].equals(id)) {
				float[] values = new float[row.length - 2];
				for (int i = 0; i < values.length; i++) {
					values[i] = Float.parseFloat(row[i + 2]);
				}
				table.add(values);
			}
		}
		return table.toArray(new float[table.size()][]);
	}

	private static int[] ints(String list) {
		String[] field = list.split(",");
		int[] values = new int[field.length];
		for (int i = 0; i < field.length; i++) {
			values[i] = Integer.parseInt(field[i]);
		}
		return values;
	}

	/** The rows of data/name.txt, split into fields. */
	static ArrayList<String[]> read(String name) {
		ArrayList<String[]> rows = new ArrayList<String[]>();
		for (String line : Gdx.files.internal("data/" + name + ".txt").readString("UTF-8").split("\n")) {
			line = line.trim();
			if (line.length() > 0 && line.charAt(0) != '#') {
				rows.add(line.split("\\s+"));
			}
		}
		return rows;
	}
}
