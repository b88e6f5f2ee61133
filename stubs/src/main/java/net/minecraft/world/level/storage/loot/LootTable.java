// Stand-in for Minecraft 1.20.1: net.minecraft.world.level.storage.loot.LootTable.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A loot table as its JSON says: pools rolled a number of times (plus bonus rolls per point of
 * luck), each roll picking one entry by weight (weight + quality x luck). Understood: entries
 * item, empty and loot_table; functions set_count and explosion_decay; conditions random_chance,
 * survives_explosion and block_state_property; numbers as constants or
 * {type uniform|binomial|constant}. Anything else is refused when the table is read, naming it.
 */
public class LootTable {
    public static final LootTable EMPTY = new LootTable(List.of(), List.of());

    private final List<Pool> pools;
    private final List<Function> functions;

    private LootTable(List<Pool> pools, List<Function> functions) {
        this.pools = pools;
        this.functions = functions;
    }

    /** Rolls the table; stacks above their item's stack size come out split. */
    public ObjectArrayList<ItemStack> m_287195_(LootParams params) {
        List<ItemStack> rolled = new ArrayList<>();
        // The game rolls with the table's random sequence from the level when it has one, else the
        // level's random; this stub always uses the level's random.
        roll(params.getLevel().f_46441_, params, rolled);
        ObjectArrayList<ItemStack> out = new ObjectArrayList<>();
        for (ItemStack stack : rolled) {
            int max = Math.max(1, stack.getMaxStackSize());
            while (stack.getCount() > max) {
                out.add(stack.split(max));
            }
            out.add(stack);
        }
        return out;
    }

    void roll(RandomSource random, LootParams params, List<ItemStack> out) {
        for (Pool pool : pools) {
            List<ItemStack> fromPool = new ArrayList<>();
            pool.roll(random, params, fromPool);
            for (ItemStack stack : fromPool) {
                out.add(Function.applyAll(functions, stack, random, params));
            }
        }
    }

    static LootTable fromJson(ResourceLocation id, JsonObject json, LootDataManager data) {
        try {
            List<Pool> pools = new ArrayList<>();
            for (JsonElement pool : array(json, "pools")) {
                pools.add(Pool.fromJson(pool.getAsJsonObject(), data));
            }
            return new LootTable(pools, Function.listFromJson(json));
        } catch (RuntimeException e) {
            throw new IllegalStateException("Loot table " + id + ": " + e.getMessage(), e);
        }
    }

    private static JsonArray array(JsonObject json, String key) {
        return json.has(key) ? json.getAsJsonArray(key) : new JsonArray();
    }

    private static String typeOf(JsonObject json, String key) {
        String type = json.get(key).getAsString();
        return type.startsWith("minecraft:") ? type.substring("minecraft:".length()) : type;
    }

    /** A table being written by data generation, held as its JSON. */
    public static class Builder {
        private final JsonObject json;

        public Builder(JsonObject json) {
            this.json = json;
        }

        public JsonObject toJson() {
            return json;
        }
    }

    // ---- numbers ----

    /** A number provider: a constant, or a uniform/binomial/constant object. */
    private record Number(String type, float a, float b) {
        static Number fromJson(JsonElement json) {
            if (json.isJsonPrimitive()) return new Number("constant", json.getAsFloat(), 0);
            JsonObject object = json.getAsJsonObject();
            String type = object.has("type") ? typeOf(object, "type") : "uniform";
            return switch (type) {
                case "constant" -> new Number(type, object.get("value").getAsFloat(), 0);
                // The game reads min and max (and n and p below) as nested number providers; here
                // they must be plain numbers.
                case "uniform" -> new Number(type, object.get("min").getAsFloat(), object.get("max").getAsFloat());
                case "binomial" -> new Number(type, object.get("n").getAsFloat(), object.get("p").getAsFloat());
                default -> throw new IllegalArgumentException("unsupported number provider " + type);
            };
        }

