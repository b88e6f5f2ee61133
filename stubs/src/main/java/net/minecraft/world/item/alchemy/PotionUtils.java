// Stand-in for Minecraft 1.20.1: net.minecraft.world.item.alchemy.PotionUtils.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The effects a potion stack carries, kept in its NBT under "CustomPotionEffects" as one
 * compound per effect ({Id, Duration, Amplifier}) keyed by its index.
 */
public class PotionUtils {
    public static final String TAG_CUSTOM_POTION_EFFECTS = "CustomPotionEffects";

    /**
     * Reads only the custom effects, from a compound keyed by index. The game also adds the
     * effects of the stack's Potion tag and keeps custom effects as a list.
     */
    public static List<MobEffectInstance> m_43547_(ItemStack stack) {
        List<MobEffectInstance> effects = new ArrayList<>();
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(TAG_CUSTOM_POTION_EFFECTS)) return effects;
        CompoundTag list = tag.m_128469_(TAG_CUSTOM_POTION_EFFECTS);
        for (int i = 0; list.m_128441_(Integer.toString(i)); i++) {
            CompoundTag entry = list.m_128469_(Integer.toString(i));
            MobEffect effect = effectById(ResourceLocation.m_135820_(entry.m_128461_("Id")));
            if (effect != null) {
                effects.add(new MobEffectInstance(effect, entry.m_128451_("Duration"), entry.m_128451_("Amplifier")));
            }
        }
        return effects;
    }

    /** Writes the effects onto the stack, replacing those it had. */
    public static ItemStack setCustomEffects(ItemStack stack, Collection<MobEffectInstance> effects) {
        // Replaces the stack's custom effects, and an empty collection writes an empty compound.
        // The game appends to the existing list and leaves the stack unchanged when given no
        // effects.
        CompoundTag list = new CompoundTag();
        int i = 0;
        for (MobEffectInstance effect : effects) {
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("Id", String.valueOf(idOf(effect.m_19544_())));
            entry.m_128405_("Duration", effect.getDuration());
            entry.m_128405_("Amplifier", effect.getAmplifier());
            list.m_128365_(Integer.toString(i++), entry);
        }
        stack.m_41784_().m_128365_(TAG_CUSTOM_POTION_EFFECTS, list);
        return stack;
    }

    @Nullable
    private static MobEffect effectById(@Nullable ResourceLocation id) {
        if (id == null) return null;
        MobEffect vanilla = MobEffects.BY_ID.get(id);
        return vanilla != null ? vanilla : ForgeRegistries.MOB_EFFECTS.getValue(id);
    }

    @Nullable
    private static ResourceLocation idOf(MobEffect effect) {
        for (Map.Entry<ResourceLocation, MobEffect> entry : MobEffects.BY_ID.entrySet()) {
            if (entry.getValue() == effect) return entry.getKey();
        }
        return ForgeRegistries.MOB_EFFECTS.getKey(effect);
    }
}
