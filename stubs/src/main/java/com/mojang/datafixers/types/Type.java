// Stand-in for DataFixerUpper Type.
package com.mojang.datafixers.types;
public abstract class Type<A>{}
