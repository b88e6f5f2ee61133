// Stand-in for the game's advancements: ServerAdvancementManager (read from data) and PlayerAdvancements (a player's progress).
package standin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * Reads data/&lt;mod&gt;/advancements/**.json of each loaded mod from the class path (through DataPack). An advancement
 * whose parent is not loaded is dropped, as in the game (the stand-in has no vanilla data, so the
 * recipe unlocks under minecraft:recipes/root are); each criterion of the others is built through
 * its trigger's createInstance. For the player, every criterion listens on its trigger; a met one
 * stops listening, and once each list of the requirements holds a met criterion the advancement is
 * granted and logged ({@code advancement granted <id>}).
 */
final class Advancements {
    private record Criterion(CriterionTrigger<?> trigger, CriterionTriggerInstance instance) {
    }

    private record Advancement(ResourceLocation id, Map<String, Criterion> criteria, List<List<String>> requirements) {
    }

    private Advancements() {
    }

    /** Loads the mods' advancements and starts the player's progress on them. */
    static void start(List<String> modIds, ServerPlayer player) {
        Map<String, JsonObject> files = new TreeMap<>();
        DataPack.list("advancements").forEach((id, json) -> {
            if (modIds.contains(id.m_135827_())) files.put(id.toString(), json);
        });
        Map<String, Advancement> loaded = new LinkedHashMap<>();
        Set<String> failed = new HashSet<>();
        boolean more = true;
        while (more) {
            more = false;
            for (Map.Entry<String, JsonObject> e : files.entrySet()) {
                String id = e.getKey();
                if (loaded.containsKey(id) || failed.contains(id)) continue;
                JsonElement parent = e.getValue().get("parent");
                if (parent != null && !loaded.containsKey(new ResourceLocation(parent.getAsString()).toString())) continue;
                more = true;
                try {
                    Advancement advancement = build(new ResourceLocation(id), e.getValue());
                    loaded.put(id, advancement);
                    Host.log("advancement " + id + " " + advancement.criteria().values().stream()
                            .map(c -> c.trigger().m_7295_().toString()).toList());
                } catch (RuntimeException ex) {
                    failed.add(id);
                    Host.log("advancement " + id + " not loaded: " + ex.getMessage());
                }
            }
        }
        Set<String> missingParents = new TreeSet<>();
        files.forEach((id, json) -> {
            if (!loaded.containsKey(id) && !failed.contains(id)) missingParents.add(json.get("parent").getAsString());
        });
        int dropped = files.size() - loaded.size() - failed.size();
        if (dropped > 0) Host.log("advancements not loaded, their parent is missing: " + dropped + " " + missingParents);
        // Progress starts empty on every start and is never saved; the game's PlayerAdvancements
        // reads and writes each player's progress and sets up no listeners for advancements
        // already done.
        loaded.values().forEach(advancement -> listen(player, advancement, new HashSet<>()));
    }

    private static Advancement build(ResourceLocation id, JsonObject json) {
        Map<String, Criterion> criteria = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("criteria").entrySet()) {
            JsonObject criterion = e.getValue().getAsJsonObject();
            ResourceLocation triggerId = new ResourceLocation(criterion.get("trigger").getAsString());
            CriterionTrigger<?> trigger = CriteriaTriggers.getCriterion(triggerId);
            if (trigger == null) throw new IllegalArgumentException("Invalid criterion trigger: " + triggerId);
            JsonObject conditions = criterion.has("conditions") ? criterion.getAsJsonObject("conditions") : new JsonObject();
            criteria.put(e.getKey(), new Criterion(trigger, trigger.createInstance(conditions, new DeserializationContext())));
        }
        if (criteria.isEmpty()) throw new IllegalArgumentException("Advancement criteria cannot be empty");
        List<List<String>> requirements = new ArrayList<>();
        if (json.has("requirements")) {
            for (JsonElement list : json.getAsJsonArray("requirements")) {
                List<String> names = new ArrayList<>();
                for (JsonElement name : list.getAsJsonArray()) {
                    if (!criteria.containsKey(name.getAsString())) throw new IllegalArgumentException("Unknown required criterion " + name);
                    names.add(name.getAsString());
                }
                requirements.add(names);
            }
        } else {
            criteria.keySet().forEach(name -> requirements.add(List.of(name)));
        }
        return new Advancement(id, criteria, requirements);
    }

    /** Each criterion not yet met waits on its trigger; met ones stop, and the last needed one grants the advancement. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void listen(ServerPlayer player, Advancement advancement, Set<String> met) {
        Map<String, CriterionTrigger.Listener> listeners = new LinkedHashMap<>();
        advancement.criteria().forEach((name, criterion) -> listeners.put(name, new CriterionTrigger.Listener(
                criterion.instance(), advancement.id(), name, p -> {
                    if (!listeners.containsKey(name)) return;
                    met.add(name);
                    ((CriterionTrigger) criterion.trigger()).removePlayerListener(player, listeners.remove(name));
                    if (advancement.requirements().stream().allMatch(list -> list.stream().anyMatch(met::contains))) {
                        listeners.forEach((other, listener) -> ((CriterionTrigger) advancement.criteria().get(other).trigger())
                                .removePlayerListener(player, listener));
                        listeners.clear();
                        // Granting only logs here; the game also gives the advancement's rewards,
                        // and shows a toast and a chat announcement when its display asks for
                        // them.
                        Host.log("advancement granted " + advancement.id());
                    }
                })));
        listeners.forEach((name, listener) -> ((CriterionTrigger) advancement.criteria().get(name).trigger()).addPlayerListener(player, listener));
    }
}
