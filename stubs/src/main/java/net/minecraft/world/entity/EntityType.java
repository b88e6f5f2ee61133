// Stand-in for Minecraft 1.20.1: net.minecraft.world.entity.EntityType.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A kind of entity: its factory, category and box size, plus the id it was built with
 * ("namespace:path"), from which its description id and default loot table follow.
 */
public class EntityType<T extends Entity> {
    /**
     * Player keeps the builder's default tracking range and update interval in this stub, while
     * the game gives players a wider range and more frequent updates.
     */
    public static final EntityType<Player> PLAYER =
            register("player", Builder.<Player>m_20704_((type, level) -> null, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20716_().m_20698_());
    public static final EntityType<ItemEntity> ITEM =
            register("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB =
            register("experience_orb", Builder.<ExperienceOrb>m_20704_(ExperienceOrb::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));
    public static final EntityType<ThrownPotion> POTION =
            register("potion", Builder.<ThrownPotion>m_20704_(ThrownPotion::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    private final int clientTrackingRange;
    private final int updateInterval;
    private final boolean serialize;
    private final boolean summon;
    private final ResourceLocation id;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height,
                      int clientTrackingRange, int updateInterval, boolean serialize, boolean summon, ResourceLocation id) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.clientTrackingRange = clientTrackingRange;
        this.updateInterval = updateInterval;
        this.serialize = serialize;
        this.summon = summon;
        this.id = id;
    }

    /** Builds a host type as "minecraft:name" and enters it in the entity type registry. */
    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_("minecraft:" + name);
        ForgeRegistries.ENTITY_TYPES.register(type.id, type);
        return type;
    }

    /** A new entity of this type in the level, or null when the type has no factory result. */
    @Nullable
    public T m_20615_(Level level) {
        // This stub only calls the factory, while the game first returns null when the type's
        // feature flags are not enabled in the level.
        return this.factory.create(this, level);
    }

    @Nullable
    public T create(Level level) {
        return this.m_20615_(level);
    }

    /** Whether this type is listed in the entity type tag (data/<ns>/tags/entity_types/<path>.json). */
    public boolean m_204039_(TagKey<EntityType<?>> tag) {
        return LootDataManager.tagContains("tags/entity_types", tag.location(), this.id);
    }

    public ResourceLocation getId() {
        return this.id;
    }

    public MobCategory getCategory() {
        return this.category;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    public int clientTrackingRange() {
        return this.clientTrackingRange;
    }

    public String getDescriptionId() {
        return "entity." + this.id.getNamespace() + "." + this.id.m_135815_();
    }

    /** "namespace:entities/path", the table an entity of this type drops from by default. */
    public ResourceLocation getDefaultLootTable() {
        return new ResourceLocation(this.id.getNamespace(), "entities/" + this.id.m_135815_());
    }

    @Override
    public String toString() {
        return this.id.toString();
    }

    /** Makes an entity of the given type in a level (usually a constructor reference). */
    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    /** Collects a type's settings; {@link #m_20712_} makes the type. */
    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;
        private int clientTrackingRange = 5;
        private int updateInterval = 3;
        private boolean serialize = true;
        private boolean summon = true;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> m_20702_(int range) {
            this.clientTrackingRange = range;
            return this;
        }

        public Builder<T> m_20717_(int interval) {
            this.updateInterval = interval;
            return this;
        }

        public Builder<T> m_20716_() {
            this.serialize = false;
            return this;
        }

        public Builder<T> m_20698_() {
            this.summon = false;
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(this.factory, this.category, this.width, this.height,
                    this.clientTrackingRange, this.updateInterval, this.serialize, this.summon, new ResourceLocation(id));
        }
    }
}
