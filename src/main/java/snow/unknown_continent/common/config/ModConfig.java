/*
 * Defines the mod's Forge configuration as one ForgeConfigSpec and gives each value a static
 * accessor. The static initializer runs one Builder through nested push/pop sections and assigns
 * each public field in turn. It ends by building SPEC, so every field is set before any other code
 * can touch the class. The accessor methods wrap get() in a catch for IllegalStateException and
 * return the same value as the define default, so gameplay code can call them before the config
 * file is loaded. The ByAttackType methods map integer attack ids onto the per-skill multipliers
 * and return a neutral 1.0 for ids they do not list.
 */
package snow.unknown_continent.common.config;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Static holder only: every field is final and assigned exactly once in the static block below,
 * and the private constructor keeps the class from being instantiated.
 */
public final class ModConfig {

    /**
     * The built spec for the whole tree. The values below can only be read with get() once Forge
     * has loaded a config against this spec, which is why every accessor catches
     * IllegalStateException.
     */
    public static final ForgeConfigSpec SPEC;

    // ---- Effects ----
    public static final ForgeConfigSpec.BooleanValue SCREEN_SHAKE;
    public static final ForgeConfigSpec.BooleanValue PHASE_FLASH;
    public static final ForgeConfigSpec.BooleanValue OUT_OF_COMBAT_REGEN;

    // ---- Combat ----
    public static final ForgeConfigSpec.DoubleValue SPEAR_EXPLOSION_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue SCYTHE_BOMB_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue RITUAL_DAGGER_FOUNTAIN_DAMAGE;
    public static final ForgeConfigSpec.IntValue RITUAL_DAGGER_COOLDOWN_SECONDS;
    public static final ForgeConfigSpec.DoubleValue BLAST_CROSSBOW_BOMB_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue BLAST_CROSSBOW_BIG_BOMB_DAMAGE;

    /**
     * Declared here with the combat values, but defined near the end of the static block in the
     * voidDaggerPouch section; the builder call order, not the field order, sets where a key lands
     * in the file.
     */
    public static final ForgeConfigSpec.DoubleValue DAGGER_POUCH_BOMB_BONUS;
    public static final ForgeConfigSpec.DoubleValue DAGGER_POUCH_DAMAGE_PERCENT;
    public static final ForgeConfigSpec.IntValue DAGGER_POUCH_PIERCE;
    public static final ForgeConfigSpec.IntValue DAGGER_POUCH_COOLDOWN_TICKS;

    // ---- Tails ----
    public static final ForgeConfigSpec.DoubleValue FAILED_TAIL_VOID_BONUS;
    public static final ForgeConfigSpec.DoubleValue HELL_TAIL_VOID_BONUS;
    public static final ForgeConfigSpec.DoubleValue HELL_TAIL_HEAL_ON_KILL;

    public static final ForgeConfigSpec.DoubleValue BLACK_SPOTLIGHT_LASER_DAMAGE;

    // ---- Faded Void Hijacker variant ----
    public static final ForgeConfigSpec.DoubleValue VOIDHIJACKER_FADED_MAX_HEALTH;
    /**
     * Lives in its own fadedHijacker section, apart from the per-skill voidhijacker multipliers;
     * its range is 0 to 100 with a default of 2.5.
     */
    public static final ForgeConfigSpec.DoubleValue VOIDHIJACKER_FADED_DAMAGE_MULTIPLIER;

    // ---- Mob damage multipliers ----
    // 1.0 = identical to the hardcoded values.
    public static final ForgeConfigSpec.DoubleValue VOIDFOLK_MELEE;
    public static final ForgeConfigSpec.DoubleValue VOIDBRUTE_SWING;
    public static final ForgeConfigSpec.DoubleValue VOIDBRUTE_SPEAR_THROW;
    public static final ForgeConfigSpec.DoubleValue VOIDBRUTE_SWEEP;
    public static final ForgeConfigSpec.DoubleValue VOIDWIZARD_BOMB;
    public static final ForgeConfigSpec.DoubleValue VOIDSPAWN_MELEE;

