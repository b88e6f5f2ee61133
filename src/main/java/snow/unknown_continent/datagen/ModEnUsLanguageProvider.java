/*
 * Supplies the English text for the mod's language file by overriding each hook of
 * ModLanguageProvider with a fixed string or string array. Single-value hooks are told apart by
 * method. Array entries carry no key of their own, so their order is all that tells them apart.
 * Some values carry formatting, such as § colour codes and %s placeholders that the game fills in
 * when the text is shown.
 */
package snow.unknown_continent.datagen;

import net.minecraft.data.PackOutput;

public class ModEnUsLanguageProvider extends ModLanguageProvider {
    public ModEnUsLanguageProvider(PackOutput output) {
        // The locale is passed as lower-case en_us, the form Minecraft uses for language file
        // names.
        super(output, "en_us");
    }

    @Override
    protected String creativeTabMain() {
        return "Unknown Continent";
    }

    @Override
    protected String[] subtitles() {
        // Nineteen entries, none naming its sound, so inserting or removing one shifts every entry
        // after it.
        return new String[]{
                "Void Hijacker Magic",
                "White Laser",
                "Fountain Appear",
                "Void Hijacker Bite",
                "Void Hijacker Swing",
                "Void Bomb Explode",
                "Echoing Void",
                "Faded Bottle Use",
                "Faded Bomb Explode",
                "Invasion Hit",
                "Laser Shoot",
                "Invasion Summon",
                "Powerful Buster",
                "Powerful Buster (Disc)",
                "Loot Bag Open",
                "Echoing Void (Disc)",
                "Invasion Hurt",
                "Invasion Death",
                "Roar"
        };
    }

    @Override
    protected String[] deathMessages() {
        // %1$s refers explicitly to the first format argument, which the game fills with a name
        // when the message is shown.
        return new String[]{
                "%1$s was shot by a bolt",
                "%1$s was blasted by an orb"
        };
    }

    @Override
    protected String[] anotherTooltip() {
        return new String[]{
                "7echo - Echoing Void",
                "7echo - Powerful Buster"
        };
    }

    @Override
    protected String[] anotherBossSpawnTooltip() {
        // A single entry whose %s takes one argument. The trailing comma is legal in a Java array
        // initializer and adds no element.
        return new String[]{
                "%s has awakened!",
        };
    }

    @Override
    protected String entityVoidFountain() {
        return "Void Fountain";
    }

    @Override
    protected String entityVoidHijacker() {
        return "Void Hijacker";
    }

    @Override
    protected String entityVoidBrute() {
        return "Void Brute";
    }

    @Override
    protected String entityVoidfolk() {
        return "Voidfolk";
    }

    @Override
    protected String entityVoidSpawn() {
        return "Void Spawn";
    }

    @Override
    protected String entityVoidWizard() {
        return "Void Wizard";
    }

    /**
     * Spawn egg names repeat the entity name with Spawn Egg appended, which yields Failed Spawn
     * Spawn Egg and Void Spawn Spawn Egg further down.
     */
    @Override
    protected String itemVoidHijackerSpawnEgg() {
        return "Void Hijacker Spawn Egg";
    }

    @Override
    protected String itemVoidfolkSpawnEgg() {
        return "Voidfolk Spawn Egg";
    }

    @Override
    protected String itemVoidBruteSpawnEgg() {
        return "Void Brute Spawn Egg";
    }

    @Override
    protected String itemVoidWizardSpawnEgg() {
        return "Void Wizard Spawn Egg";
    }

    @Override
    protected String entityFailedSpawn() {
        return "Failed Spawn";
    }

    @Override
    protected String itemFailedSpawnSpawnEgg() {
        return "Failed Spawn Spawn Egg";
    }

    @Override
    protected String entityVoidStoneGolem() {
        return "Void Stone Golem";
    }

    @Override
    protected String itemVoidStoneGolemSpawnEgg() {
        return "Void Stone Golem Spawn Egg";
    }

    @Override
    protected String[] blockNames() {
        // Twenty names in a fixed order that puts Voidstone Lantern last, while the blockstate
        // provider handles the lantern before the big bricks. The golem head and trophy come from
        // their own hooks below.
        return new String[]{
                "Voidstone",
                "Voidstone Stairs",
                "Voidstone Slab",
                "Voidstone Wall",
                "Voidstone Bricks",
                "Voidstone Brick Stairs",
                "Voidstone Brick Slab",
                "Voidstone Brick Wall",
                "Glowing Voidstone Bricks",
                "Glowing Voidstone Brick Stairs",
                "Glowing Voidstone Brick Slab",
                "Glowing Voidstone Brick Wall",
                "Big Voidstone Bricks",
                "Big Voidstone Brick Stairs",
                "Big Voidstone Brick Slab",
                "Big Voidstone Brick Wall",
                "Voidstone Pillar",
                "Cracked Voidstone Bricks",
                "Chiseled Voidstone Bricks",
                "Voidstone Lantern"
        };
    }

