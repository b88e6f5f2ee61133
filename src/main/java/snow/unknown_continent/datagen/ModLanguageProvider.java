/*
 * Generates the mod's language file for one locale by mapping translation keys to display strings.
 * A subclass per locale passes its locale code to the constructor and supplies the strings through
 * the abstract getters; the concrete getters carry English defaults that a subclass may override.
 * The data-generation run calls addTranslations, which reads every getter and registers each
 * string under a key. That key is either taken from a registry object or written out as a literal.
 * Several groups pair a fixed key array with a subclass array by index, so each returned array
 * must follow the order of its key array.
 */
package snow.unknown_continent.datagen;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.data.PackOutput;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.LanguageProvider;
import net.minecraftforge.registries.RegistryObject;

import snow.unknown_continent.registry.ModBlocks;
import snow.unknown_continent.registry.ModEntities;
import snow.unknown_continent.registry.ModItems;

/**
 * Base for per-locale language providers; holds the key layout shared by all locales while
 * subclasses hold only the text.
 */
public abstract class ModLanguageProvider extends LanguageProvider {
    protected ModLanguageProvider(PackOutput output, String locale) {
        // The mod id passed here sets the namespace of the generated lang file, and every literal
        // key below repeats it, so the two must stay in agreement.
        super(output, "unknown_continent", locale);
    }

    /**
     * Stored under itemGroup.unknown_continent.main, the key for the mod's creative tab title.
     */
    protected abstract String creativeTabMain();
    /**
     * Element i is stored under SOUND_SUBTITLE_KEYS[i], so the order must match that array's 19
     * keys; extra elements are ignored and missing ones leave the trailing keys untranslated.
     */
    protected abstract String[] subtitles();
    /**
     * Paired by index with DEATH_MESSAGE_KEYS: element 0 is the totem bolt death message, element
     * 1 the totem orb one.
     */
    protected abstract String[] deathMessages();
    /**
     * Paired by index with TOOLTIP_SUBTITLE_KEYS: element 0 describes the echoing void disc,
     * element 1 the powerful buster disc.
     */
    protected abstract String[] anotherTooltip();
    /**
     * Only element 0 is used, because BOSS_SPAWN_TOOLTIP_SUBTITLE_KEYS holds a single key.
     */
    protected abstract String[] anotherBossSpawnTooltip();
    protected abstract String entityVoidFountain();

    protected abstract String entityVoidHijacker();
    protected abstract String entityVoidBrute();
    protected abstract String entityVoidfolk();
    protected abstract String entityVoidSpawn();
    protected abstract String entityVoidWizard();
    protected abstract String itemVoidHijackerSpawnEgg();
    protected abstract String itemVoidSword();
    protected abstract String itemVoidSpear();
    protected abstract String itemVoidGreatsword();
    /**
     * The concrete getters from here on return English text, so a locale that does not override
     * one falls back to English for that key.
     */
    protected String itemFriendlyGolemEgg() { return "Friendly Void Stone Golem Spawn Egg"; }
    protected String itemLootBag() { return "Loot Bag"; }
    protected String itemViscidVoid() { return "Viscid Void"; }
    protected String itemInvasionStory() { return "Invasion"; }
    /**
     * These two lines are stored under the invasion story's line1 and line2 keys; unlike the other
     * stories they are not fed through the STORY_LINE_BASES loop.
     */
    protected String invasionStoryLine1() { return "Before you appeared, faded creatures had already seeped into every dimension—"; }
    protected String invasionStoryLine2() { return "This one, it seems, is quite the handful."; }
    /**
     * Kept apart from itemLootBag, which names the four other loot bags, so this bag can be
     * renamed on its own.
     */
    protected String itemInvasionLootBag() { return "Loot Bag"; }
    protected String tooltipInvasionLootBag() { return "Invasion"; }
    protected String subtitleLootBagOpen() { return "Loot Bag: Opened"; }
    protected String itemFadedEssence() { return "Faded Essence"; }
    protected String trimMaterialFadedEssence() { return "Faded Essence"; }
    protected String trimMaterialVoidShard() { return "Void Shard"; }
    protected String trimMaterialViscidVoid() { return "Viscid Void"; }
    protected String itemVoidShard() { return "Void Shard"; }
    protected String itemVoidTear() { return "Void Tear"; }
    protected String itemVoidSoul() { return "Void Soul"; }
    protected String itemVoidMantle() { return "Void Mantle"; }
    /**
     * Stored under the void mantle's curio tooltip key, next to the regular description from
     * tooltipVoidMantle.
     */
    protected String tooltipVoidMantleCurio() { return "No armor value when worn in a curio slot"; }
    protected String tooltipVoidMantle() { return "Reduces damage from void creatures by 50%"; }
    protected String tooltipEmbryoContainer() { return "Summons a Void Hijacker at the Void Altar"; }
    protected abstract String itemVoidScythe();
    protected abstract String itemVoidRitualDagger();
    protected abstract String itemVoidBlastCrossbow();
    protected abstract String itemBlackSpotlight();
    protected abstract String itemNihilEye();