    public static final ForgeConfigSpec.DoubleValue FAILEDSPAWN_SMASH;
    public static final ForgeConfigSpec.DoubleValue FAILEDSPAWN_CHARGE;
    public static final ForgeConfigSpec.DoubleValue FAILEDSPAWN_EMERGE;
    public static final ForgeConfigSpec.DoubleValue FAILEDSPAWN_BOMB;
    public static final ForgeConfigSpec.DoubleValue FAILEDSPAWN_DEATH_EXPLOSION;

    // One per skill; looked up by base attack type in voidHijackerByAttackType.
    public static final ForgeConfigSpec.DoubleValue VOIDHIJACKER_SWING;
    public static final ForgeConfigSpec.DoubleValue VOIDHIJACKER_BITE;
    public static final ForgeConfigSpec.DoubleValue VOIDHIJACKER_LASER;
    public static final ForgeConfigSpec.DoubleValue VOIDHIJACKER_BLINK_SMASH;
    public static final ForgeConfigSpec.DoubleValue VOIDHIJACKER_SLAM;
    public static final ForgeConfigSpec.DoubleValue VOIDHIJACKER_BIG_SLAM;
    public static final ForgeConfigSpec.DoubleValue VOIDHIJACKER_BOMB_STRIKE;
    public static final ForgeConfigSpec.DoubleValue VOIDHIJACKER_RANGED_BOMB;
    public static final ForgeConfigSpec.DoubleValue VOIDHIJACKER_FOUNTAIN;
    /**
     * voidHijackerByAttackType never routes to this value; only voidHijackerDeathExplosion() reads
     * it.
     */
    public static final ForgeConfigSpec.DoubleValue VOIDHIJACKER_DEATH_EXPLOSION;

    public static final ForgeConfigSpec.DoubleValue VOIDSTONEGOLEM_SMASH;
    public static final ForgeConfigSpec.DoubleValue VOIDSTONEGOLEM_BIG_SMASH;
    public static final ForgeConfigSpec.DoubleValue VOIDSTONEGOLEM_LASER;

    public static final ForgeConfigSpec.DoubleValue INVASION_ATTACK1_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue INVASION_ATTACK2_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue INVASION_ATTACK3_DAMAGE;

    // How many bullets Attack 3 fires per volley.
    public static final ForgeConfigSpec.IntValue INVASION_ATTACK3_BULLET_COUNT;

    // Attack 4 (summoning). `count` is how many are summoned at once, `mob` the pool while the Invasion is at or above
    // half health and `elite_mob` the pool once it drops below half health.
    public static final ForgeConfigSpec.IntValue INVASION_SUMMON_COUNT;
    /**
     * Typed as List<? extends String> because that is the element type defineListAllowEmpty
     * produces; invasionSummonMobs hands callers a copy of it as List<String>.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> INVASION_SUMMON_MOBS;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> INVASION_SUMMON_ELITE_MOBS;

    // Default summon pools, as namespaced entity ids.
    private static final List<String> DEFAULT_MOBS = List.of(
            "minecraft:zombie", "minecraft:stray", "minecraft:spider", "minecraft:llama", "minecraft:piglin",
            "minecraft:witch", "minecraft:bee",
            "cataclysm:endermaptera", "cataclysm:deepling", "cataclysm:koboleton",
            "alexscaves:vallumraptor", "alexscaves:underzealot", "alexscaves:caniac",
            "alexsmobs:gelada_monkey", "alexsmobs:kangaroo", "alexsmobs:rattlesnake",
            "alexsmobs:soul_vulture", "alexsmobs:mantis_shrimp",
            "twilightforest:minotaur", "twilightforest:helmet_crab", "twilightforest:death_tome", "twilightforest:kobold",
            "blue_skies:diophyde_prowler", "blue_skies:emberback", "blue_skies:infested_swarmer",
            "goety:piker", "goety:ripper",
            "radiation_zone_reborn:cratecraw_crab", "hadean_breathe:flamed_husk",
            "iceandfire:stymphalianbird", "aether:mimic",
            "legendary_monsters:spiky_bug");

    /**
     * Some ids appear in both pools, for example "minecraft:stray" and "minecraft:witch", so those
     * types can be summoned in either health phase.
     */
    private static final List<String> DEFAULT_ELITE_MOBS = List.of(
            "minecraft:piglin_brute", "minecraft:enderman", "minecraft:stray", "minecraft:witch", "minecraft:zoglin",
            "cataclysm:royal_draugr", "cataclysm:deepling_brute",
            "alexscaves:grottoceratops", "alexscaves:gummy_bear", "alexscaves:teletor", "alexscaves:brainiac",
            "twilightforest:tower_golem", "twilightforest:troll",
            "alexsmobs:tusklin", "alexsmobs:mimicube", "alexsmobs:tarantula_hawk", "alexsmobs:snow_leopard", "alexsmobs:grizzly_bear",
            "iceandfire:myrmex_sentinel", "iceandfire:siren",
            "blue_skies:gatekeeper", "blue_skies:polargeist", "blue_skies:stonelet",
            "goety:reprobate",
            "aether:fire_minion", "aether:valkyrie",
            "legendary_monsters:flameborn_warrior", "legendary_monsters:stratling", "legendary_monsters:wandering_eye");