    @Override
    protected String itemVoidSpawnSpawnEgg() {
        return "Void Spawn Spawn Egg";
    }

    @Override
    protected String itemVoidSword() {
        return "Void Sword";
    }

    @Override
    protected String itemVoidSpear() {
        return "Void Spear";
    }

    @Override
    protected String itemVoidGreatsword() {
        return "Void Greatsword";
    }

    @Override
    protected String itemVoidScythe() {
        return "Void Scythe";
    }

    @Override
    protected String itemVoidRitualDagger() {
        return "Void Ritual Dagger";
    }

    @Override
    protected String itemVoidBlastCrossbow() {
        return "Void Blast Crossbow";
    }

    @Override
    protected String itemBlackSpotlight() {
        return "Black Spotlight";
    }

    @Override
    protected String itemNihilEye() {
        return "Nihil Eye";
    }

    @Override
    protected String storyFailedSpawn() {
        // Story titles reuse the display names of the matching entities.
        return "Failed Spawn";
    }

    @Override
    protected String storyVoidStoneGolem() {
        return "Void Stone Golem";
    }

    @Override
    protected String storyVoidHijacker() {
        return "Void Hijacker";
    }

    @Override
    protected String[] storyFailedSpawnLines() {
        // Each story hook returns two sentences as separate entries rather than one joined string.
        return new String[]{
                "The Voidfolk sought to create life of their own; this pitiful thing is the result.",
                "Let it return to the void."
        };
    }

    @Override
    protected String[] storyVoidStoneGolemLines() {
        return new String[]{
                "A golem driven by void energy.",
                "Like any combat golem, it is cumbersome and not hard to deal with."
        };
    }

    @Override
    protected String[] storyVoidHijackerLines() {
        return new String[]{
                "A Void Spawn injected with immense energy, grown into such a dreadful foe.",
                "You are lucky: it is not yet adept at controlling its own power."
        };
    }

    @Override
    protected String itemMusicDiscEchoingVoid() {
        return "Music Disc";
    }

    @Override
    protected String itemMusicDiscPowerfulBuster() {
        return "Music Disc";
    }

    @Override
    protected String itemFadedBottle() {
        return "Faded Bottle";
    }

    @Override
    protected String embryoContainer() {
        // The leading §2 is a formatting code, so the game draws the name in that colour and does
        // not show those two characters.
        return "§2Embryo Container";
    }

    @Override
    protected String voidDaggerPouch() {
        return "Void Dagger Pouch";
    }

    @Override
    protected String failedTail() {
        return "Failed Tail";
    }

    @Override
    protected String hellTail() {
        return "Hell Tail";
    }

    @Override
    protected String fadedBait() {
        // Same §2 prefix as the embryo container, giving both names one colour.
        return "§2Faded Bait";
    }

    @Override
    protected String blockVoidAltar() {
        return "Void Altar";
    }

    @Override
    protected String blockVoidHijackerTrophy() {
        return "Void Hijacker Trophy";
    }

    @Override
    protected String effectFadedOmen() {
        return "Faded Omen";
    }

    @Override
    protected String entityInvasion() {
        return "Invasion";
    }

    @Override
    protected String itemInvasionSpawnEgg() {
        return "Invasion Spawn Egg";
    }

    @Override
    protected String entityVoidBomb() {
        return "Void Bomb";
    }

    @Override
    protected String entityLightPillar() {
        return "Void Beam";
    }

    @Override
    protected String entityVoidBeam() {
        return "Light Pillar";
    }

    @Override
    protected String entityInvasionBullet() {
        return "Invasion Bullet";
    }

    @Override
    protected String entityVoidSpear() {
        return "Void Spear";
    }

    @Override
    protected String grayscaleOn() {
        // %s takes one argument, and the entity/entities wording lets one string serve any count,
        // whether 1 or 5.
        return "Turned %s entity/entities grayscale";
    }

    @Override
    protected String grayscaleOff() {
        // %s is the count of entities whose colour is restored, the counterpart of the grayscale
        // message above.
        return "Restored colour for %s entity/entities";
    }

    @Override
    protected String blockVoidStoneGolemHead() {
        return "Void Stone Golem Head";
    }

    /**
     * The friendly golem gets its own entity name, separate from the Void Stone Golem name above.
     */
    @Override
    protected String entityFriendlyVoidStoneGolem() {
        return "Friendly Void Stone Golem";
    }

    @Override
    protected String friendlyGolemModeStay() {
        return "Mode: Stay";
    }

    @Override
    protected String friendlyGolemModeWander() {
        return "Mode: Wander";
    }

    @Override
    protected String friendlyGolemModeFollow() {
        return "Mode: Follow";
    }
}