    protected abstract String storyFailedSpawn();
    protected abstract String storyVoidStoneGolem();
    protected abstract String storyVoidHijacker();
    /**
     * Each element becomes one numbered story line, numbered from 1, so an array of any length is
     * accepted; see the loop in addTranslations.
     */
    protected abstract String[] storyFailedSpawnLines();
    protected abstract String[] storyVoidStoneGolemLines();
    protected abstract String[] storyVoidHijackerLines();

    protected abstract String itemMusicDiscEchoingVoid();

    protected abstract String itemMusicDiscPowerfulBuster();

    protected abstract String itemVoidfolkSpawnEgg();

    protected abstract String itemVoidBruteSpawnEgg();

    protected abstract String itemVoidWizardSpawnEgg();

    protected abstract String itemVoidSpawnSpawnEgg();

    protected abstract String entityFailedSpawn();

    protected abstract String itemFailedSpawnSpawnEgg();

    protected abstract String entityVoidStoneGolem();

    protected abstract String itemVoidStoneGolemSpawnEgg();

    protected abstract String embryoContainer();

    protected abstract String fadedBait();

    protected abstract String voidDaggerPouch();

    protected abstract String failedTail();

    protected abstract String hellTail();

    /**
     * The %s is filled with a number when the tooltip is shown, and %% renders as a literal
     * percent sign; for example, 25 displays as "by 25%". An override must keep both the
     * placeholder and the doubled percent sign.
     */
    protected String tooltipFailedTail() { return "Increases damage dealt to void mobs by %s%%"; }
    protected String tooltipHellTail() { return "Increases damage dealt to void mobs by %s%%"; }
    /**
     * Same placeholder rule as above, but without a percent sign: a value of 4 reads "Restores 4
     * health".
     */
    protected String tooltipHellTail2() { return "Restores %s health when killing a non-void mob"; }

    protected abstract String blockVoidAltar();

    protected abstract String blockVoidHijackerTrophy();

    protected abstract String effectFadedOmen();

    protected abstract String entityInvasion();
    protected abstract String itemInvasionSpawnEgg();
    protected abstract String entityVoidBomb();
    protected abstract String entityLightPillar();
    protected abstract String entityVoidBeam();
    protected abstract String entityInvasionBullet();
    protected abstract String entityVoidSpear();

    protected abstract String grayscaleOn();
    protected abstract String grayscaleOff();

    protected abstract String itemFadedBottle();

    protected abstract String blockVoidStoneGolemHead();

    protected abstract String entityFriendlyVoidStoneGolem();
    protected abstract String friendlyGolemModeStay();
    protected abstract String friendlyGolemModeWander();
    protected abstract String friendlyGolemModeFollow();