    /**
     * Builder-side helper behind every multiplier: the default is 1.0 and the range is 0 to 100.
     * By the section's formula, attack damage 8 with skill ratio 1.5 deals 12 at 1.0, 6 at 0.5 and
     * nothing at 0.
     */
    private static ForgeConfigSpec.DoubleValue mult(ForgeConfigSpec.Builder b, String name) {
        return b.defineInRange(name, 1.0, 0.0, 100.0);
    }

    static {
        // comment() attaches to the next define or push, and push opens a nested table, so a key's
        // full path is its section names joined with dots, such as combat.spearExplosionDamage.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // The effects table holds the only three boolean values in the spec.
        b.comment("Visual effect").push("effects");

        SCREEN_SHAKE = b.comment("Screen shake", "Screen shake from smashes and laser (default true)")
                .define("screenShake", true);
        PHASE_FLASH = b.comment("White flash", "White flash for players (default true)")
                .define("phaseFlash", true);

        OUT_OF_COMBAT_REGEN = b.comment(
                        "Out-of-combat regeneration",
                        "Bosses and mini-bosses regenerate health after losing their target (default true)",
                        "Set to false to disable it for ALL of them")
                .define("outOfCombatRegen", true);

        b.pop();

        b.comment("combat").push("combat");
        SPEAR_EXPLOSION_DAMAGE = b.comment("Void spear impact explosion damage (absolute value)")
                .defineInRange("spearExplosionDamage", 5.0, 0.0, 200.0);
        b.pop();

        // Opens voidWeapons, which holds four subsections that each pop back to it. Both scythe
        // and blastCrossbow define "bombDamage"; this is allowed because their paths differ.
        b.comment("Void weapons: scythe / ritual dagger / blast crossbow").push("voidWeapons");

        b.comment("Void scythe: the bomb fired by a sweep attack").push("scythe");
        SCYTHE_BOMB_DAMAGE = b.comment("Damage of the void bomb fired by the scythe's sweep (absolute value)")
                .defineInRange("bombDamage", 5.0, 0.0, 200.0);
        b.pop();

        b.comment("Void ritual dagger: the fountain it casts").push("ritualDagger");
        // With the default of 15, the magic part described here comes to 7.5.
        RITUAL_DAGGER_FOUNTAIN_DAMAGE = b.comment(
                        "Physical part of one fountain hit (absolute value)",
                        "The magic part is half of it and ignores armor. Both share the vanilla 10-tick",
                        "invulnerability window (max semantics): unarmored targets take exactly this",
                        "value, heavily armored targets never take less than half of it")
                .defineInRange("fountainDamage", 15.0, 0.0, 200.0);
        // The range allows 0, which would leave no cooldown at all after a fountain.
        RITUAL_DAGGER_COOLDOWN_SECONDS = b.comment(
                        "Cooldown in seconds after a fountain is successfully created")
                .defineInRange("cooldownSeconds", 20, 0, 3600);
        b.pop();

        b.comment("Void blast crossbow: the bombs it shoots").push("blastCrossbow");
        BLAST_CROSSBOW_BOMB_DAMAGE = b.comment("Damage of a normal void bomb (absolute value)")
                .defineInRange("bombDamage", 6.5, 0.0, 200.0);
        // The default of 19.5 is three times the 6.5 of a normal bomb.
        BLAST_CROSSBOW_BIG_BOMB_DAMAGE = b.comment(
                        "Damage of the big void bomb (Multishot + sneaking)",
                        "Its explosion radius is doubled as well (that part is hardcoded)")
                .defineInRange("bigBombDamage", 19.5, 0.0, 200.0);
        b.pop();

        b.comment("Black Spotlight: the laser gun").push("blackSpotlight");
        // The lower bound of 0 is what allows the harmless setting this comment mentions.
        BLACK_SPOTLIGHT_LASER_DAMAGE = b.comment(
                        "Damage of ONE laser shot (absolute value, magic damage)",
                        "Each shot clears the target's invulnerability frames first, so a full",
                        "3-round burst deals 3x this value",
                        "Set to 0 to keep it firing but harmless")
                .defineInRange("laserDamage", 7.0, 0.0, 200.0);
        b.pop();

        // Closes voidWeapons; without this pop, fadedHijacker and everything after it would nest
        // inside that section.
        b.pop();

        b.comment("Faded Void Hijacker (NBT variant, see the class javadoc)").push("fadedHijacker");
        // The minimum is 1.0, so the faded variant can never be configured with zero max health.
        VOIDHIJACKER_FADED_MAX_HEALTH = b.comment("Max health of the faded variant")
                .defineInRange("maxHealth", 1000.0, 1.0, 10000.0);
        VOIDHIJACKER_FADED_DAMAGE_MULTIPLIER = b.comment(
                        "Damage multiplier of the faded variant (applies to every skill)")
                .defineInRange("damageMultiplier", 2.5, 0.0, 100.0);
        b.pop();

        b.comment(
                        "Damage multipliers for each mob and skill",
                        "Final damage = attack damage * skill ratio * the value here",
                        "Default 1.0 = identical to the hardcoded values")
                .push("mobDamageMultipliers");

        // These mob subsections carry no comment of their own. Keys repeat across mobs ("melee"
        // under voidfolk and voidspawn, "death_explosion" under failedspawn and voidhijacker) and
        // stay distinct only through their section path.
        b.push("voidfolk");
        VOIDFOLK_MELEE = mult(b, "melee");
        b.pop();

        b.push("voidbrute");
        VOIDBRUTE_SWING = mult(b, "swing");
        VOIDBRUTE_SPEAR_THROW = mult(b, "spear_throw");
        VOIDBRUTE_SWEEP = mult(b, "sweep");
        b.pop();

        b.push("voidwizard");
        VOIDWIZARD_BOMB = mult(b, "bomb");
        b.pop();

        b.push("voidspawn");
        VOIDSPAWN_MELEE = mult(b, "melee");
        b.pop();

        b.push("failedspawn");
        FAILEDSPAWN_SMASH = mult(b, "smash");
        FAILEDSPAWN_CHARGE = mult(b, "charge");
        FAILEDSPAWN_EMERGE = mult(b, "emerge");
        FAILEDSPAWN_BOMB = mult(b, "bomb");
        FAILEDSPAWN_DEATH_EXPLOSION = mult(b, "death_explosion");
        b.pop();

        b.push("voidhijacker");
        VOIDHIJACKER_SWING = mult(b, "swing");
        VOIDHIJACKER_BITE = mult(b, "bite");
        VOIDHIJACKER_LASER = mult(b, "laser");
        VOIDHIJACKER_BLINK_SMASH = mult(b, "blink_smash");
        VOIDHIJACKER_SLAM = mult(b, "slam");
        VOIDHIJACKER_BIG_SLAM = mult(b, "big_slam");
        VOIDHIJACKER_BOMB_STRIKE = mult(b, "bomb_strike");
        VOIDHIJACKER_RANGED_BOMB = mult(b, "ranged_bomb");
        VOIDHIJACKER_FOUNTAIN = mult(b, "fountain");
        VOIDHIJACKER_DEATH_EXPLOSION = mult(b, "death_explosion");
        b.pop();

        b.push("voidstonegolem");
        VOIDSTONEGOLEM_SMASH = mult(b, "smash");
        VOIDSTONEGOLEM_BIG_SMASH = mult(b, "big_smash");
        VOIDSTONEGOLEM_LASER = mult(b, "laser");
        b.pop();

        // Must balance the push at the mobDamageMultipliers header; otherwise invasion would nest
        // under it.
        b.pop(); // mobDamageMultipliers

        // The three attack damages go through mult, so they share the 0 to 100 range and the 1.0
        // default. The bullet count is an int bounded to 1 through 64, so a volley always has at
        // least one bullet.
        b.comment("Invasion: damage multipliers and bullet count for each attack").push("invasion");
        INVASION_ATTACK1_DAMAGE = mult(b, "attack1_damage");
        INVASION_ATTACK2_DAMAGE = mult(b, "attack2_damage");
        INVASION_ATTACK3_DAMAGE = mult(b, "attack3_damage");
        INVASION_ATTACK3_BULLET_COUNT = b.comment("Attack 3: how many bullets are fired per volley (default 2)")
                .defineInRange("attack3_bullet_count", 2, 1, 64);
        b.pop();

        b.comment("Invasion attack 4: summoning faded mobs").push("invasionSummon");
        INVASION_SUMMON_COUNT = b.comment("How many faded mobs are summoned at once (default 7)")
                .defineInRange("count", 7, 1, 64);
        // defineListAllowEmpty lets an empty list pass validation; the element validator accepts
        // only String instances.
        INVASION_SUMMON_MOBS = b.comment(
                        "Mob types summoned while the Invasion is at or above half health",
                        "Each summon picks one at random from this list",
                        "Invalid / unknown names are skipped with a log warning",
                        "Change the default in code via ModConfig.DEFAULT_MOBS")
                .defineListAllowEmpty(
                        "mob",
                        DEFAULT_MOBS,
                        o -> o instanceof String);
        // Defined with the same validator and the same empty-list rule as the normal pool.
        INVASION_SUMMON_ELITE_MOBS = b.comment(
                        "Mob types summoned once the Invasion drops BELOW half health",
                        "Same rules as 'mob'; replaces it entirely (the two lists never mix)",
                        "Change the default in code via ModConfig.DEFAULT_ELITE_MOBS")
                .defineListAllowEmpty(
                        "elite_mob",
                        DEFAULT_ELITE_MOBS,
                        o -> o instanceof String);
        b.pop();

        b.comment("Void Dagger Pouch (belt slot): bomb bonus and thrown dagger stats").push("voidDaggerPouch");
        // Going by the stated meaning, the default 25 would turn a 6.5 damage bomb into 8.125.
        DAGGER_POUCH_BOMB_BONUS = b.comment(
                        "Bonus damage of void bombs thrown by the wearer (percent, 25 = +25%)")
                .defineInRange("bombDamageBonusPercent", 25.0, 0.0, 1000.0);
        // For example, at 50 percent a wearer with 10 attack damage throws a dagger for 5.
        DAGGER_POUCH_DAMAGE_PERCENT = b.comment(
                        "Thrown void dagger damage, as a percentage of the wearer's attack damage")
                .defineInRange("daggerDamagePercent", 50.0, 0.0, 1000.0);
        DAGGER_POUCH_PIERCE = b.comment(
                        "How many extra targets the dagger pierces (2 = 3 targets total)")
                .defineInRange("daggerPierce", 2, 0, 20);
        DAGGER_POUCH_COOLDOWN_TICKS = b.comment(
                        "Minimum ticks between two thrown daggers (anti-spam only)")
                .defineInRange("daggerCooldownTicks", 4, 0, 200);
        b.pop();

        b.comment("Tails (body slot): bonus damage against void mobs, heal on kill").push("tails");
        // The tail bonuses share the 0 to 1000 percent range; heal on kill is capped at 100.
        FAILED_TAIL_VOID_BONUS = b.comment(
                        "Failed Tail: bonus damage against void mobs (percent)")
                .defineInRange("failedTailVoidBonusPercent", 15.0, 0.0, 1000.0);
        HELL_TAIL_VOID_BONUS = b.comment(
                        "Hell Tail: bonus damage against void mobs (percent)")
                .defineInRange("hellTailVoidBonusPercent", 25.0, 0.0, 1000.0);
        HELL_TAIL_HEAL_ON_KILL = b.comment(
                        "Hell Tail: health restored when killing a non-void mob")
                .defineInRange("hellTailHealOnKill", 3.0, 0.0, 100.0);
        b.pop();

        // Must stay the last step: a define after build() would not be part of SPEC. Java also
        // requires every static final above to be assigned before this block ends.
        SPEC = b.build();
    }

