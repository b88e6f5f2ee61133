// Stand-in for Forge 47: net.minecraftforge.common.util.NonNullFunction.
package net.minecraftforge.common.util;

/** A function whose argument and result are never null. */
@FunctionalInterface
public interface NonNullFunction<T, R> {
    R apply(T t);
}