        float getFloat(RandomSource random) {
            return switch (type) {
                // With max below min the game's uniform float gives min; this formula gives a
                // value between the two instead.
                case "uniform" -> a + random.m_188501_() * (b - a);
                case "binomial" -> getInt(random);
                default -> a;
            };
        }

        int getInt(RandomSource random) {
            switch (type) {
                case "uniform": {
                    int min = Math.round(a), max = Math.round(b);
                    return max <= min ? min : min + random.m_188503_(max - min + 1);
                }
                case "binomial": {
                    int successes = 0;
                    for (int i = 0; i < Math.round(a); i++) {
                        if (random.m_188501_() < b) successes++;
                    }
                    return successes;
                }
                default:
                    return Math.round(a);
            }
        }
    }

    // ---- conditions ----

    private record Condition(String type, float chance, @Nullable JsonObject state) {
        static List<Condition> listFromJson(JsonObject json) {
            List<Condition> conditions = new ArrayList<>();
            for (JsonElement element : array(json, "conditions")) {
                JsonObject object = element.getAsJsonObject();
                String type = typeOf(object, "condition");
                switch (type) {
                    case "random_chance" -> conditions.add(new Condition(type, object.get("chance").getAsFloat(), null));
                    // The game passes survives_explosion with chance 1/radius when an explosion
                    // radius is given; this stub has no radius, so it always passes.
                    case "survives_explosion" -> conditions.add(new Condition(type, 1.0F, null));
                    case "block_state_property" -> conditions.add(new Condition(type, 1.0F, object));
                    default -> throw new IllegalArgumentException("unsupported loot condition " + type);
                }
            }
            return conditions;
        }

        /**
         * A random chance passes with its probability; nothing explodes, so loot survives; a block
         * state property passes when the broken block is that block with each property's value.
         */
        static boolean allPass(List<Condition> conditions, RandomSource random, LootParams params) {
            for (Condition condition : conditions) {
                if (condition.type.equals("random_chance") && random.m_188501_() >= condition.chance) return false;
                if (condition.type.equals("block_state_property") && !condition.matches(params.getBlockState())) return false;
            }
            return true;
        }

        private boolean matches(@Nullable BlockState broken) {
            // The game also accepts a min/max range for a property and parses each wanted string
            // into the property's value before comparing; here each wanted value must be a string,
            // matched against the value's toString.
            if (broken == null || !state.get("block").getAsString().equals(String.valueOf(ForgeRegistries.BLOCKS.getKey(broken.m_60734_())))) return false;
            JsonObject wanted = state.has("properties") ? state.getAsJsonObject("properties") : new JsonObject();
            for (String name : wanted.keySet()) {
                Comparable<?> value = broken.getValues().entrySet().stream().filter(e -> e.getKey().getName().equals(name))
                        .map(Map.Entry::getValue).findFirst().orElse(null);
                if (value == null || !wanted.get(name).getAsString().equals(String.valueOf(value))) return false;
            }
            return true;
        }
    }

    // ---- functions ----

    private record Function(Number count, boolean add, List<Condition> conditions) {
        static List<Function> listFromJson(JsonObject json) {
            List<Function> functions = new ArrayList<>();
            for (JsonElement element : array(json, "functions")) {
                JsonObject object = element.getAsJsonObject();
                String type = typeOf(object, "function");
                // Nothing explodes, so explosion decay keeps every item.
                if (type.equals("explosion_decay")) continue;
                if (!type.equals("set_count")) throw new IllegalArgumentException("unsupported loot function " + type);
                boolean add = object.has("add") && object.get("add").getAsBoolean();
                functions.add(new Function(Number.fromJson(object.get("count")), add, Condition.listFromJson(object)));
            }
            return functions;
        }

        static ItemStack applyAll(List<Function> functions, ItemStack stack, RandomSource random, LootParams params) {
            for (Function function : functions) {
                if (!Condition.allPass(function.conditions, random, params)) continue;
                int count = function.count.getInt(random);
                // The game clamps the new count to between 0 and the item's max stack size; this
                // stub does not, so an oversized count is split later in m_287195_.
                stack.setCount(function.add ? stack.getCount() + count : count);
            }
            return stack;
        }
    }