    private ModConfig() {
    }

    // ---- Safe accessors (fall back to a fixed value if the config is not loaded yet) ----

    private static double mult(ForgeConfigSpec.DoubleValue v) {
        // Read-side overload of mult, told apart from the builder helper by its parameter list.
        // Its fallback of 1.0 equals the define default, so before loading every multiplier is
        // neutral.
        try {
            return v.get();
        } catch (IllegalStateException e) {
            return 1.0;
        }
    }

    /**
     * Each fallback in these accessors equals the default passed to the matching define. When
     * changing a default, change both places, or behavior before and after loading will differ.
     */
    public static boolean screenShake() {
        try {
            return SCREEN_SHAKE.get();
        } catch (IllegalStateException e) {
            return true;
        }
    }

    public static boolean phaseFlash() {
        try {
            return PHASE_FLASH.get();
        } catch (IllegalStateException e) {
            return true;
        }
    }

    public static boolean outOfCombatRegen() {
        try {
            return OUT_OF_COMBAT_REGEN.get();
        } catch (IllegalStateException e) {
            return true;
        }
    }

    /**
     * Like the other accessors, a failed read falls back to the hardcoded default instead of
     * throwing into gameplay code.
     */
    public static double spearExplosionDamage() {
        try {
            return SPEAR_EXPLOSION_DAMAGE.get();
        } catch (IllegalStateException e) {
            return 5.0;
        }
    }

