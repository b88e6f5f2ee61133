// Stand-in for Minecraft 1.20.1: net.minecraft.advancements.critereon.ContextAwarePredicate.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import javax.annotation.Nullable;

/**
 * Conditions on the player of a criterion. This stand-in reads no player conditions, so the only
 * predicate is ANY, which every player passes.
 */
public final class ContextAwarePredicate {
    public static final ContextAwarePredicate ANY = new ContextAwarePredicate();

    private ContextAwarePredicate() {
    }

    /** An absent or empty "player" entry is ANY; anything else is refused. */
    public static ContextAwarePredicate fromJson(@Nullable JsonElement json) {
        if (json == null || json.isJsonNull() || (json.isJsonObject() && json.getAsJsonObject().size() == 0)
                || (json.isJsonArray() && json.getAsJsonArray().isEmpty())) {
            return ANY;
        }
        throw new JsonParseException("Player conditions are not supported: " + json);
    }
}
