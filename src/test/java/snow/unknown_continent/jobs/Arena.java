package snow.unknown_continent.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.registries.ForgeRegistries;

import standin.Host;

/** The stand-in world the mob jobs share: started once, cleared around each test, read through the host's log. */
final class Arena {
    /**
     * The path is relative to the working directory; withConfig rewrites this file in place.
     */
    static final Path CONFIG = Path.of("config", "unknown_continent-common.toml");

    private Arena() {
    }

    /** Starts the host (once), clears the world and makes the player sturdy enough to outlive the fights on its spot. */
    static ServerPlayer start() {
        Host.start(Path.of("config"));
        // clear resets health to 20 and knockback resistance to 0. It has to run before the raised
        // values below, or it would undo them.
        clear();
        ServerPlayer p = Host.player();
        // Base values: 1000 max health and knockback resistance 1. clear puts back 20 and 0.
        p.m_21051_(Attributes.f_22276_).setBaseValue(1000.0D);
        p.m_21051_(Attributes.f_22278_).setBaseValue(1.0D);
        // Heals to the new maximum; raising the max alone leaves current health where it was.
        p.m_21153_(p.m_21233_());
        return p;
    }

    /**
     * Removes every entity but the player and puts the player back as it was: default health and knockback resistance,
     * healed, empty-handed, at the origin.
     */
    static void clear() {
        // Every player-other entity is removed; the player itself is kept.
        for (Entity e : Host.level().m_8583_()) {
            if (e != Host.player()) e.m_146870_();
        }
        ServerPlayer p = Host.player();
        p.m_21051_(Attributes.f_22276_).setBaseValue(20.0D);
        p.m_21051_(Attributes.f_22278_).setBaseValue(0.0D);
        p.m_21153_(p.m_21233_());
        p.m_20334_(0, 0, 0);
        // Empty stack: the player is left empty-handed.
        Host.give(net.minecraft.world.item.ItemStack.f_41583_);
        Host.moveTo(0.5, 0, 0.5);
        // One tick runs after the reset so each test begins from a ticked world.
        Host.tick(1);
    }

    /** Runs n ticks; the player is healed whenever below half health so that it outlives the fights. */
    static void tick(int n) {
        ServerPlayer p = Host.player();
        for (int i = 0; i < n; i++) {
            Host.tick(1);
            // The heal only happens at the end of each tick, below half of max (500 of 1000 after
            // start). Only damage that takes the player to zero within a single tick can kill it.
            if (p.m_21223_() < p.m_21233_() / 2) p.m_21153_(p.m_21233_());
        }
    }

    /** Ticks until the condition holds, failing after max ticks; returns the ticks it took. */
    static int tickUntil(int max, String what, BooleanSupplier done) {
        // Counts from 1, and the condition is checked only after a tick, never before the first.
        // The return value is the ticks used, from 1 to max.
        for (int i = 1; i <= max; i++) {
            tick(1);
            if (done.getAsBoolean()) return i;
        }
        throw new AssertionError("not within " + max + " ticks: " + what);
    }