    public static double scytheBombDamage() {
        try {
            return SCYTHE_BOMB_DAMAGE.get();
        } catch (IllegalStateException e) {
            return 5.0;
        }
    }

    public static double daggerPouchBombBonusPercent() {
        try {
            return DAGGER_POUCH_BOMB_BONUS.get();
        } catch (IllegalStateException e) {
            return 25.0;
        }
    }

    public static double daggerPouchDamagePercent() {
        try {
            return DAGGER_POUCH_DAMAGE_PERCENT.get();
        } catch (IllegalStateException e) {
            return 50.0;
        }
    }

    /**
     * The int accessors follow the same pattern; get() returns the value, already limited to the
     * define range once the config is loaded.
     */
    public static int daggerPouchPierce() {
        try {
            return DAGGER_POUCH_PIERCE.get();
        } catch (IllegalStateException e) {
            return 2;
        }
    }

    public static int daggerPouchCooldownTicks() {
        try {
            return DAGGER_POUCH_COOLDOWN_TICKS.get();
        } catch (IllegalStateException e) {
            return 4;
        }
    }

    public static double failedTailVoidBonusPercent() {
        try {
            return FAILED_TAIL_VOID_BONUS.get();
        } catch (IllegalStateException e) {
            return 15.0;
        }
    }

