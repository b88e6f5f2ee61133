/*
 * Final class with only a private constructor, so it can never be instantiated.
 */
package snow.unknown_continent.client.boss;

public final class BossBarReference {
   private BossBarReference() {
   }
}