    /**
     * Returns keys relative to the advancement namespace; addTranslations prepends
     * "advancements.unknown_continent.", so "root.title" is stored as
     * "advancements.unknown_continent.root.title". The LinkedHashMap keeps the entries in
     * insertion order. An override that builds a new map replaces every entry, so it must supply
     * all titles and descriptions.
     */
    protected Map<String, String> advancementTranslations() {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("root.title", "The Unknown Continent");
        m.put("root.description", "Catch a glimpse of this land's epic...");
        m.put("fleeting_structures.title", "Fleeting Structures");
        m.put("fleeting_structures.description", "Enter a Fleeting Structure");
        m.put("molten_creation.title", "Molten Creation");
        m.put("molten_creation.description", "Kill a Failed Spawn");
        m.put("void_technology.title", "Void Technology");
        m.put("void_technology.description", "Destroy a Void Stone Golem");
        m.put("otherworld_general.title", "Otherworldly General");
        m.put("otherworld_general.description", "Build and summon a friendly Void Stone Golem of your own");
        m.put("child_who_never_wept.title", "The Child Who Never Wept");
        m.put("child_who_never_wept.description", "Kill a Void Hijacker");
        m.put("challenge_void_hijacker.title", "Challenge: Void Hijacker");
        m.put("challenge_void_hijacker.description", "Kill a Faded Void Hijacker");
        m.put("one_with_nowhere_to_go.title", "One With Nowhere To Go");
        m.put("one_with_nowhere_to_go.description", "Kill an Invasion");
        m.put("faded_revelation.title", "Faded Revelation");
        m.put("faded_revelation.description", "Drink a Faded Bottle. Go challenge a stronger boss");
        m.put("faded.title", "Faded");
        m.put("faded.description", "Use Faded Essence on your own pet to turn it black and white");
        return m;
    }

    /**
     * Index-aligned with the stories array built in addTranslations: failed spawn, void stone
     * golem, void hijacker.
     */
    private static final String[] STORY_LINE_BASES = {
        "failed_spawn", "void_stone_golem", "void_hijacker"
    };

    /**
     * Index-aligned with blockNames(): the first name goes to VOIDSTONE, the twentieth to
     * VOIDSTONE_LANTERN. Inserting a block here shifts every later name unless each locale's array
     * is shifted to match.
     */
    private static final List<RegistryObject<Block>> BLOCK_KEYS = List.of(
        ModBlocks.VOIDSTONE,
        ModBlocks.VOIDSTONE_STAIRS,
        ModBlocks.VOIDSTONE_SLAB,
        ModBlocks.VOIDSTONE_WALL,
        ModBlocks.VOIDSTONE_BRICKS,
        ModBlocks.VOIDSTONE_BRICK_STAIRS,
        ModBlocks.VOIDSTONE_BRICK_SLAB,
        ModBlocks.VOIDSTONE_BRICK_WALL,
        ModBlocks.GLOWING_VOIDSTONE_BRICKS,
        ModBlocks.GLOWING_VOIDSTONE_BRICK_STAIRS,
        ModBlocks.GLOWING_VOIDSTONE_BRICK_SLAB,
        ModBlocks.GLOWING_VOIDSTONE_BRICK_WALL,
        ModBlocks.BIG_VOIDSTONE_BRICKS,
        ModBlocks.BIG_VOIDSTONE_BRICK_STAIRS,
        ModBlocks.BIG_VOIDSTONE_BRICK_SLAB,
        ModBlocks.BIG_VOIDSTONE_BRICK_WALL,
        ModBlocks.VOIDSTONE_PILLAR,
        ModBlocks.CRACKED_VOIDSTONE_BRICKS,
        ModBlocks.CHISELED_VOIDSTONE_BRICKS,
        ModBlocks.VOIDSTONE_LANTERN
    );

    /**
     * Literal death-message keys, filled in order from deathMessages().
     */
    private static final String[] DEATH_MESSAGE_KEYS = {
        "death.attack.summon_totem_bolt",
        "death.attack.summon_totem_orb"
    };