    public static double hellTailVoidBonusPercent() {
        try {
            return HELL_TAIL_VOID_BONUS.get();
        } catch (IllegalStateException e) {
            return 25.0;
        }
    }

    public static double hellTailHealOnKill() {
        try {
            return HELL_TAIL_HEAL_ON_KILL.get();
        } catch (IllegalStateException e) {
            return 3.0;
        }
    }

    public static double ritualDaggerFountainDamage() {
        try {
            return RITUAL_DAGGER_FOUNTAIN_DAMAGE.get();
        } catch (IllegalStateException e) {
            return 15.0;
        }
    }

    public static int ritualDaggerCooldownSeconds() {
        try {
            return RITUAL_DAGGER_COOLDOWN_SECONDS.get();
        } catch (IllegalStateException e) {
            return 20;
        }
    }

    public static double blastCrossbowBombDamage() {
        try {
            return BLAST_CROSSBOW_BOMB_DAMAGE.get();
        } catch (IllegalStateException e) {
            return 6.5;
        }
    }

    public static double blastCrossbowBigBombDamage() {
        try {
            return BLAST_CROSSBOW_BIG_BOMB_DAMAGE.get();
        } catch (IllegalStateException e) {
            return 19.5;
        }
    }

    public static double blackSpotlightLaserDamage() {
        try {
            return BLACK_SPOTLIGHT_LASER_DAMAGE.get();
        } catch (IllegalStateException e) {
            return 7.0;
        }
    }

