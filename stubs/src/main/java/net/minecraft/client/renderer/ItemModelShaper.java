// Stand-in for Minecraft 1.20.1: net.minecraft.client.renderer.ItemModelShaper.
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

/**
 * Bakes each item's model from models/item/<id>.json: the layer0 texture (found along the parent
 * chain) as a flat one-block square, front and back, on the block atlas; a model whose parents reach
 * builtin/entity is left to the item's code renderer. A model's overrides choose another model by
 * the item's registered properties; each model is baked once, by its id.
 */
public class ItemModelShaper {
    private static final ResourceLocation BUILTIN_ENTITY = new ResourceLocation("builtin/entity");
    private final ResourceManager resources;
    private final TextureAtlas atlas;
    private final Map<ResourceLocation, BakedModel> models = new HashMap<>();
    private final Map<ResourceLocation, List<ModelOverride>> overrides = new HashMap<>();

    /** Chooses model when each property is at least its predicate's value. */
    private record ModelOverride(ResourceLocation model, Map<ResourceLocation, Float> predicate) {
    }

    /**
     * The game's ItemModelShaper takes a ModelManager and reads already baked models from it; this
     * stub reads the model JSON and bakes the models itself.
     */
    public ItemModelShaper(ResourceManager resources, TextureAtlas atlas) {
        this.resources = resources;
        this.atlas = atlas;
    }

    /** The item's model, or the one its last matching override names for the stack in this state. */
    public BakedModel getItemModel(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed) {
        // The game's getItemModel takes only the stack and returns the item's base model, leaving
        // overrides to the model's ItemOverrides; this stub resolves the overrides here.
        ResourceLocation model = modelId(stack.m_41720_());
        BakedModel base = getModel(model);
        List<ModelOverride> list = this.overrides.get(model);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).predicate().entrySet().stream().allMatch(p -> {
                ClampedItemPropertyFunction property = ItemProperties.getProperty(stack.m_41720_(), p.getKey());
                return property != null && property.call(stack, level, entity, seed) >= p.getValue();
            })) {
                return getModel(list.get(i).model());
            }
        }
        return base;
    }

    private static ResourceLocation modelId(Item item) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        return new ResourceLocation(id.m_135827_(), "item/" + id.m_135815_());
    }

    private BakedModel getModel(ResourceLocation model) {
        // Models are baked here on first request; the game bakes every model during resource
        // reload.
        return this.models.computeIfAbsent(model, this::bake);
    }

    private BakedModel bake(ResourceLocation model) {
        List<ModelOverride> list = new ArrayList<>();
        find(model, json -> {
            for (JsonElement element : json.has("overrides") ? json.getAsJsonArray("overrides").asList() : List.<JsonElement>of()) {
                Map<ResourceLocation, Float> predicate = new HashMap<>();
                element.getAsJsonObject().getAsJsonObject("predicate").entrySet()
                        .forEach(p -> predicate.put(new ResourceLocation(p.getKey()), p.getValue().getAsFloat()));
                list.add(new ModelOverride(new ResourceLocation(element.getAsJsonObject().get("model").getAsString()), predicate));
            }
            return Boolean.TRUE;
        });
        this.overrides.put(model, list);
        boolean custom = find(model, json -> json.has("parent")
                && new ResourceLocation(json.get("parent").getAsString()).equals(BUILTIN_ENTITY) ? Boolean.TRUE : null) != null;
        ResourceLocation texture = find(model, json -> json.has("textures") && json.getAsJsonObject("textures").has("layer0")
                ? new ResourceLocation(json.getAsJsonObject("textures").get("layer0").getAsString()) : null);
        if (texture == null) {
            texture = model;
        }
        TextureAtlasSprite sprite = this.atlas.getSprite(texture);
        float front = 8.5F / 16.0F;
        float back = 7.5F / 16.0F;
        // There is only a front and a back face; the game's generated item models also add edge
        // quads around the texture's opaque pixels to give the item thickness.
        List<BakedQuad> quads = List.of(
                quad(sprite, front, new Vector3f(0, 0, 1), false),
                quad(sprite, back, new Vector3f(0, 0, -1), true));
        return new BakedModel() {
            @Override
            public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random) {
                return side == null ? quads : List.of();
            }

            @Override
            public List<RenderType> getRenderTypes(ItemStack stack, boolean fabulous) {
                return List.of(RenderType.m_110467_(TextureAtlas.f_118259_));
            }

            @Override
            public boolean isCustomRenderer() {
                return custom;
            }
        };
    }

    /** A square from (0,0) to (1,1) at depth z, wound to face its normal. */
    private static BakedQuad quad(TextureAtlasSprite sprite, float z, Vector3f normal, boolean back) {
        Vector3f[] corners = {new Vector3f(0, 1, z), new Vector3f(0, 0, z), new Vector3f(1, 0, z), new Vector3f(1, 1, z)};
        float[] uvs = {sprite.u0(), sprite.v0(), sprite.u0(), sprite.v1(), sprite.u1(), sprite.v1(), sprite.u1(), sprite.v0()};
        if (back) {
            corners = new Vector3f[] {corners[3], corners[2], corners[1], corners[0]};
            uvs = new float[] {uvs[6], uvs[7], uvs[4], uvs[5], uvs[2], uvs[3], uvs[0], uvs[1]};
        }
        return new BakedQuad(corners, uvs, normal, sprite);
    }

    /** The first answer the model or one of its parents gives; null when none does. */
    private <T> T find(ResourceLocation model, Function<JsonObject, T> answer) {
        for (int depth = 0; model != null && depth < 16; depth++) {
            JsonObject json;
            try {
                json = ShaderInstance.readJson(this.resources,
                        new ResourceLocation(model.m_135827_(), "models/" + model.m_135815_() + ".json"));
            } catch (IOException e) {
                return null;
            }
            T found = answer.apply(json);
            if (found != null) return found;
            model = json.has("parent") ? new ResourceLocation(json.get("parent").getAsString()) : null;
        }
        return null;
    }
}