    /**
     * Sound subtitle keys in the order that subtitles() must follow; adding a key here needs a
     * matching string at the same index in every locale.
     */
    private static final String[] SOUND_SUBTITLE_KEYS = {
        "subtitles.unknown_continent.void_hijacker_magic",
        "subtitles.unknown_continent.white_laser",
        "subtitles.unknown_continent.fountain_create",
        "subtitles.unknown_continent.void_hijacker_fang_attack",
        "subtitles.unknown_continent.void_hijacker_hit",
        "subtitles.unknown_continent.void_bomb_explode",
        "subtitles.unknown_continent.echoing_void",
        "subtitles.unknown_continent.faded_bottle_use",
        "subtitles.unknown_continent.faded_bomb_explode",
        "subtitles.unknown_continent.invasion_hit",
        "subtitles.unknown_continent.laser_shoot",
        "subtitles.unknown_continent.invasion_summon",
        "subtitles.unknown_continent.powerful_buster",
        "subtitles.unknown_continent.powerful_buster_disc",
        "subtitles.unknown_continent.loot_bag_open",
        "subtitles.unknown_continent.echoing_void_disc",
        "subtitles.unknown_continent.invasion_hurt",
        "subtitles.unknown_continent.invasion_death",
        "subtitles.unknown_continent.roar"
    };

    /**
     * Keys for the music disc descriptions, filled in order from anotherTooltip().
     */
    private static final String[] TOOLTIP_SUBTITLE_KEYS = {
        "item.unknown_continent.music_disc_echoing_void.desc",
        "item.unknown_continent.music_disc_powerful_buster.desc"
    };

    /**
     * Single key for the boss-spawn tooltip, filled from element 0 of anotherBossSpawnTooltip().
     */
    private static final String[] BOSS_SPAWN_TOOLTIP_SUBTITLE_KEYS = {
        "tooltip.unknown_continent.entity.awakened"
    };

    /**
     * Display names for the blocks in BLOCK_KEYS, in the same order.
     */
    protected abstract String[] blockNames();