    /**
     * The fallback of 1000 matches the define default, so the faded variant keeps the same health
     * whether or not the config has loaded.
     */
    public static double fadedHijackerMaxHealth() {
        try {
            return VOIDHIJACKER_FADED_MAX_HEALTH.get();
        } catch (IllegalStateException e) {
            return 1000.0;
        }
    }

    public static double fadedHijackerDamageMultiplier() {
        try {
            return VOIDHIJACKER_FADED_DAMAGE_MULTIPLIER.get();
        } catch (IllegalStateException e) {
            return 2.5;
        }
    }

    /**
     * Named after the mob only, but it reads the voidfolk melee multiplier, the single value in
     * that section.
     */
    public static double voidfolk() {
        return mult(VOIDFOLK_MELEE);
    }

    public static double voidBruteSwing() {
        return mult(VOIDBRUTE_SWING);
    }

    public static double voidBruteSpearThrow() {
        return mult(VOIDBRUTE_SPEAR_THROW);
    }

    public static double voidBruteSweep() {
        return mult(VOIDBRUTE_SWEEP);
    }

    public static double voidWizardBomb() {
        return mult(VOIDWIZARD_BOMB);
    }

    public static double voidSpawnMelee() {
        return mult(VOIDSPAWN_MELEE);
    }

    public static double failedSpawnSmash() {
        return mult(FAILEDSPAWN_SMASH);
    }

    public static double failedSpawnCharge() {
        return mult(FAILEDSPAWN_CHARGE);
    }

    public static double failedSpawnEmerge() {
        return mult(FAILEDSPAWN_EMERGE);
    }

    public static double failedSpawnBomb() {
        return mult(FAILEDSPAWN_BOMB);
    }

    public static double failedSpawnDeathExplosion() {
        return mult(FAILEDSPAWN_DEATH_EXPLOSION);
    }

    /**
     * Damage multiplier by Failed Spawn attack type.
     * 1=smash 2=charge 3=emerge 4=bomb, anything else 1.0.
     */
    public static double failedSpawnByAttackType(int attackType) {
        // For example, attackType 4 reads the bomb multiplier. 0, 5 and any other unlisted id
        // return 1.0 without reading the config, and the death explosion multiplier is not
        // reachable from this switch.
        return switch (attackType) {
            case 1 -> failedSpawnSmash();
            case 2 -> failedSpawnCharge();
            case 3 -> failedSpawnEmerge();
            case 4 -> failedSpawnBomb();
            default -> 1.0;
        };
    }

    public static double voidHijackerSwing() {
        return mult(VOIDHIJACKER_SWING);
    }

    public static double voidHijackerBite() {
        return mult(VOIDHIJACKER_BITE);
    }

    public static double voidHijackerLaser() {
        return mult(VOIDHIJACKER_LASER);
    }

    public static double voidHijackerBlinkSmash() {
        return mult(VOIDHIJACKER_BLINK_SMASH);
    }

    public static double voidHijackerSlam() {
        return mult(VOIDHIJACKER_SLAM);
    }

    public static double voidHijackerBigSlam() {
        return mult(VOIDHIJACKER_BIG_SLAM);
    }

    public static double voidHijackerBombStrike() {
        return mult(VOIDHIJACKER_BOMB_STRIKE);
    }

    public static double voidHijackerRangedBomb() {
        return mult(VOIDHIJACKER_RANGED_BOMB);
    }

    public static double voidHijackerFountain() {
        return mult(VOIDHIJACKER_FOUNTAIN);
    }