    // ---- entries and pools ----

    private record Entry(String type, Item item, ResourceLocation table, int weight, int quality,
                         List<Condition> conditions, List<Function> functions, LootDataManager data) {
        static Entry fromJson(JsonObject json, LootDataManager data) {
            String type = typeOf(json, "type");
            int weight = json.has("weight") ? json.get("weight").getAsInt() : 1;
            int quality = json.has("quality") ? json.get("quality").getAsInt() : 0;
            Item item = null;
            ResourceLocation table = null;
            switch (type) {
                case "item" -> {
                    ResourceLocation name = new ResourceLocation(json.get("name").getAsString());
                    item = ForgeRegistries.ITEMS.getValue(name);
                    if (item == null || (item == Items.AIR && !name.m_135815_().equals("air"))) {
                        throw new IllegalArgumentException("unknown item " + name);
                    }
                }
                case "loot_table" -> table = new ResourceLocation(json.get("name").getAsString());
                case "empty" -> { }
                default -> throw new IllegalArgumentException("unsupported loot entry " + type);
            }
            return new Entry(type, item, table, weight, quality, Condition.listFromJson(json),
                    Function.listFromJson(json), data);
        }

        int effectiveWeight(float luck) {
            return Math.max((int) Math.floor(weight + quality * luck), 0);
        }

        void create(RandomSource random, LootParams params, List<ItemStack> out) {
            switch (type) {
                case "item" -> out.add(Function.applyAll(functions, new ItemStack(item), random, params));
                case "loot_table" -> {
                    List<ItemStack> nested = new ArrayList<>();
                    // The game guards against a table reaching itself through nested loot_table
                    // entries, logging a warning and stopping; this stub has no such guard.
                    data.m_278676_(table).roll(random, params, nested);
                    for (ItemStack stack : nested) out.add(Function.applyAll(functions, stack, random, params));
                }
                default -> { }
            }
        }
    }

    private record Pool(Number rolls, Number bonusRolls, List<Entry> entries, List<Condition> conditions,
                        List<Function> functions) {
        static Pool fromJson(JsonObject json, LootDataManager data) {
            List<Entry> entries = new ArrayList<>();
            for (JsonElement entry : array(json, "entries")) {
                entries.add(Entry.fromJson(entry.getAsJsonObject(), data));
            }
            Number bonus = json.has("bonus_rolls") ? Number.fromJson(json.get("bonus_rolls")) : new Number("constant", 0, 0);
            return new Pool(Number.fromJson(json.get("rolls")), bonus, entries,
                    Condition.listFromJson(json), Function.listFromJson(json));
        }

        void roll(RandomSource random, LootParams params, List<ItemStack> out) {
            if (!Condition.allPass(conditions, random, params)) return;
            int times = rolls.getInt(random) + (int) Math.floor(bonusRolls.getFloat(random) * params.getLuck());
            for (int i = 0; i < times; i++) {
                rollOnce(random, params, out);
            }
        }

        private void rollOnce(RandomSource random, LootParams params, List<ItemStack> out) {
            List<Entry> candidates = new ArrayList<>();
            int total = 0;
            for (Entry entry : entries) {
                if (!Condition.allPass(entry.conditions, random, params)) continue;
                int weight = entry.effectiveWeight(params.getLuck());
                if (weight > 0) {
                    candidates.add(entry);
                    total += weight;
                }
            }
            if (candidates.isEmpty()) return;
            Entry picked = candidates.get(0);
            if (candidates.size() > 1) {
                int ticket = random.m_188503_(total);
                for (Entry entry : candidates) {
                    ticket -= entry.effectiveWeight(params.getLuck());
                    if (ticket < 0) {
                        picked = entry;
                        break;
                    }
                }
            }
            List<ItemStack> made = new ArrayList<>();
            picked.create(random, params, made);
            for (ItemStack stack : made) out.add(Function.applyAll(functions, stack, random, params));
        }
    }
}
