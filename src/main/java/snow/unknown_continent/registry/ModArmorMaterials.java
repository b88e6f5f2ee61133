/*
 * Defines the mod's single armor material, exposed as one shared VOID_MANTLE instance whose
 * overrides return constants, nonzero only for the chestplate slot.
 */
package snow.unknown_continent.registry;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

public final class ModArmorMaterials {

    public static final ArmorMaterial VOID_MANTLE = new VoidMantleMaterial();

    private ModArmorMaterials() {
    }

    private static final class VoidMantleMaterial implements ArmorMaterial {
        private static final int DEFENSE = 9;
        private static final float TOUGHNESS = 2.0F;
        private static final int DURABILITY_MULTIPLIER = 20;

        @Override
        public int m_266425_(ArmorItem.Type slot) {
            // Chestplate gives 16 * 20 = 320; every other slot gives 0.
            return slot == ArmorItem.Type.CHESTPLATE ? 16 * DURABILITY_MULTIPLIER : 0;
        }

        @Override
        public int m_7366_(ArmorItem.Type slot) {
            // Only the chestplate gets DEFENSE (9); every other slot gets 0.
            return slot == ArmorItem.Type.CHESTPLATE ? DEFENSE : 0;
        }

        @Override
        public int m_6646_() {
            return 15;
        }

        @Override
        public SoundEvent m_7344_() {
            return SoundEvents.f_11679_;
        }

        @Override
        public Ingredient m_6230_() {
            // ModItems.VOID_SHARD.get() is looked up on each call, so this must not run before
            // that item is registered.
            return Ingredient.m_43929_(ModItems.VOID_SHARD.get());
        }

        @Override
        public String m_6082_() {
            return "void_mantle";
        }

        @Override
        public float m_6651_() {
            return TOUGHNESS;
        }

        @Override
        public float m_6649_() {
            return 0.0F;
        }
    }
}
