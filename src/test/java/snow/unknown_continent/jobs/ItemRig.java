package snow.unknown_continent.jobs;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

import snow.unknown_continent.registry.ModItems;
import standin.Host;

/** The world the item, weapon and block jobs play in: a sturdy player, cleared after each test, and the log. */
final class ItemRig {
    private ItemRig() {
    }

    /** Starts the host once; the player gets 1000 health so the mobs used as targets can't kill it. */
    static ServerPlayer start() {
        Host.start(Path.of("config"));
        ServerPlayer p = Host.player();
        p.m_21051_(Attributes.f_22276_).setBaseValue(1000.0D);
        clear();
        return p;
    }

    /** Back to the start: no other entities, nothing held or worn, no cooldowns, healthy, at the origin looking ahead. */
    static void clear() {
        ServerPlayer p = Host.player();
        for (Entity e : Host.level().m_8583_()) {
            if (e != p) e.m_146870_();
        }
        Host.give(ItemStack.f_41583_);
        p.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
        p.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
        ICuriosItemHandler worn = CuriosApi.getCuriosInventory(p).orElse(null);
        worn.getCurios().forEach((slot, stacks) -> {
            for (int i = 0; i < stacks.size(); i++) worn.setEquippedCurio(slot, i, ItemStack.f_41583_);
        });
        ModItems.ITEMS.getEntries().forEach(item -> p.m_36335_().removeCooldown(item.get()));
        if (p.m_6117_()) p.releaseUsingItem();
        p.setShiftKeyDown(false);
        p.m_150110_().f_35937_ = false;
        p.m_21153_(p.m_21233_());
        Host.moveTo(0.5D, 0.0D, 0.5D);
        Host.lookAt(10.5D, 1.62D, 0.5D);
        Host.tick(30);
    }

    /** Gives back the default player health, for the other test classes. */
    static void stop() {
        clear();
        ServerPlayer p = Host.player();
        p.m_21051_(Attributes.f_22276_).setBaseValue(20.0D);
        p.m_21153_(20.0F);
    }

    static int mark() {
        return Host.log().size();
    }

    static List<String> since(int mark) {
        List<String> log = Host.log();
        return log.subList(mark, log.size());
    }

    static long count(int mark, String part) {
        return since(mark).stream().filter(l -> l.contains(part)).count();
    }

    /** The damage the entity took since the mark, hit by hit, as the log shows it. */
    static List<Float> hits(int mark, Entity e) {
        String key = "#" + e.m_19879_() + " took ";
        return since(mark).stream().filter(l -> l.startsWith("damage ") && l.contains(key))
                .map(l -> Float.parseFloat(l.substring(l.indexOf(key) + key.length()).split(" ")[0])).toList();
    }

    /** Ticks until the entity has been hurt (at most the given ticks). */
    static List<Float> tickUntilHit(int mark, Entity e, int maxTicks) {
        for (int i = 0; i < maxTicks && hits(mark, e).isEmpty(); i++) Host.tick(1);
        return hits(mark, e);
    }

    static <T extends Entity> List<T> all(Class<T> type) {
        List<T> out = new java.util.ArrayList<>();
        for (Entity e : Host.level().m_8583_()) if (type.isInstance(e)) out.add(type.cast(e));
        return out;
    }
}