    public static double voidHijackerDeathExplosion() {
        return mult(VOIDHIJACKER_DEATH_EXPLOSION);
    }

    public static double voidHijackerByAttackType(int baseAttackType) {
        // Several ids share one value: 1, 2 and 4 all use swing, and 8 and 14 both use slam. For
        // example, base type 14 returns the slam multiplier. Ids 7 and 10, and anything outside 1
        // to 14, return a neutral 1.0.
        return switch (baseAttackType) {
            case 1, 2, 4 -> voidHijackerSwing();
            case 3 -> voidHijackerBite();
            case 5 -> voidHijackerLaser();
            case 6 -> voidHijackerBlinkSmash();
            case 8 -> voidHijackerSlam();
            case 9 -> voidHijackerBigSlam();
            case 11 -> voidHijackerBombStrike();
            case 12 -> voidHijackerRangedBomb();
            case 13 -> voidHijackerFountain();
            case 14 -> voidHijackerSlam();
            default -> 1.0;
        };
    }

    public static double voidStoneGolemSmash() {
        return mult(VOIDSTONEGOLEM_SMASH);
    }

    public static double voidStoneGolemBigSmash() {
        return mult(VOIDSTONEGOLEM_BIG_SMASH);
    }

    public static double voidStoneGolemLaser() {
        return mult(VOIDSTONEGOLEM_LASER);
    }

    /**
     * Damage multiplier by Void Stone Golem attack type.
     * 1/2=smash 3=big smash 4=laser, anything else 1.0.
     */
    public static double voidStoneGolemByAttackType(int attackType) {
        // Ids 1 and 2 both read the smash multiplier; any other unlisted id returns 1.0.
        return switch (attackType) {
            case 1, 2 -> voidStoneGolemSmash();
            case 3 -> voidStoneGolemBigSmash();
            case 4 -> voidStoneGolemLaser();
            default -> 1.0;
        };
    }

    public static double invasionAttack1Damage() {
        return mult(INVASION_ATTACK1_DAMAGE);
    }

    public static double invasionAttack2Damage() {
        return mult(INVASION_ATTACK2_DAMAGE);
    }

    public static double invasionAttack3Damage() {
        return mult(INVASION_ATTACK3_DAMAGE);
    }

    /**
     * The fallback of 2 stays within the 1 to 64 range of the define.
     */
    public static int invasionAttack3BulletCount() {
        try {
            return INVASION_ATTACK3_BULLET_COUNT.get();
        } catch (IllegalStateException e) {
            return 2;
        }
    }

    /**
     * Invasion damage multiplier by attack type.
     * 1=attack1 2=attack2 3=attack3(bullets), anything else 1.0.
     */
    public static double invasionByAttackType(int attackType) {
        // Attack 4 (summoning) and any other unlisted id return 1.0, since only attacks 1 to 3
        // have damage multipliers.
        return switch (attackType) {
            case 1 -> invasionAttack1Damage();
            case 2 -> invasionAttack2Damage();
            case 3 -> invasionAttack3Damage();
            default -> 1.0;
        };
    }

    /**
     * The fallback of 7 matches the define default, and the loaded value stays in the range 1 to
     * 64.
     */
    public static int invasionSummonCount() {
        try {
            return INVASION_SUMMON_COUNT.get();
        } catch (IllegalStateException e) {
            return 7;
        }
    }

    /**
     * The pool the next summon draws from: a copy of the configured list,
     * or the default list if the config is not loaded yet.
     */
    public static List<String> invasionSummonMobs(boolean elite) {
        // The elite flag only selects which of the two list values is read; the two pools are
        // never merged.
        ForgeConfigSpec.ConfigValue<List<? extends String>> field =
                elite ? INVASION_SUMMON_ELITE_MOBS : INVASION_SUMMON_MOBS;
        try {
            // The copy gives the caller its own mutable ArrayList, so changes to it do not reach
            // the config value.
            return new ArrayList<>(field.get());
        } catch (IllegalStateException e) {
            // The fallback hands back the List.of constant itself rather than a copy, and that
            // list rejects modification.
            return elite ? DEFAULT_ELITE_MOBS : DEFAULT_MOBS;
        }
    }

}