    /**
     * Registers every translation, reading each getter once. The add overloads that take a
     * registered block, item or entity type derive the key from that object's description id, so
     * the RegistryObject values must already be resolved by the time this runs. Each key should be
     * added only once, since the LanguageProvider base rejects duplicate keys.
     */
    @Override
    protected void addTranslations() {
        add("itemGroup.unknown_continent.main", this.creativeTabMain());

        String[] subs = this.subtitles();
        // The bound is the shorter of the two arrays. For example, if a locale returns 17
        // subtitles, the last two keys (invasion_death and roar) get no entry instead of throwing
        // an index exception.
        for (int i = 0; i < SOUND_SUBTITLE_KEYS.length && i < subs.length; i++) {
            this.add(SOUND_SUBTITLE_KEYS[i], subs[i]);
        }

        String[] deaths = this.deathMessages();
        for (int i = 0; i < DEATH_MESSAGE_KEYS.length && i < deaths.length; i++) {
            this.add(DEATH_MESSAGE_KEYS[i], deaths[i]);
        }

        String[] another  = this.anotherTooltip();
        for (int i = 0; i < TOOLTIP_SUBTITLE_KEYS.length && i < another.length; i++) {
            this.add(TOOLTIP_SUBTITLE_KEYS[i], another[i]);
        }

        String[] another_boss_spawn_tooltip = this.anotherBossSpawnTooltip();
        for (int i = 0; i < BOSS_SPAWN_TOOLTIP_SUBTITLE_KEYS.length && i < another_boss_spawn_tooltip.length; i++) {
            this.add(BOSS_SPAWN_TOOLTIP_SUBTITLE_KEYS[i], another_boss_spawn_tooltip[i]);
        }

        // Entity and item names from here on use keys derived from the registry objects, not
        // literal strings.
        this.add(ModEntities.VOID_HIJACKER.get(), this.entityVoidHijacker());
        this.add(ModEntities.VOID_BRUTE.get(), this.entityVoidBrute());
        this.add(ModEntities.VOID_WIZARD.get(), this.entityVoidWizard());
        this.add(ModEntities.VOIDFOLK.get(), this.entityVoidfolk());
        this.add(ModEntities.VOID_SPAWN.get(), this.entityVoidSpawn());
        this.add(ModEntities.VOID_FOUNTAIN.get(), this.entityVoidFountain());
        this.add(ModItems.VOID_HIJACKER_SPAWN_EGG.get(), this.itemVoidHijackerSpawnEgg());
        this.add(ModItems.VOIDFOLK_SPAWN_EGG.get(),this.itemVoidfolkSpawnEgg());
        this.add(ModItems.VOID_BRUTE_SPAWN_EGG.get(), this.itemVoidBruteSpawnEgg());
        this.add(ModItems.VOID_WIZARD_SPAWN_EGG.get(), this.itemVoidWizardSpawnEgg());
        this.add(ModItems.VOID_SPAWN_SPAWN_EGG.get(), this.itemVoidSpawnSpawnEgg());
        this.add(ModEntities.FAILED_SPAWN.get(), this.entityFailedSpawn());
        this.add(ModItems.FAILED_SPAWN_SPAWN_EGG.get(), this.itemFailedSpawnSpawnEgg());
        this.add(ModEntities.VOID_STONE_GOLEM.get(), this.entityVoidStoneGolem());
        this.add(ModItems.VOID_STONE_GOLEM_SPAWN_EGG.get(), this.itemVoidStoneGolemSpawnEgg());
        this.add(ModEntities.INVASION.get(), this.entityInvasion());
        this.add(ModItems.INVASION_SPAWN_EGG.get(), this.itemInvasionSpawnEgg());
        this.add(ModEntities.VOID_BOMB.get(), this.entityVoidBomb());
        this.add(ModEntities.LIGHT_PILLAR.get(), this.entityLightPillar());
        this.add(ModEntities.VOID_BEAM.get(), this.entityVoidBeam());
        this.add(ModEntities.VOID_SPEAR.get(), this.entityVoidSpear());
        this.add(ModEntities.INVASION_BULLET.get(), this.entityInvasionBullet());
        this.add(ModItems.VOID_SWORD.get(), this.itemVoidSword());
        this.add(ModItems.VOID_SPEAR.get(), this.itemVoidSpear());
        this.add(ModItems.VOID_GREATSWORD.get(), this.itemVoidGreatsword());
        this.add(ModItems.VOID_SCYTHE.get(), this.itemVoidScythe());
        this.add(ModItems.VOID_RITUAL_DAGGER.get(), this.itemVoidRitualDagger());
        this.add(ModItems.VOID_BLAST_CROSSBOW.get(), this.itemVoidBlastCrossbow());
        this.add(ModItems.BLACK_SPOTLIGHT.get(), this.itemBlackSpotlight());
        this.add(ModItems.NIHIL_EYE.get(), this.itemNihilEye());
        this.add(ModItems.MUSIC_DISC_ECHOING_VOID.get(), this.itemMusicDiscEchoingVoid());
        this.add(ModItems.MUSIC_DISC_POWERFUL_BUSTER.get(), this.itemMusicDiscPowerfulBuster());
        this.add(ModItems.FADED_BOTTLE.get(), this.itemFadedBottle());
        this.add(ModItems.FAILED_SPAWN_STORY_ITEM.get(), this.storyFailedSpawn());
        this.add(ModItems.VOID_STONE_GOLEM_STORY_ITEM.get(), this.storyVoidStoneGolem());
        this.add(ModItems.VOID_HIJACKER_STORY_ITEM.get(), this.storyVoidHijacker());
        // Rows follow the order of STORY_LINE_BASES, so row i belongs to base name i.
        String[][] stories = new String[][]{
            this.storyFailedSpawnLines(),
            this.storyVoidStoneGolemLines(),
            this.storyVoidHijackerLines()
        };
        // The loop runs over STORY_LINE_BASES.length, which equals the three rows of stories;
        // adding a base without adding a row would fail with an index exception.
        for (int i = 0; i < STORY_LINE_BASES.length; i++) {
            String[] lines = stories[i];
            for (int n = 0; n < lines.length; n++) {
                // Numbering is 1-based. For example, the second void stone golem line is stored as
                // "item.unknown_continent.void_stone_golem_story.line2".
                this.add("item.unknown_continent." + STORY_LINE_BASES[i] + "_story.line" + (n + 1), lines[n]);
            }
        }
        this.add(ModItems.EMBRYO_CONTAINER.get(), this.embryoContainer());
        this.add(ModItems.VOID_DAGGER_POUCH.get(), this.voidDaggerPouch());

        this.add(ModItems.FAILED_TAIL.get(), this.failedTail());
        this.add(ModItems.HELL_TAIL.get(), this.hellTail());

        this.add(ModItems.FADED_BAIT.get(), this.fadedBait());

        this.add(ModItems.VOID_SHARD.get(), this.itemVoidShard());
        this.add(ModItems.VOID_TEAR.get(), this.itemVoidTear());
        this.add(ModItems.VOID_SOUL.get(), this.itemVoidSoul());
        this.add(ModItems.VOID_MANTLE.get(), this.itemVoidMantle());
        this.add(ModBlocks.VOID_STONE_GOLEM_HEAD.get(), this.blockVoidStoneGolemHead());
        // The friendly golem and its three mode labels use literal keys. The mode keys extend the
        // entity key with .mode.stay, .mode.wander and .mode.follow.
        this.add("entity.unknown_continent.friendly_void_stone_golem", this.entityFriendlyVoidStoneGolem());
        this.add("entity.unknown_continent.friendly_void_stone_golem.mode.stay", this.friendlyGolemModeStay());
        this.add("entity.unknown_continent.friendly_void_stone_golem.mode.wander", this.friendlyGolemModeWander());
        this.add("entity.unknown_continent.friendly_void_stone_golem.mode.follow", this.friendlyGolemModeFollow());
        this.add(ModItems.FADED_ESSENCE.get(), this.itemFadedEssence());

        // Trim material names use literal keys under the trim_material namespace, with a _trims
        // suffix on each material.
        this.add("trim_material.unknown_continent.faded_essence_trims", this.trimMaterialFadedEssence());
        this.add("trim_material.unknown_continent.void_shard_trims", this.trimMaterialVoidShard());
        this.add("trim_material.unknown_continent.viscid_void_trims", this.trimMaterialViscidVoid());

        this.add(ModItems.INVASION_LOOT_BAG.get(), this.itemInvasionLootBag());
        // These four loot bags share the single itemLootBag string, while the invasion loot bag
        // above has its own getter.
        this.add(ModItems.VOID_STONE_GOLEM_LOOT_BAG.get(), this.itemLootBag());
        this.add(ModItems.VOID_HIJACKER_LOOT_BAG.get(), this.itemLootBag());
        this.add(ModItems.FADED_VOID_HIJACKER_LOOT_BAG.get(), this.itemLootBag());
        this.add(ModItems.FAILED_SPAWN_LOOT_BAG.get(), this.itemLootBag());
        this.add(ModItems.VISCID_VOID.get(), this.itemViscidVoid());
        this.add(ModItems.FRIENDLY_VOID_STONE_GOLEM_SPAWN_EGG.get(), this.itemFriendlyGolemEgg());
        this.add(ModItems.INVASION_STORY_ITEM.get(), this.itemInvasionStory());
        // The invasion story lines are written by hand with the same line1/line2 pattern that the
        // story loop produces.
        this.add("item.unknown_continent.invasion_story.line1", this.invasionStoryLine1());
        this.add("item.unknown_continent.invasion_story.line2", this.invasionStoryLine2());
        this.add("tooltip.unknown_continent.invasion_loot_bag", this.tooltipInvasionLootBag());
        this.add("tooltip.unknown_continent.void_mantle.desc", this.tooltipVoidMantle());
        this.add("tooltip.unknown_continent.void_mantle.curio", this.tooltipVoidMantleCurio());
        this.add("tooltip.unknown_continent.embryo_container.desc", this.tooltipEmbryoContainer());
        // The tooltip getters used from here on are defined after this method and have English
        // defaults.
        this.add("tooltip.unknown_continent.faded_bait.desc", this.tooltipFadedBait());
        this.add("tooltip.unknown_continent.void_dagger_pouch.desc", this.tooltipVoidDaggerPouch());
        this.add("tooltip.unknown_continent.void_dagger_pouch.desc2", this.tooltipVoidDaggerPouch2());
        // These descriptions contain %s placeholders that are filled in when the tooltip is shown;
        // see the getter definitions.
        this.add("tooltip.unknown_continent.failed_tail.desc", this.tooltipFailedTail());
        this.add("tooltip.unknown_continent.hell_tail.desc", this.tooltipHellTail());
        this.add("tooltip.unknown_continent.hell_tail.desc2", this.tooltipHellTail2());
        this.add("tooltip.unknown_continent.void_spear.desc", this.tooltipVoidSpear());
        this.add("tooltip.unknown_continent.void_scythe.desc", this.tooltipVoidScythe());
        this.add("tooltip.unknown_continent.void_ritual_dagger.desc", this.tooltipVoidRitualDagger());
        this.add("tooltip.unknown_continent.void_blast_crossbow.desc", this.tooltipVoidBlastCrossbow());
        this.add("tooltip.unknown_continent.void_blast_crossbow.desc2", this.tooltipVoidBlastCrossbow2());
        this.add("tooltip.unknown_continent.black_spotlight.desc", this.tooltipBlackSpotlight());
        this.add("tooltip.unknown_continent.black_spotlight.desc2", this.tooltipBlackSpotlight2());
        // Adds the advancement namespace prefix to each relative key from
        // advancementTranslations(), keeping the map's insertion order.
        this.advancementTranslations().forEach((k, v) -> this.add("advancements.unknown_continent." + k, v));
        this.add(ModBlocks.VOID_ALTAR.get(), this.blockVoidAltar());
        this.add(ModBlocks.VOID_HIJACKER_TROPHY.get(), this.blockVoidHijackerTrophy());
        // Effect names and command feedback messages use literal keys under their own namespaces.
        this.add("effect.unknown_continent.faded_omen", this.effectFadedOmen());
        this.add("commands.unknown_continent.grayscale.on", this.grayscaleOn());
        this.add("commands.unknown_continent.grayscale.off", this.grayscaleOff());

        // Block names come last and are paired by index with BLOCK_KEYS. Each name is stored under
        // the key derived from the resolved block, and the loop stops at the shorter of the two
        // lists.
        String[] blocks = this.blockNames();
        for (int i = 0; i < BLOCK_KEYS.size() && i < blocks.length; i++) {
            this.add(BLOCK_KEYS.get(i).get(), blocks[i]);
        }
    }

    /**
     * Default English tooltip texts called from addTranslations; a locale overrides them to
     * translate. The dagger pouch text keeps a %s placeholder followed by a literal %.
     */
    protected String tooltipFadedBait() { return "Summons an Invasion"; }
    protected String tooltipVoidDaggerPouch() { return "Increases void bomb damage by %s%%"; }
    protected String tooltipVoidDaggerPouch2() { return "Swinging a dagger weapon throws a void dagger"; }
    protected String tooltipVoidSpear() { return "Explodes on hit"; }
    protected String tooltipVoidScythe() { return "Fires a void bomb when swung"; }
    protected String tooltipVoidRitualDagger() { return "Pierces the earth to open a fountain"; }
    protected String tooltipVoidBlastCrossbow() { return "Requires no ammo"; }
    protected String tooltipVoidBlastCrossbow2() { return "Fires homing void bombs"; }
    protected String tooltipBlackSpotlight() { return "Requires no ammo"; }
    protected String tooltipBlackSpotlight2() { return "Fires a three-shot void laser volley"; }
}
