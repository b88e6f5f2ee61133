// Stand-in for Forge 47: net.minecraftforge.client.model.generators.BlockStateProvider.
package net.minecraftforge.client.model.generators;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A mod's blockstate files and the block and item models they use, written to
 * assets/<modid>/blockstates/ and assets/<modid>/models/.
 */
public abstract class BlockStateProvider implements DataProvider {
    private static final String[] FACINGS = {"east", "north", "south", "west"};

    private final PackOutput output;
    private final String modid;
    private final BlockModelProvider blockModels;
    private final ItemModelProvider itemModels;
    private final Map<ResourceLocation, JsonObject> states = new LinkedHashMap<>();

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
        this.output = output;
        this.modid = modid;
        this.blockModels = new BlockModelProvider(modid, exFileHelper);
        this.itemModels = new ItemModelProvider(modid, exFileHelper);
    }

    protected abstract void registerStatesAndModels();

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        states.clear();
        blockModels.generatedModels.clear();
        itemModels.generatedModels.clear();
        registerStatesAndModels();
        Path assets = output.getOutputFolder(PackOutput.Target.RESOURCE_PACK);
        for (ModelProvider<?> models : new ModelProvider<?>[]{blockModels, itemModels}) {
            models.generatedModels.forEach((loc, model) -> DataProvider.saveStable(cache, model.toJson(),
                    assets.resolve(loc.m_135827_()).resolve("models").resolve(loc.m_135815_() + ".json")));
        }
        states.forEach((id, json) -> DataProvider.saveStable(cache, json,
                assets.resolve(id.m_135827_()).resolve("blockstates").resolve(id.m_135815_() + ".json")));
        // Forge combines the futures of its file writes into the one it returns, so its result
        // completes only when every file is saved; this one is complete at once, whatever the
        // writes still do.
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Block States: " + modid;
    }

    public BlockModelProvider models() {
        return blockModels;
    }

    public ItemModelProvider itemModels() {
        return itemModels;
    }

    public ResourceLocation modLoc(String name) {
        return new ResourceLocation(modid, name);
    }

    /** One model for every state, and an item model using it. */
    public void simpleBlockWithItem(Block block, ModelFile model) {
        JsonObject variants = new JsonObject();
        variants.add("", variant(model, 0, 0, false));
        putVariants(block, variants);
        itemModels.getBuilder(name(block)).parent(model);
    }

    /** Straight, inner and outer stair models with one texture, turned per facing, half and shape. */
    public void stairsBlock(StairBlock block, ResourceLocation texture) {
        String name = name(block);
        ModelFile straight = blockModels.sideBottomTop(name, "minecraft:block/stairs", texture, texture, texture);
        ModelFile inner = blockModels.sideBottomTop(name + "_inner", "minecraft:block/inner_stairs", texture, texture, texture);
        ModelFile outer = blockModels.sideBottomTop(name + "_outer", "minecraft:block/outer_stairs", texture, texture, texture);
        JsonObject variants = new JsonObject();
        for (String facing : FACINGS) {
            int base = switch (facing) {
                case "east" -> 0;
                case "south" -> 90;
                case "west" -> 180;
                default -> 270;
            };
            for (String half : new String[]{"bottom", "top"}) {
                for (String shape : new String[]{"inner_left", "inner_right", "outer_left", "outer_right", "straight"}) {
                    int y = base;
                    if (shape.endsWith("_left")) y += 270;
                    if (!shape.equals("straight") && half.equals("top")) y += 90;
                    y %= 360;
                    boolean top = half.equals("top");
                    ModelFile model = shape.startsWith("inner") ? inner : shape.startsWith("outer") ? outer : straight;
                    variants.add("facing=" + facing + ",half=" + half + ",shape=" + shape,
                            variant(model, top ? 180 : 0, y, y != 0 || top));
                }
            }
        }
        putVariants(block, variants);
    }

    public void slabBlock(SlabBlock block, ModelFile bottom, ModelFile top, ModelFile doubleSlab) {
        JsonObject variants = new JsonObject();
        variants.add("type=bottom", variant(bottom, 0, 0, false));
        variants.add("type=double", variant(doubleSlab, 0, 0, false));
        variants.add("type=top", variant(top, 0, 0, false));
        putVariants(block, variants);
    }

    /** Post, low side and tall side models, combined per connected direction. */
    public void wallBlock(WallBlock block, ResourceLocation texture) {
        String name = name(block);
        ModelFile post = blockModels.wallPart(name + "_post", "minecraft:block/template_wall_post", texture);
        ModelFile side = blockModels.wallPart(name + "_side", "minecraft:block/template_wall_side", texture);
        ModelFile tall = blockModels.wallPart(name + "_side_tall", "minecraft:block/template_wall_side_tall", texture);
        JsonArray multipart = new JsonArray();
        multipart.add(part(post, 0, false, "up", "true"));
        String[] dirs = {"north", "east", "south", "west"};
        for (int i = 0; i < dirs.length; i++) {
            multipart.add(part(side, i * 90, true, dirs[i], "low"));
            multipart.add(part(tall, i * 90, true, dirs[i], "tall"));
        }
        JsonObject json = new JsonObject();
        json.add("multipart", multipart);
        states.put(id(block), json);
    }

    /** Column models (side and end textures), laid down along x and z. */
    public void axisBlock(RotatedPillarBlock block, ResourceLocation side, ResourceLocation end) {
        String name = name(block);
        ModelFile vertical = blockModels.column(name, "minecraft:block/cube_column", side, end);
        ModelFile horizontal = blockModels.column(name + "_horizontal", "minecraft:block/cube_column_horizontal", side, end);
        JsonObject variants = new JsonObject();
        variants.add("axis=x", variant(horizontal, 90, 90, false));
        variants.add("axis=y", variant(vertical, 0, 0, false));
        variants.add("axis=z", variant(horizontal, 90, 0, false));
        putVariants(block, variants);
    }

    private void putVariants(Block block, JsonObject variants) {
        JsonObject json = new JsonObject();
        json.add("variants", variants);
        if (states.put(id(block), json) != null) throw new IllegalStateException("Blockstate for " + id(block) + " generated twice");
    }

    private static JsonObject variant(ModelFile model, int x, int y, boolean uvlock) {
        JsonObject v = new JsonObject();
        v.addProperty("model", model.getLocation().toString());
        if (uvlock) v.addProperty("uvlock", true);
        if (x != 0) v.addProperty("x", x);
        if (y != 0) v.addProperty("y", y);
        return v;
    }

    private static JsonObject part(ModelFile model, int y, boolean uvlock, String property, String value) {
        JsonObject when = new JsonObject();
        when.addProperty(property, value);
        JsonObject p = new JsonObject();
        p.add("apply", variant(model, 0, y, uvlock));
        p.add("when", when);
        return p;
    }

    private static ResourceLocation id(Block block) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        if (id == null) throw new IllegalStateException("Unregistered block " + block);
        return id;
    }

    private static String name(Block block) {
        return id(block).m_135815_();
    }
}