    /**
     * A new list in the level's iteration order; changing it does not touch the level.
     */
    static <T extends Entity> List<T> all(Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Entity e : Host.level().m_8583_()) if (type.isInstance(e)) out.add(type.cast(e));
        return out;
    }

    static <T extends Entity> T one(Class<T> type) {
        List<T> found = all(type);
        // Fails unless exactly one entity of the type exists.
        assertEquals(1, found.size(), "one " + type.getSimpleName());
        return found.get(0);
    }

    static int mark() {
        // A mark is the log's size now; since(mark) returns the lines appended after it.
        return Host.log().size();
    }

    static List<String> since(int mark) {
        List<String> log = Host.log();
        // The result is a subList view over the host's log. Structural changes to the log after
        // this call leave the view undefined, so read it before ticking again.
        return log.subList(mark, log.size());
    }

    static long count(int mark, String part) {
        return since(mark).stream().filter(l -> l.contains(part)).count();
    }

    /** The player as the host's log names it: its type id (or class) and entity id. */
    static String playerName() {
        ServerPlayer p = Host.player();
        ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(p.m_6095_());
        // Falls back to the class's simple name when the type has no registry key. For example,
        // the vanilla key gives "minecraft:player#" followed by the entity id.
        return (type == null ? p.getClass().getSimpleName() : type.toString()) + "#" + p.m_19879_();
    }

    /** Whether the player took damage caused by a mob of the type (path of unknown_continent:path) since the mark. */
    static boolean playerHurtBy(int mark, String path) {
        // The trailing "#" ends the path, so "voidfolk" does not also match a longer path that
        // starts with it.
        return since(mark).stream().anyMatch(l -> l.startsWith("damage " + playerName()) && l.contains(" by unknown_continent:" + path + "#"));
    }

    /** Entities of the type (path of unknown_continent:path) added since the mark. */
    static long added(int mark, String path) {
        // The same "#" boundary keeps a path from counting longer paths that share its start.
        return count(mark, "entity added unknown_continent:" + path + "#");
    }

    /** Ids of the items lying in the world. */
    static List<ResourceLocation> drops() {
        // Ids only, one per item entity; stack sizes are not counted.
        return all(ItemEntity.class).stream().map(i -> ForgeRegistries.ITEMS.getKey(i.getItem().m_41720_())).toList();
    }

    static int experience() {
        // Sum of the values of all orbs, so 0 means no orb at all.
        return all(ExperienceOrb.class).stream().mapToInt(ExperienceOrb::getValue).sum();
    }

    static ResourceLocation id(String path) {
        return new ResourceLocation("unknown_continent", path);
    }

    /**
     * The player, standing a few blocks off, lands a hit (so the kill counts as the player's) and the mob is then
     * killed outright; ticks until the body is gone.
     */
    static void killByPlayer(LivingEntity mob, int deathTicks) {
        ServerPlayer p = Host.player();
        int mark = mark();
        // Each tick the player steps 3 blocks east of the mob and attacks. This repeats until the
        // log shows a hit "from player by" this player, failing after 200 ticks.
        tickUntil(200, "a player hit lands", () -> {
            Host.moveTo(mob.m_20185_() + 3.0, mob.m_20186_(), mob.m_20189_());
            Host.attack(mob);
            return count(mark, " from player by " + playerName()) > 0;
        });
        Host.moveTo(mob.m_20185_() + 6.0, mob.m_20186_(), mob.m_20189_());
        mob.m_6074_();
        assertTrue(mob.m_21224_(), "dead");
        // deathTicks must cover the time until the body is removed, or the next assert fails.
        tick(deathTicks);
        assertTrue(mob.m_213877_(), "body removed");
        // One more tick runs after removal before callers read drops and experience.
        tick(1);
    }

    /** Fills (or, with air, clears) the box of blocks from one corner to the other. */
    static void fill(int x0, int y0, int z0, int x1, int y1, int z1, net.minecraft.world.level.block.state.BlockState state) {
        // Both corners are inclusive; with any x0 > x1 (or y, z) nothing is placed. For example,
        // (0,0,0) to (2,0,2) places 9 blocks.
        for (int x = x0; x <= x1; x++)
            for (int y = y0; y <= y1; y++)
                for (int z = z0; z <= z1; z++) Host.place(new net.minecraft.core.BlockPos(x, y, z), state);
    }

    /** Runs the action with the config file's text edited (each pair: regex, replacement), then restores it. */
    static void withConfig(Runnable action, String... edits) {
        try {
            String original = Files.readString(CONFIG);
            String edited = original;
            // Edits come in regex and replacement pairs for String.replaceAll, so "$1" refers back
            // to the first group. An odd count throws, and a regex that matches nothing leaves the
            // text unchanged.
            for (int i = 0; i < edits.length; i += 2) edited = edited.replaceAll(edits[i], edits[i + 1]);
            Files.writeString(CONFIG, edited);
            Host.reloadConfigs();
            try {
                action.run();
            } finally {
                // The original text is restored and reloaded even when the action throws.
                Files.writeString(CONFIG, original);
                Host.reloadConfigs();
            }
        } catch (IOException e) {
            // IO failures from reading or writing the file surface unchecked.
            throw new UncheckedIOException(e);
        }
    }
}
