// Stand-in for DataFixerUpper's Codec (type only).
package com.mojang.serialization;
public interface Codec<A> {}
